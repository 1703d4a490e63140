/*
 * Drives the wooden-block screen in two modes. In manual mode, each touch shows the struck image
 * and plays the sound. Checking the auto box removes the touch listener and runs a looping
 * animation. It also starts a background thread that plays the sound every duration milliseconds.
 * Unchecking stops that thread through the static isLooping flag. The settings screen gets the
 * auto state and the interval in seconds, and the values it returns are applied back to the check
 * box and duration.
 */
package univ.dongguk.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import univ.dongguk.Config.MoktakConfig;
import univ.dongguk.relationship_108tak_v0.R;

public class Moktak_UI extends Activity {


	private StaticData mData = StaticData.GetInstance();
	private AutoLayout autoLayout = AutoLayout.GetInstance();

	private SoundPool sound_pool;
	final float playbackSpeed = 0.50f; //0.5f ~ 2.0f
	final int loopCount = 1000;
	private int sound_beep;

	Boolean check;
	
	private SoundManager mSoundManager;
	/**
	 * Static, so every instance of this activity shares this one flag. Each auto thread checks it
	 * once per cycle and leaves its loop when it is false.
	 */
	static volatile boolean isLooping = true;// 무한루프 돌기위한 변수
	/**
	 * Each new auto thread is stored here, and a thread keeps looping only while it is still the
	 * one referenced. Starting another thread or clearing the field makes the old one exit after
	 * its current sleep.
	 */
	volatile Thread t; // 지금 도는 자동 스레드, 다른 스레드는 멈춘다

	// init. of constractor
	public Moktak_UI() {
		// The constructor runs on the main thread, so this handler is bound to the main looper.
		// Message 0 ends the auto loop.
		handler = new Handler() // 핸들러를 통한 Thread 통신
		{
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					isLooping = false;
					break;
				}
			}
		};
	}

	private void initSound() {
		sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		sound_beep = sound_pool.load(getBaseContext(), R.raw.moktak, 1);
	}

	public void playSound() {

		sound_pool.play(sound_beep, 1.0f, 1.0f, 1, loopCount, playbackSpeed);
	}

	public void stopSound() {
		sound_pool.stop(sound_beep);
	}

	private AnimationDrawable moktak_animation, an_moktak;
	private View.OnTouchListener moktak_TouchEvent;
	public CheckBox ch_auto;

	public Handler handler;
	int duration = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moktak_ui);

		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(1, R.raw.moktak);

		FrameLayout framelayout_moktak = (FrameLayout) findViewById(R.id.FrameLayout_moktak);

		final ImageView moktak_tak = (ImageView) findViewById(R.id.moktak_tak);
		final ImageView moktak_only = (ImageView) findViewById(R.id.moktak_only);
		final ImageView moktak_an = (ImageView) findViewById(R.id.moktak_an);
		final ImageView config_icon = (ImageView) findViewById(R.id.config_icon);

		final Typeface typeface_bold = Typeface.createFromAsset(getAssets(),
				"font/NanumBarunGothicBold.ttf");

		ch_auto = (CheckBox) findViewById(R.id.mok_ui_auto);

		autoLayout.setView(framelayout_moktak);
		initSound();

		moktak_an.setBackgroundResource(R.anim.moktak_anim);
		moktak_an.setVisibility(View.GONE);
		moktak_animation = (AnimationDrawable) moktak_an.getBackground();

		// 기본 실행

		moktak_TouchEvent = new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int act = event.getAction();

				if (act == MotionEvent.ACTION_DOWN) {
					moktak_tak.setVisibility(View.VISIBLE);
					moktak_only.setVisibility(View.GONE);
					mSoundManager.playSound(1);
					Log.d("", "test:: DOWN");
				} else if (act == MotionEvent.ACTION_UP) {
					moktak_tak.setVisibility(View.GONE);
					moktak_only.setVisibility(View.VISIBLE);
					Log.d("", "test:: up");
				}

				// Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP
				// to reach this listener and restore the idle image.
				return true;
			}

		};

		framelayout_moktak.setOnTouchListener(moktak_TouchEvent);

		// 자동
		ch_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton ch_box, final boolean ischecked) {

				if (ischecked) {

					framelayout_moktak.setOnTouchListener(null);
					moktak_an.setVisibility(View.VISIBLE);
					moktak_only.setVisibility(View.GONE);

					moktak_animation.start();
					// The flag must be set back to true before the thread starts, because an
					// earlier uncheck or back press left it false.
					isLooping = true;

					t = new Thread(new Runnable() {
						public void run() {
							while (isLooping && t == Thread.currentThread()) {
								mSoundManager.playSound(1);
								SystemClock.sleep(duration);
								if (!ischecked) {
									handler.sendEmptyMessage(0);
								}
							}
						}
					});

					t.start();

				} else { // off -> don't run thread
					moktak_only.setVisibility(View.VISIBLE);
					moktak_an.setVisibility(View.GONE);

					framelayout_moktak.setOnTouchListener(moktak_TouchEvent);
					// The thread sees this only after its current sleep, so it can take up to
					// duration milliseconds to exit. No further sound plays after that.
					isLooping = false;
					moktak_animation.stop();

				}

			}
		});
		
		 config_icon.setOnClickListener(new View.OnClickListener() {    
			 @Override    
			 public void onClick(View arg0) {    				          
				 Log.i("onClick", "CallSubActivity");        
				 Intent intentMoktakActivity = new Intent(Moktak_UI.this, MoktakConfig.class);
				 intentMoktakActivity.putExtra("check", ch_auto.isChecked()); //check상태
				 // The interval is sent in whole seconds, so 1000 ms becomes 1 and any fraction of
				 // a second is dropped.
				 intentMoktakActivity.putExtra("duration", duration/1000); //간격
				 startActivityForResult(intentMoktakActivity,1);    // 값을 돌려받기위해 startAcitvitiyForResult 이용.
			 }   
		 });

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Helpme!!!!!", "Helpme!!!!");
		if (requestCode == 1) { // requestCode를 통해 분기
			Log.d("RESULT", ""+resultCode);
			Log.d("What!!!!!", "-1");
			if (resultCode == RESULT_OK) {
				Log.d("result_test", ""+data.getStringExtra("re"));
				check = data.getExtras().getBoolean("re_check", false);
				// setChecked fires the check listener only when the state changes, so returning
				// the current state leaves the auto thread as it is.
				ch_auto.setChecked(check);
				// The interval comes back in seconds and is read again on each loop cycle. For
				// example, a re_duration of 3 gives 3000 ms, and a missing key gives 0.
				duration = (data.getExtras().getInt("re_duration")) *1000;
			}

		}
	}// end

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		isLooping = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing t makes any auto thread that is still running fail its identity check and exit.
		t = null;
	}

}
