/*
 * Captures 44.1 kHz mono 16-bit audio on its own thread into a static one-second sample array,
 * reporting status to the callback from a second thread. start() and stop() only set flags: start
 * signals the capture thread through lock, stop sets a volatile flag checked after each read. The
 * capture loop keeps just the newest chunk until AudioDetector finds a signal start, then appends
 * chunks until the signal ends or the array fills. Status changes are handed over by setting
 * status and statusPending under callbackLock.
 */
package com.norlalin.mobilereader;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Process;
import android.util.Log;

import unnamed.AudioDetector;

/**
 * 
 * 耳机宝录音机类
 * 
 */
public final class MobileReaderRecorder implements Runnable {
	public interface CallInterface {
		void onRecordStatus(RecordStatus status);
	}

	private static boolean debugEnabled = false;
	private static String logTag = new String();
	/**
	 * One second of samples at 44100 Hz; shared by every instance because it is static.
	 */
	private static short[] samples = new short[44100];

	/**
	 * Read size of 4410 samples, a tenth of a second, so the array holds ten full chunks.
	 */
	private static short[] chunk = new short[4410];
	
	private volatile AudioRecord audioRecord = null;
	public int sampleCount = 0; 
	CallInterface callback = null;

	private Thread callbackThread = null;
	private Thread captureThread = null;
	
	private boolean finished = false;
	private volatile boolean stopRequested = true;
	/**
	 * Set by start() and cleared by the capture thread once it wakes; a start made while a capture
	 * is still running is remembered and runs after that capture ends.
	 */
	private boolean startPending = false;
	private Object lock = new Object();
	Object callbackLock = new Object();
	/**
	 * Single flag, so reports made before the callback thread wakes collapse into one callback
	 * carrying the latest status.
	 */
	private boolean statusPending = false;
	
	RecordStatus status = RecordStatus.BEGIN_RECEIVE;

	class CallbackThread extends Thread {
		final MobileReaderRecorder recorder;

		CallbackThread(MobileReaderRecorder recorder) {
			this.recorder = recorder;
		}

		/**
		 * Reports the current status each time callbackLock is notified; a notify sent while
		 * onRecordStatus runs is kept and reported once it returns.
		 */
		public void run() {
			while (true) {
				log("mCallback Wait ....");
				try {
					synchronized (this.recorder.callbackLock) {
						while (!this.recorder.statusPending) {
							this.recorder.callbackLock.wait();
						}
						this.recorder.statusPending = false;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				log("RecoderScaner Wakeup ");
				if (this.recorder.callback != null) {
					this.recorder.callback.onRecordStatus(this.recorder.status);
				}
			}
		}
	}

	public static void log(String msg) {
		if (debugEnabled) {
			Log.d(logTag, msg + '\n');
		}
	}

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
			logTag = tag;
		}
	}

	/**
	 * 录音机类构造函数
	 * @param cb 回调用户接口句柄
	 */
	public MobileReaderRecorder(CallInterface cb) {
		// Both threads start here; the capture thread blocks until start() and the callback thread
		// until a status is reported.
		this.sampleCount = 0;
		this.callback = cb;
		this.captureThread = new Thread(this);
		this.callbackThread = new Thread(new CallbackThread(this));
		this.captureThread.start();
		this.callbackThread.start();
	}

	private boolean appendSamples(short[] sourceBuffer, int startIndex, int stopIndex) {
		boolean result = false;
        // Rejects a range that is reversed, out of bounds or would overflow the array, e.g. with
        // sampleCount 40000 a 4410-sample chunk fails because 44410 exceeds 44100.
        if (startIndex >= 0 && stopIndex <= samples.length && stopIndex >= startIndex
                && sampleCount + (stopIndex - startIndex) <= samples.length) {
            System.arraycopy(sourceBuffer, startIndex, samples, sampleCount, stopIndex - startIndex);
            sampleCount += stopIndex - startIndex;
            result = true;
        } 
        return result;
    }

	private boolean initAudioRecord() {
		boolean result = true;
		do {
			try {
				// The 441000-byte internal buffer holds five seconds of 16-bit mono audio at 44100
				// Hz.
				audioRecord = new AudioRecord(AudioSource.MIC, 44100, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, 441000);
				log("AudioRecord new +++++++");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				
				log("AudioRecord new +++++++ ERROR !");
			}
			
			if (null == audioRecord)
			{
				log("<<<<<<<<<<<<<<<<AudioRecord is null>>>>>>>>>>>>>>!");
				reportStatus(RecordStatus.RECODER_START_ERROR);
				result = false;
				break;
			}
			// A recorder that failed to initialise is released and nulled, so the next start()
			// builds a fresh one.
			if (AudioRecord.STATE_UNINITIALIZED == audioRecord.getState())
			{
				audioRecord.release();
				audioRecord = null;
				log("<<<<<<<<<<<<<<<<AudioRecord is UNINITIALIZED>>>>>>>>>>>>>>!");
				status = RecordStatus.RECODER_START_ERROR;
				synchronized (callbackLock) {
					statusPending = true;
					callbackLock.notify();
				}
				result = false;
				break;
			}
		} while (false);
		return result;
	}

	private void reportStatus(RecordStatus newStatus) {
		synchronized (callbackLock) {
			status = newStatus;
			statusPending = true;
			callbackLock.notify();
		}
	}

	private void releaseRecord() {
		stopRecording();
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	private void stopRecording() {	
		if (audioRecord != null && AudioRecord.RECORDSTATE_RECORDING == audioRecord.getRecordingState()) {
			audioRecord.stop();
		}
	}

	/**
	 * 触发耳机宝采集数据停止
	 */
	public void stop() {
		log("MobileReaderRecorder Stop");
		stopRequested = true;
	}

	/**
	 * 触发耳机宝开始采集音频
	 * 
	 * @return 录制状态；
	 */
	public boolean start()
	{
		log("MobileReaderRecorder Start");
		// stopRequested is cleared before signalling so the capture loop does not end on a stale
		// stop request.
		this.stopRequested = false;
		synchronized (lock) {
			startPending = true;
			lock.notify();
		}
		log("MobileReaderRecorder Start End");
		return true;
	}

	/**
	 * 获取当前录制样本数据
	 * @return 录制样本
	 */
	public short[] getSamples() {
		return samples;
	}

	/**
	 * 关闭当前录音机系统
	 */
	public void shutdown() {
		this.stop();
		
		try {
			// Gives the capture thread 150 ms to see stopRequested and leave its read loop before
			// the record is released.
			Thread.sleep(150);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		releaseRecord();
	}
	
	@Override
	protected void finalize() {
		shutdown();
	}

	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
		boolean isFrequency = false;
		int j = 0;
		int COUNT = 8;
		int dataLength;
		int i;
		
		while (!finished) {
			try {
				log("Wait ---> mSingal");
				synchronized (lock) {
					while (!startPending) {
						lock.wait();
					}
					startPending = false;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// The AudioRecord is created lazily on the first start and after a release, and reused
			// otherwise.
			if (this.audioRecord == null) {
				if (!this.initAudioRecord()) {
					continue;
				}
			}
			
			log("Wakeup ....");
	

			try {
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				log("startRecording Error xxxxxxxxxxxxxxxxxxxxxxxxxx!");
				e.printStackTrace();
				this.stopRecording();
				reportStatus(RecordStatus.RECODER_START_ERROR);
				continue;
			}
			
			// Polls up to 20 times at 100 ms, about two seconds, for the recording state; 3 is
			// AudioRecord.RECORDSTATE_RECORDING.
			for (i = 0; i < 20; i++)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				if (3 == audioRecord.getRecordingState())
				{
					break;
				}
			}
			
			
			if (3 != this.audioRecord.getRecordingState())
			{
				releaseRecord();
				reportStatus(RecordStatus.RECODER_START_ERROR);
				continue;
			}

			sampleCount = 0;
			while (true) {
				try {
					do {
						// Zero and negative read results are retried until samples arrive or stop
						// is requested.
						dataLength = audioRecord.read(this.chunk, 0, this.chunk.length);
					} while (dataLength < 1 && !this.stopRequested);
					
					// A stop request ends the session without reporting any status.
					if (this.stopRequested) {
						this.stopRecording();
						break;
					}
					j++;
					if (j > COUNT) {
						log("Recording......");
						j = 0;
					}
					// A full array counts as a finished receive and is reported as RECEIVE_OK.
					if (!appendSamples(this.chunk, 0, dataLength)) {
						log("Receive Buf Flow +++");
						this.stopRecording();
						this.status = RecordStatus.RECEIVE_OK;
						synchronized (callbackLock) {
							statusPending = true;
							callbackLock.notify();
						}
						break;
					}
					
					
					if (!isFrequency) {
						if (AudioDetector.findSignalStart(samples, 0, sampleCount) > 0) {
							isFrequency = true;
						} else {
							isFrequency = false;
						}
						
						// Before a signal start, the array is cut back to the latest chunk, so
						// detection always sees one chunk and a found start keeps that chunk as
						// the first data.
						if (!isFrequency) {
							sampleCount = 0;
							appendSamples(this.chunk, 0, dataLength);
							sampleCount = dataLength;
							continue;
						}
						
						log("Recorder Begin +++ dataLength:" + dataLength);
						// BEGIN_RECEIVE is reported once per session, on the chunk where the start
						// was found.
						this.status = RecordStatus.BEGIN_RECEIVE;
						synchronized (callbackLock) {
							statusPending = true;
							callbackLock.notify();
						}
					} else {
						log("Recording +++ dataLength:" + dataLength);
						if (AudioDetector.isSignalEnd(this.chunk, 0, dataLength)) {
							log("Recorder End +++++++++++++++++++++++ ");
							this.stopRecording();
							this.status = RecordStatus.RECEIVE_OK;
							synchronized (callbackLock) {
								statusPending = true;
								callbackLock.notify();
							}
							break;
						}
					}
				} catch (Exception e) {
					// Any failure while reading ends the session and is reported as
					// RECODER_START_ERROR.
					e.printStackTrace();
					this.status = RecordStatus.RECODER_START_ERROR;
					synchronized (callbackLock) {
						statusPending = true;
						callbackLock.notify();
					}
					break;
				}
			}

			isFrequency = false;
			this.stopRecording();
		}
		synchronized (callbackLock) {
			callbackLock.notify();
		}
	}
}
