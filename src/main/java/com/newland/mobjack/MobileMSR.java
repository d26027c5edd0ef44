/*
 * Single entry point for a card-swiper reader. getInstance lazily creates one MobileMSRImpl using
 * double-checked locking, and subclasses supply open, close and the reader state.
 */
package com.newland.mobjack;

import android.content.Context;

import com.newland.cswiper.CSwiperController.CSwiperControllerState;
import com.newland.cswiper.CSwiperController.CSwiperStateChangedListener;
import com.newland.mobjack.inner.MobileMSRImpl;

/**
 * 定义为MSR的鱼机设备提供的特殊接口
 */
public abstract class MobileMSR {
	
	private static MobileMSR instance = null;
	public static MobileMSR getInstance(Context context,CSwiperStateChangedListener listener){
		if(instance == null){
			synchronized (MobileMSR.class) {
				if (instance == null) {
					instance = new MobileMSRImpl(context,listener);
				}
			}
		}else{
			// A later call whose listener is not equal to the stored one closes the reader and
			// installs the new listener. The context is used only on the first call.
			if(!instance.getListener().equals(listener)){
				instance.close();
				instance.setListener(listener);
			}
		}
		return instance;
	}
	protected void setListener(CSwiperStateChangedListener listener){
		
	}
	protected CSwiperStateChangedListener getListener(){
		return null;
	}
	public abstract void open();
	public abstract void close();
	public abstract CSwiperControllerState getState();
}
