/*
 * Charges payCode through BXPay.pay and passes the returned state, under company code 1001, to
 * CommonFunc.payFinish, which reports it and answers the listener.
 */
package cn.solrelin.android.pay.bxpay;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;

import com.bx.pay.BXPay;

public class EMBxPayManager {

	public static void pay(Context context, int proid, int univalent,
			String payCode, OnPayFinishListener listener) {
		CommonFunc.payFinish(context, 1001, proid, univalent,
				BXPay.pay(context, payCode, univalent), listener);
	}
}
