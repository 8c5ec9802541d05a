/*
 * Binds each debug settings row view to a model item wrapping an anonymous setting, then drives it
 * with clicks on a Robolectric activity. The setting objects record what the row hands back, so
 * each test checks both what the row shows and what reached the setting. The cases are a button
 * row's click, a switch that toggles only while canClick holds, and an edit dialog whose value
 * sticks only when onChangeValue returns true. They also cover a copy row that re-reads its value
 * on update and a select dialog whose choice reaches the setting. Copying goes through the system
 * clipboard, which clipboardText reads back.
 */
package com.xm.ark.debugtools.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import com.xm.ark.debugtools.R
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac.DebugModelItemButton
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac.DebugModelItemChange
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch
import com.xm.ark.debugtools.model.subitem.ExpandItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugItemViewsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Reads the first item of the primary clip; the !! throws if nothing has been copied yet.
     */
    private fun clipboardText() =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString()

    /**
     * Runs pending main-looper work, such as showing a dialog that a click posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun buttonRowRunsItsSettingOnClick() {
        // Stays null unless the row calls onClick, and the row must pass its own context, which is
        // the activity.
        var clickedWith: Context? = null
        val view = ButtonItemView(activity)
        view.bindModelItem(DebugModelItemButton(object : DebugModelItemButton.ISettingButton {
            override fun showTitle() = "clear cache"
            override fun onClick(context: Context) { clickedWith = context }
        }))
        assertEquals("clear cache", view.buttonView.text.toString())
        view.buttonView.performClick()
        assertEquals(activity, clickedWith)
    }

    @Test
    fun switchRowTogglesAndReportsOnlyWhenItMayBeClicked() {
        val reported = mutableListOf<Boolean>()
        // canClick reads this variable on every click, so flipping it mid-test changes how the row
        // behaves.
        var clickable = true
        val view = SwitchItemView(activity)
        view.bind(DebugModelItemSwitch(object : DebugModelItemSwitch.ISettingSwitch {
            override fun showTitle() = "log"
            override fun defaultValue() = false
            override fun canClick() = clickable
            override fun onChangeValue(context: Context, value: Boolean) { reported += value }
        }))
        // createdFromResId tells which drawable resource the icon came from; the closed icon
        // matches defaultValue false.
        assertEquals(R.drawable.icon_switch_close, shadowOf(view.iconView.drawable).createdFromResId)
        view.switchLayout.performClick()
        assertEquals(listOf(true), reported)
        assertEquals(R.drawable.icon_switch_open, shadowOf(view.iconView.drawable).createdFromResId)

        clickable = false
        // A blocked click reports nothing and leaves the switch open, and it shows one toast
        // instead.
        view.switchLayout.performClick()
        assertEquals(listOf(true), reported)
        assertTrue(view.open)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun editRowShowsTheDialogResultOnlyWhenAccepted() {
        val offered = mutableListOf<String>()
        val view = EditItemView(activity)
        view.bind(DebugModelItemEdit(object : DebugModelItemEdit.ISettingEdit {
            override fun showTitle() = "user id"
            override fun defaultValue() = "1"
            override fun rightButtonShow() = "edit"
            override fun editDialogTitleShow() = "new user id"
            override fun onChangeValue(context: Context, value: String): Boolean {
                offered += value
                // Accepts only all-digit values, so "42" passes and "x" is refused.
                return value.all { it.isDigit() }
            }
        }))
        assertEquals("1", view.contentView.text.toString())

        // Each pass opens the dialog, types a value and confirms, and the dialog closes whether or
        // not the value was accepted.
        for (typed in listOf("42", "x")) {
            view.buttonView.performClick()
            // The dialog appears only after the looper runs.
            idle()
            assertTrue(view.editDialog.isShowing)
            view.editDialog.findViewById<EditText>(R.id.et_dialog_value).setText(typed)
            view.editDialog.findViewById<android.view.View>(R.id.tv_dialog_confirm).performClick()
            assertFalse(view.editDialog.isShowing)
        }
        assertEquals(listOf("42", "x"), offered)
        // The row shows "42", not "x", because a false return from onChangeValue leaves the
        // content unchanged.
        assertEquals("42", view.contentView.text.toString())

        // A long-click on the content copies the value it shows.
        view.contentView.performLongClick()
        assertEquals("42", clipboardText())
    }

    @Test
    fun copyRowCopiesItsRefreshedValue() {
        // defaultValue reads this variable on every call, so changing it and calling update lets
        // the row pick up the new value.
        var value = "token-1"
        val item = DebugModelItemCopy(object : DebugModelItemCopy.ISettingCopy {
            override fun showTitle() = "token"
            override fun defaultValue() = value
        })
        val view = CopyItemView(activity)
        view.bind(item)
        value = "token-2"
        // update pushes the item's fresh value to the bound view.
        item.update()
        assertEquals("token-2", view.contentView.text.toString())
        view.buttonView.performClick()
        assertEquals("token-2", clipboardText())
    }

    @Test
    fun changeRowSelectionReachesTheSettingAndIsShown() {
        val chosen = mutableListOf<ExpandItem>()
        // Each choice's data is its index, so test is 0 and prod is 1.
        val choices = listOf("test", "prod").mapIndexed { i, t ->
            object : ExpandItem {
                override fun showTitle() = t
                override fun data(): Any = i
            }
        }
        val view = ChangeItemView(activity)
        view.bind(DebugModelItemChange(object : DebugModelItemChange.ISettingChange {
            override fun showTitle() = "server"
            override fun defaultChange() = "test"
            override fun changePageTitle() = "pick a server"
            override fun defaultValue(): List<ExpandItem> = choices
            override fun onChangeValue(context: Context, item: ExpandItem) { chosen += item }
        }))
        assertEquals("test", view.contentView.text.toString())

        view.buttonView.performClick()
        idle()
        val list = view.selectDialog.findViewById<ListView>(R.id.lv_select)
        assertEquals(2, list.adapter.count)
        // Clicks the second row, at position 1 with id 1.
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertEquals(listOf(choices[1]), chosen)
        // After the choice the content shows the item's title with its data on a second line,
        // "prod" then "1", and the dialog closes.
        assertEquals("prod\n1", view.contentView.text.toString())
        assertFalse(view.selectDialog.isShowing)
    }
}
