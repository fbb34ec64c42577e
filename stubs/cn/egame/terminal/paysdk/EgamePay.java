// Stand-in for the EGame billing service: it charges nothing and answers with result,
// 0 (failed, unpaid) unless a test sets 1 (paid) or 2 (cancelled).
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {
	public static int result = 0;

	public static void pay(Activity activity, String alias, EgamePayListener listener) {
		if (result == 1) {
			listener.paySuccess(alias);
		} else if (result == 2) {
			listener.payCancel(alias);
		} else {
			listener.payFailed(alias, -1);
		}
	}
}
