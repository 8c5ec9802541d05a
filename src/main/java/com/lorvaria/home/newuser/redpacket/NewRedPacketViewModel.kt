/*
 * Holds the red-packet dialog's state as LiveData and calls the backend through HttpClient.
 * setSource must run before requestFlow. A successful answer stores the coins and posts reward,
 * and isRewardEnabled then separates handleReward, which posts result, from handleNoReward, which
 * posts a message and shows the tip. onResultShown fills the result texts from the stored coins,
 * and claimReward posts claimResult. Once release has run, late answers change nothing.
 */
package com.lorvaria.home.newuser.redpacket

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.xmiles.tool.base.viewmodel.AbstractViewModel
import com.xmiles.tool.network.response.IResponse
import unnamed.EventLogger
import unnamed.HttpClient
import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.UrlHelper

/**
 * The red packet (v2): it opens as the dialog shows; its flow asks the backend for the reward of the
 * dialog's source; a reward with coins brings the result, whose showing claims the packet.
 * Answers that come after [release] are dropped.
 */
class NewRedPacketViewModel : AbstractViewModel() {

    /**
     * Sent with the reward request; it stays empty unless setSource runs before requestFlow.
     */
    private var source = ""
    /**
     * Coins from the last successful reward answer. The value is 0.0 until an answer arrives, and
     * also when the answer body is null.
     */
    private var coin = 0.0
    /**
     * Set once by release and never cleared; after that, every callback returns without posting.
     */
    private var released = false

    private val open = MutableLiveData<Boolean>()
    private val result = MutableLiveData<Boolean>()
    private val rewardText = MutableLiveData<Pair<String, Boolean>>()
    private val resultVisibility = MutableLiveData<Int>()
    private val title = MutableLiveData<String>()
    private val desc = MutableLiveData<String>()
    private val tipVisibility = MutableLiveData<Int>()
    private val message = MutableLiveData<String>()
    private val reward = MutableLiveData<NewPeopleReward>()
    private val claimResult = MutableLiveData<Boolean>()

    init {
        // Set in init so that the open event is already pending when the first observer
        // subscribes, since LiveData delivers its latest value on subscribe.
        open.value = true
    }

    fun openEvent(): LiveData<Boolean> = open
    fun resultEvent(): LiveData<Boolean> = result
    fun rewardText(): LiveData<Pair<String, Boolean>> = rewardText
    fun resultVisibility(): LiveData<Int> = resultVisibility
    fun title(): LiveData<String> = title
    fun desc(): LiveData<String> = desc
    fun tipVisibility(): LiveData<Int> = tipVisibility
    fun message(): LiveData<String> = message
    fun reward(): LiveData<NewPeopleReward> = reward
    fun claimResult(): LiveData<Boolean> = claimResult

    fun adPosition(): String = StringDecoder.decode("")

    fun setSource(source: String) {
        this.source = source
    }

    fun startFlow() {
        resultVisibility.value = View.GONE
        tipVisibility.value = View.GONE
    }

    fun requestFlow() {
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), source)
            .execute(object : IResponse<NewPeopleReward> {
                override fun onSuccess(t: NewPeopleReward?) {
                    if (released) return
                    // A null body counts as a reward of 0.0 coins, so isRewardEnabled then returns
                    // false.
                    val answer = t ?: NewPeopleReward()
                    coin = answer.rewardCoid
                    reward.value = answer
                }

                override fun onFailure(code: String?, msg: String?) {
                    if (released) return
                    message.value = msg.orEmpty()
                }
            })
    }

    /**
     * The test is strictly greater than zero, so 0.0 and negative amounts both read as no reward.
     */
    fun isRewardEnabled(): Boolean = coin > 0

    fun handleReward() {
        result.value = true
    }

    fun handleNoReward() {
        message.value = StringDecoder.decode("")
        tipVisibility.value = View.VISIBLE
    }

    fun onResultShown() {
        title.value = StringDecoder.decode("")
        desc.value = StringDecoder.decode("")
        // Uses coin as it is at call time, so a call made before the reward answer arrives formats
        // 0.0.
        rewardText.value = NumberFormatter.format(coin, 2) to true
    }

    fun claimReward(type: String, packetId: String) {
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), type)
            .addParam(StringDecoder.decode(""), packetId)
            .execute(object : IResponse<Any> {
                override fun onSuccess(t: Any?) {
                    if (!released) claimResult.value = true
                }

                override fun onFailure(code: String?, msg: String?) {
                    if (!released) claimResult.value = false
                }
            })
    }

    fun release() {
        released = true
    }

    fun reportFlowStart(event: String) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event)
    }

    fun reportClose(event: String) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event)
    }

    fun reportRewardClose(event: String) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event)
    }

    fun onCloseClick() {
        EventLogger.sendEvent(StringDecoder.decode(""))
    }
}
