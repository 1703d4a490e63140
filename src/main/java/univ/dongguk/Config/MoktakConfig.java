/*
 * Settings screen for an auto flag, a duration between 1 and 5, and the media stream volume. The
 * auto check box enables or greys out the minus and plus buttons through check_init and the two
 * m_title2 methods. Each press reads the middle button's text, adjusts it and clamps it. The seek
 * bar is bound to the music stream, so moving it changes the system volume at once instead of
 * going into the result. Back returns re_check and re_duration with RESULT_OK.
 */
package univ.dongguk.Config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import univ.dongguk.UI.AutoLayout;
import univ.dongguk.UI.StaticData;
import univ.dongguk.relationship_108tak_v0.R;

public class MoktakConfig extends Activity {
	TextView s_title1;
	TextView s_title2;
	
	TextView m_title1;
	TextView m_title2;
	TextView m_title3;	
	TextView m_title4;
	
	CheckBox config_auto;
	
	Button bt_sub;
	Button bt_num;
	Button bt_add;
	
	SeekBar seekVolumn;
	
	int duration;
	CharSequence cs;
	Boolean check;
	
	LinearLayout linearlayout;

	Intent intent;
	
	private StaticData mData = StaticData.GetInstance();
	private AutoLayout autoLayout = AutoLayout.GetInstance();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moktak_config);
		
		s_title1 = (TextView)findViewById(R.id.mok_s_title1);
		s_title2 = (TextView)findViewById(R.id.mok_s_title2);	
		
		m_title1 = (TextView)findViewById(R.id.mok_m_title1);
		m_title2 = (TextView)findViewById(R.id.mok_m_title2);
		m_title3 = (TextView)findViewById(R.id.mok_m_title3);
		m_title4 = (TextView)findViewById(R.id.mok_m_title4);
		
		config_auto = (CheckBox)findViewById(R.id.config_mok_auto);
		
		bt_sub = (Button)findViewById(R.id.bt_sub);
		bt_num = (Button)findViewById(R.id.bt_num);
		bt_add = (Button)findViewById(R.id.bt_add);
		
		seekVolumn = (SeekBar)findViewById(R.id.seekbar_volumn);
		
		intent = getIntent();
		Boolean check = intent.getBooleanExtra("check", false);
		
		// Defaults to 1000 when the caller passes none; a value above 5 stays shown until the
		// first plus press clamps it (1000 becomes 1001, then 5), while minus only counts down
		// from it.
		duration = intent.getIntExtra("duration", 1000);
		bt_num.setText(""+duration);
		
    	linearlayout = (LinearLayout)findViewById(R.id.moktak_config_layout);
    	autoLayout.setView(linearlayout);

    	Typeface mTf_bold = Typeface.createFromAsset(getAssets(), "font/NanumBarunGothicBold.ttf");
    	Typeface.createFromAsset(getAssets(), "font/NanumGothic.ttf");
    	
        s_title1.setTypeface(mTf_bold);
        s_title2.setTypeface(mTf_bold);
        
        m_title1.setTypeface(mTf_bold);
        m_title2.setTypeface(mTf_bold);
        m_title3.setTypeface(mTf_bold);
        m_title4.setTypeface(mTf_bold);
        
        // This is set before the listener is attached, so it does not fire that listener;
        // check_init applies the enabled state afterwards.
        config_auto.setChecked(check);
        
        config_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
				if ( ischecked)
					m_title2_act();
				else
					m_title2_nonact();
			}
        });        
        bt_sub.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				cs = bt_num.getText();
				// Example: 2 becomes 1, and 1 becomes 0, which clamps back to 1.
				duration = Integer.parseInt(cs.toString()) - 1;
				
				if (duration <= 1)
					duration = 1;
				
				bt_num.setText(""+duration);
			}
        });
        bt_add.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				cs = bt_num.getText();
				// Example: 4 becomes 5, and 5 becomes 6, which clamps to 5.
				duration = Integer.parseInt(cs.toString()) + 1;
				
				if (duration >= 5)
					duration = 5;
				
				bt_num.setText(""+duration);
			}
        });
        
        // Must follow setOnClickListener, which makes the buttons clickable again and would
        // override a disabled state.
        check_init();
        
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The seek bar range 0..nMax matches the stream's volume steps, so each progress value
        // maps directly to a volume index.
        int nMax = audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
        int nCurrentVolumn = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
         
        seekVolumn.setMax( nMax );
        // This is set before the listener is attached, so the initial position does not write the
        // volume back.
        seekVolumn.setProgress( nCurrentVolumn );
        
        seekVolumn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Flags 0 changes the volume without showing the system volume panel; fromUser is
				// ignored, so programmatic progress changes also set the volume.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}
		});
	}
	
	public void check_init(){
		if ( config_auto.isChecked() )
			m_title2_act();
		else
			m_title2_nonact();		
		
	}
	public void m_title2_act(){
		m_title2.setTextColor(Color.BLACK);
		bt_sub.setClickable(true);
		bt_add.setClickable(true);
		bt_sub.setTextColor(Color.BLACK);
		bt_num.setTextColor(Color.BLACK);
		bt_add.setTextColor(Color.BLACK);		
	}
	public void m_title2_nonact(){
		m_title2.setTextColor(Color.LTGRAY);
		bt_sub.setClickable(false);
		bt_add.setClickable(false);
		bt_sub.setTextColor(Color.WHITE);
		bt_num.setTextColor(Color.WHITE);
		bt_add.setTextColor(Color.WHITE);
	}
	
	@Override
	public void onBackPressed(){
		
		Log.d("i'm here!", "i'm here!");
		// Extras go onto the starting intent and are returned as the result; setResult must
		// precede super.onBackPressed, which finishes the activity.
		intent.putExtra("re_check", config_auto.isChecked());		
		intent.putExtra("re_duration", duration);			
		
		setResult(RESULT_OK, intent);
		
		super.onBackPressed();
	}
}
