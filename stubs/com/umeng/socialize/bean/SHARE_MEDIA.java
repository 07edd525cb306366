package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's platform list (com.umeng.socialize, which no registry here
 * serves; sign-in and share are not rebuilt): the platforms the app signs in or shares through.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
