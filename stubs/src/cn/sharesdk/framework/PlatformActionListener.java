// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (social share/sign-in SDK, not
// served by any registry): the outcome of a platform action.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
