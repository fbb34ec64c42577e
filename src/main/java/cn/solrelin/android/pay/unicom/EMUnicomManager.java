/*
 * Charges payCode and payName through UnicomPay.pay, then passes the returned state under company
 * code 1004 to CommonFunc.payFinish, which reports it and answers the listener.
 */
package cn.solrelin.android.pay.unicom;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;

import com.unicom.pay.UnicomPay;

public class EMUnicomManager {

	public static void pay(Context context, int proid, int univalent,
			String payCode, String payName, OnPayFinishListener listener) {
		CommonFunc.payFinish(context, 1004, proid, univalent,
				UnicomPay.pay(context, payCode, payName, univalent), listener);
	}
}
