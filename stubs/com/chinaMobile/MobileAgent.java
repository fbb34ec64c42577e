// Stand-in for China Mobile's statistics SDK: it only logs what it is given.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
	private static final String TAG = "MobileAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
