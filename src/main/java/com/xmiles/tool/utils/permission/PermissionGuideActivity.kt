/*
 * launch stores the caller's callback in a static field, then starts this screen with the tips and
 * permission names as extras. onCreate shows the tips and asks once. onRequestPermissionsResult
 * sorts each answer, passes the lists to the stored callback and closes the screen. Only one
 * callback is held at a time, so a second launch before the first answer replaces the first one.
 */
package com.xmiles.tool.utils.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.lorvaria.cleaner.R

/**
 * Asks for permissions under a line that tells why, then hands the result to the caller:
 * whether all were granted, those denied for good (no rationale may be shown again), those granted.
 */
class PermissionGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_guide)
        findViewById<TextView>(R.id.tv_permission_tips).text = intent.getStringExtra(EXTRA_TIPS)
        // Asking only on first creation keeps a recreated screen, for example after rotation, from
        // showing the system dialog twice.
        if (savedInstanceState == null) {
            // The !! assumes launch started this screen; without the extra this throws
            // NullPointerException.
            ActivityCompat.requestPermissions(this, intent.getStringArrayExtra(EXTRA_PERMISSIONS)!!, REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = ArrayList<String?>()
        val deniedForever = ArrayList<String?>()
        // Example: CAMERA granted and LOCATION denied with no rationale allowed give granted
        // [CAMERA], deniedForever [LOCATION], all-granted false. A denial whose rationale may
        // still be shown lands in neither list.
        permissions.forEachIndexed { i, permission ->
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                deniedForever.add(permission)
            }
        }
        // The callback is cleared before it runs, so a launch made from inside it keeps its new
        // callback. After the process is recreated the field is null, so nothing is called.
        val result = callback
        callback = null
        result?.invoke(granted.size == permissions.size, deniedForever, granted)
        finish()
    }

    companion object {
        private const val EXTRA_TIPS = "tips"
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 1

        /**
         * Static, so it outlives the launching activity, but it is lost when the process dies.
         */
        private var callback: ((Boolean, List<String?>?, List<String?>?) -> Unit)? = null

        @JvmStatic
        fun launch(
            activity: Activity,
            tips: String,
            callback: (isAllGranted: Boolean, deniedForever: List<String?>?, granted: List<String?>?) -> Unit,
            vararg permissions: String
        ) {
            this.callback = callback
            activity.startActivity(
                Intent(activity, PermissionGuideActivity::class.java)
                    .putExtra(EXTRA_TIPS, tips)
                    .putExtra(EXTRA_PERMISSIONS, permissions)
            )
        }
    }
}
