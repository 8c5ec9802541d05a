/*
 * Every report method turns its arguments into a call to sendEvent. sendEvent takes an event name
 * plus a flat vararg list that it reads as alternating keys and values. The public methods differ
 * in which arguments they place in name, key or value positions, and in the checks they make
 * first: null or zero-length inputs may be skipped, or AppConfig.isAppStarted() may be required.
 * sendEvent logs the call through LogUtils, pads an odd-length list, builds a JSONObject and hands
 * it to sendJson; reportKeyValues builds its own JSONObject and calls sendJson directly. The
 * object has no fields, so calls share no state.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import com.lorvaria.base.utils.LogUtils
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 事件上报辅助类，提供空值过滤、批量/单条事件上报能力。
 */
object EventLogger {

    init {
        // 解码结果未被使用
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    @JvmStatic
    @JvmOverloads
    fun reportEvent(event: String?) {
        // A null event becomes a zero-length string through orEmpty, so even a null argument still
        // produces one sendEvent call.
        sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event.orEmpty())
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportIfNotEmpty(event: String?) {
        // TextUtils.isEmpty is true for both null and zero-length strings, so either case returns
        // before anything is sent.
        if (TextUtils.isEmpty(event)) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event.orEmpty())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportIfBothPresent(appId: String?, eventId: String?) {
        // Both values must be non-empty, or nothing is sent; past this check appId is known to be
        // non-null, which is why appId!! below cannot throw.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(eventId)) {
            if (Build.BRAND.equals("")) { // 废代码
                if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            return
        }
        // Unlike most methods here, the caller's appId becomes the event name, and eventId is the
        // single parameter value.
        sendEvent(appId!!, StringDecoder.decode(""), eventId.orEmpty())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportOne(value: String?) {
        sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), value.orEmpty())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportIfNonEmptyAll(a: String?, b: String?, c: String?) {
        // Each non-empty argument gets its own sendEvent call, so one call to this method yields
        // zero to three events, sent in argument order a, b, c.
        if (!TextUtils.isEmpty(a)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), a.orEmpty())
        }
        if (!TextUtils.isEmpty(b)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), b.orEmpty())
        }
        if (!TextUtils.isEmpty(c)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), c.orEmpty())
        }
        for (i in 0 until 10) { // 废代码
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportMissingField(primary: String?, fallback: String?) {
        // Exactly one of the two values must be non-empty for anything to be sent: primary alone
        // sends primary, fallback alone sends fallback, and both present or both empty sends
        // nothing. The isEmpty checks guarantee that each !! operand is non-null.
        if (TextUtils.isEmpty(primary) && !TextUtils.isEmpty(fallback)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), fallback!!)
        }
        if (!TextUtils.isEmpty(primary) && TextUtils.isEmpty(fallback)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), primary!!)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportPair(event: String?, subEvent: String?) {
        // Both values are sent independently as separate events, event first; an empty one is
        // skipped without affecting the other.
        if (!TextUtils.isEmpty(event)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event.orEmpty())
        }
        if (!TextUtils.isEmpty(subEvent)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), subEvent.orEmpty())
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportInt(value: Int) {
        // The Int is sent as its decimal text, so -5 becomes "-5".
        sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), value.toString())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportSingleValue(value: String?) {
        sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), value.orEmpty())
        for (ignored in 0 until 10) { // 废代码
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportSingleItem(value: String?) {
        sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), value.orEmpty())
        for (ignored in 0 until 10) { // 废代码
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportPairs(group: String?, event: String?) {
        // After the event name the list runs key, group, key, event, giving a JSON object with two
        // entries whose values are group and event.
        sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            group.orEmpty(),
            StringDecoder.decode(""),
            event.orEmpty()
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun reportQuad(v1: String, v2: String, v3: String, v4: String?) {
        // v1 is the event name itself, and v2, v3 and v4 fill the value slots of three key/value
        // pairs; only v4 may be null, and a null v4 is mapped to a zero-length string.
        sendEvent(
            v1,
            StringDecoder.decode(""),
            v2,
            StringDecoder.decode(""),
            v3,
            StringDecoder.decode(""),
            v4.orEmpty()
        )
        if (Build.BRAND.equals("")) { // 废代码
            if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    @JvmStatic
    fun reportTriple(v1: String, v2: String, v3: String) {
        // The six parameters form three pairs, with v1, v2 and v3 in the value positions, in that
        // order.
        sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            v1,
            StringDecoder.decode(""),
            v2,
            StringDecoder.decode(""),
            v3
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportTwoValues(v1: String?, v2: String?) {
        sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            v1.orEmpty(),
            StringDecoder.decode(""),
            v2.orEmpty()
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportThreeNullable(a: String?, b: String?, c: String?) {
        // Same filtering as reportIfNonEmptyAll: each non-empty argument is sent as its own event,
        // in order.
        if (!TextUtils.isEmpty(a)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), a.orEmpty())
        }
        if (!TextUtils.isEmpty(b)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), b.orEmpty())
        }
        if (!TextUtils.isEmpty(c)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), c.orEmpty())
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportStatus(event: String?) {
        sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event.orEmpty())
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @JvmStatic
    fun reportNamedPair(id: String, value: String) {
        // The six parameters form three pairs: id is the first value, the second value is chosen
        // by whether AppConfig reports the app as started, and value is the third.
        sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            id,
            StringDecoder.decode(""),
            StringDecoder.decode(if (AppConfig.isAppStarted()) "" else ""),
            StringDecoder.decode(""),
            value
        )
        for (ignored in 0 until 10) { // 废代码
        }
    }

    @JvmStatic
    fun reportWithBrand(event: String, limit: String?) {
        // Same layout as reportNamedPair, with event as the first value and limit, mapped from
        // null to a zero-length string, as the third.
        sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            event,
            StringDecoder.decode(""),
            StringDecoder.decode(if (AppConfig.isAppStarted()) "" else ""),
            StringDecoder.decode(""),
            limit.orEmpty()
        )
        if (Build.BRAND.equals("")) { // 废代码
            if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    @JvmStatic
    fun reportKeyValues(vararg keyValues: String) {
        // With an odd count only the first argument is kept, under one key, so ("a", "b", "c")
        // yields a single entry holding "a". With an even count, pairs[i] keys pairs[i + 1], so
        // ("k1", "v1", "k2", "v2") yields {k1: v1, k2: v2}. Zero arguments count as even; the loop
        // over 0..-1 does not run, and an empty object is sent.
        val pairs = keyValues.toMutableList()
        // 参数个数为奇数时只上报第一个值
        val event: JSONObject = if (pairs.size % 2 != 0) {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), pairs[0])
            json
        } else {
            val json = JSONObject()
            for (i in 0..pairs.size - 1 step 2) {
                json.put(pairs[i], pairs[i + 1])
            }
            json
        }
        // Unlike sendEvent, this path neither logs nor catches exceptions around building the
        // object.
        sendJson(StringDecoder.decode(""), event)
        if (Build.BRAND.equals("")) { // 废代码
            if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportEvents(eventA: String?, eventB: String?, eventC: String?) {
        // Nothing is sent before AppConfig reports the app as started; after that, each non-empty
        // argument becomes its own event.
        if (!AppConfig.isAppStarted()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }

        if (!TextUtils.isEmpty(eventA)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), eventA.orEmpty())
        }
        if (!TextUtils.isEmpty(eventB)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), eventB.orEmpty())
        }
        if (!TextUtils.isEmpty(eventC)) {
            sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), eventC.orEmpty())
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportFourValues(p1: String?, p2: String?, p3: String?, p4: String?) {
        // The eight parameters form four pairs, with p1 to p4 as the values in order; null inputs
        // become zero-length strings.
        sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            p1.orEmpty(),
            StringDecoder.decode(""),
            p2.orEmpty(),
            StringDecoder.decode(""),
            p3.orEmpty(),
            StringDecoder.decode(""),
            p4.orEmpty()
        )
        for (ignored in 0 until 10) { // 废代码
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportThreeValues(p1: String?, p2: String?, p3: String?) {
        sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            p1.orEmpty(),
            StringDecoder.decode(""),
            p2.orEmpty(),
            StringDecoder.decode(""),
            p3.orEmpty()
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun sendEvent(eventName: String, vararg params: String) {
        // The log line joins the event name, a separator and the raw parameter list, before any
        // padding is applied.
        LogUtils.log(StringDecoder.decode(""), eventName + StringDecoder.decode("") + params.toList())
        val paramList = params.toMutableList()
        // Padding gives an unmatched last key an empty value, so ("k1", "v1", "k2") becomes {k1:
        // v1, k2: ""}. Without it, paramList[i + 1] would run past the end on the last key.
        if (paramList.size % 2 != 0) paramList.add("")
        // JSONObject.put replaces an existing key, so a repeated key keeps its last value: ("a",
        // "1", "a", "2") yields {a: "2"}. Any exception here, including one thrown inside
        // sendJson, is swallowed, and the event is dropped with no further signal.
        try {
            val jsonObj = JSONObject()
            for (i in 0..paramList.size - 1 step 2) {
                jsonObj.put(paramList[i], paramList[i + 1])
            }
            sendJson(eventName, jsonObj)
        } catch (ex: Exception) {
            // 参数拼装失败时忽略
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun sendJson(eventId: String, jsonObject: JSONObject?) {
        if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
