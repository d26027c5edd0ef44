// Stand-in for Baidu mobile statistics' com.baidu.mobstat.StatService (analytics SDK, not served by
// any registry). The statistics service is not here, so page visits are not recorded.
package com.baidu.mobstat;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class StatService {

    public static void setDebugOn(boolean debugOn) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }
}
