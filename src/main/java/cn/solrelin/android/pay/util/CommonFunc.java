/*
 * Static helpers shared by the pay classes. getItem fetches a URL and parses its XML reply through
 * RssKeywordParser; connecChoose and CheckVersion use it to learn the company and the newest
 * version. payFinish turns a billing result into a report sent on a ConnecThread, plus the
 * listener's answer. The rest read device and app facts from system services and from manifest
 * meta-data named APP_KEY, TESTDATA_VERSION, or a prefix followed by a company code.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.connec.Item;
import cn.solrelin.android.pay.connec.RssKeywordParser;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.SAXParserFactory;

public class CommonFunc {
	/**
	 * Filled with the app key, package name and versionCode, in that order.
	 */
	private static final String sChooseURL = "http://pay.stats-host.example/choose/%s/%s/%d";

	/** Asks the server which company charges this app and stores its answer. */
	public static void connecChoose(Context context) {
		Item item = getItem(String.format(sChooseURL, getAppKey(context),
				context.getPackageName(), getAppVersion(context)));
		// A reply without a company leaves the stored choice as it was.
		if (item != null && item.company != null) {
			PreferUtil.setCurCompany(context, Integer.parseInt(item.company));
		}
	}

	/** The server's reply to the URL, or null when it can't be had. */
	public static Item getItem(String sURL) {
		try {
			RssKeywordParser analyse = new RssKeywordParser();
			InputStream input = new URL(sURL).openStream();
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(input, analyse);
			} finally {
				// Closing in finally releases the connection even when parsing throws.
				input.close();
			}
			return analyse.getItem();
		} catch (Exception e) {
			PayLog.e(e.toString());
			return null;
		}
	}

	/** Reports a paid (1) or failed (0) charge under compCode, then answers the listener. */
	public static void payFinish(Context context, int compCode, int proid,
			int univalent, int state, OnPayFinishListener listener) {
		// A cancel (2) is not reported. Paid and failed charges are sent on their own thread.
		if (state != 2) {
			new ConnecThread(context, compCode, proid, univalent, 1, state, null).start();
		}
		// Answered on the caller's thread without waiting for the report.
		listener.onPayFinish(state);
	}

	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getAppKey(Context context) {
		return getMetaData(context, "APP_KEY");
	}

	public static int getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// An unknown package gives 0, so any server version of 1 or more counts as newer.
			return 0;
		}
	}

	public static String getDate() {
		// 14 digits: the year, then two each for month, day, 24-hour hour, minute and second.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width first, as in 480x800.
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static int getTestDataVersion(Context context) {
		return Integer.parseInt(getMetaData(context, "TESTDATA_VERSION"));
	}

	public static String getIMEI(Context context) {
		return ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	/** Makes the URL safe to open: no spaces in its path. */
	public static String format(String sUrl) {
		// Only spaces are replaced: "a b" becomes "a%20b".
		return sUrl.replace(" ", "%20");
	}

	public static String getChannelIDByCompany(Context context, int compCode) {
		// compCode 1003 reads CHANNEL_1003; the two methods below build APPKEY_ and SDK_VERSION_
		// names the same way.
		return getMetaData(context, "CHANNEL_" + compCode);
	}

	public static String getAppKeyByCompany(Context context, int compCode) {
		return getMetaData(context, "APPKEY_" + compCode);
	}

	public static String getSDKVersionByCompany(Context context, int compCode) {
		return getMetaData(context, "SDK_VERSION_" + compCode);
	}

	private static String getMetaData(Context context, String name) {
		try {
			// String.valueOf turns a missing entry into the text "null". Only an unknown package
			// returns null itself.
			return String.valueOf(context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name));
		} catch (NameNotFoundException e) {
			return null;
		}
	}
}
