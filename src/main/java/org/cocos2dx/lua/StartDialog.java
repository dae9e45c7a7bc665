/*
 * A dialog whose show and dismiss only take effect when its shown flag changes state. Each real
 * show records a start time, so callers can ask how much of a three-second span remains.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class StartDialog extends Dialog {
	/**
	 * Stays 0 until the first show, so getDelayTime called earlier returns a large negative value.
	 */
	private long startTime=0;
	private static final long CLOSE_TIME=3000;
	public StartDialog(Context context) {
		super(context);
	}

	public StartDialog(Context context, int theme) {
		super(context, theme);
	}

	protected StartDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	private boolean isShowDialog=false;
	@Override
	public void show(){
		if(!isShowDialog){
			super.show();
			isShowDialog=true;
			startTime=System.currentTimeMillis();
		}
	}
	// Remaining time in ms until the dialog has been shown for CLOSE_TIME; may be negative.
	public long getDelayTime(){
		long now=System.currentTimeMillis();
		long shownTime=now-startTime;
		return (CLOSE_TIME-shownTime);
	}
	@Override
	public void dismiss(){
		// Clearing the flag lets a later show restart the timer.
		if(isShowDialog){
			isShowDialog=false;
			super.dismiss();
		}
	}

}
