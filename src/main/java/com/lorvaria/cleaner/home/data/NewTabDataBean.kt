package com.lorvaria.cleaner.home.data

/**
 * One tab of the home screen: its id, its type (1: a page of the app's own), its title, the
 * address a web tab opens, and its icon animations when selected and not.
 */
class NewTabDataBean(
    val id: Int,
    val type: Int,
    val title: String,
    val url: String,
    val iconSelected: String?,
    val iconUnSelect: String?
)
