/*
 * Eager singleton for the display size and fonts. The static initializer creates the instance, so
 * GetInstance never returns null.
 */
package univ.dongguk.UI;

import android.graphics.Typeface;

public class StaticData {

	private static StaticData instance;

	public StaticData() {

	}

	public static StaticData GetInstance() {

		return instance;
	}

	public int disWidth;
	public int disHeight;
	public Typeface font = null;
	public Typeface fontBold = null;

	static {

		instance = new StaticData();
	}
}
