/*
 * Charges description through SkyPay.pay with the activity, then passes the returned state under
 * company code 1008 to CommonFunc.payFinish for reporting and the listener's answer.
 */
package cn.solrelin.android.pay.sky;

import android.app.Activity;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;

import com.sky.pay.SkyPay;

public class EMSkyPayManager {

	public static void pay(Activity activity, int proid, int univalent,
			String description, OnPayFinishListener listener) {
		CommonFunc.payFinish(activity, 1008, proid, univalent,
				SkyPay.pay(activity, description, univalent), listener);
	}
}
