/*
 * Shared instance that hands the activity to MMBilling.init and charges MM pay codes. pay runs
 * MMBilling.pay first, then passes its state under company code 1003 to CommonFunc.payFinish,
 * which reports a paid or failed charge and answers the listener with 1, 0 or 2.
 */
package cn.solrelin.android.pay.mmbilling;

import android.app.Activity;
import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;

import com.mm.billing.MMBilling;

public class EMMMBillingManager {
	private static final EMMMBillingManager instance = new EMMMBillingManager();

	public static EMMMBillingManager getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		MMBilling.init(activity);
	}

	/**
	 * MM支付，并上报支付结果
	 * 
	 * @param listener
	 *            回调，1成功，0失败，2取消
	 */
	public void pay(Context context, int proid, int univalent, String payCode,
			OnPayFinishListener listener) {
		CommonFunc.payFinish(context, 1003, proid, univalent,
				MMBilling.pay(context, payCode, univalent), listener);
	}
}
