/*
 * Wraps the high-ecpm answer item: a full position config plus a success flag and an error
 * message.
 */
package com.xm.ark.adcore.ad.data;

/** The answer of a high-ecpm request: a position config to load with, or why there is none. */
public class HighEcpmPositionConfigBean {

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        private boolean success;
        public String errorMsg;
        /**
         * Boxed, so it stays null when the answer sets no limit.
         */
        public Double bidLimitEcpm;

        public boolean isSuccess() {
            return success;
        }
    }
}
