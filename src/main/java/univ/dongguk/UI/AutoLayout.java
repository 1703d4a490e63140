/*
 * Scales a view tree laid out in pixels for a 720x1280 screen to the real screen. init stores the
 * width and height ratios in one shared instance, and setView multiplies each view's fixed size,
 * margins and text size by them, then recurses into children. Until init runs, both ratios stay 1
 * and nothing changes.
 */
package univ.dongguk.UI;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoLayout {
	// 레이아웃은 이 기준 화면의 px 로 그려져 있다
	public static final int BASE_WIDTH = 720;
	public static final int BASE_HEIGHT = 1280;

	private static AutoLayout instance = new AutoLayout();

	private float rateWidth = 1;
	private float rateHeight = 1;

	public static AutoLayout GetInstance() {
		return instance;
	}

	public void init(Context context, int width, int height) {
		rateWidth = (float) width / BASE_WIDTH;
		rateHeight = (float) height / BASE_HEIGHT;
	}

	public void setView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			// Only positive sizes scale; MATCH_PARENT and WRAP_CONTENT are negative and stay as
			// they are.
			if (params.width > 0)
				params.width = (int) (params.width * rateWidth);
			if (params.height > 0)
				params.height = (int) (params.height * rateHeight);
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
				margin.setMargins((int) (margin.leftMargin * rateWidth),
						(int) (margin.topMargin * rateHeight),
						(int) (margin.rightMargin * rateWidth),
						(int) (margin.bottomMargin * rateHeight));
			}
			// Scaling is applied in place, so calling setView twice on one tree scales it twice.
			view.setLayoutParams(params);
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Text follows the width ratio: on a 360-wide screen, 40px becomes 20px.
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * rateWidth);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				setView(group.getChildAt(i));
		}
	}
}
