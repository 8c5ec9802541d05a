package com.lorvaria.cleaner.home.data

import androidx.fragment.app.Fragment

/** The home screen's tabs and the page each shows, in the same order. */
class TabData(
    val tabArray: List<NewTabDataBean>?,
    val fragments: List<Fragment>
)
