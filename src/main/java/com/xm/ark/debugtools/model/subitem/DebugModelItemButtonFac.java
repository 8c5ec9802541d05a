/*
 * Wraps a button row's setting, so the debug menu reads its title and forwards taps through
 * getIDebugModelItemSetting.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/** Debug-menu row with one button. */
public class DebugModelItemButtonFac {

    public static class DebugModelItemButton {

        private final ISettingButton setting;

        public DebugModelItemButton(ISettingButton setting) {
            this.setting = setting;
        }

        public ISettingButton getIDebugModelItemSetting() {
            return setting;
        }

        public interface ISettingButton {
            String showTitle();

            void onClick(Context context);
        }
    }
}
