/*
 * Wraps a headset-jack reader: a broadcast receiver tracks whether a headset with a microphone is
 * plugged in, and start() plays audio through MobileReaderPlayer while MobileReaderRecorder
 * captures. A ReentrantLock serialises start, stop and read over the shared buffer, and a one-shot
 * Timer is re-armed on each start. Unplugging stops capture before the callback hears
 * DEVICE_PLUGOUT.
 */
package com.norlalin.mobilereader;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AudioDetector;
import unnamed.PlayerCallback;
import unnamed.ReaderRecorderCallback;
import unnamed.TimeoutTask;

/**
 * 
 * 耳机宝类封装
 *
 */
public class MobileReader {
	/**
	 * Static, so setLogging affects every instance.
	 */
	private static boolean debugEnabled = false;
	private static String logTag = new String(); 
	boolean ready = false;
	
	/** --- definition object --- **/
	private Timer timer = null;
	private TimerTask timerTask = null;
	private ReentrantLock lock = new ReentrantLock();
	private MobileReaderPlayer player = null;
	private MobileReaderRecorder recorder = null;
	private CallInterface callback     = null;

	/**
	 * Kept from the last startTimer call and reused by every successful start; below 1 means no
	 * timeout.
	 */
	private int timeoutMs = 0;
	private int	bufferLength = 0;

	private byte[] buffer  = null;
	private boolean recording = false;
	private boolean deviceAvailable = false;
	private Context	context = null;
	
	/**
	 * 广播接受对象
	 * 定义对象接受耳机宝的状态
	 * 
	 *
	 */
	class HeadsetReceiver extends BroadcastReceiver {

		final MobileReader reader;

		HeadsetReceiver(MobileReader reader) {
			this.reader = reader;
		}

		@Override
		public void onReceive(Context context, Intent pIntent) {
			// The headset plug broadcast carries state 1 for plugged in and microphone 1 when the
			// headset has a microphone; the reader counts as available only when both are 1.
			int state = pIntent.getExtras().getInt("state");
			int microphone = pIntent.getExtras().getInt("microphone");
			setDeviceAvailable(reader, (state == 1) && (microphone == 1));
			reader.log("deviceIsAvailable :" + isDeviceAvailable(reader));
			// On unplug the recorder is shut down first, which sleeps 150 ms on this receiver's
			// thread, and then any running capture and timer are stopped.
			if (!isDeviceAvailable(reader)) {
				getRecorder(reader).shutdown();
				reader.stop();
			}
			if(getCallback(reader) != null) {
				if (isDeviceAvailable(reader)) {
					getCallback(reader).onStatusChanged(ReaderStatus.DEVICE_PLUGIN);
					reader.log("Send Broadcast ++++++++ \n");
				} else {
					reader.log("Device plug out");
					getCallback(reader).onStatusChanged(ReaderStatus.DEVICE_PLUGOUT);
				}
				
			}
		}
	}
	 
	public interface CallInterface {
		public void onStatusChanged(ReaderStatus status);
	};
	
	private HeadsetReceiver headsetReceiver = null; 

	private String plugAction = "android.intent.action.HEADSET_PLUG";
		
	private String packageName = "com.norlalin.mobilereader";
	
	private String receiverClassName = "com.norlalin.mobilereader.MobileReader";

	/**
	 * 初始化耳机宝对象
	 * 
	 * @param context 设备上下文
	 */
	public MobileReader(Context context)	{
		bufferLength = 0;
		this.context  = context;
    	this.player  = new MobileReaderPlayer(this.context);
    	this.buffer  = new byte[2048];
    	this.recorder = new MobileReaderRecorder(new ReaderRecorderCallback(this));
    	this.player.setCallback(new PlayerCallback(this));

		// Until this receiver gets its first plug broadcast, deviceAvailable stays false and
		// start() returns false.
		headsetReceiver  = new HeadsetReceiver(this);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(plugAction);
		
		ComponentName mcomponent = new ComponentName(packageName, receiverClassName);
		
		Intent i = new Intent(plugAction);
		i.setComponent(mcomponent);
		this.context.startService(i);
		
		this.context.registerReceiver(headsetReceiver, intentFilter);
	}
	
	public static void setBufferLength(MobileReader reader, int bufferLength) {
		reader.bufferLength = bufferLength;
	}

	public static void setDeviceAvailable(MobileReader reader, boolean deviceAvailable) {
		reader.deviceAvailable = deviceAvailable;
	}

	/**
	 * 开启Debug模式
	 * 
	 * @param tag 输出日志TAG
	 * @param logging true 开启DEBUG模式  false 关闭DEBUG模式
	 */
	public static void setLogging(String tag, boolean logging) {
		if (logging) {
			debugEnabled = true;
			if (tag.length() < 1) {
				logTag = "card-reader";
			} else {
				logTag = tag;
			}
		} else {
			debugEnabled = false;
			logTag       = tag;
		}
		MobileReaderPlayer.setLogging(logTag, logging);
		MobileReaderRecorder.setLogging(logTag, logging);
		AudioDetector.setLogging(logTag, logging);
	}

	/**
	 * 获取当前设备可用状态
	 * 
	 * @param	reader 耳机宝对象
	 * @return	True  设备可用
	 * 			False 设备不可用
	 */
	public static boolean isDeviceAvailable(MobileReader reader) {
		return reader.deviceAvailable;
	}
		
	/**
	 * Returns true only when the device is available and the recorder accepted the start; flag
	 * true also calls player.prepare(). Each failure breaks out of the do/while(false) to the
	 * single unlock.
	 */
	private boolean startCapture(boolean flag) {
		boolean result = false;
		lock.lock();
		log("Line: 1");
		do {
			if (!isDeviceAvailable(this)) {
				break;
			}
			log("Line: 2");
			this.setBufferLength(this, 0);
			this.player.stop();
			log("Line: 3");
			if (flag) {
				log("Line: 4");
				this.player.prepare();
			}
			log("Line: 5");
			// Stopping the recorder first sets its stop request so an earlier capture loop ends
			// before start() signals a new one; playback begins before capture is requested.
			this.getRecorder(this).stop();
			
			this.player.play();
			log("Line: 6");
			// If the recorder refuses to start, playback is stopped again and recording stays
			// false, so the result is false.
			if (!this.getRecorder(this).start()) {
				log("Line: 7");
				this.player.stop();
				break;
			}
			log("Line: 8");
			this.recording = true;
			startTimer(timeoutMs);
			result = isRecording(this);
		} while (false);
		lock.unlock();
		return result;
	}
	
	/**
	 * 获取当前录音机配置对象
	 * 
	 * @param 	reader 耳机宝对象
	 * 
	 */
	public static MobileReaderRecorder getRecorder(MobileReader reader) {
		return reader.recorder;
	}
	
	/**
	 * 获取用户回调的接口
	 * 
	 * @param 	reader 耳机宝对象
	 */
	public static MobileReader.CallInterface getCallback(MobileReader reader) {
		return reader.callback;
	}
	
	/**
	 * Does nothing for fields that are already null, so it can be called when no timer is armed.
	 */
	private void stopTimer() {
		log("stopTimer +++++++++++++++++");
		if (this.timerTask != null) {
			this.timerTask.cancel();
			this.timerTask = null;
		}
		
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * 获取当前录制数据区的样本长度。
	 * 
	 * @param 	reader 耳机宝对象
	 * 
	 */
	public static int getBufferLength(MobileReader reader) {
		return reader.bufferLength;
	}
	
	/**
	 * 获取当前录制样本储存的区域
	 * 
	 * @param 	reader 耳机宝对象
	 */
	public static byte[] getBuffer(MobileReader reader) {
		return reader.buffer;
	}
	
	/**
	 * 获取当前录制状态
	 * 
	 * @param reader 耳机宝对象
	 * @return  True 当前在录制状态
	 * 			False 当前不在录制录制状态
	 */
	public static boolean isRecording(MobileReader reader) {
		return reader.recording;
	}
	
	/**
	 * 读取当前的录制样本到缓冲区
	 * 
	 * @param pData 缓冲区，为空时仅返回样本长度
     *
	 * @return	样本长度
	 */
	public int read(byte[] pData) {
		// Copies min(pData.length, bufferLength) bytes and returns that count: with bufferLength
		// 100, a 2048-byte array gets 100 bytes and a 50-byte array gets 50. A null array only
		// reports bufferLength. Each branch unlocks before leaving.
		int result = 0;
		lock.lock();
		
		do {
			if (pData == null) {
				result = getBufferLength(this);
				this.lock.unlock();
				break;
			}
			int dataLength = 0;
			do {
				if (pData.length > getBufferLength(this)) {
					dataLength = getBufferLength(this);
					break;
				}
				dataLength = pData.length;
			} while (false);
			
			System.arraycopy(getBuffer(this), 0, pData, 0, dataLength);
			log("return len:" + dataLength);
			result = dataLength;
			this.lock.unlock();
		} while (false);
		
		return result;
	}
	
	public void startTimer(int timeout)	{
		stopTimer();
		log("startTimer +++++++++++++++ --> "+ timeout);
		timeoutMs = timeout;
		if (timeoutMs < 1) {
			return;
		}

		// While idle the value is only stored: startTimer(3000) before start() arms nothing, and
		// the next successful start schedules a one-shot TimeoutTask after 3000 ms.
		if (MobileReader.isRecording(this)) {
			timer = new Timer();
			timerTask = new TimeoutTask(this);
			timer.schedule(timerTask, timeout);
		}
	}
		
	/**
	 * 设置耳机宝状态通知用户回调接口
	 * @param callInterface 回调接口句柄
	 */
	public void setCallback(CallInterface callInterface) {
		// A null callback also stops the service and unregisters the headset receiver; a later
		// non-null callback does not register it again, so plug changes stop updating
		// deviceAvailable.
		if (callInterface == null && headsetReceiver != null) {
			ComponentName cname = new ComponentName(packageName, receiverClassName);
			
			Intent i = new Intent(plugAction);
			i.setComponent(cname);
			context.stopService(i);
			context.unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
		}
		this.callback = callInterface;
	}

	public void log(String msg) {
		if (debugEnabled) {
			Log.d(logTag, msg + '\n');
		}
	}
	
	public boolean start() {
		return startCapture(false);
	}

	/**
	 * 停止当前录制任务
	 *
	 */
	public void stop() {
		lock.lock();
		// The timer is cancelled even when no capture is running; the rest runs only while
		// recording.
		stopTimer();
		do {
			if (!isRecording(this)) {
				break;
			}
			this.player.stop();
			this.recorder.stop();
			this.recording = false;
			setBufferLength(this, 0);
		} while (false);
		lock.unlock();
	}
}
