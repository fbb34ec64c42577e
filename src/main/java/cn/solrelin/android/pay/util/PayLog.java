/*
 * Logs under the tag EMPay. v checks the app's debuggable flag on every call, while e always logs
 * and needs no context.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class PayLog {
	private static final String TAG = "EMPay";

	/** Logs only in a debuggable build. */
	public static void v(Context context, String msg) {
		if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			Log.v(TAG, msg);
		}
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
