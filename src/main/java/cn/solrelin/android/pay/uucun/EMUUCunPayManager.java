/*
 * Charges productName through UUCunPay.pay with feeType, secretKey and passId, then passes the
 * returned state under company code 1007 to CommonFunc.payFinish, which reports it and answers the
 * listener.
 */
package cn.solrelin.android.pay.uucun;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;

import com.uucun.pay.UUCunPay;

public class EMUUCunPayManager {

	public static void pay(Context context, int proid, int univalent,
			String productName, int feeType, String secretKey, String passId,
			OnPayFinishListener listener) {
		CommonFunc.payFinish(context, 1007, proid, univalent, UUCunPay.pay(context,
				productName, feeType, secretKey, passId, univalent), listener);
	}
}
