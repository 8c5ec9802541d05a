/*
 * Gives position 6 two spans and every other position one, so with four columns days five to seven
 * exactly fill the second row.
 */
package com.lorvaria.home.newuser.sign

import androidx.recyclerview.widget.GridLayoutManager

/** The sign-in calendar's spans: the week's last day fills the rest of the second row of four. */
class SpanSizeLook : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = if (position == SignInAdapter.DAYS - 1) 2 else 1
}
