/*
 * Holds one configuration entry made of a function type, a module type, an activity channel, a
 * promotion platform, an idea string and a prdId. The data lives in six private fields, each with
 * a getter and a setter. Nothing is validated or derived, so any int or any string, including
 * null, comes back exactly as it was stored.
 */
package com.lorvaria.cleaner.data.guide;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TablePlaqueConfigBean implements Serializable {
    /**
     * 功能类型
     */
    private int functionType;
    /**
     * 模块类型
     */
    private int moduleType;
    /**
     * 活动渠道
     */
    private String activityChannel;
    /**
     * 推广平台
     */
    private String promotionPlatform;

    private String idea;

    private String prdId;

    /**
     * Returns the value last passed to setFunctionType, or 0 if the setter was never called.
     */
    public int getFunctionType()
    {
        int functionType = this.functionType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return functionType;
    }

    public void setFunctionType(int functionType)
    {
        this.functionType = functionType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the value last passed to setModuleType, or 0 if the setter was never called.
     */
    public int getModuleType()
    {
        int moduleType = this.moduleType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return moduleType;
    }

    public void setModuleType(int moduleType)
    {
        this.moduleType = moduleType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the last assigned channel, or null if it was never set.
     */
    public String getActivityChannel()
    {
        String activityChannel = this.activityChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel)
    {
        this.activityChannel = activityChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPromotionPlatform()
    {
        String promotionPlatform = this.promotionPlatform;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return promotionPlatform;
    }

    public void setPromotionPlatform(String promotionPlatform)
    {
        this.promotionPlatform = promotionPlatform;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    /**
     * Returns the stored string unchanged, or null if it was never set.
     */
    public String getIdea()
    {
        String idea = this.idea;
        for (int i = 0; i < 10; i++) {}
        return idea;
    }

    public void setIdea(String idea)
    {
        this.idea = idea;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the stored id unchanged, or null if it was never set.
     */
    public String getPrdId()
    {
        String prdId = this.prdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return prdId;
    }

    public void setPrdId(String prdId)
    {
        this.prdId = prdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
