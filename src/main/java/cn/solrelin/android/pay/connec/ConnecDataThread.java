/*
 * Queues one statistics URL per instance and then uploads every queued URL. The constructor fills
 * the template with device, app and SIM details plus the caller's data. It saves the URL through
 * PreferUtil under the current time in milliseconds. run() requests each stored URL, parses the
 * XML reply with RssKeywordParser and passes any resulting Item to PreferUtil.delete.
 */
package cn.solrelin.android.pay.connec;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayLog;
import cn.solrelin.android.pay.util.PreferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ConnecDataThread extends Thread {
	/**
	 * Thirteen slots, filled in order by the constructor; the app version and test data version go
	 * into the two %d slots.
	 */
	private static final String sURL =
	"http://count.stats-host.example/rc/%s/%s/%s/%d/%s/%s/%s/%s/%s/%s/%d/%s/%s";

	private Context mContext;

	public ConnecDataThread(Context context, String data) {
		mContext = context;
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = iPhoneManager.getSimOperator();
		// A blank operator becomes null, which String.format writes as the text "null" in its
		// slot.
		if (sOperator != null && sOperator.trim().equals("")) {
			sOperator = null;
		}

		// The millisecond time is both the storage key and a URL segment, so two reports built in
		// the same millisecond share a key.
		String sKey = System.currentTimeMillis() + "";
		String sUrl = String.format(sURL, CommonFunc.getDeviceID(context),
				CommonFunc.getAppKey(context), context.getPackageName(),
				CommonFunc.getAppVersion(context), CommonFunc.getDate(), sKey,
				CommonFunc.getResolution(context), Build.MODEL,
				android.os.Build.VERSION.RELEASE, sOperator,
				CommonFunc.getTestDataVersion(context), CommonFunc.getIMEI(context),data);

		PayLog.v(context, "url = " + sUrl);
		PreferUtil.save(context, sKey.trim(), CommonFunc.format(sUrl));
	}

	@Override
	public void run() {
		super.run();
		// Sends every stored URL, not just the one this instance added, so earlier unsent entries
		// are retried here.
		Set<String> set = PreferUtil.getAllKey(mContext);
		Iterator<String> iter = set.iterator();
		while (iter.hasNext()) {
			String sKey = iter.next();
			getInfo(sKey);
		}
		PayLog.e("connect finish...");
	}

	private void getInfo(String sKey) {
		try {

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// A fresh parser per request, so an Item from an earlier reply cannot carry over.
			RssKeywordParser analyse = new RssKeywordParser();
			xr.setContentHandler(analyse);
			String sUrl = PreferUtil.getValue(mContext, sKey);
			if (sUrl != null) {
				PayLog.v(mContext, sUrl);

				InputStream input = new URL(sUrl).openStream();
				InputSource isource = new InputSource(input);

				try {
					xr.parse(isource);
				} finally {
					// Closing in finally releases the stream even when parse throws.
					input.close();
				}
				Item item = analyse.getItem();

				// Only a reply that yields an Item leads to a delete. With no Item, or after any
				// caught exception, the URL stays stored for a later run.
				if (item != null) {
					PreferUtil.delete(mContext, item);
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
