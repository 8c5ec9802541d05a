/*
 * Holds one user's guide-reward state: a new-user flag, activity status, reward text, remaining
 * time, user group, cash amounts and ad-watch counts. Callers fill it through the setters and read
 * it back through the getters. A few getters derive values instead of returning fields as stored:
 * getIsNew and getUserGroup replace unset values with defaults, and remainingAdTimes subtracts the
 * two ad counters.
 */
package com.lorvaria.cleaner.data.guide;

import android.text.TextUtils;

import unnamed.StringDecoder;

public class GuideRewardInfo
{

    /**
     * 奖励活动状态
     */
    public String activityStatus;

    /**
     * 是否是新人
     */
    public String isNew;

    //新手礼包奖励
    private String newUserReward;

    //剩余时长
    private long surplusTime;

    //用户组
    private String userGroup;

    //需要的连续观看次数
    private int needAdNum;

    //当前连续播放次数
    private int adNum;

    //是否需要观看视频
    private boolean isNeedWatchAd;

   //可领取的现金
    public String userCash;

    //可提现的金额
    private int withdrawSum;

    //是否检测了看广告的次数
    private boolean checkWatchAd;

    // 奖励自定义文字
    private String rewardCompany;

    public String getIsNew() {
        // A null or empty isNew reads as a decoded default, so an unset flag is reported as that
        // default rather than as null or empty.
        return TextUtils.isEmpty(isNew)?StringDecoder.decode(""): isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public boolean notNew() {
        // Calls equals on getIsNew() rather than on the raw field, so a null isNew first goes
        // through the default before being compared with a decoded constant.
        return  getIsNew().equals(StringDecoder.decode(""));
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getNewUserReward() {
        return newUserReward;
    }

    public void setNewUserReward(String newUserReward) {
        this.newUserReward = newUserReward;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getUserGroup() {

        // An unset group comes back as an empty string, so callers can compare or concatenate
        // without a null check.
        if (userGroup == null) {
           return "";
        }else {
            return userGroup;
        }

    }

    public void setUserGroup(String userGroup) {
       this.userGroup = userGroup;
    }

    public int getNeedAdNum() {
        return needAdNum;
    }

    public void setNeedAdNum(int needAdNum) {
        this.needAdNum = needAdNum;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public String getUserCash() {
        return userCash;
    }

    public void setUserCash(String userCash) {
        this.userCash = userCash;
    }

    public int getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(int withdrawSum) {
        this.withdrawSum = withdrawSum;
    }

    public boolean isIsNeedWatchAd() {
        return isNeedWatchAd;
    }

    public void setIsNeedWatchAd(boolean needWatchAd) {
        isNeedWatchAd = needWatchAd;
    }

    /**
     * Ads still to watch is needAdNum minus adNum, e.g. 5 needed and 2 watched gives 3; it turns
     * negative once adNum passes needAdNum, e.g. 3 needed and 4 watched gives -1.
     */
    public int remainingAdTimes(){
        return getNeedAdNum() - getAdNum();
    }

    public String getRewardCompany() {
        return rewardCompany;
    }

    public void setRewardCompany(String rewardCompany) {
        this.rewardCompany = rewardCompany;
    }
}
