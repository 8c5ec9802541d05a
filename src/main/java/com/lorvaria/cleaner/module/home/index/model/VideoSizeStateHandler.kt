/*
 * Updates one feature card's message to match a clean-view state. NORMAL sets a fixed text, and
 * CLEAN formats the current video size from VideoSizeProvider and parses it as HTML.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.text.Html
import android.text.SpannableStringBuilder

import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.utils.HomeCleanViewState

import unnamed.StringDecoder
import unnamed.VideoSizeProvider

class VideoSizeStateHandler(val item: HomeMiddleFeatureItem) : (HomeCleanViewState) -> Unit {
    override fun invoke(state: HomeCleanViewState) {
        when (state) {
            HomeCleanViewState.NORMAL -> {
                item.msg = SpannableStringBuilder(StringDecoder.decode(""))
            }
            HomeCleanViewState.CLEAN -> {
                // The size is read on every CLEAN call, so the message shows the size at that
                // moment. Any other state leaves the message unchanged.
                val videoSize = VideoSizeProvider.getVideoSize()
                val msg = String.format(StringDecoder.decode(""), videoSize)
                item.msg = Html.fromHtml(msg)
            }
            else -> {
            }
        }
    }

}
