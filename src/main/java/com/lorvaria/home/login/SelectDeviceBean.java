/*
 * Carries an account list together with a wxNickName and a wxOpenid as one Serializable value,
 * fixed at construction, since no setters exist. The getters return the stored references, except
 * that getWxNickName swaps an empty or null nickname for "".
 */
package com.lorvaria.home.login;

import android.os.Build;
import android.text.TextUtils;

import com.lorvaria.home.data.account.CheckManyUserDto;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectDeviceBean implements Serializable {
    private ArrayList<CheckManyUserDto.UserMessageDtos> list;

    public ArrayList<CheckManyUserDto.UserMessageDtos> getList() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return list;
    }

    private String wxNickName;
    private String wxOpenid;

    /**
     * Stores the list reference as given, without copying, so later changes to the caller's list
     * show through getList.
     */
    public SelectDeviceBean(ArrayList<CheckManyUserDto.UserMessageDtos> list, String wxNickName,  String wxOpenid) {
        this.list = list;
        this.wxNickName = wxNickName;
        this.wxOpenid = wxOpenid;
    }

    public String getWxNickName() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this getter never
        // returns null.
        if(TextUtils.isEmpty(wxNickName)){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return "";
        }
        if(0x4000000L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return wxNickName;
    }


    public String getWxOpenid() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return wxOpenid;
    }
}
