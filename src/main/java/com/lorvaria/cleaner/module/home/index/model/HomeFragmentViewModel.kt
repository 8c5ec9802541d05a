/*
 * Runs the home screen's junk scan through CleanEngine and shows its progress with a 100 ms timer
 * that walks the installed package list. It also builds the feature cards and tool cards, whose
 * texts and cleanable states depend on how long ago each action was last recorded. Results reach
 * observers only through postValue on three LiveData fields, because they come from the engine
 * callbacks, the timer thread and TaskRunner. The load methods build fresh lists, while the
 * refresh methods change the items already held and post the same list again, so a refresh needs a
 * prior load.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.compi.abduc.R
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.SpanUtil
import com.starbaba.base_clean.core.CleanEngine

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.Pair

import unnamed.AccelerateRecord
import unnamed.CleanTimeRecorder
import unnamed.DateUtil
import unnamed.DimenUtil
import unnamed.FileSizeFormatter
import unnamed.PackageListHelper
import unnamed.SizeFormatter
import unnamed.StringDecoder
import unnamed.TaskRunner
import unnamed.ToastHelper

/**
 * The init block runs the three loaders, so observers get a placeholder scan card, the feature
 * cards and the tool cards without any explicit load call.
 */
class HomeFragmentViewModel : ViewModel() {

    /**
     * Set by the scan-finished callback from SizeFormatter.splitSize of the total. The progress
     * timer can post its final card only once this is non-null.
     */
    private var currentAppInfo: Pair<String, String>? = null //正在扫描的app信息
    /**
     * Total reported by the finish callback. Once it is non-zero, the timer stops summing per-item
     * sizes and instead spreads the total over the package list.
     */
    private var totalJunkSize: Long = 0L //扫描全部垃圾返回垃圾总大小
    @Volatile
    private var currentJunkSize = 0L //扫描单个app返回垃圾大小
    @Volatile
    private var cleaning = false
    /**
     * True while the timer is publishing progress, and refreshTopScan refuses to start while it is
     * set. It is set only inside the timer task, so it stays false during the first 100 ms and
     * while the task waits for the first engine result.
     */
    private var scanning = false
    /**
     * Kept so that onCleared can cancel a progress timer that is still running.
     */
    private var scanTimer: Timer? = null

    private var topScanData: MutableLiveData<HomeTopScanData> = MutableLiveData()
    val random = Random()
    private var featureItems: MutableLiveData<MutableList<HomeMiddleFeatureItem>> =
        MutableLiveData()
    private var toolItems: MutableLiveData<MutableList<HomeToolsItem>> = MutableLiveData()

    init {
        loadInitialData()
        loadFeatureItems()
        loadToolItems()
    }


    /**
     * Posts state 1 with zero size before any scan result exists. It then lets refreshTopScan
     * decide whether to scan or to show the recent state.
     */
    fun loadInitialData() {
        topScanData.postValue(
            HomeTopScanData(
                0,
                1, "", StringDecoder.decode(""), null
            )
        )
        //开始扫描
        refreshTopScan()
    }

    fun refreshTopScan() {
        // While the progress timer is running, a request only shows the toast.
        if (scanning) {
            ToastHelper.show(StringDecoder.decode(""))
            return
        }

        // State 2 with an expired scan time means a finished result is already on screen, so it is
        // kept and no new scan starts.
        if (isExpired(CleanTimeRecorder.getInstance().getJunkScanTime(), 10 * 60 * 1000L) && topScanData.value?.state == 2) {
            ToastHelper.show(StringDecoder.decode(""))
            return
        }

        // This uses a 10-minute window. A zero or older scan time starts a new scan, while a scan
        // recorded 4 minutes ago posts state 3 with empty texts.
        if (isExpired(CleanTimeRecorder.getInstance().getJunkScanTime(), 10 * 60 * 1000L)) {
            //开始扫描
            startScan()
        } else {
            topScanData.postValue(
                HomeTopScanData(0, 3, "", "", null)
            )
        }
    }


    /**
     * Refreshes both card lists in place before the scan card. postValue sets the value only later
     * on the main thread, so a refresh called right after a load can find null and do nothing.
     */
    fun refreshAll() {
        refreshFeatureItems()
        refreshToolItems()
        //开始扫描
        refreshTopScan()
    }

    /**
     * Starts the engine scan and a timer that animates its progress. If an engine scan is still
     * marked as running, the method returns before creating another timer.
     */
    fun startScan() {
        if (!cleaning) {
            cleaning = true
            // The first callback fires once with the total, and the second fires for each scanned
            // item.
            CleanEngine.scanJunk(
                CommonApp.getInstance().getContext(),
                { fileSize, _ ->
                    totalJunkSize = fileSize
                    currentAppInfo = SizeFormatter.splitSize(fileSize)
                    // Clearing the flag here lets the next startScan run a new engine scan.
                    cleaning = false
                },
                { fileSize ->
                    //开始每一项扫描
                    currentJunkSize = fileSize
                    LogUtils.log(StringDecoder.decode("") + currentJunkSize)
                }
            )
        } else return
        // The package list drives only the animation: its size sets the number of progress steps
        // and its entries supply the app name shown.
        val packageInfos = PackageListHelper.getPackageList()

        // Index of the current tick into packageInfos. Only the timer's single thread changes it.
        var i = 0
        // Progress object reused across ticks. Each post sends a copy, so observers never hold the
        // object that is still being changed.
        val topScanData = HomeTopScanData(0, 1, "", "", null)
        val timer = Timer()
        scanTimer = timer
        // Runs every 100 ms after a 100 ms delay on the Timer's own thread, which is why it uses
        // postValue and not setValue.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // If no size has arrived yet and the engine is still running, the tick is skipped
                // without advancing i, so the walk starts only after the first size arrives.
                if (totalJunkSize == 0L && currentJunkSize == 0L && cleaning) {
                    //未扫描到
                    return
                } else if (i >= packageInfos!!.size - 1 && currentAppInfo != null) {
                    // The timer stops only when the index has reached the last package and
                    // currentAppInfo has been set. Until then, ticks keep repeating the last
                    // package.
                    timer.cancel()
                    // The final card uses state 2 if the stored scan time is still expired and 3
                    // otherwise. It carries currentAppInfo, which progress cards leave null, and
                    // repeats the last progress size.
                    val data = HomeTopScanData(
                        topScanData.fileSize,
                        if (isExpired(CleanTimeRecorder.getInstance().getJunkScanTime(), 10 * 60 * 1000L)) 2 else 3,
                        "",
                        topScanData.fileSizeText,
                        currentAppInfo
                    )
                    this@HomeFragmentViewModel.topScanData.postValue(data)
                    // Cleared after the cancel so that refreshTopScan accepts a new request.
                    scanning = false
                    return
                }
                scanning = true
                topScanData.state = 1
                topScanData.currentAppName = AppUtils.getAppName(packageInfos[i].packageName)
                if (isExpired(CleanTimeRecorder.getInstance().getJunkScanTime(), 10 * 60 * 1000L)) {
                    if (totalJunkSize != 0L) {
                        // The shown size grows linearly with the index, computed in Long. With a
                        // total of 500 MB and 50 packages, i = 10 shows 100 MB, and the largest
                        // value, at the last index 49, is 490 MB.
                        topScanData.fileSize = i * totalJunkSize / packageInfos.size
                    } else {
                        // Before the total is known, the latest per-item size is added on every
                        // tick, whether or not a new item arrived since the last tick.
                        topScanData.fileSize = topScanData.fileSize + currentJunkSize
                    }
                    topScanData.fileSizeText = FileSizeFormatter.format(topScanData.fileSize)
                } else {
                    // The scan time was recorded within the last 10 minutes, so progress shows
                    // zero with a fixed text.
                    topScanData.fileSize = 0L
                    topScanData.fileSizeText = StringDecoder.decode("")
                }

                // Clamps at the last index so packageInfos[i] stays in range while the timer waits
                // for the finish callback.
                i = if (i < packageInfos.size - 1) {
                    i + 1
                } else {
                    packageInfos.size - 1
                }
                this@HomeFragmentViewModel.topScanData.postValue(
                    HomeTopScanData(topScanData.fileSize, topScanData.state, topScanData.currentAppName, topScanData.fileSizeText, null)
                )
            }
        }, 100, 100)
    }

    /**
     * Cancels the timer so no further posts come from it after the ViewModel is cleared.
     */
    override fun onCleared() {
        scanTimer?.cancel()
    }

    /**
     * Builds the tool cards in two stages. Two cards are posted at once as a copied list, then
     * TaskRunner appends two more and posts the original list, so observers first see two cards
     * and later four.
     */
    fun loadToolItems() {
        val items = mutableListOf<HomeToolsItem>()
        val su1 = SpanUtil.builder()
        su1.appendColor(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        su1.append(StringDecoder.decode(""))
        items.add(
            HomeToolsItem(
                StringDecoder.decode(""),
                su1.create(),
                R.drawable.ic_easy_accelerate_guard_wechat,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode(""))
            )
        )
        val su2 = SpanUtil.builder()
        su2.append(StringDecoder.decode(""))
        su2.appendColor(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        val item = HomeToolsItem(
            StringDecoder.decode(""),
            su2.create(),
            R.drawable.ic_system_file,
            StringDecoder.decode(""),
            2,
            Uri.parse(StringDecoder.decode(""))
        )
        items.add(item)
        val su3 = SpanUtil.builder()
        su3.append(StringDecoder.decode(""))
        su3.highlight(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        // toMutableList posts a snapshot, so the cards added later in appendToolItems do not
        // appear in this first emission.
        toolItems.postValue(items.toMutableList())

        // A null package list falls back to a random count from 10 to 20 inclusive.
        val browseList = PackageListHelper.getPackageList()
        var count = browseList?.size
        if (count == null) {
            // 列表为空时使用随机数
            count = (10..20).random()
        }
        val su4 = SpanUtil.builder()
        su4.append("${count}" + StringDecoder.decode(""))
        // Colors the count digits inside the message, for example "37" in a count of 37.
        su4.highlight(count.toString(), Color.parseColor(StringDecoder.decode("")))
        // The count message is attached to the second card only when TaskRunner runs this step.
        TaskRunner.post(Runnable {
            appendToolItems(item, su4, items)
        })

    }

    /**
     * Changes the posted cards in place, matched by the string form of their router URI, then
     * posts the same list again. A null value skips all of this.
     */
    fun refreshToolItems() {
        toolItems.value?.let { value ->
            value.forEach { item ->
                when (item.getRouterUri().toString()) {
                    StringDecoder.decode("") -> {
                        // When the setting is off, the card keeps its current button state and
                        // text.
                        if (CommonSettingConfig.getInstance().isBatteryOptimizeEnabled()) {
                            // Uses a 30-minute window: button state 2 when the last run is older
                            // or missing, and state 3 with a fixed text when it is recent.
                            if (isExpired(CleanTimeRecorder.getInstance().getBatteryOptimizeTime(), 30 * 60 * 1000L)) {
                                item.buttonState = 2
                            } else {
                                item.buttonState = 3
                                item.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                    StringDecoder.decode("") -> {
                        if (CommonSettingConfig.getInstance().isBatteryOptimizeEnabled()) {
                            if (isExpired(CleanTimeRecorder.getInstance().getBatteryOptimizeTime(), 30 * 60 * 1000L)) {
                                item.buttonState = 2
                            } else {
                                item.buttonState = 3
                                item.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                    StringDecoder.decode("") -> {
                        // Uses the same 30-minute window for the file scan card, which also resets
                        // its button text in the expired case.
                        if (CommonSettingConfig.getInstance().isFileScanEnabled()) {
                            if (isExpired(CleanTimeRecorder.getInstance().getFileScanTime(), 30 * 60 * 1000L)) {
                                item.buttonState = 2
                                item.buttonText = StringDecoder.decode("")
                            } else {
                                item.buttonState = 3
                                item.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                }
            }

            getToolItems().postValue(value)
        }
    }

    /**
     * Runs from TaskRunner after loadToolItems. The first argument is the second card built there,
     * and its message becomes the package-count text.
     */
    private fun appendToolItems(
        wechatFileItem: HomeToolsItem,
        sub: SpanUtil.Builder,
        items: MutableList<HomeToolsItem>
    ) {
        wechatFileItem.setMsgSpannable(sub.create())
        items.add(
            HomeToolsItem(
                StringDecoder.decode(""),
                Html.fromHtml(String.format(StringDecoder.decode(""))),
                R.drawable.ic_temperature,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode(""))
            )
        )
        val batterySpan = SpanUtil.builder()
        batterySpan.append(StringDecoder.decode(""))
        items.add(
            HomeToolsItem(
                StringDecoder.decode(""),
                batterySpan.create(),
                R.drawable.ic_battery,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode(""))
            )
        )
        // Posts the same list that loadToolItems built, which now holds four cards.
        toolItems.postValue(items)
    }

    /**
     * Builds the feature cards from recorded action times and random figures, then posts them.
     * Each card's last argument marks whether it is offered as cleanable.
     */
    fun loadFeatureItems() {
        val items = mutableListOf<HomeMiddleFeatureItem>()
        val freeRamPercent = String.format(StringDecoder.decode(""), random.nextFloat() * 7 + 8)
        // 判断最近有无手动清理加速缓存的操作 限时半小时
        if (isRecentlyAccelerated()) {
            // An acceleration within the last half hour gives a non-cleanable card with the blue
            // icon.
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_easy_accelerate_blue,
                    StringDecoder.decode(""),
                    false
                )
            )
        } else {
            // memory from 50 to 400 and sub from 10 to 29 form a figure such as 123.15, followed
            // by a fixed suffix.
            val memoryPercent = 50..400
            var memory = memoryPercent.random()
            val sub = (10..29).random()
            val text = "$memory.$sub" + StringDecoder.decode("")
            val span = SpannableStringBuilder(text)
            span.setSpan(
                AbsoluteSizeSpan(DimenUtil.toPx(12f)),
                0,
                memory.toString().length + sub.toString().length + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //计算了小数点位数
            span.setSpan(
                AbsoluteSizeSpan(DimenUtil.toPx(12f)),
                memory.toString().length + sub.toString().length + 1,
                text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //设置另一种颜色
            span.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // Message for the accelerate card: a colored label followed by a random percentage
            // from 10 to 30.
            val msg = SpanUtils.with(null)
                .append(StringDecoder.decode("")).setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append("${(10..30).random()}%")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    msg,
                    R.drawable.ic_easy_accelerate,
                    StringDecoder.decode(""),
                    true
                )
            )
        }
        // The virus card is cleanable when the last virus scan is missing or more than 30 minutes
        // old.
        if (isExpired(CleanTimeRecorder.getInstance().getVirusScanTime(), 30 * 60 * 1000L)) {
            val text = String.format(StringDecoder.decode(""), StringDecoder.decode(""))
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    Html.fromHtml(text),
                    R.drawable.ic_easy_accelerate_guard_virus,
                    StringDecoder.decode(""),
                    true
                )
            )
        } else {
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_easy_accelerate_guard_virus_blue,
                    StringDecoder.decode(""),
                    false
                )
            )
        }

        // For power saving, a record that DateUtil.isSameDay does not match to today always gives
        // the cleanable card. On the same day, the 30-minute window decides.
        if (DateUtil.isSameDay(CleanTimeRecorder.getInstance().getPowerSavingTime(), System.currentTimeMillis())) {
            if (isExpired(CleanTimeRecorder.getInstance().getPowerSavingTime(), 30 * 60 * 1000L)) {
                val msg = SpanUtils.with(null)
                    .append(StringDecoder.decode("")).setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append("${(10..30).random()}%")
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .create()
                items.add(
                    HomeMiddleFeatureItem(
                        StringDecoder.decode(""),
                        msg,
                        R.drawable.ic_power_saving,
                        StringDecoder.decode(""),
                        true
                    )
                )
            } else {
                items.add(
                    HomeMiddleFeatureItem(
                        StringDecoder.decode(""),
                        SpannableStringBuilder(StringDecoder.decode("")),
                        R.drawable.ic_power_saving_blue,
                        StringDecoder.decode(""),
                        false
                    )
                )
            }
        } else {
            val msg = SpanUtils.with(null)
                .append(StringDecoder.decode("")).setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append("${(10..30).random()}%")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
            items.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    msg,
                    R.drawable.ic_power_saving,
                    StringDecoder.decode(""),
                    true
                )
            )
        }

        // A single post with three cards, in this order: accelerate, virus, power saving.
        featureItems.postValue(items)
    }

    /**
     * 判断是否最近有进行一键加速的操作
     */
    fun isRecentlyAccelerated(): Boolean {
        // Recent means the same day and at most 30 minutes ago, inclusive. A record exactly 30
        // minutes old still counts, and a record from another day never counts, however close it
        // is.
        val timeMillis = System.currentTimeMillis()
        val lastAccelerateTime = AccelerateRecord.getLastAccelerateTime()
        return if (DateUtil.isSameDay(lastAccelerateTime, timeMillis)) {
            timeMillis - lastAccelerateTime <= 30 * 60 * 1000L
        } else {
            false
        }
    }

    /**
     * Does for posted cards what loadFeatureItems does for new ones. It changes message, cleanable
     * flag and icon in place, matched by routerPath, and posts the same list again.
     */
    fun refreshFeatureItems() {
        featureItems.value?.let { value ->
            value.forEach { item ->
                when (item.routerPath) {
                    StringDecoder.decode("") -> {
                        if (isExpired(CleanTimeRecorder.getInstance().getWechatGuardTime(), 30 * 60 * 1000L)) {
                            // nextFloat is in [0, 1), so the figure is an integer from 8 to 14.
                            val freeRamPercent = (random.nextFloat() * 7 + 8).toInt().toString()
                            item.msg = Html.fromHtml(String.format(StringDecoder.decode(""), freeRamPercent))
                            item.isCleanable = true
                            item.icon = R.drawable.ic_easy_accelerate_guard_wechat
                        } else {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.isCleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_guard_wechat_blue
                        }
                    }
                    StringDecoder.decode("") -> {
                        if (isExpired(CleanTimeRecorder.getInstance().getVirusScanTime(), 30 * 60 * 1000L)) {
                            item.msg = Html.fromHtml(String.format(StringDecoder.decode(""), StringDecoder.decode("")))
                            item.isCleanable = true
                            item.icon = R.drawable.ic_easy_accelerate_guard_virus
                        } else {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.isCleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_guard_virus_blue
                        }
                    }
                    StringDecoder.decode("") -> {
                        // 半小时内就不再展示一键加速
                        if (isRecentlyAccelerated()) {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.isCleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_blue
                        } else {
                            val memoryPercent = 50..400
                            var memory = memoryPercent.random()
                            val sub = (10..29).random().toString()
                            val text = "$memory.$sub" + StringDecoder.decode("")
                            val span = SpannableStringBuilder(text)
                            // The first span covers the digits plus one for the dot. For example,
                            // memory 57 and sub 23 give "57.23", so the first size span ends at 5
                            // and the second covers the suffix.
                            span.setSpan(
                                AbsoluteSizeSpan(DimenUtil.toPx(12f)),
                                0,
                                memory.toString().length + sub.toString().length + 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            //计算了小数点位数
                            span.setSpan(
                                AbsoluteSizeSpan(DimenUtil.toPx(12f)),
                                memory.toString().length + sub.toString().length + 1,
                                text.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            //设置另一种颜色
                            span.setSpan(
                                ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                                0,
                                text.length,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            item.msg = span
                            item.isCleanable = true
                            item.icon = R.drawable.ic_easy_accelerate
                        }
                    }

                    StringDecoder.decode("") -> {
                        if (isExpired(CleanTimeRecorder.getInstance().getBatteryOptimizeTime(), 30 * 60 * 1000L)) {
                            // Formatted with the fixed number 27.
                            val text = String.format(StringDecoder.decode(""), 27, StringDecoder.decode(""))
                            item.msg = Html.fromHtml(text)
                            item.icon = R.drawable.ic_power_saving
                            item.isCleanable = true
                        } else {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            item.icon = R.drawable.ic_power_saving_blue
                            item.isCleanable = false
                        }
                    }
                }
            }
            getFeatureItems().postValue(value)
        }
    }

    /**
     * A zero timestamp means never recorded and counts as expired. Otherwise it is expired only
     * when strictly more than time ms have passed, so a timestamp exactly 10 minutes old is not
     * expired under a 10-minute window, and a future timestamp never is.
     */
    fun isExpired(timeStamp: Long, time: Long): Boolean {
        return if (timeStamp == 0L) {
            true
        } else {
            System.currentTimeMillis() - timeStamp > time
        }
    }


    /**
     * Returns the mutable LiveData itself, so callers can also post to it.
     */
    fun getTopScanData(): MutableLiveData<HomeTopScanData> {
        return this.topScanData
    }

    fun getCurrentAppInfo(): Pair<String, String>? {
        return currentAppInfo
    }

    fun setCurrentAppInfo(currentAppInfo: Pair<String, String>?) {
        this.currentAppInfo = currentAppInfo
    }

    fun getFeatureItems(): MutableLiveData<MutableList<HomeMiddleFeatureItem>> {
        return featureItems
    }

    fun getToolItems(): MutableLiveData<MutableList<HomeToolsItem>> {
        return toolItems
    }

    fun setTotalJunkSize(totalJunkSize: Long) {
        this.totalJunkSize = totalJunkSize
    }

    fun getCurrentJunkSize(): Long {
        return currentJunkSize
    }

    fun setCurrentJunkSize(currentJunkSize: Long) {
        this.currentJunkSize = currentJunkSize
    }

    fun getTotalJunkSize(): Long {
        return totalJunkSize
    }

    /**
     * Clearing the flag lets startScan launch another engine scan even before the finish callback
     * runs.
     */
    fun setCleaning(cleaning: Boolean) {
        this.cleaning = cleaning
    }


}
