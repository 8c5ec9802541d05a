/*
 * Sets up each app process in two stages: attachBaseContext prepares MMKV storage, launch state,
 * the router, the shared CommonApp context, the SDK (with a config from buildSdkConfig) and
 * ModuleManager, then onCreate finishes setup. onCreate stores the singleton and copies the
 * account token into TokenStore. It then picks a main- or sub-process AppDelegate by process name
 * and sets image-loader and refresh-layout defaults. Widget refresh and module init run only in
 * the main process. The companion fields are lateinit and assigned in onCreate, so getInstance and
 * isAgreed throw UninitializedPropertyAccessException if reached before then.
 */
package com.lorvaria.cleaner.base

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import com.agg.common.love.Love
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.defianttech.diskdiggerpro.R
import com.lorvaria.base.CommonApp
import com.lorvaria.cleaner.charge.receiver.ChargeReceiver
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.lorvaria.cleaner.widget.widgetprovider.WidgetWifiProvider
import com.lorvaria.home.data.account.AccountDataManager
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.mmkv.MMKV
import com.xm.ark.base.utils.device.AppUtils

import java.io.File

import unnamed.AppConfig
import unnamed.AppContext
import unnamed.AppDelegate
import unnamed.AppLifecycleListener
import unnamed.AppPaths
import unnamed.BackgroundTasks
import unnamed.ChannelUtils
import unnamed.Config
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import unnamed.EventLogger
import com.nostra13.universalimageloader.core.ImageLoader
import unnamed.LaunchFlags
import unnamed.LaunchState
import unnamed.LifecycleDispatcher
import unnamed.MainProcessDelegate
import unnamed.ModuleManager
import unnamed.ProcessInfo
import unnamed.ResourcesHelper
import unnamed.SdkConfig
import unnamed.SdkInitializer
import unnamed.StartupTask
import unnamed.StringDecoder
import unnamed.SubProcessDelegate
import unnamed.TokenStore
import unnamed.WidgetProviderUtil

class CleanerApplication : BaseApplication() {

    companion object {
        /**
         * Assigned in onCreate, which runs after attachBaseContext, so code reached from
         * attachBaseContext cannot read it.
         */
        private lateinit var instance: CleanerApplication
        private lateinit var appDelegate: AppDelegate

        @JvmStatic
        fun getInstance(): CleanerApplication {
            return instance
        }

        /**
         * Answers through whichever delegate createDelegate picked for this process, main or sub.
         */
        fun isAgreed(): Boolean {
            return appDelegate.isAgreed()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        StringDecoder.decode("").length
        //初始化mmkv组件
        MMKV.initialize(base)

        LaunchState.init()
        // Placed after LaunchState.init because checkLaunchState asks LaunchState whether launch
        // is completed.
        checkLaunchState()

        //router
        if (Config.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        CommonApp.getInstance().attachContext(base)
        SdkInitializer.init(this, buildSdkConfig())
        ModuleManager.getInstance().attach(this)
    }

    /**
     * Every resources lookup goes through ResourcesHelper.adjust before being returned, so callers
     * never see the unadjusted object.
     */
    override fun getResources(): Resources? {
        var resources = super.getResources()
        ResourcesHelper.adjust(resources)
        return resources
    }

    fun getChannel(isPreInstall: Boolean): String {
        return StringDecoder.decode("")
    }

    /**
     * Apart from decoded strings, the builder gets fixed values: test server off, network mode 1,
     * auto init on, the app icon drawable, and CleanerADStartActivity as both launch and back
     * activity.
     */
    fun buildSdkConfig(): SdkConfig {
        val builder = SdkConfig.Builder()
        builder.productId(StringDecoder.decode(""))
        builder.testServer(false)
        builder.networkMode(1)
        builder.appVersion(StringDecoder.decode(""))
        builder.versionCode(StringDecoder.decode(""))
        builder.adTag(StringDecoder.decode(""))
        builder.splashTag(StringDecoder.decode(""))
        builder.appKey(StringDecoder.decode(""))
        builder.channel(getChannel(false))
        builder.preInstallChannel(getChannel(true))
        builder.cloudAppKey(StringDecoder.decode(""))
        builder.appName(StringDecoder.decode(""))
        builder.appIcon(R.drawable.app_icon)
        builder.agreementUrl(StringDecoder.decode(""))
        builder.privacyPolicyUrl(StringDecoder.decode(""))
        builder.updateUrl(StringDecoder.decode(""))
        builder.tokenKey(StringDecoder.decode(""))
        builder.appId(StringDecoder.decode(""))
        builder.shareAppId(StringDecoder.decode(""))
        builder.launchActivity(CleanerADStartActivity::class.java)
        builder.backActivity(CleanerADStartActivity::class.java)
        builder.shareSecret(StringDecoder.decode(""))
        builder.serviceUrl(StringDecoder.decode(""))
        // debugLog is true only when the channel read from CommonApp's context equals the decoded
        // comparison string, so it depends on CommonApp.attachContext having run first.
        builder.debugLog(ChannelUtils.getChannel(CommonApp.getInstance().getContext()).equals(StringDecoder.decode("")))
        builder.autoInit(true)
        builder.signature(StringDecoder.decode(""))
        builder.packageName(StringDecoder.decode(""))
        builder.extraParam(StringDecoder.decode(""))
        return builder.build()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // getResources is called here only to re-run ResourcesHelper.adjust for the new
        // configuration; its return value is not used.
        if (ResourcesHelper.needsAdjust(newConfig)) {
            getResources();
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate();
        initRouter()
        // getInstance works only from this point on.
        instance = this;
        CommonApp.getInstance().init(this)

        StartupTask().run()
        AppConfig.setAppStarted(true)
        AccountDataManager.init(this)
        // AccountDataManager must be initialized on the line before, or there is no token to copy
        // into TokenStore.
        TokenStore.setToken(AccountDataManager.getToken())

        // The delegate is chosen by process name, so each process gets its own instance, and its
        // onCreate runs at once.
        appDelegate = createDelegate(this)
        appDelegate.onCreate()

        LifecycleDispatcher.register(this, AppLifecycleListener())

        initImageLoader()

        initRefreshLayout()

        // Refresh runs in the main process only, and only when at least one WidgetWifiProvider
        // widget is placed.
        if (isMainProcess(this)) {
            if (WidgetProviderUtil.hasWidget(
                    this,
                    WidgetWifiProvider::class.java
                )
            ) {
                WidgetProviderUtil.refresh(this)
            }
        }
        if (isMainProcess(this)) {
            // Zero means no first-launch time has been stored yet, so the first start records it
            // and later starts keep it.
            if (AppConfig.getFirstLaunchTime() == 0L) {
                AppConfig.setFirstLaunchTime(System.currentTimeMillis())
            }
            ModuleManager.getInstance().init(this)
            Love.init()
        }
        // BackgroundTasks start in every process; the rest of initDelayedTasks continues only in
        // the main process.
        initDelayedTasks()
    }

    fun isMainProcess(context: Application): Boolean {
        return AppContext.isMainProcess(context)
    }

    fun initRouter() {
        if (Config.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    fun checkLaunchState() {
        val launchFlag = LaunchFlags.getFlag()
        // The && short-circuits, so getAndMarkReported is called only when a flag exists; the
        // report branch runs only if that call returns false.
        if (launchFlag.isNotEmpty() && !LaunchFlags.getAndMarkReported()) {
            if (isMainProcess(this)) {
                if (!LaunchState.isCompleted(this)) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
            } else {
                StringDecoder.decode("")
                StringDecoder.decode("")
            }
            EventLogger.reportKeyValues(StringDecoder.decode(""))
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("") + ProcessInfo.getProcessName()
        }
    }

    fun initDelayedTasks() {
        BackgroundTasks.start(this)

        val processName = ProcessInfo.getProcessName()
        // Any process whose name differs from the package name, such as a ":"-suffixed subprocess,
        // stops after starting BackgroundTasks.
        if (processName != packageName) {
            return
        }

        // Only while launch is not completed does it mark any pending flag reported and register
        // the charge receiver; after completion neither happens.
        if (!LaunchState.isCompleted(CommonApp.getInstance().getContext())) {
            if (!TextUtils.isEmpty(LaunchFlags.getFlag())) {
                LaunchFlags.getAndMarkReported()
            }
            registerChargeReceiver()
        }
    }

    /**
     * 注册充电监听广播
     */
    fun registerChargeReceiver() {
        val chargeReceiver = ChargeReceiver()
        val chargeFilter = IntentFilter()
        chargeFilter.addAction(StringDecoder.decode(""))
        chargeFilter.addAction(StringDecoder.decode(""))
        chargeFilter.addAction(StringDecoder.decode(""))
        // Int.MAX_VALUE asks for the highest ordering, so ordered broadcasts for these actions
        // reach this receiver before lower-priority ones.
        chargeFilter.priority = Int.MAX_VALUE
        registerReceiver(chargeReceiver, chargeFilter)
    }

    fun initImageLoader() {
        val loader = ImageLoader.getInstance()
        // UnlimitedDiskCache never evicts by size, so cached images in AppPaths.IMAGE_CACHE_DIR
        // grow until removed elsewhere; BaseImageDecoder(true) turns on the decoder's logging.
        val conf = ImageLoaderConfiguration.Builder(applicationContext).diskCache(
            UnlimitedDiskCache(
                File(AppPaths.IMAGE_CACHE_DIR)
            )
        ).imageDecoder(
            BaseImageDecoder(true)
        ).build()
        loader.init(conf)
    }


    fun initRefreshLayout() {
        // These creators become the defaults for every SmartRefreshLayout built afterwards that
        // does not set its own header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context)
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            val classicsFooter = ClassicsFooter(context)
            classicsFooter.setTextSizeTitle(20f)
            classicsFooter
        }
    }

    fun createDelegate(context: Application): AppDelegate {
        val processName = AppUtils.getCurProcessName(Utils.getApp())

        // An empty process name falls through to SubProcessDelegate; only a name equal to the
        // package name gets MainProcessDelegate.
        if (!TextUtils.isEmpty(processName)) {
            if (processName == context.packageName) {
                return MainProcessDelegate(context)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P on, processes may not share one WebView data directory, so
                    // each non-main process gets its own name as suffix.
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
        return SubProcessDelegate(context)
    }
}
