/*
 * Wraps EgamePay.pay so that each SDK outcome becomes one numeric code for OnPayFinishListener: 1
 * for success, 0 for failure, 2 for cancel. The reporting variant also starts a ConnecThread on
 * success or failure before calling the listener, so the outcome is queued and uploaded in the
 * background. Cancel sends no report.
 */
package cn.solrelin.android.pay.EGame;

import android.app.Activity;
import android.util.Log;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

public class EMEGamePayManager {

	/**
	 * 号百支付
	 * 
	 * @param act
	 *            Activity对象
	 * @param feeCode
	 *            计费代码
	 * @param listener
	 *            回调，1成功，0失败，2取消
	 */
	public static void pay(Activity act, String feeCode,
			final OnPayFinishListener listener) {
		// The alias passed to each callback is ignored; only which callback fires decides the
		// code.
		EgamePay.pay(act, feeCode, new EgamePayListener() {

			@Override
			public void paySuccess(String alias) {
				listener.onPayFinish(1);
			}

			@Override
			public void payFailed(String alias, int errorInt) {
				listener.onPayFinish(0);
			}

			@Override
			public void payCancel(String alias) {
				listener.onPayFinish(2);
			}
		});
	}

	/**
	 * 号百支付，并上报支付结果
	 * 
	 * @param act
	 *            Activity对象
	 * @param proid
	 *            产品号
	 * @param univalent
	 *            金额，单位分
	 * @param feeCode
	 *            计费代码
	 * @param listener
	 *            回调，1成功，0失败，2取消
	 */
	public static void payWithIntnet(final Activity act, final int proid,
			final int univalent, String feeCode,
			final OnPayFinishListener listener) {
		EgamePay.pay(act, feeCode, new EgamePayListener() {

			@Override
			public void paySuccess(String alias) {
				// The constructor stores the report before start(), so it stays queued even if
				// this upload fails. With num 1 the reported total equals univalent, and state 1
				// marks success.
				ConnecThread sThread = new ConnecThread(act,
						1002, proid, univalent, 1, 1, null);
				sThread.start();
				listener.onPayFinish(1);
			}

			@Override
			public void payFailed(String alias, int errorInt) {
				Log.e("qq",alias+","+errorInt);
				// Builds the same report as the success path but with state 0; errorInt is only
				// logged, not reported.
				ConnecThread sThread = new ConnecThread(act,
						1002, proid, univalent, 1, 0, null);
				sThread.start();
				listener.onPayFinish(0);
			}

			@Override
			public void payCancel(String alias) {
				listener.onPayFinish(2);
			}
		});
	}
}
