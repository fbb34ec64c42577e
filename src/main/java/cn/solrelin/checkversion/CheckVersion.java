/*
 * On each Check call, asks the server whether it knows a newer build of this package and, if so,
 * offers to open its download URL. The lookup runs on a plain thread because getItem does network
 * I/O. The dialog is posted back to the UI thread with runOnUiThread.
 */
package cn.solrelin.checkversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.solrelin.android.pay.connec.Item;
import cn.solrelin.android.pay.util.CommonFunc;

public class CheckVersion {
	private static final String sURL = "http://pay.stats-host.example/version/%s";

	private Activity mActivity;

	public CheckVersion(Activity activity) {
		mActivity = activity;
	}

	/** Asks the server for the newest version, off the UI thread, and offers a newer one. */
	public void Check() {
		new Thread() {
			@Override
			public void run() {
				final Item item = CommonFunc.getItem(String.format(sURL, mActivity.getPackageName()));
				// Only a strictly larger number offers an update: server 2 against versionCode 1
				// does, 1 against 1 does not.
				if (item != null && item.version != null
						&& Integer.parseInt(item.version) > CommonFunc.getAppVersion(mActivity)) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showUpdate(item.url);
						}
					});
				}
			}
		}.start();
	}

	private void showUpdate(final String url) {
		// Cancel has no listener and only closes the dialog. OK hands the URL to whichever app can
		// view it.
		new AlertDialog.Builder(mActivity)
				.setMessage("发现新版本，是否更新？")
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).show();
	}
}
