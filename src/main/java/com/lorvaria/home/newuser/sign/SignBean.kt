package com.lorvaria.home.newuser.sign

/** The user's sign-in state from the backend: days signed in so far, and whether today is signed (1). */
data class SignBean(val signTotalNum: Int = 0, val isSign: Int = 0)
