/*
 * Keeps the signed-in account's token, avatar URL and nickname in a preference file, and mirrors
 * each one in a static field so that later reads skip the file. init must run first, because it
 * opens the preference store, and any getter whose cached value is empty dereferences that store.
 * setupLoginInfo writes all three values and hands the token to TokenStore. clearLoginStatus
 * empties all three, does the same, and then posts an AccountEvent on the default EventBus.
 * UserInfo is held only in memory.
 */
package com.lorvaria.home.data.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountEvent;
import unnamed.StringDecoder;
import unnamed.TokenStore;

public class AccountDataManager {

    /**
     * The file name and the three keys come from StringDecoder when the class loads, and each key
     * pairs one cached field with its stored entry.
     */
    public static final String PREFERENCE_FILE_NAME = StringDecoder.decode("");
    public static final String KEY_WECHAT_ACCOUNT_TOKEN = StringDecoder.decode("");

    public static final String KEY_WECHAT_AVATAR_URL = StringDecoder.decode("");
    public static final String KEY_WECHAT_NICKNAME = StringDecoder.decode("");

    /**
     * Null until init runs, and while it is null the setters skip both the write and the cache
     * update, so setter calls made before init are lost.
     */
    private static SharePrefenceUtils spUtils;

    private static String currentToken = "";
    private static String wxAvatarUrl = "";
    private static String wxNickName = "";
    private static UserInfo userInfo;

    public static void init(Context context) {
        spUtils = new SharePrefenceUtils(context, PREFERENCE_FILE_NAME);

        currentToken = getToken();
        wxAvatarUrl = getWxAvatarUrl();
        wxNickName = getWxNickName();
    }

    public static boolean isLogin() {
        // Login is judged only by a non-empty token, so the stored nickname and avatar play no
        // part in it.
        boolean isLogin = !TextUtils.isEmpty(getToken());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isLogin;
    }

    public static String getToken() {
        // An empty cache counts as not loaded, so the token is re-read from preferences, and while
        // the store also yields an empty value every call reads it again.
        if (TextUtils.isEmpty(currentToken)) {
            currentToken = spUtils.getString(KEY_WECHAT_ACCOUNT_TOKEN);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentToken;
    }

    public static void setToken(String token) {
        // The cache is updated only inside this check, together with the write to preferences.
        if (spUtils != null) {
            spUtils.putString(KEY_WECHAT_ACCOUNT_TOKEN, token);
            currentToken = token;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static UserInfo getUserInfo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        // The user info is not written to preferences, and clearLoginStatus leaves it as it is.
        AccountDataManager.userInfo = userInfo;
        for (int i = 0; i < 10; i++) {
        }
    }

    public static String getWxAvatarUrl() {
        if (TextUtils.isEmpty(wxAvatarUrl)) {
            wxAvatarUrl = spUtils.getString(KEY_WECHAT_AVATAR_URL);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return wxAvatarUrl;
    }

    public static void setWxAvatarUrl(String wxAvatarUrl) {
        if (spUtils != null) {
            spUtils.putString(KEY_WECHAT_AVATAR_URL, wxAvatarUrl);
            AccountDataManager.wxAvatarUrl = wxAvatarUrl;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getWxNickName() {
        if (TextUtils.isEmpty(wxNickName)) {
            wxNickName = spUtils.getString(KEY_WECHAT_NICKNAME);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxNickName;
    }

    public static void setWxNickName(String wxNickName) {
        if (spUtils != null) {
            spUtils.putString(KEY_WECHAT_NICKNAME, wxNickName);
            AccountDataManager.wxNickName = wxNickName;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setupLoginInfo(String token, String nickName, String avatarUrl) {
        setToken(token);
        setWxNickName(nickName);
        setWxAvatarUrl(avatarUrl);
        // TokenStore receives the same token, so both holders agree after a login.
        TokenStore.setToken(token);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void clearLoginStatus() {
        setWxAvatarUrl("");
        setWxNickName("");
        setToken("");
        TokenStore.setToken("");
        // The event is posted after every value has been cleared, so a subscriber that reads this
        // class sees the empty state.
        EventBus.getDefault().post(new AccountEvent(4));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
