/*
 * Wraps a change row's setting, whose interface supplies the row's title, the picker's title and
 * choices, and the handler for the chosen ExpandItem.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import java.util.List;

/** Debug-menu row whose value is chosen from a list. */
public class DebugModelItemChangeFac {

    public static class DebugModelItemChange {

        private final ISettingChange setting;

        public DebugModelItemChange(ISettingChange setting) {
            this.setting = setting;
        }

        public ISettingChange getIDebugModelItemSetting() {
            return setting;
        }

        public interface ISettingChange {
            String showTitle();

            /** What the row shows before a choice is made. */
            String defaultChange();

            String changePageTitle();

            /** The choices offered. */
            List<ExpandItem> defaultValue();

            void onChangeValue(Context context, ExpandItem item);
        }
    }
}
