/*
 * Binds a fixed seven-day calendar from the sign-in values given to setSignData, which stores them
 * and rebinds every cell. Each cell is one TextView showing its day number. Cells at positions
 * below signTotalNum get the signed colour, and the cell at the computed today index is bold.
 */
package com.lorvaria.home.newuser.sign

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.home.R

/**
 * The sign-in calendar's days: the ones signed so far are marked, and today's (the last signed if today
 * is signed, else the next) is bold.
 */
class SignInAdapter : RecyclerView.Adapter<SignInAdapter.DayHolder>() {

    class DayHolder(val dayText: TextView) : RecyclerView.ViewHolder(dayText)

    private var signTotalNum = 0
    private var isSign = 0

    fun setSignData(signTotalNum: Int, isSign: Int) {
        this.signTotalNum = signTotalNum
        this.isSign = isSign
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = DAYS

    /**
     * The item layout's root must be a TextView, because the inflated view is cast to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder =
        DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_day, parent, false) as TextView)

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        // Example: signTotalNum 3 with isSign 1 gives today 2, the third cell; with isSign 0 it
        // gives 3, the fourth. Values outside 0..6, such as 7 with isSign 0, make no cell bold.
        val today = if (isSign == 1) signTotalNum - 1 else signTotalNum
        holder.dayText.text = (position + 1).toString()
        holder.dayText.setTypeface(null, if (position == today) Typeface.BOLD else Typeface.NORMAL)
        val color = if (position < signTotalNum) R.color.newuser_day_signed else R.color.newuser_day_unsigned
        holder.dayText.setBackgroundColor(ContextCompat.getColor(holder.dayText.context, color))
    }

    companion object {
        /** A week of sign-ins; the last day spans two of the calendar's four columns (SpanSizeLook). */
        const val DAYS = 7
    }
}
