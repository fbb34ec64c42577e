package cn.solrelin.android.pay.common;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.bxpay.EMBxPayManager;
import cn.solrelin.android.pay.mmbilling.EMMMBillingManager;
import cn.solrelin.android.pay.mmbilling.EMMMPayDialog;
import cn.solrelin.android.pay.sky.EMSkyPayDialog;
import cn.solrelin.android.pay.sky.EMSkyPayManager;
import cn.solrelin.android.pay.totalpay.EMTotalPayDialog;
import cn.solrelin.android.pay.totalpay.EMTotalPayManager;
import cn.solrelin.android.pay.unicom.EMUnicomManager;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayDialog;
import cn.solrelin.android.pay.util.PreferUtil;
import cn.solrelin.android.pay.uucun.EMUUCunPayDialog;
import cn.solrelin.android.pay.uucun.EMUUCunPayManager;

/**
 * These methods pick a payment channel from either the stored company code or the SIM operator
 * code. A method returns the dialog only when it showed one. Otherwise it returns null, and the
 * result arrives only through the listener.
 */
public class EMPayManager {
	/**
	 * CommonFunc.connecChoose runs on a new thread, so the caller returns at once. Nothing waits
	 * for that thread to finish.
	 */
	public static void choose(final Context context) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				CommonFunc.connecChoose(context);
			}
		}.start();
	}

	/**
	 * 选择 BX 或全通支付接口
	 * 
	 * @param context
	 * @param proid
	 *            产品的人工设定的id
	 * @param univalent
	 *            单个产品的价格,单位：分
	 * @param payCode_w
	 *            BX 计费代码
	 * @param titleId_t
	 *            通用支付界面的title id
	 * @param text_t
	 *            通用支付界面的title text
	 * @param product_t
	 *            全通支付产品名称
	 * @param message_t
	 *            全通支付说明
	 * @param type_t
	 *            全通支付类型
	 * @param listener
	 *            回调
	 * 
	 */
	public static PayDialog payCommon(Context context, int proid,
			int univalent, String payCode_w, int titleId_t, String text_t,
			String product_t, String message_t, String type_t,
			boolean showDialog, OnPayFinishListener listener) {
		PayDialog dialog = null;
		// The stored company code picks the channel. A code with no case here falls through:
		// nothing is shown, the listener is never called, and null is returned.
		int iCompany = PreferUtil.getCurCompany(context);

		switch (iCompany) {
		case 1001:
			// This channel has no dialog, so showDialog is ignored and null is returned.
			EMBxPayManager.pay(context, proid, univalent, payCode_w, listener);
			break;
		case 1000:
			// With showDialog, the dialog is shown and returned. Without it, the manager is called
			// directly and null is returned.
			if (showDialog) {
				dialog = new EMTotalPayDialog(context, proid, univalent,
						titleId_t, text_t, product_t, message_t, type_t,
						listener);
				dialog.show();
			} else {
				EMTotalPayManager.pay(context, proid, univalent, product_t,
						message_t, type_t, listener);
			}
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * 选择电信支付选择electric
	 * 电信的支付方式,天翼单次支付SkyPayDialog,全通支付TotalPayDialog
	 * 
	 * @param activity
	 * @param proid
	 *            产品的人工设定的id
	 * @param univalent
	 *            单个产品的价格,单位：分
	 * @param description_sky
	 *            天翼支付的支付描述,建议用英文的数字
	 * @param product_t
	 *            全通支付产品名称
	 * @param message_t
	 *            全通支付的产品说明
	 * @param type_t
	 *            全通支付的产品类型
	 * @param titleId
	 *            全通支付提示信息的title Id
	 * @param text
	 *            全通支付提示信息的text String
	 * @param listener
	 * 
	 */
	public static PayDialog paySkyOrTotalPay(Activity activity, int proid,
			int univalent, String description_sky, String product_t,
			String message_t, String type_t, int titleId, String text,
			boolean showDialog, OnPayFinishListener listener) {
		PayDialog dialog = null;
		// The stored company code picks the channel. Any other code does nothing, never calls the
		// listener, and returns null.
		int iCompany = PreferUtil.getCurCompany(activity);

		switch (iCompany) {
		case 1008:
			if (showDialog) {
				dialog = new EMSkyPayDialog(activity, proid, univalent, titleId,
						text, description_sky, listener);
				dialog.show();
			} else {
				EMSkyPayManager.pay(activity, proid, univalent,
						description_sky, listener);
			}
			break;
		case 1000:
			if (showDialog) {
				dialog = new EMTotalPayDialog(activity, proid, univalent,
						titleId, text, product_t, message_t, type_t, listener);
				dialog.show();
			} else {
				EMTotalPayManager.pay(activity, proid, univalent, product_t,
						message_t, type_t, listener);
			}
			break;
		default:

			break;
		}
		return dialog;
	}

	/**
	 * 选择uucun移动支付
	 * UUCun的支付方式,uucun单次支付UUCunPayDialog,全通支付TotalPayDialog
	 * 
	 * @param context
	 * @param proid
	 *            产品的人工设定的id
	 * @param feeType_u
	 *            Uucun支付支持按比例，分单位输入
	 * @param univalent
	 *            单个产品的价格,单位：分
	 * @param sProductName_u
	 *            Uucun支付的支付描述,建议用英文的数字
	 * @param product_t
	 *            全通支付产品名称
	 * @param message_t
	 *            全通支付的产品说明
	 * @param type_t
	 *            全通支付的产品类型
	 * @param titleId
	 *            全通支付提示信息的title Id
	 * @param text
	 *            全通支付提示信息的text String
	 * @param listener
	 *            回调
	 * 
	 */
	public static PayDialog payUUcunOrTotalpay(Context context, int proid,
			int univalent, int feeType_u, String sProductName_u,
			String secretKey_u, String uupayPassId_u, String product_t,
			String message_t, String type_t, int titleId, String text,
			boolean showDialog, OnPayFinishListener listener) {
		PayDialog dialog = null;
		// The stored company code picks the channel. Any other code does nothing, never calls the
		// listener, and returns null.
		int iCompany = PreferUtil.getCurCompany(context);

		switch (iCompany) {
		case 1007:
			if (showDialog) {
				dialog = new EMUUCunPayDialog(context, proid, univalent,
						sProductName_u, feeType_u, secretKey_u, uupayPassId_u,
						titleId, text, listener);
				dialog.show();
			} else {
				EMUUCunPayManager.pay(context, proid, univalent,
						sProductName_u, feeType_u, secretKey_u, uupayPassId_u,
						listener);
			}
			break;
		case 1000:
			if (showDialog) {
				dialog = new EMTotalPayDialog(context, proid, univalent,
						titleId, text, product_t, message_t, type_t, listener);
				dialog.show();
			} else {
				EMTotalPayManager.pay(context, proid, univalent, product_t,
						message_t, type_t, listener);
			}
			break;
		default:

			break;
		}

		return dialog;
	}

	/**
	 * 支持MM包月也支持使用BX包月，自动选择
	 * 
	 * @param context
	 * @param proid
	 *            产品的人工设定的id
	 * @param univalent
	 *            单个产品的价格,单位：分
	 * @param payCode_w
	 *            BX 计费代码
	 * @param payCode_m
	 *            MM的商品代码
	 * @param titleId_m
	 *            MM的Dialog的title Id
	 * @param text_m
	 *            MM的dialog的title text
	 * @param listener
	 *            回调
	 * 
	 */
	public static PayDialog payAutoOperators(Context context, int proid,
			int univalent, String payCode_w, String payCode_m, int titleId_m,
			String text_m, boolean showDialog, OnPayFinishListener listener) {

		// Here the choice comes from the SIM operator code (MCC+MNC), not from the stored company.
		// The code is trimmed before comparing. A null code, or any code not listed, goes to the
		// MM branch.
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = iPhoneManager.getSimOperator();
		if (sOperator != null
				&& (sOperator.trim().equals("46001") || sOperator.trim()
						.equals("46003"))) {// 联通或者电信

			// This branch has no dialog, so showDialog is ignored and null is returned.
			EMBxPayManager.pay(context, proid, univalent, payCode_w, listener);
		} else {// MM
			if (showDialog) {
				EMMMPayDialog dia = new EMMMPayDialog(context, proid, univalent, titleId_m,
						text_m, payCode_m, listener);
				dia.show();
				return dia;
			} else {
				EMMMBillingManager
				.getInstance()
				.pay(context, proid, univalent, payCode_m, listener);
			}
		}
		return null;
	}

	/**
	 * 支持联通沃支付及全通支付，自动选择 联通用联通沃支付，其他用全通支付
	 * 
	 * @param context
	 * @param proid
	 *            产品的人工设定的id
	 * @param univalent
	 *            单个产品的价格,单位：分
	 * @param payCode_unicom
	 *            联通的计费代码
	 * @param payName_unicom
	 *            联通的商品名字
	 * @param product_totalpay
	 *            全通的产品名称
	 * @param message_totalpay
	 *            全通的产品说明
	 * @param type_totalpay
	 *            全通的产品类型
	 * @param titleId
	 *            全通的dialog显示title
	 * @param text
	 *            全通的dialog显示的title text
	 * @param listener
	 *            支付结果回调
	 */
	public static PayDialog payAutoUnicomOrTotalPay(Context context,
			int proid, int univalent, String payCode_unicom,
			String payName_unicom, String product_totalpay,
			String message_totalpay, String type_totalpay, int titleId,
			String text, boolean showDialog, OnPayFinishListener listener) {
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = iPhoneManager.getSimOperator();
		// Only the two listed operator codes go to Unicom. A null code, or any other code, goes to
		// totalpay.
		if (sOperator != null && (sOperator.trim().equals("46001")||sOperator.trim().equals("50501"))) {// 联通

			// This branch has no dialog, so showDialog is ignored and null is returned.
			EMUnicomManager.pay(context, proid, univalent, payCode_unicom,
					payName_unicom, listener);
		} else {// totalpay
			if (showDialog) {
				EMTotalPayDialog dia = new EMTotalPayDialog(context, proid,
						univalent, titleId, text, product_totalpay,
						message_totalpay, type_totalpay, listener);
				dia.show();
				return dia;
			} else {
				EMTotalPayManager.pay(context, proid, univalent, product_totalpay,
						message_totalpay, type_totalpay, listener);
			}
		}
		return null;
	}
	/**
	 * 支持联通沃支付及mm支付，自动选择 联通用联通沃支付，其他用MM支付
	 * 
	 * @param context
	 * @param proid
	 *            产品的人工设定的id
	 * @param univalent
	 *            单个产品的价格,单位：分
	 * @param payCode_unicom
	 *            联通的计费代码
	 * @param payName_unicom
	 *            联通的商品名字
	 * @param payCode_MM
	 *            MM的计费代码
	 * @param titleId
	 *            MM的dialog显示title
	 * @param text
	 *            MM的dialog显示的title text
	 * @param listener
	 *            支付结果回调
	 */
	public static PayDialog payAutoUnicomOrMM(Context context, int proid,
			int univalent, String payCode_unicom,String payName_unicom, String payCode_MM, int titleId,
			String text, boolean showDialog, OnPayFinishListener listener) {
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = iPhoneManager.getSimOperator();
		// Only the two listed operator codes go to Unicom. A null code, or any other code, goes to
		// MM.
		if (sOperator != null && (sOperator.trim().equals("46001")||sOperator.trim().equals("50501"))) {// 联通

			EMUnicomManager.pay(context, proid, univalent, payCode_unicom,
					payName_unicom, listener);
		} else {// mm
			if (showDialog) {
				EMMMPayDialog mp = new EMMMPayDialog(context, proid, univalent,
						titleId, text, payCode_MM, listener);
				mp.show();
				return mp;
			} else {
				EMMMBillingManager
						.getInstance()
						.pay(context, proid, univalent, payCode_MM, listener);
            }
		}
		return null;
	}
	/**
	 * 支持全通支付及MM支付，自动选择 联通及电信用全通支付，其他用MM支付
	 * 
	 * @param context
	 * @param proid
	 *            产品的人工设定的id
	 * @param univalent
	 *            单个产品的价格,单位：分
	 * @param product_totalpay
	 *            全通的产品名字
	 * @param message_totalpay
	 *          全通的支付说明
	 * @param type_totalpay
	 *          全通的支付类型
	 * @param payCode_MM
	 *            MM的计费代码
	 * @param titleId
	 *            dialog显示title
	 * @param text
	 *            dialog显示的title text
	 * @param showDialog
	 *            是否显示提示的dialog
	 * @param listener
	 *            支付结果回调
	 */
	public static PayDialog payAutoTotalpayOrMM(Context context, int proid,
			int univalent, String product_totalpay,
			String message_totalpay, String type_totalpay, String payCode_MM,
			int titleId, String text, boolean showDialog,
			OnPayFinishListener listener) {
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = iPhoneManager.getSimOperator();
		// The three listed operator codes go to totalpay. A null code, or any other code, goes to
		// MM.
		if (sOperator != null
				&& (sOperator.trim().equals("46001")||sOperator.trim().equals("50501") || sOperator.trim().equals("46003"))) {// totalpay

			if (showDialog) {
				EMTotalPayDialog dia = new EMTotalPayDialog(context, proid, univalent,
						titleId, text, product_totalpay,
						message_totalpay, type_totalpay, listener);
				dia.show();
				return dia;
			} else {
				EMTotalPayManager.pay(context, proid, univalent, product_totalpay,
						message_totalpay, type_totalpay, listener);
			}
		} else {// mm
			if (showDialog) {
				EMMMPayDialog mp = new EMMMPayDialog(context, proid, univalent,
						titleId, text, payCode_MM, listener);
				mp.show();
				return mp;
			} else {
				EMMMBillingManager
						.getInstance()
						.pay(context, proid, univalent, payCode_MM, listener);
            }
		}
		return null;
	}
}
