/*
 * Counts strikes toward a goal of 108, shows a toast when the goal is reached and starts again
 * from zero. Each touch release plays the sound, adds one to the count and replays the bead
 * animation once. In auto mode, a background thread posts a count message to the main-thread
 * handler and plays the sound every duration milliseconds, while a chronometer shows the elapsed
 * time. The static isLooping flag and the r_thread identity check stop that thread. Settings are
 * exchanged with the bow settings screen in seconds.
 */
package univ.dongguk.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import univ.dongguk.Config.BowConfig;
import univ.dongguk.relationship_108tak_v0.R;

public class Rosary_UI extends Activity {

	private StaticData mData = StaticData.GetInstance();
	private AutoLayout autoLayout = AutoLayout.GetInstance();

	private SoundManager mSoundManager;

	AnimationDrawable rosary_animation, an_rosary;
	private View.OnTouchListener rosary_TouchEvent;
	private View.OnClickListener rosary_ClickEvent;

	CheckBox ch_auto;

	TextView rosary_count;

	Chronometer cm;
	TextView reset;

	int num;
	int slepp_duration = 1500;
	
	/**
	 * When count reaches goal it is reset to 0, so the shown value cycles from 1 to 108. For
	 * example, the 108th strike shows a toast with 108 and then 0.
	 */
	final int goal = 108;
	int count = 0;
	int duration = 2000;

	Boolean check;

	/**
	 * Static, so every instance of this activity shares it. It is separate from the moktak flag.
	 */
	static volatile boolean isLooping = true;
	volatile Thread r_thread; // 지금 도는 자동 스레드, 다른 스레드는 멈춘다
	public Handler handler;

	public Rosary_UI() {
		handler = new Handler() // 핸들러를 통한 Thread 통신
		{
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					isLooping = false;
					break;
				// Message 1 comes from the auto thread. Counting here keeps the view updates on
				// the main thread, as Android requires.
				case 1:
					count++;
					rosary_count.setText("" + count);
					if (count == goal) {
						Toast toast = Toast.makeText(Rosary_UI.this,
								"수행 완료" + count, Toast.LENGTH_SHORT);
						toast.show();
						count = 0;
						rosary_count.setText("" + count);
					}
					break;
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rosary_ui);

		FrameLayout framelayout_rosary = (FrameLayout) findViewById(R.id.FrameLayout_rosary);

		final ImageView rosary_an = (ImageView) findViewById(R.id.rosary_an);

		ch_auto = (CheckBox) findViewById(R.id.auto_check);

		final ImageView config_icon = (ImageView) findViewById(R.id.config_icon);

		final Typeface typeface_bold = Typeface.createFromAsset(getAssets(),
				"font/NanumBarunGothicBold.ttf");

		// -----목탁 ------//
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(1, R.raw.moktak);
		// ------------ //

		rosary_count = (TextView) findViewById(R.id.rosary_count);
		rosary_count.setTypeface(typeface_bold);


		autoLayout.setView(framelayout_rosary);

		rosary_an.setBackgroundResource(R.anim.rosary_anim);
		rosary_an.setVisibility(View.VISIBLE);
		rosary_animation = (AnimationDrawable) rosary_an.getBackground();



		// 시계
		cm = (Chronometer) findViewById(R.id.chro1);
		reset = (TextView) findViewById(R.id.reset);

		// 기본 실행

		rosary_TouchEvent = new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int act = event.getAction();

				// The count goes up on ACTION_UP, so a press and hold adds a single strike, and
				// only when the finger lifts.
				if (act == MotionEvent.ACTION_UP) {
					rosary_animation.stop();
					mSoundManager.playSound(1);
					count++;
					rosary_count.setText("" + count);
					if (count == goal) {
						Toast toast = Toast.makeText(Rosary_UI.this,
								"수행 완료" + count, Toast.LENGTH_SHORT);
						toast.show();
						count = 0;
						rosary_count.setText("" + count);
					}
					// Stopping, setting one-shot and starting again replays the animation from its
					// first frame once per tap. Without the stop, start would do nothing while the
					// animation is still running.
					rosary_animation.setOneShot(true);
					rosary_animation.start();

				}
				return true;
			}

		};

		framelayout_rosary.setOnTouchListener(rosary_TouchEvent);

		// 자동
		ch_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton ch_box,
					final boolean ischecked) {

				if (ischecked) {

					framelayout_rosary.setOnTouchListener(null);

					rosary_animation.stop();
					rosary_animation.setOneShot(false);
					rosary_animation.start();

					isLooping = true;

					// Setting the base to now makes the chronometer count from zero each time auto
					// mode is turned on.
					cm.setBase(SystemClock.elapsedRealtime());
					cm.start();

					r_thread = new Thread(new Runnable() {

						@Override
						public void run() {
							while (isLooping && r_thread == Thread.currentThread()) {
								// The count message is sent before the sleep. The first strike is
								// counted at once and later ones every duration ms, which is 2000
								// by default.
								handler.sendEmptyMessage(1);
								
								mSoundManager.playSound(1);
								
								SystemClock.sleep(duration);
								num = 1;

								if (!ischecked) {
									handler.sendEmptyMessage(0);
								}
							}
						}
					});

					r_thread.start();

				} else { // off -> don't run thread
					// The thread exits after its current sleep, and the touch listener is restored
					// for manual counting.
					isLooping = false;
					cm.stop();
					rosary_animation.stop();
					framelayout_rosary.setOnTouchListener(rosary_TouchEvent);

				}

			}
		});

		reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves the base to now, so the shown time restarts from zero; whether the
				// chronometer is running does not change.
				cm.setBase(SystemClock.elapsedRealtime());
			    num = 1;
			}
		});

		config_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Log.i("onClick", "CallSubActivity");
				Intent intentTak108Activity = new Intent(Rosary_UI.this,
						BowConfig.class);
				intentTak108Activity.putExtra("check", ch_auto.isChecked()); // check상태
				// The interval is sent in whole seconds, so the default 2000 ms is passed as 2.
				intentTak108Activity.putExtra("duration", duration / 1000); // 간격
				startActivityForResult(intentTak108Activity, 1); // 값을 돌려받기위해
																	// startAcitvitiyForResult
																	// 이용.
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Helpme!!!!!", "Helpme!!!!");
		if (requestCode == 1) { // requestCode를 통해 분기
			Log.d("RESULT", "" + resultCode);
			Log.d("What!!!!!", "-1");
			if (resultCode == RESULT_OK) {
				Log.d("result_test", "" + data.getStringExtra("re"));
				check = data.getExtras().getBoolean("re_check", false);
				ch_auto.setChecked(check);
				// Converts seconds back to milliseconds, for example 3 becomes 3000; a missing key
				// gives 0.
				duration = (data.getExtras().getInt("re_duration")) * 1000;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		isLooping = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing r_thread makes a running auto thread fail its identity check and stop.
		r_thread = null;
	}
}
