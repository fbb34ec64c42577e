// Stand-in for the MM (China Mobile) billing service: it charges nothing and answers result,
// 0 (failed, unpaid) unless a test sets 1 (paid) or 2 (cancelled). It keeps the context it was
// set up with and the last code it was asked to charge.
package com.mm.billing;

import android.content.Context;

public class MMBilling {
	public static int result = 0;
	public static Context context;
	public static String payCode;

	public static void init(Context context) {
		MMBilling.context = context;
	}

	public static int pay(Context context, String payCode, int price) {
		MMBilling.payCode = payCode;
		return result;
	}
}
