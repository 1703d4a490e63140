/*
 * Closes the activity only on a second back press within two seconds; the first press records the
 * time and shows a toast.
 */
package univ.dongguk.UI;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

public class BackPressCloseHandler {
	// 두번째 누름을 기다리는 시간
	static final long WAIT_TIME = 2000;

	/**
	 * Starting at minus WAIT_TIME makes the very first press count as a first press.
	 */
	private long backKeyPressedTime = -WAIT_TIME;
	private Toast toast;
	private Activity activity;

	public BackPressCloseHandler(Activity context) {
		activity = context;
	}

	public void onBackPressed() {
		long now = SystemClock.uptimeMillis();
		if (now > backKeyPressedTime + WAIT_TIME) {
			backKeyPressedTime = now;
			toast = Toast.makeText(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			toast.cancel();
			activity.finish();
		}
	}
}
