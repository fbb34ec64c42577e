package cn.solrelin.android.pay.connec;

/** One server reply: the acknowledged report key, the chosen company or the newest version. */
public class Item {
	/**
	 * Each field stays null when the reply lacks its element.
	 */
	public String key;
	public String company;
	public String version;
	public String url;
}
