/*
 * Shows a full-screen, title-less page with one centred white text taken from the "clic" extra.
 * When the "labelled" extra is positive, the page closes itself after that many milliseconds and
 * returns RESULT_OK with an extra whose key comes from the "concerto" preference. On start it also
 * copies the "deductible" preference into "dairy" in the shared "thinkpad" preferences, where
 * other screens read it back.
 */
package com.draletro.wallpaper.HD.lightwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class arin extends Activity{
	Bundle cricket;
	long pulin;
	String upendra;
	String styles;
	SharedPreferences sheraton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the delay is 0 and the text is empty, so the timer below is skipped and
        // the page stays open until the user leaves it.
        cricket = getIntent().getExtras();
        if(cricket != null)
        {
        	pulin  =cricket.getLong("labelled");
        	upendra  = cricket.getString("clic");
        }
        else
        {
        	pulin = 0;
        	upendra = "";
        }

        sheraton = getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
        styles = sheraton.getString("concerto", "");
        // Overwrites "dairy" with the "deductible" value on every creation.
        sheraton.edit().putString("dairy", sheraton.getString("deductible", "")).apply();
        
        // Window features must be requested before setContentView further down, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        RelativeLayout touched  = new RelativeLayout(this);
        TextView lives = new TextView(this);
        
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT,
        		RelativeLayout.LayoutParams.MATCH_PARENT);
        touched.setLayoutParams(rl);
        lives.setText(upendra);
        lives.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        lives.setTextColor(Color.WHITE);
        
        RelativeLayout.LayoutParams tr = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        tr.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        touched.addView(lives,tr);
        
        this.setContentView(touched);
        
        // Close automatically after the given delay and report the result
        if(pulin>0)
        {
        	// Interval and total are both the delay, so only onFinish matters; onTick is left
        	// empty.
        	CountDownTimer ct = new CountDownTimer(pulin,pulin) {
				
				@Override
				public void onTick(long millisUntilFinished) {
					
				}
				
				@Override
				public void onFinish() {
					Intent i = new Intent();
					i.putExtra(styles, "");
					
					// The result is set before finish so the caller's onActivityResult receives
					// it.
					setResult(Activity.RESULT_OK,i);
					
					finish();
					
				}
			};
			
			ct.start();
        }
        
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		

		}

	
	@Override
	protected void onResume() {
		super.onResume();
		
	
		
	}
	

}
