/*
 * Builds the home battery screen's data and publishes it through LiveData: one card list in
 * featureItems, one battery-info list in featureItemsList, and the top-area scan state in
 * scanResult. On construction it posts an initial state 1, lets checkScan decide whether to start
 * a timer-driven pass over the installed packages, and fills the initial cards. Each 100 ms tick
 * of that pass is a ScanTask that advances a shared index, grows a size only when the last scan
 * time is stale, and posts a fresh HomeTopScanData. Card texts depend on recorder timestamps
 * tested with isExpired, and refreshMessages rewrites the cooler card in place.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.content.pm.PackageInfo
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.SpanUtils
import com.compi.abduc.R
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.CleanerSpUtil
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import unnamed.AppInfoUtil
import unnamed.BatteryHistory
import unnamed.ChargeRecorder
import unnamed.ChargeSpeedUtil
import unnamed.DateUtil
import unnamed.FileSizeHelper
import unnamed.FileSizeUtil
import unnamed.InstalledAppHelper
import unnamed.OperationTimeRecorder
import unnamed.PowerSavingRecorder
import unnamed.StringDecoder
import unnamed.TimerJob

class HomeBatteryViewModel : ViewModel() {
    // 功能卡片列表
    val featureItems: MutableLiveData<List<HomeMiddleFeatureItem>> = MutableLiveData()

    // 扫描结果
    val scanResult: MutableLiveData<HomeTopScanData> = MutableLiveData()

    // 扫描状态
    private var scanning = false

    /**
     * Shared by loadPowerItems and ScanTask, which reads it from the Timer thread to draw each
     * size increment.
     */
    private var random = Random()
    private var job: TimerJob? = null
    /**
     * Kept so onCleared can cancel the running scan; startScanTimer overwrites it on each call.
     */
    private var scanTimer: Timer? = null

    // 电池信息列表
    val featureItemsList: MutableLiveData<ArrayList<HomeMiddleFeatureItem>> = MutableLiveData()

    /**
     * Order matters: the scan state is set and checked before the cards are built. Because
     * postValue delivers later on the main thread, the checkScan run from here reads a scanResult
     * value that does not yet hold the state-1 item.
     */
    init {
        initScanResult()
        loadPowerItems()
    }

    /**
     * 清空各项优化记录时间并刷新卡片信息
     */
    private fun resetOptimizeRecords() {
        // Zeroing these timestamps makes every later isExpired check on them report expired, since
        // isExpired treats 0 as never recorded. The cooler message is then rebuilt to match.
        OperationTimeRecorder.getInstance().setLastCleanTime(0L)
        OperationTimeRecorder.getInstance().setLastBoostTime(0L)
        CleanerSpUtil.setLastOptimizeTime(0L)
        OperationTimeRecorder.getInstance().setLastCoolDownTime(0L)
        refreshMessages()
    }

    /**
     * Fills featureItemsList, separate from featureItems, with three fixed cards (level, maximum
     * charge, charging state) plus up to two optional ones, so it holds three to five items. The
     * order is level, maximum, minimum if present, state, best supply if present.
     */
    fun buildFeatureItems(isCharging: Boolean) {
        val items = ArrayList<HomeMiddleFeatureItem>()

        items.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                Html.fromHtml(
                    String.format(
                        Locale.CHINA,
                        StringDecoder.decode(""),
                        BatteryHistory.getLatest(CommonApp.get().getContext()).getLevel()
                    )
                ),
                R.drawable.ic_easy_accelerate_guard_virus,
                StringDecoder.decode(""),
                true
            )
        )

        // Locale.CHINA fixes the number formatting regardless of the device locale.
        val bestStatus = String.format(
            Locale.CHINA,
            StringDecoder.decode(""),
            ChargeSpeedUtil.getMaxCharge(CommonApp.get().getContext())
        )
        items.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                Html.fromHtml(bestStatus),
                R.drawable.ic_easy_accelerate_guard_virus,
                StringDecoder.decode(""),
                true
            )
        )

        // A minimum charge of exactly 0.0f counts as no record, and the card is left out.
        if (ChargeRecorder.getInstance().getMinCharge() != 0.0f) {
            val replenishStatus = String.format(
                Locale.CHINA,
                StringDecoder.decode(""),
                ChargeRecorder.getInstance().getMinCharge()
            )
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    Html.fromHtml(replenishStatus),
                    R.drawable.ic_easy_accelerate_guard_virus,
                    StringDecoder.decode(""),
                    true
                )
            )
        }

        // The charging flag passed in only chooses between two texts; nothing here reads the
        // charging state itself.
        val status = if (isCharging) StringDecoder.decode("") else StringDecoder.decode("")
        items.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                Html.fromHtml(status),
                R.drawable.ic_easy_accelerate_guard_virus,
                StringDecoder.decode(""),
                true
            )
        )

        if (ChargeRecorder.getInstance().getBestSupply() != 0.0f) {
            val bestReplenish = String.format(
                Locale.CHINA,
                StringDecoder.decode(""),
                ChargeRecorder.getInstance().getBestSupply()
            )
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    Html.fromHtml(bestReplenish),
                    R.drawable.ic_easy_accelerate_guard_virus,
                    StringDecoder.decode(""),
                    true
                )
            )
        }

        // postValue lets this run from any thread; observers get the new list on the main thread.
        featureItemsList.postValue(items)
    }

    /**
     * 加载电池功能(初始值)
     */
    fun loadPowerItems() {
        val load = String.format(StringDecoder.decode(""), 8f + (random.nextFloat() * 7))
        val items = ArrayList<HomeMiddleFeatureItem>()

        val count = (30..45).random()
        // The power-saving card has two text variants, chosen by whether an optimization happened
        // in the last 30 minutes of the same day.
        if (isPowerSavingRecent()) {
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_power_saving,
                    StringDecoder.decode(""),
                    false
                )
            )
        } else {
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_power_saving,
                    StringDecoder.decode(""),
                    false
                )
            )
        }
        // 1800000 ms is 30 minutes. When the last cool-down is 0 or older, a bold random value in
        // 35 to 45 inclusive is followed by a suffix. Otherwise a single colored message is shown.
        // refreshMessages repeats this logic, so the two must change together.
        items.add(
            if (isExpired(
                    OperationTimeRecorder.getInstance().getLastCoolDownTime(),
                    1800000L
                )
            ) {
                // 随机 35-45
                val randomOf = (35..45).random()
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""), SpanUtils.with(null)
                        .append("$randomOf" + StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .setBold()
                        .append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .create(),
                    R.drawable.icon_home_cpu_cooler,
                    StringDecoder.decode(""),
                    false
                )
            } else {
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpanUtils.with(null)
                        .append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .create(),
                    R.drawable.icon_home_cpu_cooler,
                    StringDecoder.decode(""),
                    false
                )
            }

        )
        items.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                SpannableStringBuilder(StringDecoder.decode("")),
                R.drawable.ic_battery_life,
                StringDecoder.decode(""),
                true
            )
        )

        // The list holds three cards: power saving, cooler, battery life. refreshMessages later
        // finds the cooler card by its routerPath.
        featureItems.postValue(items)
    }

    /**
     * 判断最近30分钟内是否进行过省电优化
     */
    fun isPowerSavingRecent(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastOptimizationTime = PowerSavingRecorder.getLastOptimizationTime()
        // Both conditions must hold: an optimization at 23:50 checked at 00:05 is 15 minutes old
        // but falls on another day, so the result is false.
        return if (DateUtil.isSameDay(
                lastOptimizationTime,
                currentTime
            ) && (currentTime - lastOptimizationTime <= 30 * 60 * 1000L)
        ) {
            true
        } else {
            false
        }
    }

    fun checkScan() {
        // The flag is set by the first ScanTask tick and cleared by its final tick, so a call
        // while a pass is running does nothing.
        if (scanning) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }

        // 检查是否过期
        if (isExpired(OperationTimeRecorder.getInstance().getLastScanTime(), 10 * 60 * 1000L)) {
            scanResult.value?.let {
                if (it.state == 2) {
                    LogUtils.log(StringDecoder.decode(""))
                    return
                }
            }
        }

        // 判断是否过期
        if (isExpired(OperationTimeRecorder.getInstance().getLastScanTime(), 10 * 60 * 1000L)) {
            // A stale scan time starts a new pass. A recent one posts state 3 right away with zero
            // size and empty texts.
            startScanTimer()
        } else {
            scanResult.postValue(HomeTopScanData(0L, 3, "", "", Pair("", "")))
        }
    }

    /**
     * 初始化扫描结果状态
     * 无论是否过期，默认状态都要设置为扫描状态
     */
    fun initScanResult() {
        // 先设置为正在扫描状态
        scanResult.postValue(HomeTopScanData(0L, 1, "", StringDecoder.decode(""), Pair("", "")))

        // 检查扫描状态
        checkScan()
    }

    /**
     * 启动扫描计时器
     */
    fun startScanTimer() {
        // 获取应用列表
        val packages = Ref.ObjectRef<List<PackageInfo>>()
        // The package list is read once per pass. The Ref wrappers let the task share the list and
        // mutate the index across ticks.
        packages.element = InstalledAppHelper.getInstance(CommonApp.get().getApplication()).getInstalledPackages()

        // 随机从一半的应用开始扫描
        val startIndex = Ref.IntRef()
        // The start is random in 0..size/2. With 20 packages, nextInt(11) gives 0 to 10, so at
        // least the second half is visited. An empty list gives nextInt(1), which is 0, and the
        // first tick ends the pass at once.
        startIndex.element = random.nextInt((packages.element.size / 2 + 1))

        // A mutable accumulator reused across ticks; each tick posts a new copy, so observers
        // never hold this object.
        val data = HomeTopScanData(0L, 1, "", "", Pair("", ""))

        // 创建定时任务来模拟扫描过程
        val timer = Timer()
        scanTimer = timer
        // Both the delay and the period are 100 ms. Starting at index 5 of 20 takes 15 update
        // ticks, then one final tick, about 1.6 seconds.
        timer.schedule(ScanTask(startIndex, packages, data, this, timer), 100, 100)
    }

    override fun onCleared() {
        // Stops further ticks once the ViewModel is cleared.
        scanTimer?.cancel()
    }

    /**
     * Runs on the Timer's background thread, which is why every result goes out through postValue.
     */
    class ScanTask(
        private val index: Ref.IntRef,
        private val packages: Ref.ObjectRef<List<PackageInfo>>,
        private val scanData: HomeTopScanData,
        private val model: HomeBatteryViewModel,
        private val timer: Timer
    ) : TimerTask() {
        override fun run() {
            // 如果扫描结束
            if (index.element >= packages.element.size) {
                timer.cancel()

                // 设置扫描完成状态
                val result = HomeTopScanData(
                    scanData.fileSize,
                    if (model.isExpired(
                            OperationTimeRecorder.getInstance().getLastScanTime(),
                            10 * 60 * 1000L
                        )
                    ) 2 else 3,
                    "",
                    scanData.fileSizeText,
                    FileSizeHelper.splitSize(scanData.fileSize)
                )
                model.scanResult.postValue(result)
                model.scanning = false
                return
            }

            // 更新扫描状态
            model.scanning = true
            scanData.state = 1
            scanData.currentAppName =
                AppInfoUtil.getAppName(CommonApp.get().getContext(), packages.element[index.element].packageName)

            // 增加扫描的文件大小
            if (model.isExpired(
                    OperationTimeRecorder.getInstance().getLastScanTime(),
                    10 * 60 * 1000L
                )
            ) {
                // Each tick adds 2,000,000 plus up to 4,000,000. A nextFloat of 0.25, for example,
                // adds 3,000,000.
                scanData.fileSize = (scanData.fileSize + (2_000_000 + (model.random.nextFloat() * 4_000_000))).toLong()
                scanData.fileSizeText = FileSizeUtil.formatSize(scanData.fileSize)
            } else {
                // With a recent scan time the size is reset to 0 on every tick, so the final
                // result reports zero.
                scanData.fileSize = 0
                scanData.fileSizeText = StringDecoder.decode("")
            }

            // 下一个应用
            index.element++
            model.scanResult.postValue(
                HomeTopScanData(scanData.fileSize, scanData.state, scanData.currentAppName, scanData.fileSizeText, Pair("", ""))
            )
        }
    }

    /**
     * Acts only once featureItems already holds a delivered list. It changes the cooler item's msg
     * in place and reposts the same list instance. 30 * 60 * 1000 equals the 1800000 used in
     * loadPowerItems.
     */
    fun refreshMessages() {
        featureItems.value?.let { items ->
            for (item in items) {
                if (item.routerPath == StringDecoder.decode("")) {
                    if (isExpired(OperationTimeRecorder.getInstance().getLastCoolDownTime(), 30 * 60 * 1000L)) {
                        // 随机 35-45
                        val randomOf = (35..45).random()
                        item.msg = SpanUtils.with(null)
                            .append("$randomOf" + StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                            .setBold()
                            .append(StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                            .create()
                    } else {
                        item.msg = SpanUtils.with(null)
                            .append(StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                            .create()
                    }
                }
            }
            featureItems.postValue(items)
        }
    }

    /**
     * Refreshes only the cooler message; the scan state and featureItemsList are not rebuilt.
     */
    fun refreshAll() {
        refreshMessages()
    }

    fun onFragmentVisible(fragment: Fragment?) {
    }

    /**
     * 时间戳为0或距今超过指定时长时视为过期
     */
    fun isExpired(timestamp: Long, durationMillis: Long): Boolean {
        // The comparison is strict: with a 600,000 ms duration, a timestamp exactly 600,000 ms old
        // is not expired, while one 600,001 ms old is.
        return timestamp == 0L || System.currentTimeMillis() - timestamp > durationMillis
    }
}
