/*
 * Keeps two private preference files. One queues report URLs under their keys until a server reply
 * names that key; the other holds the company code the server chose. Every write uses commit, so
 * it is stored before the method returns.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solrelin.android.pay.connec.Item;

import java.util.Set;

public class PreferUtil {
	/** Unsent report URLs, keyed by their time stamp. */
	private static final String REPORTS = "em_pay_reports";
	private static final String SETTINGS = "em_pay_settings";
	private static final String COMPANY = "company";

	private static SharedPreferences reports(Context context) {
		return context.getSharedPreferences(REPORTS, Context.MODE_PRIVATE);
	}

	/** The company chosen by the server, or -1 while none is chosen. */
	public static int getCurCompany(Context context) {
		return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getInt(COMPANY, -1);
	}

	public static void setCurCompany(Context context, int company) {
		context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putInt(COMPANY, company).commit();
	}

	public static void save(Context context, String key, String url) {
		reports(context).edit().putString(key, url).commit();
	}

	/**
	 * Keys of every queued report; getValue gives each one's URL, or null once deleted.
	 */
	public static Set<String> getAllKey(Context context) {
		return reports(context).getAll().keySet();
	}

	public static String getValue(Context context, String key) {
		return reports(context).getString(key, null);
	}

	/**
	 * Removes the queued report whose key the server's reply echoed in item.key.
	 */
	public static void delete(Context context, Item item) {
		reports(context).edit().remove(item.key).commit();
	}
}
