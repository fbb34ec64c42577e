/*
 * Confirmation dialog for a UUCun charge. The Runnable given to PayDialog captures the product
 * name, fee type, secret key and pass id and, on OK, charges them through EMUUCunPayManager;
 * Cancel answers 2 and charges nothing.
 */
package cn.solrelin.android.pay.uucun;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

public class EMUUCunPayDialog extends PayDialog {

	public EMUUCunPayDialog(final Context context, final int proid, final int univalent,
			final String productName, final int feeType, final String secretKey,
			final String passId, int titleId, String text,
			final OnPayFinishListener listener) {
		super(context, titleId, text, listener, new Runnable() {
			@Override
			public void run() {
				EMUUCunPayManager.pay(context, proid, univalent, productName,
						feeType, secretKey, passId, listener);
			}
		});
	}
}
