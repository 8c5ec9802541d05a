/*
 * Holds a user's account state as a plain serializable bean: login flag, profile, coin balances,
 * sign-in record, pop-up text and a list of entrance entries for the user's page. Fields are read
 * and written only through getter/setter pairs with no checks, so each value is whatever was last
 * set, and unset fields keep Java defaults (false, 0, null). The only derived value is getMoney,
 * which turns the stored coin count into a formatted amount string each time it is read.
 */
package com.lorvaria.home.data.account;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.List;

import unnamed.NumberFormatter;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    private boolean login;
    private String nickName;
    private String avatarUrl;
    /**
     * Raw coin count. getMoney reads it through getCoin, so this field is the only source of the
     * displayed amount.
     */
    private int coin;
    private boolean receiveCoupon;
    private boolean showInvitedCodeButton;
    /**
     * 当前钱包可用金额
     */
    private float remian;

    /**
     * 用户待转入提现金币
     */
    private int todayCoin;

    /**
     * 上一次签到时间
     */
    private long lastSign;

    /**
     * 签到次数
     */
    private int signCount;

    /**
     * 自增金币
     */
    private int totalAddCoin;
    /**
     * 被邀请获得的金币
     */
    private int invitedCoin;

    private String jumpUrl;

    /**
     * 弹框标题
     */
    private String popUpTitle;

    /**
     * 弹框内容
     */
    private String popUpContent;

    /**
     * 金猪图片url
     */
    private String goldPigUrl;

    /**
     * 我的页面的配置list
     */
    private List<ActivityEntranceConfigBean> myViewConfigList;

    /**
     * 提现失败固定文案
     */
    private String withdrawFailureContent;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * 金币按 10000:1 换算成金额，保留两位小数
     */
    public String getMoney() {
        // Multiplying by 1.0f first makes the division floating-point. Plain int division would
        // drop the fraction: 12345 coins would give 1 instead of 1.2345. The quotient is then
        // passed to the formatter with a scale of 2 and HALF_UP rounding.
        return NumberFormatter.format(1.0f * getCoin() / 10000, 2, RoundingMode.HALF_UP, false);
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isReceiveCoupon() {
        return receiveCoupon;
    }

    public boolean isShowInvitedCodeButton() {
        return showInvitedCodeButton;
    }

    public float getRemian() {
        return remian;
    }

    public long getLastSign() {
        return lastSign;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public int getTotalAddCoin() {
        return totalAddCoin;
    }

    public int getInvitedCoin() {
        return invitedCoin;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiveCoupon(boolean receiveCoupon) {
        this.receiveCoupon = receiveCoupon;
    }

    public void setShowInvitedCodeButton(boolean showInvitedCodeButton) {
        this.showInvitedCodeButton = showInvitedCodeButton;
    }

    public void setRemian(float remian) {
        this.remian = remian;
    }

    public void setLastSign(long lastSign) {
        this.lastSign = lastSign;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    /**
     * The parameter name differs from the field, but the value lands in todayCoin and is what
     * getTodayCoin returns.
     */
    public void setTodayCoin(int waitCoin) {
        this.todayCoin = waitCoin;
    }

    public void setTotalAddCoin(int totalAddCoin) {
        this.totalAddCoin = totalAddCoin;
    }

    public void setInvitedCoin(int invitedCoin) {
        this.invitedCoin = invitedCoin;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    public String getGoldPigUrl() {
        return goldPigUrl;
    }

    public void setGoldPigUrl(String goldPigUrl) {
        this.goldPigUrl = goldPigUrl;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * object's list too. It is null until a setter or mapper fills it.
     */
    public List<ActivityEntranceConfigBean> getMyViewConfigList() {
        return myViewConfigList;
    }

    /**
     * Keeps the passed reference rather than copying it, so later changes to the caller's list
     * show up here.
     */
    public void setMyViewConfigList(List<ActivityEntranceConfigBean> myViewConfigList) {
        this.myViewConfigList = myViewConfigList;
    }

    public String getWithdrawFailureContent() {
        return withdrawFailureContent;
    }

    public void setWithdrawFailureContent(String withdrawFailureContent) {
        this.withdrawFailureContent = withdrawFailureContent;
    }

    /**
     * Static, so it can be created without a UserInfo instance. It implements Serializable so that
     * entries held in myViewConfigList do not block serializing their UserInfo.
     */
    public static class ActivityEntranceConfigBean implements Serializable {
        private String title;
        private String content;
        private String iconUrl;
        /**
         * jumpType and index are stored as given, with no range check or ordering applied in this
         * class.
         */
        private int jumpType;
        private String jumpUrl;
        private int index;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
