// Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone platform (social share/sign-in SDK, not served by any registry).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super("com.tencent.mobileqq");
    }
}
