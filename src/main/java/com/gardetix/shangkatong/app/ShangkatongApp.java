/*
 * Keeps the list of live activities and the one currently in front, so every registered screen can
 * be closed together or the whole process ended. Activities add and remove themselves. Adding one
 * already present does nothing, and removing the front one clears currentActivity.
 */
package com.gardetix.shangkatong.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：记录打开中的页面，供统一关闭和退出
 */
public class ShangkatongApp extends Application {

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    //当前显示的页面
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    //关闭所有记录的页面
    public void finishAllActivity() {
        // Iterates a copy so list changes made by removeActivity while screens finish can't break
        // the loop; screens already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        currentActivity = null;
    }

    //退出应用
    public void exitApp(Context context) {
        finishAllActivity();
        // finish only requests teardown, so the kill may come before those screens are destroyed.
        Process.killProcess(Process.myPid());
    }
}
