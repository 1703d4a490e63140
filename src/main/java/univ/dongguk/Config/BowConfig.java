/*
 * Settings screen that opens with an auto flag and a duration from its intent. It lets the user
 * toggle the auto check box and step the duration between 3 and 100. The check box decides whether
 * the minus and plus buttons are clickable and how the number row is coloured, through check_init
 * and the two m_title1 methods. The duration lives both in the field and in the middle button's
 * text, and each press reads the text back, adjusts it and clamps it. On back, the check state and
 * the duration return to the caller as re_check and re_duration with RESULT_OK.
 */
package univ.dongguk.Config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import univ.dongguk.UI.AutoLayout;
import univ.dongguk.UI.StaticData;
import univ.dongguk.relationship_108tak_v0.R;

public class BowConfig extends Activity {
	TextView s_title1;
	TextView s_title2;
	TextView s_title3;
	
	TextView m_title0;
	TextView m_title1;
	TextView m_title2;
	TextView m_title3;	
	TextView m_title4;
	TextView m_title5;
	
	CheckBox config_ro_auto;
	CheckBox check_screen;
	CheckBox check_sound_moktak;
	CheckBox check_sound_jook;
	CheckBox check_sound_bell;
	
	Button bt_sub;
	Button bt_num;
	Button bt_add;
	
	int duration;
	CharSequence cs;
	Boolean check;
	
	Intent intent;
	
	private StaticData mData = StaticData.GetInstance();
	private AutoLayout autoLayout = AutoLayout.GetInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rosary_config);
		
		s_title1 = (TextView)findViewById(R.id.ro_s_title1);
		s_title2 = (TextView)findViewById(R.id.ro_s_title2);	
		s_title3 = (TextView)findViewById(R.id.ro_s_title3);	
		
		m_title0 = (TextView)findViewById(R.id.ro_m_title0);
		m_title1 = (TextView)findViewById(R.id.ro_m_title1);
		m_title2 = (TextView)findViewById(R.id.ro_m_title2);
		m_title3 = (TextView)findViewById(R.id.ro_m_title3);
		m_title4 = (TextView)findViewById(R.id.ro_m_title4);
		m_title5 = (TextView)findViewById(R.id.ro_m_title5);
		
		bt_sub = (Button)findViewById(R.id.ro_bt_sub);
		bt_num = (Button)findViewById(R.id.ro_bt_num);
		bt_add = (Button)findViewById(R.id.ro_bt_add);
		
		config_ro_auto = (CheckBox)findViewById(R.id.config_ro_auto);

		check_screen = (CheckBox)findViewById(R.id.check_screen);
		check_sound_moktak = (CheckBox)findViewById(R.id.check_sound_moktak);
		check_sound_jook = (CheckBox)findViewById(R.id.check_sound_jook);
		check_sound_bell = (CheckBox)findViewById(R.id.check_sound_bell);
		
		intent = getIntent();
		Boolean check = intent.getBooleanExtra("check", false);
		
		check_sound_moktak.setChecked(true);
		
		// Defaults to 2 when the caller passes no duration; this starting value is shown as it is,
		// and only a button press clamps it into 3..100.
		duration = intent.getIntExtra("duration", 2);
		bt_num.setText(""+duration);

		LinearLayout linearlayout = (LinearLayout)findViewById(R.id.rosary_config_layout);
    	autoLayout.setView(linearlayout);
    	
    	Typeface mTf_bold = Typeface.createFromAsset(getAssets(), "font/NanumBarunGothicBold.ttf");
    	Typeface.createFromAsset(getAssets(), "font/NanumGothic.ttf");
    	
        s_title1.setTypeface(mTf_bold);
        s_title2.setTypeface(mTf_bold);
        s_title3.setTypeface(mTf_bold);
        
        m_title0.setTypeface(mTf_bold);
        m_title1.setTypeface(mTf_bold);
        m_title2.setTypeface(mTf_bold);
        m_title3.setTypeface(mTf_bold);
        m_title4.setTypeface(mTf_bold);
        m_title5.setTypeface(mTf_bold);

        // This is set before the listener below is attached, so it does not trigger that listener;
        // check_init applies the matching enabled state afterwards.
        config_ro_auto.setChecked(check);
        
        config_ro_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
				if ( ischecked)
					m_title1_act();
				else
					m_title1_nonact();
			}
        });        
        bt_sub.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Reads back the shown number rather than the field; the text is set from an int
				// in this class, so it parses. Example: 4 becomes 3, and 3 becomes 2, which clamps
				// back to 3.
				cs = bt_num.getText();
				duration = Integer.parseInt(cs.toString()) - 1;
				
				if (duration <= 3)
					duration = 3;
				
				bt_num.setText(""+duration);
			}
        });
        bt_add.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Example: 99 becomes 100, and 100 becomes 101, which clamps to 100.
				cs = bt_num.getText();
				duration = Integer.parseInt(cs.toString()) + 1;
				
				if (duration >= 100)
					duration = 100;
				
				bt_num.setText(""+duration);
			}
        });
        
        // Must run after setOnClickListener, because attaching a click listener makes a view
        // clickable again and would undo a disabled state.
        check_init();
        
	}
	
	public void check_init(){
		if ( config_ro_auto.isChecked() )
			m_title1_act();
		else
			m_title1_nonact();		
		
	}
	/**
	 * Restores black text and clickable minus and plus buttons, so the duration can be changed
	 * while the auto box is checked.
	 */
	public void m_title1_act(){
		m_title1.setTextColor(Color.BLACK);
		bt_sub.setClickable(true);
		bt_add.setClickable(true);
		bt_sub.setTextColor(Color.BLACK);
		bt_num.setTextColor(Color.BLACK);
		bt_add.setTextColor(Color.BLACK);		
	}
	/**
	 * Greys the label and whitens the number row, and makes minus and plus unclickable; the
	 * clickability of bt_num is left unchanged.
	 */
	public void m_title1_nonact(){
		m_title1.setTextColor(Color.LTGRAY);
		bt_sub.setClickable(false);
		bt_add.setClickable(false);
		bt_sub.setTextColor(Color.WHITE);
		bt_num.setTextColor(Color.WHITE);
		bt_add.setTextColor(Color.WHITE);
	}
	
	@Override
	public void onBackPressed(){
		
		Log.d("i'm here!", "i'm here!");
		// Extras go onto the intent this activity was started with and are returned as the result;
		// setResult has to come before super.onBackPressed finishes the activity.
		intent.putExtra("re_check", config_ro_auto.isChecked());		
		intent.putExtra("re_duration", duration);			
		setResult(RESULT_OK, intent);
		
		super.onBackPressed();
	}
}
