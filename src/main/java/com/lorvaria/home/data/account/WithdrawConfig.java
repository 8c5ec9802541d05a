/*
 * Carries withdrawal settings as a plain bean: a JbbWithdrawAbInfo object, a long countdown value,
 * a coupon ticket, a red-pack URL, a list of withdraw options and a new-user flag. Two static
 * nested beans describe the ticket and each list entry. Like the outer class, they only store and
 * return values, with no checks or derived fields.
 */
package com.lorvaria.home.data.account;

import java.util.List;

public class WithdrawConfig {
    private JbbWithdrawAbInfo jbbWithdrawAb;
    /**
     * Unlike the other fields, this name starts with a capital letter. Its accessors still expose
     * the property jbbWithdrawCountDownSec, so bean-based access and direct field access see
     * different names.
     */
    private long JbbWithdrawCountDownSec;
    private TicketBean ticket;
    private String redPackUrl;
    private List<WithdrawListBean> withdrawList;
    private boolean isNewUser;

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }

    public void setJbbWithdrawAb(JbbWithdrawAbInfo jbbWithdrawAb) {
        this.jbbWithdrawAb = jbbWithdrawAb;
    }

    public long getJbbWithdrawCountDownSec() {
        return JbbWithdrawCountDownSec;
    }

    public void setJbbWithdrawCountDownSec(long jbbWithdrawCountDownSec) {
        // No this. is needed here. The lower-case parameter name cannot shadow the capitalised
        // field.
        JbbWithdrawCountDownSec = jbbWithdrawCountDownSec;
    }

    public TicketBean getTicket() {
        return ticket;
    }

    public void setTicket(TicketBean ticket) {
        this.ticket = ticket;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    /**
     * By the JavaBeans is-prefix rule, isIsNewUser and setIsNewUser both name the property
     * isNewUser, which matches the field.
     */
    public boolean isIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public static class TicketBean {
        /**
         * backgroundUrl and userCouponId are typed Object. Whatever was set comes back unchanged,
         * so callers must check the runtime type before use.
         */
        private Object backgroundUrl;
        private int conditional;
        private int couponStatus;
        private String describe;
        private String label;
        private int money;
        private Object userCouponId;

        public Object getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(Object backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public int getConditional() {
            return conditional;
        }

        public void setConditional(int conditional) {
            this.conditional = conditional;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public Object getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(Object userCouponId) {
            this.userCouponId = userCouponId;
        }
    }

    /**
     * Each entry stores a coin amount and a money amount as separate ints. Nothing here derives
     * one from the other, unlike UserInfo.getMoney.
     */
    public static class WithdrawListBean {
        private int coin;
        private int money;
        private boolean show;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
