/*
 * Static bridge that forwards an integer code to NewPopEM's handler, dropping it while no activity
 * is registered.
 */
package cn.solrelin.newpopem;

import android.app.Activity;

public class TransJNI {
	
	 /** android activity */
    public static Activity mactActivity = null;
		
	public static void ADOption(int flag){
    	if(mactActivity!=null){
    		((NewPopEM) mactActivity).handler.sendEmptyMessage(flag);
    	}
	
	}
	public static void doReactive(int flag){
		if(mactActivity!=null){
			((NewPopEM)mactActivity).handler.sendEmptyMessage(flag);	
		}
	}
	
}
