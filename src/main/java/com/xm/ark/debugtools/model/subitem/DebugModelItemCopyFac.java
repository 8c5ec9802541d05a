/*
 * Wraps a copy row's setting and lets its owner ask for a redraw: update calls the one registered
 * UpdateListener.
 */
package com.xm.ark.debugtools.model.subitem;

/** Debug-menu row showing a value that can be copied. */
public class DebugModelItemCopyFac {

    public static class DebugModelItemCopy {

        private final ISettingCopy setting;
        /**
         * Holds a single listener: setting a new one replaces the old, and null turns update into
         * a no-op.
         */
        private UpdateListener updateListener;

        public DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public ISettingCopy getIDebugModelItemSetting() {
            return setting;
        }

        public void setUpdateListener(UpdateListener updateListener) {
            this.updateListener = updateListener;
        }

        /** Tells the bound row that the setting's title or value changed. */
        public void update() {
            // update calls made before a listener is set are dropped, not queued.
            if (updateListener != null) {
                updateListener.onUpdate();
            }
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void onUpdate();
        }
    }
}
