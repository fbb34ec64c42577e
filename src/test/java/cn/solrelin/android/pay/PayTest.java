/*
 * Robolectric tests for the pay layer against a local StatsServer, which records request paths and
 * answers with the company, version and URL it was started with. Each billing class's static
 * result field sets what its pay call answers. Every listener here appends to states. Reports go
 * out on their own threads, so tests poll StatsServer.paths for them.
 */
package cn.solrelin.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.solrelin.android.pay.EGame.EMEGamePayManager;
import cn.solrelin.android.pay.common.EMPayManager;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.PayDialog;
import cn.solrelin.android.pay.util.PreferUtil;

import com.bx.pay.BXPay;
import com.mm.billing.MMBilling;
import com.sky.pay.SkyPay;
import com.totalpay.TotalPay;
import com.unicom.pay.UnicomPay;
import com.uucun.pay.UUCunPay;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import statsserver.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	static final int TITLE = android.R.string.dialog_alert_title;
	private final List<Integer> states = new ArrayList<Integer>();
	private Activity activity;

	/**
	 * Polls up to 500 times, 10 ms apart (about 5 s), then asserts, so a timeout fails the test.
	 */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Waits for a pay report whose URL matches the pattern. */
	public static void awaitReport(String pattern) throws InterruptedException {
		// String.matches must cover the whole path, hence the leading /smspay/.* and the trailing
		// .*.
		await(() -> StatsServer.paths.stream().anyMatch(p -> p.matches("/smspay/.*" + pattern + ".*")));
	}

	@Before
	public void setUp() throws Exception {
		StatsServer.start(1008, 1, "");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Every billing result starts at 0, a failure, so a test gets paid answers only where it
		// sets 1.
		BXPay.result = SkyPay.result = TotalPay.result = UUCunPay.result = UnicomPay.result = MMBilling.result = EgamePay.result = 0;
	}

	@After
	public void tearDown() {
		StatsServer.stop();
	}

	private void click(PayDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void reportStaysQueuedUntilTheServerAcknowledgesIt() throws Exception {
		// With the server down, the first report can't be sent and stays queued under one key.
		StatsServer.stop();
		ConnecThread first = new ConnecThread(activity, 1000, 5, 100, 2, 1, "ok");
		first.start();
		first.join();
		assertEquals(1, PreferUtil.getAllKey(activity).size());

		Thread.sleep(5); // the next report's time-stamp key differs from the first's
		StatsServer.start(1008, 1, "");
		// With the server back, this thread also sends the queued report, so the store is empty by
		// the time join returns.
		ConnecThread second = new ConnecThread(activity, 1001, 6, 100, 1, 0, null);
		second.start();
		second.join();
		assertTrue(PreferUtil.getAllKey(activity).isEmpty());
		// The first report's path expects proid 5, then 200, 100 and 2, its 14-digit time, state 1
		// and the text ok.
		awaitReport("/1000/.*/5/200/100/2/\\d{14}/1/.*/ok/");
		awaitReport("/1001/.*/6/100/100/1/\\d{14}/0/");
	}

	@Test
	public void choosesTheCompanyTheServerNames() throws Exception {
		BXPay.result = TotalPay.result = 1;
		// No company is chosen yet, so payCommon returns null and answers nothing.
		assertNull(EMPayManager.payCommon(activity, 1, 100, "bx", TITLE, "text", "p", "m", "t", false, states::add));
		assertTrue(states.isEmpty());

		// The server was started naming 1008. The choice is stored asynchronously, hence the wait.
		EMPayManager.choose(activity);
		await(() -> PreferUtil.getCurCompany(activity) == 1008);
	}

	@Test
	public void paysThroughTheChosenCompany() throws Exception {
		BXPay.result = TotalPay.result = 1;
		PreferUtil.setCurCompany(activity, 1001);
		assertNull(EMPayManager.payCommon(activity, 1, 100, "bx", TITLE, "text", "p", "m", "t", false, states::add));
		awaitReport("/1001/.*/1/100/100/1/\\d{14}/1/");
		// With company 1001 this returns null and, as the final list shows, adds no answer.
		assertNull(EMPayManager.paySkyOrTotalPay(activity, 2, 100, "sky", "p", "m", "t", TITLE, "text", true, states::add));

		PreferUtil.setCurCompany(activity, 1000);
		// Company 1000 routes payCommon to TotalPay; with a dialog requested, nothing is charged
		// until OK.
		PayDialog dialog = EMPayManager.payCommon(activity, 3, 100, "bx", TITLE, "text", "p", "m", "t", true, states::add);
		assertTrue(dialog.isShowing());
		assertEquals("text", shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		awaitReport("/1000/.*/3/100/100/1/\\d{14}/1/");

		PreferUtil.setCurCompany(activity, 1008);
		SkyPay.result = 1;
		dialog = EMPayManager.paySkyOrTotalPay(activity, 4, 100, "sky", "p", "m", "t", TITLE, "text", true, states::add);
		// Cancel answers 2 and sends no report.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		EMPayManager.paySkyOrTotalPay(activity, 5, 100, "sky", "p", "m", "t", TITLE, "text", false, states::add);
		awaitReport("/1008/.*/5/100/100/1/\\d{14}/1/");

		PreferUtil.setCurCompany(activity, 1007);
		UUCunPay.result = 1;
		EMPayManager.payUUcunOrTotalpay(activity, 6, 100, 1, "uu", "key", "pass", "p", "m", "t", TITLE, "text", false, states::add);
		awaitReport("/1007/.*/6/100/100/1/\\d{14}/1/");
		// Five answers: BX at 1001, TotalPay at 1000, the cancel, Sky, then UUCun.
		assertEquals(List.of(1, 1, 2, 1, 1), states);
	}

	@Test
	public void picksTheCarrierBySimOperator() {
		BXPay.result = UnicomPay.result = 1;
		TotalPay.result = 2;
		// BX and Unicom answer 1, TotalPay 2 and the rest 0. Each operator adds four answers in
		// call order.
		String[] operators = { "46001", "46003", "50501", "46000" };
		for (String operator : operators) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(operator);
			EMPayManager.payAutoOperators(activity, 1, 100, "bx", "mm", TITLE, "text", false, states::add);
			EMPayManager.payAutoUnicomOrTotalPay(activity, 1, 100, "wo", "name", "p", "m", "t", TITLE, "text", false, states::add);
			EMPayManager.payAutoUnicomOrMM(activity, 1, 100, "wo", "name", "mm", TITLE, "text", false, states::add);
			EMPayManager.payAutoTotalpayOrMM(activity, 1, 100, "p", "m", "t", "mm", TITLE, "text", false, states::add);
		}
		// Read in groups of four: 46001 gives 1, 1, 1, 2 and 46000 gives 0, 2, 0, 0.
		assertEquals(List.of(1, 1, 1, 2, 1, 2, 0, 2, 0, 1, 1, 2, 0, 2, 0, 0), states);

		MMBilling.result = 1;
		// 46000 is still the SIM operator. The OK click charges mm7 through MM and adds a 17th
		// answer, 1.
		PayDialog dialog = EMPayManager.payAutoTotalpayOrMM(activity, 1, 100, "p", "m", "t", "mm7", TITLE, "text", true, states::add);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("mm7", MMBilling.payCode);
		assertEquals(1, (int) states.get(16));
	}

	@Test
	public void eGamePayAnswersAndReports() throws Exception {
		EgamePay.result = 2;
		// The first two calls carry no proid or price; only payWithIntnet's report, under company
		// 1002, is checked.
		EMEGamePayManager.pay(activity, "fee", states::add);
		EgamePay.result = 0;
		EMEGamePayManager.pay(activity, "fee", states::add);
		EgamePay.result = 1;
		EMEGamePayManager.payWithIntnet(activity, 9, 500, "fee", states::add);
		assertEquals(List.of(2, 0, 1), states);
		awaitReport("/1002/.*/9/500/500/1/\\d{14}/1/");
	}
}
