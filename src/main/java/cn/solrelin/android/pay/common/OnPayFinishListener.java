package cn.solrelin.android.pay.common;

/**
 * Called on the thread that made the charge. A cancel (2) is never reported.
 */
public interface OnPayFinishListener {
	/**
	 * @param state
	 *            1成功，0失败，2取消
	 */
	void onPayFinish(int state);
}
