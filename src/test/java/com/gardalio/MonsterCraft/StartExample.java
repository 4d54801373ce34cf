/*
 * Not a check but a walk-through: it asserts nothing and streams every log line to stdout. It
 * starts the activity, prints the startup toast, then sends an event and a purchase through the
 * static entry points.
 */
package com.gardalio.MonsterCraft;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: Android's part is played by Robolectric, the game's part by the calls below. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		MonsterCraftActivity activity = Robolectric.buildActivity(MonsterCraftActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());

		MonsterCraftActivity.UMengEvent("level_start", "1");
		MonsterCraftActivity.BuyItem("sword");
		// Creating the started IAPActivity runs the order, so the stub's unpaid result appears in
		// the output.
		Robolectric.buildActivity(IAPActivity.class, shadowOf(activity).getNextStartedActivity()).create();
	}
}
