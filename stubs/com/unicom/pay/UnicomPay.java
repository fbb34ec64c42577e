// Stand-in for the Unicom billing service: it charges nothing and answers result,
// 0 (failed, unpaid) unless a test sets 1 (paid) or 2 (cancelled).
package com.unicom.pay;

import android.content.Context;

public class UnicomPay {
	public static int result = 0;

	public static int pay(Context context, String payCode, String payName, int price) {
		return result;
	}
}
