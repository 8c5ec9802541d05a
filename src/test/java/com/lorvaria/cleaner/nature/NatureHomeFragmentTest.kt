/*
 * Tests the scan home page, NatureHomeFragment, inside the HomeAct that StartApp.launch opens.
 * Each test instance launches its own activity in field initialisers, and tearDown unregisters it
 * from the shared EventBus. With the fragment's permissions granted, the text and car tiles open
 * ScanCameraActivity carrying their type, and that screen displays it. Without the permissions,
 * the plant tile opens no screen but shows ScanPermissionDialog, whose positive button requests
 * exactly the fragment's permission list.
 */
package com.lorvaria.cleaner.nature

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.exception.HandlerException
import com.image.scanner.ScanCameraActivity
import com.lorvaria.cleaner.StartApp
import com.lorvaria.cleaner.home.HomeAct
import com.image.scanner.dialog.ScanPermissionDialog
import com.lorvaria.cleaner.nature.fragment.NatureHomeFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NatureHomeFragmentTest {

    /** The scan tab as the app shows it: HomeAct's first page. */
    private val activity = StartApp.launch() as HomeAct
    /**
     * single() fails the test unless exactly one scan fragment is attached.
     */
    private val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NatureHomeFragment>().single()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(activity)
    }

    @Test
    fun grantedTilesOpenTheScanScreenWithTheirType() {
        // the two permission names are hidden strings (decode("") gives ""): grant what the code checks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*fragment.permissions)
        for (tile in listOf(fragment.binding.layoutTextScan, fragment.binding.layoutCarScan)) {
            tile.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ScanCameraActivity::class.java.name, intent.component!!.className)
            // The click sets selectedItem, and the started intent must carry that item's type.
            val type = fragment.selectedItem!!.gettype()
            assertEquals(type, intent.getStringExtra(ScanCameraActivity.EXTRA_TYPE))
            val screen = Robolectric.buildActivity(ScanCameraActivity::class.java, intent).setup().get()
            // The scan screen's content is one TextView whose text is the requested type.
            val shown = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
            assertEquals(type, shown.text.toString())
        }
        // the settings route is a hidden string: ARouter's build("") throws
        assertThrows(HandlerException::class.java) { fragment.binding.ivSetting.performClick() }
    }

    @Test
    fun deniedTileAsksThroughTheDialogAndTheLauncher() {
        fragment.binding.layoutPlantScan.performClick()
        // With permissions not granted, clicking a tile starts no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as ScanPermissionDialog
        // button1 is the dialog's positive button, which goes on to request the permissions.
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        assertArrayEquals(fragment.permissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }
}
