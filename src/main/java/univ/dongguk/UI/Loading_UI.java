/*
 * Shows the scaled loading layout, then finishes itself two seconds after creation through a
 * delayed callback on the main thread.
 */
package univ.dongguk.UI;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import univ.dongguk.relationship_108tak_v0.R;

public class Loading_UI extends Activity {

	private AutoLayout autoLayout = AutoLayout.GetInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_ui);
		autoLayout.setView(findViewById(R.id.FrameLayout_loading));

		// 잠시 보여준 뒤 닫는다
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 2000);
	}
}
