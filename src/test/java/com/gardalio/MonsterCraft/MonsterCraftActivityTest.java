/*
 * Robolectric tests that run MonsterCraftActivity through its startup lifecycle and check what it
 * does through the stubs' logs, the latest toast and System.out, which is captured into a buffer.
 * Purchases start from the static BuyItem call, and the test then creates the IAPActivity from the
 * intent that call started. Replacing the static purchase field with PaidPurchase turns the stub's
 * unpaid answer into a paid one.
 */
package com.gardalio.MonsterCraft;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonsterCraftActivityTest {
	/**
	 * Receives everything printed while a test runs; printed() searches it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The real System.out, kept so restoreOut can put it back after each test.
	 */
	private final PrintStream stdout = System.out;
	private ActivityController<MonsterCraftActivity> controller;
	private MonsterCraftActivity activity;

	/**
	 * Its order calls back at once with code 102 and the given details, which the paid-buy tests
	 * below expect to be reported as success.
	 */
	private static class PaidPurchase extends Purchase {
		private final HashMap<String, String> details;

		PaidPurchase(HashMap<String, String> details) {
			this.details = details;
		}

		@Override
		public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
			listener.onBillingFinish(102, details);
		}
	}

	@Before
	public void start() {
		// Autoflush is on, so each println reaches the buffer before printed() reads it.
		System.setOut(new PrintStream(out, true, UTF_8));
		// setup() drives the activity through create, start and resume, so the resume-time logs
		// already exist when a test begins.
		controller = Robolectric.buildActivity(MonsterCraftActivity.class).setup();
		activity = controller.get();
		// Runs whatever was posted to the main looper during startup, so toasts and logs from it
		// exist before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	private boolean printed(String line) {
		// Splitting on \R matches whole lines only, whatever the line separator, so a message that
		// merely contains the text does not count.
		return Arrays.asList(out.toString(UTF_8).split("\\R")).contains(line);
	}

	private boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	/**
	 * Only create() is run on the new IAPActivity; the order and its result are asserted right
	 * after it returns.
	 */
	private IAPActivity buy(String item) {
		MonsterCraftActivity.BuyItem(item);
		return Robolectric.buildActivity(IAPActivity.class, shadowOf(activity).getNextStartedActivity()).create().get();
	}

	@Test
	public void startShowsEngineAndInitResult() {
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertTrue(logged("UnityPlayer", "resume"));
		// The expected text is the prefix 初始化结果： followed by the stub's getReason(INIT_OK), 初始化成功.
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumeAndPauseReportSession() {
		assertTrue(logged("MobclickAgent", "onResume"));
		controller.pause();
		assertTrue(logged("UnityPlayer", "pause"));
		assertTrue(logged("MobclickAgent", "onPause"));
	}

	@Test
	public void gameEventIsLoggedAndReported() {
		MonsterCraftActivity.UMengEvent("boss", "level 3");
		assertTrue(logged("boss", "level 3"));
		assertTrue(logged("MobclickAgent", "onEvent boss level 3"));
	}

	@Test
	public void unpaidBuyTellsGameItFailed() {
		// isFinishing is true here because IAPActivity finished itself once the result came back.
		assertTrue(buy("sword").isFinishing());
		assertTrue(logged("Purchase", "order sword x1"));
		assertTrue(logged("UnityPlayer", "GlobalModule.OnBuyFailed()"));
		assertTrue(printed("订购结果：" + Purchase.getReason(Purchase.NOT_PAID)));
	}

	@Test
	public void paidBuyTellsGameItemAndPrintsOrder() {
		// Map.of is immutable and rejects nulls, so it is copied into a HashMap, the type the
		// listener callback takes.
		MonsterCraftActivity.purchase = new PaidPurchase(new HashMap<>(Map.of("LeftDay", "30", "OrderId", "O1",
				"Paycode", "sword", "TradeID", "T1", "OrderType", "1")));
		assertTrue(buy("sword").isFinishing());
		assertTrue(logged("UnityPlayer", "GlobalModule.OnBuySuccess(sword)"));
		// The details are printed comma-joined in the order LeftDay, OrderId, Paycode, TradeID,
		// OrderType, whatever order the map holds them in.
		assertTrue(printed("订购结果：订购成功,剩余时间 ： 30,OrderID ： O1,Paycode:sword,tradeID:T1,ORDERTYPE:1"));
	}

	@Test
	public void paidBuyWithoutDetailsStillSucceeds() {
		// With null details the buy is still a success, and the printed line stops after 订购成功 with
		// no fields.
		MonsterCraftActivity.purchase = new PaidPurchase(null);
		assertTrue(buy("shield").isFinishing());
		assertTrue(logged("UnityPlayer", "GlobalModule.OnBuySuccess(shield)"));
		assertTrue(printed("订购结果：订购成功"));
	}

	@Test
	public void queryAndUnsubscribeResultsArePrinted() {
		// The listener is called directly, not through Purchase, to reach the query and
		// unsubscribe callbacks.
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		listener.onQueryFinish(101, new HashMap<>(Map.of("LeftDay", "7", "OrderId", "O2", "Paycode", "sword")));
		// Code 200 has no case in the stub's getReason, so it prints 代码 200 after the prefix, as
		// the asserts below expect.
		listener.onQueryFinish(200, null);
		listener.onUnsubscribeFinish(200);
		assertTrue(printed("查询成功,该商品已购买,剩余时间 ： 7,OrderID ： O2,Paycode:sword"));
		assertTrue(printed("查询结果：" + Purchase.getReason(200)));
		assertTrue(printed("退订结果：" + Purchase.getReason(200)));
	}
}
