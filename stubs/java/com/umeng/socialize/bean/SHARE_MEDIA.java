/* Stand-in for Umeng share's platform names (com.umeng.socialize.bean; Umeng share isn't on Maven Central). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
