/*
 * Confirmation dialog for an MM charge. The Runnable it gives PayDialog captures the arguments
 * and, on OK, charges them through EMMMBillingManager's shared instance; Cancel answers 2 and
 * charges nothing.
 */
package cn.solrelin.android.pay.mmbilling;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

public class EMMMPayDialog extends PayDialog {

	public EMMMPayDialog(final Context context, final int proid, final int univalent,
			int titleId, String text, final String payCode,
			final OnPayFinishListener listener) {
		super(context, titleId, text, listener, new Runnable() {
			@Override
			public void run() {
				EMMMBillingManager.getInstance().pay(context, proid, univalent, payCode, listener);
			}
		});
	}
}
