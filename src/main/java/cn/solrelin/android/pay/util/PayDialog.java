/*
 * AlertDialog base for confirm-before-charge dialogs. Subclasses pass the charge as a Runnable,
 * and this class handles both buttons itself. Building it shows nothing; the caller has to show
 * it.
 */
package cn.solrelin.android.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.solrelin.android.pay.common.OnPayFinishListener;

/** Asks before a charge: confirm runs the charge, cancel answers 2. */
public class PayDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private Runnable charge;
	private OnPayFinishListener listener;

	public PayDialog(Context context, int titleId, String text,
			OnPayFinishListener listener, Runnable charge) {
		super(context);
		this.charge = charge;
		this.listener = listener;
		setTitle(titleId);
		setMessage(text);
		setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than OK counts as a cancel. AlertDialog dismisses itself once this
		// returns.
		if (which == BUTTON_POSITIVE) {
			charge.run();
		} else {
			listener.onPayFinish(2);
		}
	}
}
