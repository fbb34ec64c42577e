// Stand-in for the UUCun billing service: it charges nothing and answers result,
// 0 (failed, unpaid) unless a test sets 1 (paid) or 2 (cancelled).
package com.uucun.pay;

import android.content.Context;

public class UUCunPay {
	public static int result = 0;

	public static int pay(Context context, String productName, int feeType, String secretKey, String passId, int price) {
		return result;
	}
}
