package cn.solrelin.android.pay.testdata;

import android.content.Context;

import cn.solrelin.android.pay.connec.ConnecDataThread;

public class EMTestData {

	/** Queues the test data and sends it to the count server. */
	public static void testdata(Context context, String data) {
		// Returns at once, and the sending happens on the new thread.
		new ConnecDataThread(context, data).start();
	}
}
