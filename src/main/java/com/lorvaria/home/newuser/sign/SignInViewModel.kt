/*
 * Fetches the user's sign-in state with querySignInfo and posts it to signQuery, which is exposed
 * read-only through signQueryLiveData.
 */
package com.lorvaria.home.newuser.sign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.xmiles.tool.base.viewmodel.AbstractViewModel
import com.xmiles.tool.network.response.IResponse
import unnamed.HttpClient
import unnamed.StringDecoder
import unnamed.UrlHelper

/** The sign-in calendar's data: the user's sign-in state from the backend, and the sign-ins made. */
class SignInViewModel : AbstractViewModel() {

    private val signQuery = MutableLiveData<SignBean?>()
    private val sign = MutableLiveData<SignBean?>()

    fun signQueryLiveData(): LiveData<SignBean?> = signQuery

    fun signLiveData(): LiveData<SignBean?> = sign

    fun querySignInfo() {
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
            .execute(object : IResponse<SignBean> {
                override fun onSuccess(t: SignBean?) {
                    // A null body posts a SignBean of zeros, so observers get no signed days and
                    // today unsigned.
                    signQuery.value = t ?: SignBean()
                }

                // Failures post nothing, so signQuery keeps whatever it held before, which may be
                // no value at all.
                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }
}
