/*
 * Confirmation dialog for a Sky charge. The Runnable it gives PayDialog captures the activity and
 * arguments and, on OK, charges the description through EMSkyPayManager; Cancel answers 2 and
 * charges nothing.
 */
package cn.solrelin.android.pay.sky;

import android.app.Activity;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

public class EMSkyPayDialog extends PayDialog {

	public EMSkyPayDialog(final Activity activity, final int proid, final int univalent,
			int titleId, String text, final String description,
			final OnPayFinishListener listener) {
		super(activity, titleId, text, listener, new Runnable() {
			@Override
			public void run() {
				EMSkyPayManager.pay(activity, proid, univalent, description, listener);
			}
		});
	}
}
