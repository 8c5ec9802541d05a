/*
 * Keeps the new-user red-packet dialog's view state in LiveData and posts changes as the flow
 * moves on. init sets the opening layout. setRewardId records an id and posts show from its second
 * call on. loadReward fetches the reward for the recorded id into newPeopleReward, or posts a
 * toast on failure. saveAmount stores the amount that isAvailable reads, and resetStatus with
 * setRewardParams, or showUnavailable, fill the result view. The report methods only send events
 * and keep no state.
 */
package com.lorvaria.home.newuser.redpacket

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.xmiles.tool.base.viewmodel.AbstractViewModel
import com.xmiles.tool.network.response.IResponse
import unnamed.EventLogger
import unnamed.HttpClient
import unnamed.PrefsStore
import unnamed.StringDecoder
import unnamed.UrlHelper

/**
 * The new-user red packet's states: open (the packet and its countdown) from the start; reward, when the
 * dialog gives a reward id again after the one it starts with (its countdown's end), which loads the reward
 * from the backend; result, when the reward has an amount, or the unavailable texts when it has none.
 */
class RedPacketViewModel : AbstractViewModel() {

    var posId: String = StringDecoder.decode("")

    /**
     * Null until the first setRewardId; that step from null to set is what separates the first
     * call from later ones.
     */
    private var rewardId: String? = null
    private var amount = ""

    private val flowVisible = MutableLiveData<Boolean>()
    private val show = MutableLiveData<Boolean>()
    private val hide = MutableLiveData<Boolean>()
    private val tip = MutableLiveData<Pair<String, Boolean>>()
    private val countVisibility = MutableLiveData<Int>()
    private val adVisibility = MutableLiveData<Int>()
    private val contentVisibility = MutableLiveData<Int>()
    private val titleText = MutableLiveData<String>()
    private val subTitleText = MutableLiveData<String>()
    private val bottomVisible = MutableLiveData<Int>()
    private val toast = MutableLiveData<String>()
    private val newPeopleReward = MutableLiveData<NewPeopleReward>()
    private val finish = MutableLiveData<Boolean>()

    init {
        // Opening state: countdown and ad visible, reward content and bottom bar hidden, until
        // resetStatus swaps them.
        countVisibility.value = View.VISIBLE
        adVisibility.value = View.VISIBLE
        contentVisibility.value = View.GONE
        bottomVisible.value = View.GONE
        flowVisible.value = true
    }

    fun flowVisibleLiveData(): LiveData<Boolean> = flowVisible
    fun showLiveData(): LiveData<Boolean> = show
    fun hideLiveData(): LiveData<Boolean> = hide
    fun tipLiveData(): LiveData<Pair<String, Boolean>> = tip
    fun countVisibilityLiveData(): LiveData<Int> = countVisibility
    fun adVisibilityLiveData(): LiveData<Int> = adVisibility
    fun contentVisibilityLiveData(): LiveData<Int> = contentVisibility
    fun titleTextLiveData(): LiveData<String> = titleText
    fun subTitleTextLiveData(): LiveData<String> = subTitleText
    fun bottomVisibleLiveData(): LiveData<Int> = bottomVisible
    fun toastLiveData(): LiveData<String> = toast
    fun newPeopleRewardLiveData(): LiveData<NewPeopleReward> = newPeopleReward
    fun finishLiveData(): LiveData<Boolean> = finish

    fun setRewardId(id: String) {
        // Checked before the assignment. For setRewardId("a") then setRewardId("b"), the first
        // call sees null and posts nothing, and the second sees "a" and posts show. Any later call
        // posts show again.
        val opened = rewardId != null
        rewardId = id
        if (opened) {
            show.value = true
        }
    }

    fun onRewardShown() {
        countVisibility.value = View.GONE
    }

    fun loadReward() {
        // If setRewardId never ran, the id parameter is sent as an empty string.
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), rewardId.orEmpty())
            .execute(object : IResponse<NewPeopleReward> {
                override fun onSuccess(t: NewPeopleReward?) {
                    newPeopleReward.value = t ?: NewPeopleReward()
                }

                override fun onFailure(code: String?, msg: String?) {
                    toast.value = msg.orEmpty()
                }
            })
    }

    fun saveAmount(amount: String) {
        this.amount = amount
        PrefsStore.putString(StringDecoder.decode(""), amount)
    }

    /**
     * Unparseable or empty text counts as 0.0: "0.5" is available, while "", "abc" and "0" are
     * not.
     */
    fun isAvailable(): Boolean = (amount.toDoubleOrNull() ?: 0.0) > 0

    fun navigateNext() {
        // hide is posted before finish, so active observers of hide run first; setValue dispatches
        // synchronously.
        hide.value = true
        finish.value = true
    }

    fun showUnavailable() {
        toast.value = StringDecoder.decode("")
        tip.value = StringDecoder.decode("") to false
        titleText.value = StringDecoder.decode("")
        subTitleText.value = StringDecoder.decode("")
    }

    fun resetStatus() {
        // Reverses the opening layout for the result view: the ad goes, and the content and bottom
        // bar appear. The countdown is left to onRewardShown.
        adVisibility.value = View.GONE
        contentVisibility.value = View.VISIBLE
        bottomVisible.value = View.VISIBLE
    }

    fun setRewardParams(title: String, value: String) {
        titleText.value = title
        subTitleText.value = value
    }

    fun reportShow(event: String) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event)
    }

    fun reportClick(event: String) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event)
    }

    fun onCloseClick() {
        EventLogger.sendEvent(StringDecoder.decode(""))
    }

    fun onBackPressed() {
        EventLogger.sendEvent(StringDecoder.decode(""))
    }
}
