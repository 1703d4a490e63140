/*
 * Robolectric tests for the main and loading screens. Start-up launches the loading screen, loads
 * the shared font and scales the icon. Each icon opens its own screen. Back closes only on a
 * second press within two seconds, and the loading screen finishes after its delay.
 */
package univ.dongguk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import univ.dongguk.relationship_108tak_v0.R;

@RunWith(RobolectricTestRunner.class)
public class Main_UITest {

	@Test
	public void start() {
		Main_UI main = Robolectric.setupActivity(Main_UI.class);

		assertEquals(Loading_UI.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(StaticData.GetInstance().font);
		// 기준 화면(720x1280)이 아닌 화면에 맞춰 줄어든다
		View icon = main.findViewById(R.id.moktak_icon);
		int width = main.getResources().getDisplayMetrics().widthPixels;
		int height = main.getResources().getDisplayMetrics().heightPixels;
		// The icon is 300px on the base screen. On a 480-wide display the expected width is
		// 300*480/720 = 200.
		assertEquals(300 * width / AutoLayout.BASE_WIDTH, icon.getLayoutParams().width);
		assertEquals(300 * height / AutoLayout.BASE_HEIGHT, icon.getLayoutParams().height);
	}

	@Test
	public void iconsOpenTheirScreens() {
		Main_UI main = Robolectric.setupActivity(Main_UI.class);
		// Takes the queued loading-screen intent, so the next one read comes from the click.
		shadowOf(main).getNextStartedActivity();

		main.findViewById(R.id.moktak_icon).performClick();
		assertEquals(Moktak_UI.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.bow_icon).performClick();
		assertEquals(Rosary_UI.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinTwoSecondsCloses() {
		Main_UI main = Robolectric.setupActivity(Main_UI.class);

		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(1, ShadowToast.shownToastCount());

		// Advancing the main looper 2.1 s also moves the clock past WAIT_TIME, so the next press
		// counts as a first press again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());

		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void loadingClosesAfterItsWait() {
		Loading_UI loading = Robolectric.setupActivity(Loading_UI.class);

		// 1.9 s is just short of the 2000 ms delay; the next 200 ms passes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(loading.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(loading.isFinishing());
	}
}
