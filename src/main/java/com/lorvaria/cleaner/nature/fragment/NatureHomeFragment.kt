/*
 * A home screen offers five scan categories and a settings entry, and checks runtime permissions
 * before opening the camera scanner. Tapping a category stores an ItemBean in selectedItem and
 * calls startScan. If the permissions are not all held, a ScanPermissionDialog takes this fragment
 * as its callback. onPermissionRequest then chooses between a system permission request and the
 * app details settings screen, based on a stored count. After each denial, the result handlers
 * update that count, so repeated refusals end up routing to settings.
 */
package com.lorvaria.cleaner.nature.fragment

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.compi.abduc.R
import com.compi.abduc.databinding.FragmentSweetFileHomeLayoutBinding
import com.lorvaria.cleaner.nature.bean.ItemBean
import com.image.scanner.ScanCameraActivity
import com.image.scanner.dialog.ScanPermissionDialog
import com.xmiles.tool.base.fragment.AbstractFragment
import unnamed.StringDecoder

/**
 * Serves as its own click listener and as the dialog's PermissionCallback, so all taps and the
 * dialog's request come back to the methods below.
 */
class NatureHomeFragment : AbstractFragment<FragmentSweetFileHomeLayoutBinding>(), View.OnClickListener,
    ScanPermissionDialog.PermissionCallback {

    /**
     * The last chosen scan category. It must stay set across the asynchronous permission request,
     * because both result handlers read it to start the scanner.
     */
    var selectedItem: ItemBean? = null

    // 权限请求码
    val PERMISSION_REQUEST_CODE = 10

    // 定义需要的权限
    val permissions = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    // 处理权限请求结果的回调
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map: Map<String, Boolean> ->
        // 检查权限是否全部授予
        val allGranted = permissions.all { permission ->
            map[permission] ?: false
        }
        // A permission missing from the result map counts as denied, so a partial answer never
        // opens the camera.
        if (allGranted) {
            context?.let { context -> selectedItem?.let { ScanCameraActivity.start(context, it.gettype()) } }
        } else {
            // 判断是否需要展示申请权限的理由
            if (shouldShowPermissionRationale()) {
                // 记录拒绝状态到 SharedPreferences
                SPUtils.getInstance().put(StringDecoder.decode(""), 3)
            } else {
                // A plain denial without a rationale adds one to the count. With a maximum of 2
                // and a starting count of 0, the first two refusals give 1 and then 2, and the
                // next dialog request goes to settings.
                val permissionRequestCount = SPUtils.getInstance().getInt(StringDecoder.decode(""), 0) + 1
                SPUtils.getInstance().put(StringDecoder.decode(""), permissionRequestCount)
            }
        }
    }

    /**
     * Each scan tile and the settings icon sends its clicks to onClick, which branches on the view
     * id.
     */
    override fun initView() {
        binding.layoutTextScan.setOnClickListener(this)
        binding.layoutPlantScan.setOnClickListener(this)
        binding.layoutFruitsScan.setOnClickListener(this)
        binding.layoutCarScan.setOnClickListener(this)
        binding.layoutAnimalScan.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
    }

    override fun initData() {
    }

    // 创建视图绑定
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSweetFileHomeLayoutBinding {
        return inflateBinding(inflater, container)
    }

    // 启动扫描
    fun startScan() {
        // With no attached context, nothing happens.
        val context = context ?: return
        // 检查是否有权限
        if (hasAllPermissions() && !shouldShowPermissionRationale()) {
            selectedItem?.let { ScanCameraActivity.start(context, it.gettype()) }
        } else {
            // 显示权限申请弹窗
            ScanPermissionDialog(context, this).show()
        }
    }

    // 判断指定的类是否存在
    fun isTargetClassAvailable(): Boolean {
        return try {
            // Class.forName either returns a class or throws, so this is true whenever the named
            // class loads.
            Class.forName(StringDecoder.decode("")) != null
        } catch (e: Exception) {
            false
        }
    }

    // 获取最大权限请求次数
    fun getMaxPermissionRequests(): Int {
        // When that class is present, a single refusal is enough to switch to the settings route.
        return if (isTargetClassAvailable()) 1 else 2
    }

    // 实现接口方法，处理权限申请逻辑
    override fun onPermissionRequest() {
        // A stored value of 3 from a rationale denial already meets either limit, so that case
        // always goes to settings.
        val permissionRequestCount = SPUtils.getInstance().getInt(StringDecoder.decode(""), 0)
        if (permissionRequestCount >= getMaxPermissionRequests()) {
            // 跳转到应用信息设置界面
            PermissionUtils.launchAppDetailsSettings()
        } else {
            // 使用新的 API 请求权限
            permissionLauncher.launch(permissions)
        }
    }

    // 处理点击事件
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_scan_text -> {
                selectedItem = ItemBean(
                    R.drawable.ic_ctsacrid_scan_text,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                startScan()
            }

            R.id.cl_scan_animal -> {
                selectedItem = ItemBean(
                    R.drawable.ic_ctsacrid_scan_animal,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                startScan()
            }

            R.id.cl_scan_car -> {
                selectedItem = ItemBean(
                    R.drawable.ic_ctsacrid_scan_car,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                startScan()
            }

            R.id.cl_scan_plant -> {
                selectedItem = ItemBean(
                    R.drawable.ic_ctsacrid_scan_plant,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                startScan()
            }

            R.id.cl_scan_fruit -> {
                selectedItem = ItemBean(
                    R.drawable.ic_ctsacrid_scan_fruit,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                startScan()
            }

            R.id.iv_setting -> {
                // Navigation goes to a route path instead of a direct activity reference.
                ARouter.getInstance()
                    .build(StringDecoder.decode("")) // 传入路由路径
                    .navigation() // 执行路由跳转
            }
        }
    }

    // 检查是否有所有权限的方法
    fun hasAllPermissions(): Boolean {
        // Without a context, each permission counts as granted.
        return permissions.all { permission ->
            context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            } ?: true
        }
    }

    // 处理权限申请结果的方法
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only requests made with request code 10 are handled here. The launcher above delivers
        // its results through its own callback.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (hasAllPermissions()) {
                context?.let {
                    selectedItem?.let { item ->
                        ScanCameraActivity.start(it, item.gettype())

                    }
                }
            } else {
                // 判断是否需要展示申请权限的理由
                if (shouldShowPermissionRationale()) {
                    // 记录拒绝状态到 SharedPreferences
                    SPUtils.getInstance().put(StringDecoder.decode(""), 3)
                } else {
                    // Uses the same counting rule as the launcher callback, so both paths move the
                    // user toward settings at the same pace.
                    val permissionRequestCount = SPUtils.getInstance().getInt(StringDecoder.decode(""), 0) + 1
                    SPUtils.getInstance().put(StringDecoder.decode(""), permissionRequestCount)
                }
            }
        }
    }


    // 判断是否需要展示申请权限的理由
    fun shouldShowPermissionRationale(): Boolean {
        // Without an activity, no rationale is reported, so a detached fragment counts as a plain
        // denial.
        return permissions.any { permission ->
            activity?.let {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    it,
                    permission
                )
            } == true
        }
    }

    fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSweetFileHomeLayoutBinding {
        // No container is passed, so the root view is not attached here and no parent layout
        // params are applied.
        return FragmentSweetFileHomeLayoutBinding.inflate(inflater)
    }
}
