/*
 * Wraps a switch row's setting: its title, its starting state, whether it can be clicked, and the
 * handler for a new state.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/** Debug-menu row with an on/off switch. */
public class DebugModelItemSwitchFac {

    public static class DebugModelItemSwitch {

        private final ISettingSwitch setting;

        public DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        public ISettingSwitch getIDebugModelItemSetting() {
            return setting;
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean value);
        }
    }
}
