/*
 * Charges product, message and type through TotalPay.pay, then passes the returned state under
 * company code 1000 to CommonFunc.payFinish, which reports it and answers the listener.
 */
package cn.solrelin.android.pay.totalpay;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;

import com.totalpay.TotalPay;

public class EMTotalPayManager {

	public static void pay(Context context, int proid, int univalent,
			String product, String message, String type,
			OnPayFinishListener listener) {
		CommonFunc.payFinish(context, 1000, proid, univalent,
				TotalPay.pay(context, product, message, type, univalent), listener);
	}
}
