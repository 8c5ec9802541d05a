/*
 * Builds the junk rows from CleanEngine's groups and publishes them through junkList for the
 * screen to observe.
 */
package com.lorvaria.cleaner.deepclean.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.cleaner.R
import com.starbaba.base_clean.core.CleanEngine
import unnamed.FileSizeUtils
import unnamed.JunkItem

/** The deep-clean screen's junk rows, made from what the cleaning engine found. */
class DeepCleanViewModel : ViewModel() {

    val junkList = MutableLiveData<List<JunkItem>>()

    /** Posts one checked row per junk group the last scan found, when it found any ([totalSize] above 0). */
    fun loadJunkList(totalSize: Long) {
        val items = ArrayList<JunkItem>()
        // With totalSize 0 or less the groups are not read and an empty list is posted.
        if (totalSize > 0) {
            CleanEngine.junkGroups.forEach {
                // Temporary groups get icon_deep_clean2, and all other groups get
                // icon_deep_clean1.
                val icon = if (it.isTemp) R.drawable.icon_deep_clean2 else R.drawable.icon_deep_clean1
                items += JunkItem(icon, it.name, it.size, FileSizeUtils.formatSize(it.size), it)
            }
        }
        // postValue lets this run off the main thread. A list is posted on every call, so
        // observers always replace the old rows.
        junkList.postValue(items)
    }
}
