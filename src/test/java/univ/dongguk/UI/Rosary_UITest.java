/*
 * Robolectric tests for the bow counter and its settings. Released touches count bows and play the
 * moktak sound, wrapping at 108 with a completion toast. Auto mode counts on a background thread
 * and runs the chronometer until unchecked. The striker tests' helpers are reused, and the
 * settings tests check the interval round trip and its limits.
 */
package univ.dongguk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import univ.dongguk.Config.BowConfig;
import univ.dongguk.relationship_108tak_v0.R;

@RunWith(RobolectricTestRunner.class)
public class Rosary_UITest {

	static boolean started(Rosary_UI rosary) {
		// Reads the chronometer's private started flag through reflection.
		return ReflectionHelpers.getField(rosary.cm, "mStarted");
	}

	@Test
	public void touchCountsAndWrapsAt108() {
		Rosary_UI rosary = Robolectric.setupActivity(Rosary_UI.class);
		View frame = rosary.findViewById(R.id.FrameLayout_rosary);
		TextView count = rosary.findViewById(R.id.rosary_count);

		// A release alone counts one bow and starts the animation; no toast appears yet.
		Moktak_UITest.touch(frame, MotionEvent.ACTION_UP);
		assertEquals("1", count.getText().toString());
		assertEquals(1, Moktak_UITest.played(rosary));
		assertTrue(((AnimationDrawable) rosary.findViewById(R.id.rosary_an).getBackground()).isRunning());
		assertNull(ShadowToast.getLatestToast());

		// 107 more releases make 108, which shows the completion toast and resets the count to 0.
		for (int i = 1; i < 108; i++)
			Moktak_UITest.touch(frame, MotionEvent.ACTION_UP);
		assertEquals("수행 완료108", ShadowToast.getTextOfLatestToast());
		assertEquals("0", count.getText().toString());
	}

	@Test
	public void autoCountsUntilUnchecked() throws InterruptedException {
		Rosary_UI rosary = Robolectric.setupActivity(Rosary_UI.class);
		View frame = rosary.findViewById(R.id.FrameLayout_rosary);

		rosary.ch_auto.setChecked(true);
		assertNull(shadowOf(frame).getOnTouchListener());
		assertTrue(started(rosary));
		Thread.sleep(20);
		rosary.ch_auto.setChecked(false);
		Thread.sleep(20);
		// Runs work posted to the main thread, so counter updates and toasts from the background
		// thread land before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		// 소리 한 번에 한 배
		assertTrue(Moktak_UITest.played(rosary) > 1);
		// Each full 108 shows a toast and wraps the count, so plays equal toasts*108 + count. For
		// example, 2 toasts and a count of 5 means 221 plays.
		assertEquals(Moktak_UITest.played(rosary), ShadowToast.shownToastCount() * 108 + rosary.count);
		assertFalse(Rosary_UI.isLooping);
		assertFalse(started(rosary));
		assertNotNull(shadowOf(frame).getOnTouchListener());
	}

	@Test
	public void autoKeepsOneCounterAndStopsWithTheScreen() throws InterruptedException {
		ActivityController<Rosary_UI> controller = Robolectric.buildActivity(Rosary_UI.class).setup();
		Rosary_UI rosary = controller.get();
		Moktak_UITest.autoKeepsOneThreadAndStopsWithTheScreen(controller, rosary.ch_auto, () -> rosary.r_thread);
	}

	@Test
	public void resetSetsTheClockBack() {
		Rosary_UI rosary = Robolectric.setupActivity(Rosary_UI.class);
		// Moves the clock 5 s ahead, so a base set on reset differs from the one set at start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		long clicked = SystemClock.elapsedRealtime();

		rosary.reset.performClick();
		// The new base must fall between the click time and now.
		assertTrue(rosary.cm.getBase() >= clicked);
		assertTrue(rosary.cm.getBase() <= SystemClock.elapsedRealtime());
	}

	@Test
	public void settingsComeBack() {
		Rosary_UI rosary = Robolectric.setupActivity(Rosary_UI.class);
		rosary.findViewById(R.id.config_icon).performClick();
		Intent sent = shadowOf(rosary).getNextStartedActivityForResult().intent;
		// The counter screen sends interval 2.
		assertEquals(2, sent.getIntExtra("duration", 0));
		BowConfig config = Robolectric.buildActivity(BowConfig.class, sent).setup().get();

		config.findViewById(R.id.config_ro_auto).performClick();
		// Two adds from 2 give 4, which returns as 4000 ms.
		config.findViewById(R.id.ro_bt_add).performClick();
		config.findViewById(R.id.ro_bt_add).performClick();
		config.onBackPressed();
		shadowOf(rosary).receiveResult(sent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());

		assertTrue(rosary.ch_auto.isChecked());
		assertEquals(4000, rosary.duration);
		// Stops the auto thread before the test ends.
		rosary.ch_auto.setChecked(false);
	}

	@Test
	public void configIntervalBounds() {
		Intent intent = new Intent().putExtra("check", false).putExtra("duration", 3);
		BowConfig config = Robolectric.buildActivity(BowConfig.class, intent).setup().get();
		Button sub = config.findViewById(R.id.ro_bt_sub);
		Button add = config.findViewById(R.id.ro_bt_add);
		Button num = config.findViewById(R.id.ro_bt_num);

		// 자동이 꺼져 있으면 간격 버튼은 눌리지 않는다
		assertFalse(sub.isClickable());
		assertFalse(add.isClickable());
		config.findViewById(R.id.config_ro_auto).performClick();
		assertTrue(add.isClickable());

		// Subtracting at 3 keeps 3, so 3 is the floor here.
		sub.performClick();
		assertEquals("3", num.getText().toString());
		// 100 adds from 3 stop at 100, the ceiling.
		for (int i = 0; i < 100; i++)
			add.performClick();
		assertEquals("100", num.getText().toString());
	}
}
