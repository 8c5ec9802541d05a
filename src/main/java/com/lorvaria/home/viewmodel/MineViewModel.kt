/*
 * Each getter sends a fresh backend request and, on a non-null answer, posts to one LiveData or
 * stores into AccountDataManager. Null answers and failures leave everything unchanged.
 * getAddWidgetSuccessRedpack compares the new received flag with the previous redPack value, so
 * addWidgetSuccess fires only when that value changes from false to true within this ViewModel's
 * life.
 */
package com.lorvaria.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.home.data.account.AccountDataManager
import com.lorvaria.home.data.account.UserInfo
import com.xmiles.tool.network.response.IResponse
import unnamed.HttpClient
import unnamed.StringDecoder
import unnamed.UrlHelper

/**
 * The Mine tab's data from the backend: the user's coins ([gold]) and what they are worth
 * ([amount]), whether the add-widget red packet has been taken ([redPack]) and the moment it is
 * taken while the tab is open ([addWidgetSuccess]). The user's info is kept in AccountDataManager.
 */
class MineViewModel : ViewModel() {

    /** The backend's answer about the add-widget red packet. */
    class WidgetRedPack {
        var received = false
    }

    /**
     * Holds the whole UserInfo, not just a number; observers read the coin field from it.
     */
    val gold = MutableLiveData<UserInfo>()
    val amount = MutableLiveData<String>()
    val addWidgetSuccess = MutableLiveData<Boolean>()
    val redPack = MutableLiveData<Boolean>()

    /**
     * Builds a new request on every call, so no request object is shared between methods.
     */
    private fun request() = HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))

    fun getUserGoldBeanNum() {
        request().execute(object : IResponse<UserInfo> {
            override fun onSuccess(t: UserInfo?) {
                gold.value = t ?: return
            }

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    fun getUserInfo() {
        request().execute(object : IResponse<UserInfo> {
            override fun onSuccess(t: UserInfo?) {
                AccountDataManager.setUserInfo(t ?: return)
            }

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    fun getWithdrawMoney() {
        request().execute(object : IResponse<UserInfo> {
            override fun onSuccess(t: UserInfo?) {
                amount.value = (t ?: return).money
            }

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    fun getAddWidgetSuccessRedpack() {
        request().execute(object : IResponse<WidgetRedPack> {
            override fun onSuccess(t: WidgetRedPack?) {
                val received = (t ?: return).received
                // redPack starts with no value, so the first answer never fires addWidgetSuccess,
                // because null == false is false. Example: a first answer of false sets redPack to
                // false, and a later true then posts addWidgetSuccess before redPack becomes true.
                if (redPack.value == false && received) {
                    addWidgetSuccess.value = true
                }
                // Updated after the check, so the comparison above always sees the previous
                // answer.
                redPack.value = received
            }

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    /** Reports the account the user signed in with (nickname and avatar) once signed in. */
    fun reportExternalAccount() {
        if (!AccountDataManager.isLogin()) {
            return
        }
        // The nickname and avatar are read from AccountDataManager at call time, and the answer is
        // ignored whether the call succeeds or fails.
        request().addParam(StringDecoder.decode(""), AccountDataManager.getWxNickName())
            .addParam(StringDecoder.decode(""), AccountDataManager.getWxAvatarUrl())
            .execute(object : IResponse<Any> {
                override fun onSuccess(t: Any?) {}

                override fun onFailure(code: String?, msg: String?) {}
            })
    }
}
