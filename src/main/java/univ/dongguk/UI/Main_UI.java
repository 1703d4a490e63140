/*
 * Serves as the entry screen. It opens the loading screen, stores fonts and the display size in
 * the shared StaticData instance, and hands the root layout to AutoLayout. Tapping an icon opens
 * the moktak screen or the rosary screen. Back presses are passed to BackPressCloseHandler.
 */
package univ.dongguk.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import univ.dongguk.relationship_108tak_v0.R;

public class Main_UI extends Activity {

	private StaticData mData = StaticData.GetInstance();
	private AutoLayout autoLayout = AutoLayout.GetInstance();

	private BackPressCloseHandler backPressCloseHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Loading_UI is started before this activity's own setup, so it opens on top while the
		// main layout is built underneath.
		startActivity(new Intent(this, Loading_UI.class));
		super.onCreate(savedInstanceState);
		// init runs before setContentView and setView, so AutoLayout has already received the
		// display size when the layout is handed to it.
		init();

		setContentView(R.layout.activity_main);
		
		FrameLayout framelayout = (FrameLayout) findViewById(R.id.FrameLayout_main);
		
		ImageView im_moktak = (ImageView)findViewById(R.id. moktak_icon);
		ImageView im_rosary = (ImageView)findViewById(R.id. bow_icon);
		
		autoLayout.setView(framelayout);
		// Handlers
		backPressCloseHandler = new BackPressCloseHandler(this);
		
	
		
		im_moktak.setOnClickListener(new View.OnClickListener() {    
			 @Override    
			 public void onClick(View v) {    			          
				 Log.i("onClick", "CallSubActivity");
				 Intent intentMoktakActivity = new Intent(Main_UI.this, Moktak_UI.class);
				 startActivity(intentMoktakActivity);        
			 }   
		 });
		im_rosary.setOnClickListener(new View.OnClickListener() {    
			 @Override
			 public void onClick(View v) {    			          
				 Log.i("onClick", "CallSubActivity"); 
				 Intent intentTak108Activity = new Intent(Main_UI.this, Rosary_UI.class);
				 startActivity(intentTak108Activity);        
			 }   
		 });
		
	
	
	}

	private void initialize() {
		InitializationRunnable init = new InitializationRunnable();
		new Thread(init).start();
	}

	@Override
	public void onBackPressed() {
		backPressCloseHandler.onBackPressed();
	}

	/**
	 * Both Typeface fields are loaded from the same asset, so font and fontBold hold the same
	 * face. The width and height are raw pixels for the current orientation.
	 */
	private void init() {
		mData.font = Typeface.createFromAsset(this.getAssets(),
				"font/NanumGothic.ttf");
		mData.fontBold = Typeface.createFromAsset(this.getAssets(),
				"font/NanumGothic.ttf");
		mData.disWidth = this.getResources().getDisplayMetrics().widthPixels;
		mData.disHeight = this.getResources().getDisplayMetrics().heightPixels;
		// 초기화
		autoLayout.init(this, mData.disWidth, mData.disHeight);
	}

	class InitializationRunnable implements Runnable {
		@Override
		public void run() {
			
		}
	}
}
