// Stand-in for the TotalPay billing service: it charges nothing and answers result,
// 0 (failed, unpaid) unless a test sets 1 (paid) or 2 (cancelled).
package com.totalpay;

import android.content.Context;

public class TotalPay {
	public static int result = 0;

	public static int pay(Context context, String product, String message, String type, int price) {
		return result;
	}
}
