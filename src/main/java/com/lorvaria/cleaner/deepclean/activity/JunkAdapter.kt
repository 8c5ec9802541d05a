/*
 * Binds JunkItem rows with an icon, title, size text and checkbox, and keeps each item's isChecked
 * in step with its checkbox. Toggling a box updates the item and writes it back over every entry
 * with the same title. It then reports the row position and new state through onItemChecked, which
 * the scan screen uses to recompute its total.
 */
package com.lorvaria.cleaner.deepclean.activity

import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.cleaner.R
import unnamed.JunkItem

class JunkAdapter(
    layoutResId: Int,
    data: MutableList<JunkItem>
) : BaseQuickAdapter<JunkItem, BaseViewHolder>(layoutResId, data) {

    /**
     * Receives the row position and new checked state after the item data has already been
     * updated.
     */
    var onItemChecked: ((Int, Boolean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: JunkItem) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: JunkItem) {
        holder.setImageResource(R.id.item_left_icon, item.icon)
        holder.setText(R.id.item_title, item.title)
        holder.setText(
            R.id.item_junk_number,
            item.sizeText.first + item.sizeText.second
        )

        val checkBox = holder.itemView.findViewById<AppCompatCheckBox?>(R.id.item_check_check_box)
        holder.setVisible(R.id.item_check_check_box, true)
        // The old listener is removed before the state is set. A recycled row still holds the
        // previous item's listener, and setChecked would otherwise report a change for that item.
        checkBox?.setOnCheckedChangeListener(null)
        holder.setChecked(R.id.item_check_check_box, item.isChecked)
        checkBox?.setOnCheckedChangeListener(CheckedChangeListener(item, this, holder))

        // The divider is hidden under the last row only.
        if (holder.adapterPosition == itemCount - 1) {
            holder.setVisible(R.id.view_diver, false)
        } else {
            holder.setVisible(R.id.view_diver, true)
        }
    }

    /**
     * Holds the item bound when it was created; a new listener is attached on every bind, so it
     * always matches the row's current item.
     */
    private class CheckedChangeListener(
        private val item: JunkItem,
        private val adapter: JunkAdapter,
        private val holder: BaseViewHolder
    ) : RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
        /**
         * Only the CompoundButton form does anything; this one is empty.
         */
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            item.isChecked = isChecked
            // The item was already changed in place above; replacing it also points entries that
            // share its title at this instance, so they share its checked state.
            adapter.replaceItem(item)
            adapter.onItemChecked?.let { it(holder.adapterPosition, isChecked) }
        }
    }

    // Puts the item in place of every entry with the same title
    fun replaceItem(item: JunkItem) {
        // Does not notify the adapter, so rows already on screen are not rebound.
        data.forEachIndexed { index, existing ->
            if (existing.title == item.title) {
                data[index] = item
            }
        }
    }
}
