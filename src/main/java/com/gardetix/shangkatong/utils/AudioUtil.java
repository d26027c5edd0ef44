/*
 * Reads and sets the music stream volume through the system AudioManager, looking the service up
 * afresh on each call.
 */
package com.gardetix.shangkatong.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {

    /**
     * 获取当前媒体音量值
     */
    public static int getAudioVolume(Context context) {

        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 设置当前音量大小
     */
    public static void setAudioVolume(Context context, int volume){
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        // Flag 0 changes the level without showing the system volume panel or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * 设置音量为当前OS最大值
     */
    public static void setAudioVolumeMax(Context context){
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        // The maximum comes from the device itself, so the level set here differs between devices.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

}
