/*
 * Builds file paths under an app cache folder on removable or primary external storage, creating
 * folders along the way. It also clears the audio folder and builds a camera capture intent. Every
 * public path getter calls getExternalFile with its own subfolder name. That method first tries
 * the card path parsed from the mount command output. It falls back to the primary external
 * storage root when that path does not exist or the cache folder cannot be created there.
 */
package com.gardetix.shangkatong.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.gardetix.shangkatong.app.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 保存到文件相关
 */
public class FileUtil {

    public static File getCacheExternalFile() {
        // A null name makes getExternalFile return the "cache" subfolder path itself, ending in a
        // slash.
        return new File(getExternalFile(null, "cache"));
    }

    public static String getTempExternalFile(String fileName) {
        return getExternalFile(fileName, "temp");
    }

    public static String getImageExternalFile(String fileName) {
        return getExternalFile(fileName, "image");
    }

    public static String getAudioExternalFile(String fileName) {
        return getExternalFile(fileName, "audio");
    }

    public static String getApkExternalFile(String fileName) {
        return getExternalFile(fileName, "apk");
    }

    /**
     * 获取缓存目录下指定类型子目录中的文件路径
     *
     * @param fileName
     * @param cacheType
     * @return
     */
    private static String getExternalFile(String fileName, String cacheType) {
        // Returns root/Config.SD_CACHE_URL/cacheType/fileName, or the folder path with a trailing
        // slash when fileName is empty.
        String sdCacheDir = null;
        String extSDCardPath = FileUtil.getExtSDCard();
        File extSDCardFile = new File(extSDCardPath);
        // If the path taken from the mount output does not exist, the primary external storage
        // root is used instead.
        if (!extSDCardFile.exists()) {
            // 不存在则使用默认存储路径
            extSDCardPath = FileUtil.getSDPath();
        }
        if (extSDCardPath != null) {
            sdCacheDir = extSDCardPath + "/" + Config.SD_CACHE_URL + "/";
            File cacheFile = new File(sdCacheDir);
            if (!cacheFile.exists()) {
                // mkdir creates only one level, which is why the cache root is made before the
                // type subfolder. Failure is detected by the exists check that follows, not by
                // mkdir's return value.
                cacheFile.mkdir();
            }
            // 如果仍未创建则改用默认存储路径
            if (!cacheFile.exists()) {
                // Second attempt on primary storage, used when the card path exists but the cache
                // folder could not be created on it.
                extSDCardPath = FileUtil.getSDPath();
                cacheFile = new File(extSDCardPath + "/" + Config.SD_CACHE_URL + "/");
                if (!cacheFile.exists()) {
                    cacheFile.mkdir();
                }
            }
            // 缓存文件夹
            File file = new File(extSDCardPath + "/" + Config.SD_CACHE_URL + "/"
                    + cacheType + "/");
            // The subfolder is created here so callers can write straight into the returned path.
            // The path is returned even if mkdir fails.
            if (!file.exists()) {
                file.mkdir();
            }
            if (TextUtils.isEmpty(fileName)) {
                return extSDCardPath + "/" + Config.SD_CACHE_URL + "/"
                        + cacheType + "/";
            } else {
                return extSDCardPath + "/" + Config.SD_CACHE_URL + "/"
                        + cacheType + "/" + fileName;
            }
        }
        return null;
    }

    /**
     * 获得扩展sd卡位置.
     *
     * @return the ext sd card
     */
    private static String getExtSDCard() {
        // Runs the mount command and appends the second space-separated field of each line that
        // mentions fat, skipping lines with secure or asec. Several matches are joined with
        // nothing between them. No match gives an empty string, and an I/O failure gives null.
        String external = "";
        Process mount = null;
        BufferedReader br = null;
        try {
            mount = Runtime.getRuntime().exec("mount");
            InputStream is = mount.getInputStream();
            InputStreamReader is2 = new InputStreamReader(is);
            br = new BufferedReader(is2);
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.contains("secure")) {
                    continue;
                }
                if (line.contains("asec")) {
                    continue;
                }
                if (line.contains("fat")) {
                    String[] arrayL = line.split(" ");
                    if (arrayL.length > 1) {
                        String result = arrayL[1];
                        external = external.concat(result);
                    }
                }
            }
            return external;
        } catch (FileNotFoundException e) {
            LogUtil.i("FileNotFoundException", e.getMessage());
        } catch (IOException e) {
            LogUtil.i("IOException", e.getMessage());
        } finally {
            // The reader and the mount process are released whether reading succeeded or not.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            if (mount != null) {
                mount.destroy();
            }
        }
        return null;
    }

    public static void deleteAutioDir() {
        // An empty name makes the getter return the audio folder path itself.
        File audioFile = new File(getAudioExternalFile(""));
        deleteFiles(audioFile);
    }

    // 递归删除目录下的文件
    private static void deleteFiles(File dir) {
        // 判断文件目录是否存在
        if (dir.exists() && dir.isDirectory()) {
            // Only files are deleted; subfolders are walked recursively but left in place, and so
            // is dir itself.
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteFiles(file);
                }
            }
        }
    }

    /**
     * 获取存储卡路径
     *
     * @return
     */
    private static String getSDPath() {
        // Returns the primary external storage root only while its state is MEDIA_MOUNTED, and an
        // empty string otherwise.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
            return sdDir.toString();
        }
        return "";
    }

    /**
     * 获取拍照Intent
     *
     * @param context
     * @param path    照片存放地址
     */
    public static Intent getCameraFile(Context context, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(context, "com.gardetix.shangkatong.file", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        }
        return intent;
    }
}
