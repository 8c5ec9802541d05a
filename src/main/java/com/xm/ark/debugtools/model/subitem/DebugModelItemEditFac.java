/*
 * Wraps an edit row's setting, which supplies the texts for the row, its button and the edit
 * dialog, and decides whether a typed value is taken.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/** Debug-menu row whose value is edited in a dialog. */
public class DebugModelItemEditFac {

    public static class DebugModelItemEdit {

        private final ISettingEdit setting;

        public DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        public ISettingEdit getIDebugModelItemSetting() {
            return setting;
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String rightButtonShow();

            String editDialogTitleShow();

            /** @return true when the value is taken (the row then shows it) */
            boolean onChangeValue(Context context, String value);
        }
    }
}
