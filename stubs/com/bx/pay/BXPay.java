// Stand-in for the BX billing service: it charges nothing and answers result,
// 0 (failed, unpaid) unless a test sets 1 (paid) or 2 (cancelled).
package com.bx.pay;

import android.content.Context;

public class BXPay {
	public static int result = 0;

	public static int pay(Context context, String payCode, int price) {
		return result;
	}
}
