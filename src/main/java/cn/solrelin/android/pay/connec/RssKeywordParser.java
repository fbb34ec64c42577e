/*
 * SAX handler that turns a server reply into one Item. Every item start tag begins a fresh Item,
 * so after parsing getItem holds the last one. Each key, company, version or url end tag stores
 * that element's trimmed text into it.
 */
package cn.solrelin.android.pay.connec;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RssKeywordParser extends DefaultHandler {
	private Item item;
	private StringBuilder text = new StringBuilder();

	public Item getItem() {
		return item;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (qName.equals("item")) {
			item = new Item();
		}
		// Resets the buffer so each element's value holds only its own text and not its parent's.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString().trim();
		if (qName.equals("key")) {
			item.key = value;
		} else if (qName.equals("company")) {
			item.company = value;
		} else if (qName.equals("version")) {
			item.version = value;
		} else if (qName.equals("url")) {
			item.url = value;
		}
	}
}
