package com.umeng.socialize.bean;

/** Stand-in for Umeng's social SDK (sign-in; not served): the platforms it signs in with. */
public enum SHARE_MEDIA {
    /**
     * Only WEIXIN, unlike the SDK's many platforms.
     */
    WEIXIN
}
