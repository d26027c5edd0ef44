/*
 * Downloads an APK through the system DownloadManager behind a blocking progress dialog, then
 * opens the package installer for the saved file. apkDownload must be called first: it sets
 * downUrl and apkName, shows the dialog and calls initDownLoad, which enqueues the request and
 * registers a content observer for progress and a receiver for completion. Both listeners read the
 * shared lastDownloadId and dowanloadmanager and update materialDialog. On success or failure
 * checkStatus unregisters both listeners through releaseListeners, and success then hands the file
 * to installAPK.
 */
package com.gardetix.shangkatong.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

public class ApkDownloadUtil {

    private Context context;
    private DownloadManager dowanloadmanager;
    /**
     * Zero until a request is enqueued; the observer and receiver query only this ID, so a second
     * apkDownload call retargets them to the new download.
     */
    private long lastDownloadId = 0;
    /**
     * Download provider URI for this app's downloads; it is observed with descendants, so a change
     * to any of its rows triggers onChange.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private MaterialDialog materialDialog;
    private String downUrl;
    private String apkName;
    private DownloadChangeObserver downloadObserver;
    /**
     * Tracks registration because unregisterReceiver throws for a receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    public ApkDownloadUtil(Context context) {
        this.context = context;
    }

    /**
     * 初始化
     *
     * @param downUrl String 下载路径
     */
    public void apkDownload(String downUrl) {

        this.downUrl = downUrl;
        // The file name is the text after the last slash, for example "a/b/app.apk" gives
        // "app.apk"; with no slash lastIndexOf returns -1 and the whole string is used.
        apkName = downUrl.substring(downUrl.lastIndexOf("/") + 1);
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        // progress(false, 100, false) makes a determinate bar with maximum 100, and the dialog
        // cannot be cancelled, so it stays until checkStatus or the catch block dismisses it.
        materialDialog = new MaterialDialog.Builder(context)
                .title("版本升级")
                .content("正在下载安装包，请稍候...")
                .progress(false, 100, false)
                .cancelable(false)
                .show();

        //启动下载
        initDownLoad();
    }

    private void initDownLoad() {

        try {
            //1.初始化dowanloadmanager
            dowanloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //2.创建请求request，参数为下载地址
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
            //3.配置request
            //设置是否允许漫游
            request.setAllowedOverRoaming(false);
            //设置文件的保存的位置
            request.setDestinationUri(Uri.fromFile(new File(FileUtil.getApkExternalFile(apkName))));
            request.setTitle(apkName);

            // 指定只有在移动网络或WiFi网络下才下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setMimeType("application/vnd.android.package-archive");// 设置下载文件类型
            // Hidden notification: progress is shown only in this app's dialog.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);//关闭通知在状态栏
            request.allowScanningByMediaScanner();// 设置媒体扫描
            request.setVisibleInDownloadsUi(true);//设置在下载管理界面可见

            //4.开始下载
            lastDownloadId = dowanloadmanager.enqueue(request);

            //5.为下载应用信息变化注册观察者
            releaseListeners();
            // Listeners from an earlier call were released just before this, so one observer and
            // one receiver stay registered however often apkDownload runs.
            downloadObserver = new DownloadChangeObserver(null);
            context.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
            //6.监听下载完成的状态
            context.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        } catch (SecurityException e) {
            // Only a SecurityException is caught here; the dialog is then dismissed so the user is
            // not left behind a non-cancelable dialog.
            e.printStackTrace();
            materialDialog.dismiss();
        }
    }

    /**
     * 执行安装
     */
    private void installAPK() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(FileUtil.getApkExternalFile(apkName));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a FileProvider content URI with read permission replaces the file
            // URI; getUriForFile throws if no provider is declared for this authority covering the
            // file's path.
            Uri apkUri = FileProvider.getUriForFile(context, "com.gardetix.shangkatong.file", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {

            // Below N a plain file URI is used, and the new-task flag is set on this path only.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 状态监听
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast's own download ID is not read; checkStatus queries lastDownloadId, so
            // a broadcast for another download just re-reads this one's status.
            checkStatus();
        }
    };

    /**
     * 获取下载状态
     */
    private void checkStatus() {

        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(lastDownloadId);
        Cursor c = dowanloadmanager.query(query);
        // An empty cursor, such as for a removed download, skips the switch and only closes the
        // cursor.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused and running leave everything in place; pending closes the dialog but
                // keeps the listeners registered.
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    materialDialog.dismiss();
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    materialDialog.dismiss();
                    // Listeners are released before installing, so no further progress or
                    // completion callbacks reach this instance.
                    releaseListeners();
                    installAPK();
                    break;
                case DownloadManager.STATUS_FAILED:
                    materialDialog.dismiss();
                    releaseListeners();
                    UIHelper.showToast(context, "下载失败！");
                    break;
            }
        }
        c.close();
    }

    /**
     * Each listener is unregistered only while held, so repeated calls do nothing extra.
     */
    private void releaseListeners() {
        if (downloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }
        if (receiverRegistered) {
            context.unregisterReceiver(mReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * 下载应用信息变化监听
     */
    private class DownloadChangeObserver extends ContentObserver {
        private DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // 当所监听的Uri发生改变时，就会回调此方法

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(lastDownloadId);
            Cursor cursor = dowanloadmanager.query(query);

            if (cursor != null && cursor.moveToFirst()) {

                int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int currentColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                // Sizes are read as int from the cursor row of lastDownloadId.
                int totalSize = cursor.getInt(totalColumn);
                int currentSize = cursor.getInt(currentColumn);

                // For example 512 of 2048 bytes gives 0.25, which rounds to a progress of 25.
                float percent = (float) currentSize / totalSize;
                int progress = Math.round(percent * 100);// 把获取到的进度转成百分比

                materialDialog.setProgress(progress);
                // A value above 100 is first set as is and then replaced by 100.
                if (progress > 100) {
                    materialDialog.setProgress(100);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
