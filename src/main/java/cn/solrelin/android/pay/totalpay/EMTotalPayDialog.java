/*
 * Confirmation dialog for a TotalPay charge. The Runnable given to PayDialog captures product,
 * message and type and, on OK, charges them through EMTotalPayManager; Cancel answers 2 and
 * charges nothing.
 */
package cn.solrelin.android.pay.totalpay;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

public class EMTotalPayDialog extends PayDialog {

	public EMTotalPayDialog(final Context context, final int proid, final int univalent,
			int titleId, String text, final String product, final String message,
			final String type, final OnPayFinishListener listener) {
		super(context, titleId, text, listener, new Runnable() {
			@Override
			public void run() {
				EMTotalPayManager.pay(context, proid, univalent, product, message, type, listener);
			}
		});
	}
}
