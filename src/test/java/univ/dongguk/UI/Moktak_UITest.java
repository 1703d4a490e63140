/*
 * Robolectric tests for the striker screen and its settings. The helpers count moktak sound
 * playbacks through the activity's private SoundPool and send synthetic touches. One shared check,
 * also used for the counter screen, proves that auto mode keeps a single background thread. The
 * tests cover touch strikes, auto striking, the settings round trip, and the interval and volume
 * limits.
 */
package univ.dongguk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;

import univ.dongguk.Config.MoktakConfig;
import univ.dongguk.relationship_108tak_v0.R;

@RunWith(RobolectricTestRunner.class)
public class Moktak_UITest {

	static int played(Activity activity) {
		// Reads private fields by name, so renaming mSoundManager or mSoundPool breaks every test
		// that uses this helper.
		SoundManager sounds = ReflectionHelpers.getField(activity, "mSoundManager");
		SoundPool pool = ReflectionHelpers.getField(sounds, "mSoundPool");
		// Counts only playbacks of the moktak sound resource.
		return shadowOf(pool).getResourcePlaybacks(R.raw.moktak).size();
	}

	static void touch(View view, int action) {
		// Down time and event time are 0, and the point (1,1) lies inside any view of nonzero
		// size.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	// 도는 스레드가 시계를 기다리는 사이에 자동을 껐다 다시 켜면 그 스레드가 멈추고, 화면을 없애면 새 스레드도 멈춘다
	static void autoKeepsOneThreadAndStopsWithTheScreen(ActivityController<?> controller, CheckBox auto,
			Supplier<Thread> running) throws InterruptedException {
		auto.setChecked(true);
		Thread first = running.get();
		// Holds the lock that the paused shadow clock synchronizes on, so a running thread blocks
		// on its next clock read.
		synchronized (ShadowPausedSystemClock.class) {
			// Spins until the first thread is stuck on that lock, so the toggle lands while it is
			// mid-wait.
			while (first.getState() != Thread.State.BLOCKED)
				Thread.yield();
			auto.setChecked(false);
			auto.setChecked(true);
		}
		// After the lock is released, the first thread wakes and must see it was replaced, then
		// end within one second.
		first.join(1000);
		assertFalse(first.isAlive());

		// Read again, because re-checking auto started a new thread.
		Thread second = running.get();
		// Tearing the screen down must also stop the replacement thread.
		controller.pause().stop().destroy();
		second.join(1000);
		assertFalse(second.isAlive());
	}

	@Test
	public void touchStrikes() {
		Moktak_UI moktak = Robolectric.setupActivity(Moktak_UI.class);
		View frame = moktak.findViewById(R.id.FrameLayout_moktak);

		touch(frame, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, moktak.findViewById(R.id.moktak_tak).getVisibility());
		assertEquals(View.GONE, moktak.findViewById(R.id.moktak_only).getVisibility());
		assertEquals(1, played(moktak));

		touch(frame, MotionEvent.ACTION_UP);
		assertEquals(View.GONE, moktak.findViewById(R.id.moktak_tak).getVisibility());
		assertEquals(View.VISIBLE, moktak.findViewById(R.id.moktak_only).getVisibility());
	}

	@Test
	public void autoStrikesUntilUnchecked() throws InterruptedException {
		Moktak_UI moktak = Robolectric.setupActivity(Moktak_UI.class);
		View frame = moktak.findViewById(R.id.FrameLayout_moktak);
		View an = moktak.findViewById(R.id.moktak_an);

		moktak.ch_auto.setChecked(true);
		// While auto runs, the frame has no touch listener, so taps can't add strikes.
		assertNull(shadowOf(frame).getOnTouchListener());
		assertEquals(View.VISIBLE, an.getVisibility());
		assertTrue(((AnimationDrawable) an.getBackground()).isRunning());
		// Real sleeps, not looper time, because strikes come from a background thread that needs
		// wall time to strike more than once.
		Thread.sleep(50);
		moktak.ch_auto.setChecked(false);
		Thread.sleep(50);

		assertTrue(played(moktak) > 1);
		assertFalse(Moktak_UI.isLooping);
		assertEquals(View.GONE, an.getVisibility());
		assertFalse(((AnimationDrawable) an.getBackground()).isRunning());
		assertNotNull(shadowOf(frame).getOnTouchListener());
	}

	@Test
	public void autoKeepsOneStrikerAndStopsWithTheScreen() throws InterruptedException {
		ActivityController<Moktak_UI> controller = Robolectric.buildActivity(Moktak_UI.class).setup();
		Moktak_UI moktak = controller.get();
		autoKeepsOneThreadAndStopsWithTheScreen(controller, moktak.ch_auto, () -> moktak.t);
	}

	@Test
	public void settingsComeBack() {
		Moktak_UI moktak = Robolectric.setupActivity(Moktak_UI.class);
		moktak.findViewById(R.id.config_icon).performClick();
		// Settings open for a result and carry the current interval, 1.
		Intent sent = shadowOf(moktak).getNextStartedActivityForResult().intent;
		assertEquals(1, sent.getIntExtra("duration", 0));
		MoktakConfig config = Robolectric.buildActivity(MoktakConfig.class, sent).setup().get();

		// Turning auto on, then pressing add twice, takes the interval from 1 to 3.
		config.findViewById(R.id.config_mok_auto).performClick();
		config.findViewById(R.id.bt_add).performClick();
		config.findViewById(R.id.bt_add).performClick();
		config.onBackPressed();
		// Returns the settings result to the striker screen with the same request intent.
		shadowOf(moktak).receiveResult(sent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());

		assertTrue(moktak.ch_auto.isChecked());
		// The 3 steps come back as 3000 ms.
		assertEquals(3000, moktak.duration);
		// Unchecking stops the background thread so it does not outlive the test.
		moktak.ch_auto.setChecked(false);
	}

	@Test
	public void configIntervalAndVolume() {
		Intent intent = new Intent().putExtra("check", false).putExtra("duration", 1);
		MoktakConfig config = Robolectric.buildActivity(MoktakConfig.class, intent).setup().get();
		Button sub = config.findViewById(R.id.bt_sub);
		Button add = config.findViewById(R.id.bt_add);
		Button num = config.findViewById(R.id.bt_num);

		// 자동이 꺼져 있으면 간격 버튼은 눌리지 않는다
		assertFalse(sub.isClickable());
		assertFalse(add.isClickable());
		config.findViewById(R.id.config_mok_auto).performClick();
		assertTrue(add.isClickable());

		// Subtracting at 1 keeps 1, so 1 is the floor.
		sub.performClick();
		assertEquals("1", num.getText().toString());
		// Five adds from 1 show 5, not 6, so 5 is the ceiling.
		for (int i = 0; i < 5; i++)
			add.performClick();
		assertEquals("5", num.getText().toString());

		AudioManager audio = (AudioManager) config.getSystemService(Context.AUDIO_SERVICE);
		SeekBar volume = config.findViewById(R.id.seekbar_volumn);
		// The seek bar mirrors the music stream: its range is the maximum volume, and its position
		// is the current volume.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), volume.getProgress());
		// Moving the bar down two steps must set the stream volume to match.
		volume.setProgress(volume.getProgress() - 2);
		assertEquals(volume.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
