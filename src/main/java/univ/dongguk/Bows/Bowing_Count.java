/*
 * Activity that only runs the base onCreate and sets no layout or state.
 */
package univ.dongguk.Bows;

import android.app.Activity;
import android.os.Bundle;

public class Bowing_Count extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
