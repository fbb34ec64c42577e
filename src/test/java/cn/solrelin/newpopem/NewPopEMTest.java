/*
 * Robolectric tests for the NewPopEM game activity, run with a shadow that records its buy calls
 * instead of running them. Each test starts StatsServer naming company 1000 and a server version,
 * then builds the activity. Tests drive it through TransJNI messages, dialogs or direct calls.
 * They check the MM pay code, the report paths the server sees, logs and recorded calls. tearDown
 * stops the server so the next test can start it again.
 */
package cn.solrelin.newpopem;

import static cn.solrelin.android.pay.PayTest.await;
import static cn.solrelin.android.pay.PayTest.awaitReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.solrelin.android.pay.util.PreferUtil;

import com.mm.billing.MMBilling;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import statsserver.StatsServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewPopEMTest.ShadowNewPopEM.class)
public class NewPopEMTest {
	/**
	 * Handed out as the newer build; offersANewerVersionOnly expects the update click to view it.
	 */
	static final String UPDATE_URL = "http://pay.stats-host.example/newpopem.apk";

	/** Records what the Java side hands to the native game. */
	@Implements(NewPopEM.class)
	public static class ShadowNewPopEM extends ShadowActivity {
		/**
		 * Static, so setUp clears it before each test.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected void buyJinbi(int i) {
			calls.add("buyJinbi " + i);
		}

		@Implementation
		protected void buyJinbilibao(int i) {
			calls.add("buyJinbilibao " + i);
		}

		@Implementation
		protected void buyDaoju() {
			calls.add("buyDaoju");
		}

		@Implementation
		protected void buyDaojuFail() {
			calls.add("buyDaojuFail");
		}
	}

	@Before
	public void setUp() {
		ShadowNewPopEM.calls.clear();
		// MM answers a failure unless a test sets otherwise.
		MMBilling.result = 0;
	}

	@After
	public void tearDown() {
		StatsServer.stop();
	}

	/**
	 * setup takes the activity through create, start and resume; the tests then see its version
	 * request arrive.
	 */
	private static NewPopEM start(int serverVersion) throws Exception {
		StatsServer.start(1000, serverVersion, UPDATE_URL);
		return Robolectric.buildActivity(NewPopEM.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Messages logged under tag, in logging order.
	 */
	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** Sends the message as the native game does and waits for the MM report of index i. */
	private static void buy(NewPopEM game, int message, int i, int state) throws Exception {
		// Sent as the native side would. Idling lets any main-thread work it queued run before the
		// charged code is checked.
		TransJNI.ADOption(message);
		idle();
		assertEquals(game.MM_PAY_CODE[i], MMBilling.payCode);
		// PAY_RMB[i] fills both price places; a failed charge (0) is reported too.
		awaitReport("/1003/.*/" + game.PRO_ID[i] + "/" + game.PAY_RMB[i] + "/" + game.PAY_RMB[i] + "/1/\\d{14}/" + state + "/");
	}

	@Test
	public void startsTheGame() throws Exception {
		NewPopEM game = start(1);
		// MMBilling kept the context from init, so the game initialised it with itself.
		assertSame(game, MMBilling.context);
		assertTrue(log("MobclickAgent").containsAll(List.of("setDebugMode true",
				"openActivityDurationTrack false", "updateOnlineConfig cn.solrelin.newpopem")));
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		// The GL view asks for a 16-bit depth and an 8-bit stencil buffer.
		assertEquals(16, (int) ReflectionHelpers.getField(chooser, "mDepthSize"));
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
		// The version check runs on its own thread, so its request is awaited.
		await(() -> StatsServer.paths.contains("/version/cn.solrelin.newpopem"));
	}

	@Test
	public void resumeAndPauseReachTheStatistics() throws Exception {
		StatsServer.start(1000, 1, UPDATE_URL);
		ActivityController<NewPopEM> controller = Robolectric.buildActivity(NewPopEM.class).setup();
		controller.pause();
		// The first three MobclickAgent entries are skipped. After them, page start precedes
		// resume and page end precedes pause.
		assertEquals(List.of("onResume NewPopEM", "onPause NewPopEM"), log("MobileAgent"));
		assertEquals(List.of("onPageStart NewPopEM", "onResume NewPopEM", "onPageEnd NewPopEM", "onPause NewPopEM"),
				log("MobclickAgent").subList(3, 7));
	}

	@Test
	public void quitAsksFirst() throws Exception {
		NewPopEM game = start(1);
		game.toQuitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.quitgame_tishi), shadowOf(dialog).getTitle());
		assertEquals(game.getString(R.string.quitgame_title), shadowOf(dialog).getMessage());
		assertEquals(game.getString(R.string.quxiao), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// Cancel closes the dialog and leaves the game running.
		assertFalse(game.isFinishing());

		game.toQuitGame();
		idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.queren), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).runOneTask(); // the click alone: message 100 would exit
		assertTrue(game.handler.hasMessages(100));
		// Removed so later idling does not tear the game down inside the test.
		game.handler.removeMessages(100);
	}

	@Test
	public void buysCoinsOnlyWhenPaid() throws Exception {
		NewPopEM game = start(1);
		MMBilling.result = 1;
		// Messages 0 to 6 charge MM codes 0 to 6, and each paid charge calls buyJinbi with the
		// same index.
		for (int i = 0; i <= 6; i++) {
			buy(game, i, i, 1);
		}
		MMBilling.result = 0;
		// A failed charge is still reported, with state 0, but adds no buyJinbi call, so the list
		// stays at seven.
		buy(game, 0, 0, 0);
		assertEquals(List.of("buyJinbi 0", "buyJinbi 1", "buyJinbi 2", "buyJinbi 3", "buyJinbi 4",
				"buyJinbi 5", "buyJinbi 6"), ShadowNewPopEM.calls);
	}

	@Test
	public void buysTheGiftPack() throws Exception {
		NewPopEM game = start(1);
		MMBilling.result = 1;
		// Message 10 charges index 3 and grants the gift pack for 3.
		buy(game, 10, 3, 1);
		assertEquals(List.of("buyJinbilibao 3"), ShadowNewPopEM.calls);
	}

	@Test
	public void buysThePropOrFails() throws Exception {
		NewPopEM game = start(1);
		MMBilling.result = 1;
		// Message 50 charges index 7, and payment calls buyDaoju.
		buy(game, 50, 7, 1);
		MMBilling.result = 2;
		// A cancel (2) through doReactive gives buyDaojuFail; no report is awaited because cancels
		// are not reported.
		TransJNI.doReactive(50);
		idle();
		assertEquals(List.of("buyDaoju", "buyDaojuFail"), ShadowNewPopEM.calls);
	}

	@Test
	public void sendsTestData() throws Exception {
		NewPopEM game = start(1);
		// The data goes out as an /rc/ path ending in the data itself. The reports store ends
		// empty once the server acknowledges it.
		game.resultInfo("level=3");
		await(() -> StatsServer.paths.stream().anyMatch(p -> p.matches("/rc/.*/level=3")));
		await(() -> PreferUtil.getAllKey(game).isEmpty());
	}

	@Test
	public void offersANewerVersionOnly() throws Exception {
		NewPopEM game = start(2);
		// The check posts its dialog back to the main thread, so each poll idles the looper first.
		await(() -> {
			idle();
			return ShadowAlertDialog.getLatestAlertDialog() != null;
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(UPDATE_URL, intent.getDataString());

		StatsServer.stop();
		// Reset so a dialog from the first activity cannot satisfy the final null check.
		ShadowAlertDialog.reset();
		start(1);
		await(() -> StatsServer.paths.contains("/version/cn.solrelin.newpopem"));
		// Gives the check thread time to post a dialog, if it would, before the looper is idled.
		Thread.sleep(200);
		idle();
		// Server 2 offers an update and server 1 does not, so the app's versionCode is 1.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
