// Stand-in for the Sky (China Telecom) billing service: it charges nothing and answers result,
// 0 (failed, unpaid) unless a test sets 1 (paid) or 2 (cancelled).
package com.sky.pay;

import android.content.Context;

public class SkyPay {
	public static int result = 0;

	public static int pay(Context context, String description, int price) {
		return result;
	}
}
