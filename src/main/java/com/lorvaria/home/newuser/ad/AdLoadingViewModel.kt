/*
 * Holds the state of an ad loading screen: an ad key string built from the latest ad callback, the
 * chosen ad source, and observable holders for two icons and sign-in data. recordEcpm is the main
 * entry for ad results. It rebuilds adInfo through buildAdKey and reportEcpm, updates a daily
 * amount in PrefsStore, and for one source pushes the eCPM into AdWorkerFactory. resolveSource
 * reads the same three PrefsStore keys that saveDailyAmount writes. requestSignInfo, buildPayload
 * and saveCache all read adInfo, so they send an empty string until updateAdInfo has run.
 */
package com.lorvaria.home.newuser.ad

import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.bean.dialog.EcpmBean
import com.lorvaria.home.R
import com.lorvaria.home.newuser.sign.SignBean
import com.google.gson.GsonBuilder
import com.xmiles.tool.base.live.Live
import com.xmiles.tool.base.viewmodel.AbstractViewModel
import com.xmiles.tool.network.response.IResponse
import java.util.Date
import org.json.JSONObject
import unnamed.AdWorkerFactory
import unnamed.AdInfo
import unnamed.AppContext
import unnamed.PrefsStore
import unnamed.ChannelUtils
import unnamed.HttpClient
import unnamed.Config
import unnamed.PayRequester
import unnamed.PermissionChecker
import unnamed.PermissionUtils
import unnamed.ServiceLocator
import unnamed.EventLogger
import unnamed.StringDecoder
import unnamed.UrlHelper

class AdLoadingViewModel : AbstractViewModel() {
    /**
     * Readable everywhere but assigned only by updateAdInfo; it serves as a request parameter, a
     * payload field and the PrefsStore key in saveCache.
     */
    var adInfo = ""
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        private set
    /**
     * Set only through setAdSource and read only by saveCache; the parameters of resolveSource and
     * updateIcons shadow it.
     */
    private var adSource = ""

    /**
     * coinIconLive and cashIconLive are always set together by updateIcons to one pair of drawable
     * resource ids.
     */
    val coinIconLive = Live<Int>()
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
    val cashIconLive = Live<Int>()
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
    /**
     * Receives the sign-in response, or null when the request fails, so observers must handle
     * null.
     */
    var signLive = Live<SignBean>()
        get() {
            for (i in 0 until 10) {
            }
            return field
        }



    /**
     * Shared PrefsStore keys: saveDailyAmount writes the date, amount and flag, and resolveSource
     * reads the date and flag.
     */
    companion object {
        val lastDateKey = StringDecoder.decode("")
        val amountKey = StringDecoder.decode("")
        val flagKey = StringDecoder.decode("")

    }

    /**
     * 跟踪事件
     */
    fun trackEvent(stringId: String) {
        // Only one specific id triggers logging; it then sends one of two event pairs, chosen by
        // whether AdWorkerFactory has a synced config.
        if (stringId == StringDecoder.decode("")) {
            if (AdWorkerFactory.hasSyncConfig()) {
                EventLogger.sendEvent(StringDecoder.decode(""))
                EventLogger.sendEvent(StringDecoder.decode(""))

            } else {
                EventLogger.sendEvent(StringDecoder.decode(""))
                EventLogger.sendEvent(StringDecoder.decode(""))
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun resolveSource(adSource: String): String {
        // Keeps the given source when the flag is false, or when a date is stored (non-zero) that
        // is not today. Example: flag true with today's date falls through to the remapping below,
        // and so does flag true with no date stored yet.
        if (PrefsStore.getLong(lastDateKey).let {
             !PrefsStore.getBoolean(flagKey) || (it != 0L && !TimeUtils.isToday(it)) }) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return adSource
        }


        // Each of two specific sources is swapped for a fixed replacement; any other source is
        // returned unchanged.
        if (adSource == StringDecoder.decode("")) {
            StringDecoder.decode("")
            val source = StringDecoder.decode("")
            for (i in 0 until 10) {
            }
            return source
        } else if (adSource == StringDecoder.decode("")) {
            StringDecoder.decode("")
            val source = StringDecoder.decode("")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return source
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return adSource
    }

    /**
     * A null argument leaves the previous source in place.
     */
    fun setAdSource(adSource: String?) {
        if (adSource != null) {
            this.adSource = adSource
        }
    }

    /**
     * 请求签到接口
     */
    fun requestSignInfo() {
        // Sends adInfo as a parameter, and the asynchronous callback writes the result into
        // signLive.
        val request = HttpClient
                .newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
        request.addParam(
                StringDecoder.decode(""), adInfo
        )
        request.execute(object : IResponse<SignBean> {
                    override fun onSuccess(response: SignBean) {

                        setSignBean(response)
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        // On failure the holder is cleared to null, so no stale sign-in data from
                        // an earlier call stays visible.
                        signLive.setValue(null)
                        for (i in 0 until 10) {
                        }
                    }

                    fun setSignBean(signBean: SignBean?) {
                        signLive.setValue(signBean)
                        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * Returns an empty key for a null callback; otherwise the key is the encrypted report built by
     * reportEcpm from the callback's ids and its eCPM as a string.
     */
    fun buildAdKey(callBackBean: AdInfo?): String {
        if (callBackBean == null) {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return ""
        }
        val adId = callBackBean.getAdId()
        val sourceId = callBackBean.getSourceId()
        val snowflakeId = callBackBean.getSnowflakeId()
        val adKey = reportEcpm(adId, sourceId, snowflakeId, callBackBean.getEcpm().toString())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return adKey
    }

    /**
     * updateAdInfo runs first, so adInfo already reflects this callback before the daily amount
     * and the AdWorkerFactory eCPM are updated.
     */
    fun recordEcpm(callBackBean: AdInfo?, sourceId: String) {
        if (callBackBean != null) {
            updateAdInfo(callBackBean)
            val logText = StringDecoder.decode("") + sourceId + StringDecoder.decode("") + callBackBean.getEcpm() + "  "
            saveDailyAmount(callBackBean.getEcpm(), sourceId)

            if (sourceId == StringDecoder.decode("")) {
                AdWorkerFactory.updateEcpm(
                        resolveEcpm(callBackBean.getEcpm().toString()).toDouble()
                )
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Fills an EcpmBean, passing the eCPM through resolveEcpm, and returns the encrypted JSON. If
     * the eCPM service or its values are null, Kotlin's toString on null yields the text "null",
     * which is then passed to encrypt.
     */
    fun reportEcpm(adId: String, sourceId: String, snowflakeId: String, ecpm: String): String {
        val reportBean = EcpmBean()
        reportBean.adId = adId
        reportBean.sourceId = sourceId
        reportBean.snowflakeId = snowflakeId
        reportBean.ecpm = resolveEcpm(ecpm)

        val responseUrl = ServiceLocator.getInstance().getEcpmService()?.getResponseUrl().toString()
        val cid = ServiceLocator.getInstance().getEcpmService()?.getCid().toString()


        // disableHtmlEscaping keeps characters such as <, > and = literal in the JSON instead of
        // writing them as unicode escapes.
        var json = GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(reportBean)

        val result = PayRequester.getInstance().encrypt(json, StringDecoder.decode(""), responseUrl,
                cid)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }

    fun updateAdInfo(callBackBean: AdInfo) {
        adInfo = buildAdKey(callBackBean)
        for (i in 0 until 10) {
        }
    }

    /**
     * Acts only for two specific sources. An eCPM of at most 80 stamps today's date; the amount is
     * reset first if the stored date is not today. Example: the first call of the day with 50
     * stores amount 50 and flag false, and a later call with 30 keeps 50 and sets flag true. An
     * eCPM above 80 only resets the amount to 0.
     */
    fun saveDailyAmount(ecpm: Double, sourceId: String) {
        if (sourceId == StringDecoder.decode("") || sourceId == StringDecoder.decode("")) {
            if (ecpm <= 80) {
                var json = StringDecoder.decode("")
                json = json + sourceId + StringDecoder.decode("") + ecpm + StringDecoder.decode("")

                var lastTimeStamp: Long = PrefsStore.getLong(lastDateKey)
                // A stored date of 0, meaning nothing has been saved yet, is not today, so the
                // amount is reset.
                val isLastDay = TimeUtils.isToday(lastTimeStamp)
                if (!isLastDay) {
                    PrefsStore.putDouble(amountKey, 0.0)
                }
                val priceCache = PrefsStore.getDouble(amountKey)
                PrefsStore.putLong(lastDateKey, Date().getTime())
                // Only the first qualifying value of the day is stored, not a sum, and the flag
                // records whether one was already present.
                if (priceCache == 0.0) {
                    StringDecoder.decode("")
                    PrefsStore.putDouble(amountKey, ecpm)

                    PrefsStore.putBoolean(flagKey, false)
                } else {
                    PrefsStore.putBoolean(flagKey, true)
                    StringDecoder.decode("")
                }
            } else {
                var json = StringDecoder.decode("")
                json = json + sourceId + StringDecoder.decode("") + ecpm + StringDecoder.decode("")

                PrefsStore.putDouble(amountKey, 0.0)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun saveCache() {
        // Stores the source under a key equal to the current ad key string.
        PrefsStore.putString(adInfo, adSource)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Builds a two-field JSON object holding the current ad key and the given content.
     */
    fun buildPayload(content: String): String {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), adInfo)
        json.put(StringDecoder.decode(""), content)
        val payload = json.toString()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return payload
    }

    /**
     * True when PermissionChecker rejects the app's permission list.
     */
    fun needsPermission(): Boolean{
        val needs = !PermissionChecker
                .check(PermissionUtils.getPermissions(AppContext.getContext()))
        for (i in 0 until 10) {
        }
        return needs
    }

    fun updateIcons(adSource:String) {
        // One specific source gets the coin drawables; every other source gets the cash pair.
        if (adSource == StringDecoder.decode("")) {
            coinIconLive.setValue(R.drawable.ad_loading_ic_coin)
            cashIconLive.setValue(R.drawable.new_people_ic_get_coin)
        }else {
            coinIconLive.setValue(R.drawable.ad_loading_ic_cash)
            cashIconLive.setValue(R.drawable.new_people_ic_get_cash)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns the input unchanged outside debug builds. In debug builds, the app channel can
     * replace it with a fixed value: one marker is checked first, and a second marker only when
     * the first is absent.
     */
    fun resolveEcpm(oldEcpm: String): String {
        var eCPM = oldEcpm
        if (Config.isDebug()) {
            val channel = ChannelUtils.getChannel(Utils.getApp())
            if (channel.contains(StringDecoder.decode(""))) {
                eCPM = StringDecoder.decode("")
            }else {
                val channel = ChannelUtils.getChannel(Utils.getApp())
                if (channel.contains(StringDecoder.decode(""))) {
                    eCPM = StringDecoder.decode("")
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return eCPM
    }
}
