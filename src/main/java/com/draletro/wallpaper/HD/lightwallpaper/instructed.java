/*
 * Lists eight entries from the "worthy" layout. Each entry has texts and an image that opens a
 * link built from preference values. The screen also has close buttons, a share menu item and a
 * gated interstitial ad. Every text and link part comes from the "thinkpad" shared preferences.
 * onCreate reads them into fields that the click handlers, cigar and the share menu use later.
 * onCreate also stores the "mainframe" value in "dairy", a marker that the pran screen checks when
 * it resumes. It then shows an ad only when the realtones counters and the subash settings parsed
 * from cumfiesta41 allow it.
 */
package com.draletro.wallpaper.HD.lightwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class instructed extends Activity{
	/**
	 * pocket and robot are the two link prefixes used by cigar, and robot also starts the shared
	 * text. orleans names the package that cigar prefers, take is the share MIME type, border is
	 * the ad placement key, and pool is the empty default for every lookup.
	 */
	String recalls,border, pocket, robot, advertise, cultures, orleans, take, paramananda,pool;
	
	SharedPreferences sheraton;
	
	/**
	 * Takes a View so it can act as a click handler; it only closes the screen.
	 */
	public void exits(View account){
		
		finish();
			}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.worthy);
		
		
		
		Button sahi = (Button) findViewById(R.id.thangavel);
		sahi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		sheraton = getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
		pool = "";
		recalls = sheraton.getString("mainframe", pool);
		border = sheraton.getString("licensed", pool);
		pocket = sheraton.getString("ankush", pool);
		robot = sheraton.getString("profile", pool);
		advertise = sheraton.getString("agneya", pool);
		cultures = sheraton.getString("rochan", pool);
		orleans = sheraton.getString("soumyakanti", pool);
		take = sheraton.getString("fictional", pool);
		
		paramananda = sheraton.getString("specimens", pool);
		
		// The "mainframe" value goes into "dairy"; when pran resumes after this screen, it
		// compares "dairy" with its own markers to decide whether to stay open.
		getSharedPreferences("thinkpad", Context.MODE_PRIVATE).edit().putString("dairy", recalls).apply();
		
		// The eight entries follow one pattern: a title text, a label whose text is always the
		// shared "targeting" preference, and an image whose click passes an entry-specific
		// preference to cigar.
		TextView msevice = (TextView)findViewById(R.id.undertaken);
		msevice.setText(sheraton.getString("electric", pool));
		
		TextView pics = (TextView)findViewById(R.id.poly);
		pics.setText(sheraton.getString("basal", pool));
		
		ImageView mp3 = (ImageView)findViewById(R.id.hits);
		TextView mp3Label = (TextView)findViewById(R.id.midwest);
		mp3Label.setText(sheraton.getString("targeting", pool));
		mp3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The link suffix is read at click time, not in onCreate, so a value changed later
				// is still used.
				cigar(instructed.this,sheraton.getString("nabhij", pool));
				
			}
		});
		
		
		TextView preferance = (TextView)findViewById(R.id.magician);
		preferance.setText(sheraton.getString("whois", pool));
		
		ImageView nimjai = (ImageView)findViewById(R.id.involves);
		TextView bminjon = (TextView)findViewById(R.id.blocked);
		bminjon.setText(sheraton.getString("targeting", pool));
		nimjai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cigar(instructed.this,sheraton.getString("rustic", pool));
				
			}
		});
		

		TextView mop = (TextView)findViewById(R.id.aftermath);
		mop.setText(sheraton.getString("slang", pool));
		
		ImageView blj = (ImageView)findViewById(R.id.nord);
		TextView keyw = (TextView)findViewById(R.id.myers);
		keyw.setText(sheraton.getString("targeting", pool));
		blj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cigar(instructed.this,sheraton.getString("pranjivan", pool));
				
			}
		});
		
		TextView mjok = (TextView)findViewById(R.id.diesel);
		mjok.setText(sheraton.getString("hardy", pool));
		
		ImageView uhj = (ImageView)findViewById(R.id.daniel);
		TextView njok = (TextView)findViewById(R.id.lumber);
		njok.setText(sheraton.getString("targeting", pool));
		uhj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cigar(instructed.this,sheraton.getString("neighbour", pool));
				
			}
		});
		

		TextView mjkaioop = (TextView)findViewById(R.id.kripal);
		mjkaioop.setText(sheraton.getString("voted", pool));
		
		ImageView nhjopzxcv = (ImageView)findViewById(R.id.booking);
		TextView spi = (TextView)findViewById(R.id.jeeves);
		spi.setText(sheraton.getString("targeting", pool));
		nhjopzxcv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cigar(instructed.this,sheraton.getString("lift", pool));
				
			}
		});
		
		TextView ot = (TextView)findViewById(R.id.isaiarasu);
		ot.setText(sheraton.getString("margaret", pool));
		
		ImageView opll = (ImageView)findViewById(R.id.sith);
		TextView asp = (TextView)findViewById(R.id.revenues);
		asp.setText(sheraton.getString("targeting", pool));
		opll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cigar(instructed.this,sheraton.getString("decorative", pool));
				
			}
		});
		
		
		TextView aspro = (TextView)findViewById(R.id.rubbing);
		aspro.setText(sheraton.getString("tropical", pool));
		
		ImageView mcon = (ImageView)findViewById(R.id.raahi);
		TextView mhace = (TextView)findViewById(R.id.princeton);
		mhace.setText(sheraton.getString("targeting", pool));
		mcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cigar(instructed.this,sheraton.getString("castro", pool));
				
			}
		});
		

		TextView defaul = (TextView)findViewById(R.id.worksheets);
		defaul.setText(sheraton.getString("laying", pool));
		
		ImageView nice = (ImageView)findViewById(R.id.nice);
		TextView aq = (TextView)findViewById(R.id.outline);
		aq.setText(sheraton.getString("targeting", pool));
		nice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cigar(instructed.this,sheraton.getString("ashford", pool));
				
			}
		});
		
		
		RelativeLayout bgcolor = (RelativeLayout)findViewById(R.id.mainLL);
		// The background is set to black in code, whatever the layout defines.
		bgcolor.setBackgroundColor(Color.BLACK);
		
		// An absent "yaalchelvan" reads as "{}", an empty prompted, since the result is dereferenced
		// directly below.
		prompted json = new Gson().fromJson(sheraton.getString("yaalchelvan", "{}"), prompted.class);
		
		// Gson leaves cumfiesta41 null when the JSON lacks it, and subash then receives an empty
		// string instead.
		if(json.cumfiesta41 == null)
			json.cumfiesta41 = "";
		
		// Settings are loaded before any of the counters below are queried.
		realtones.loadSettings(this);
		subash bd = new subash(json.cumfiesta41);
		// All five must hold: both counts below the subash limits, "belle" still below 1, "depth"
		// true, and isAdDue passing; short-circuiting means isAdDue runs only when the first four
		// pass.
		if( (realtones.shownToday(this, border) < bd.maxShows) && 
				(realtones.clickedToday(this,border ) < bd.maxClicks) &&
				sheraton.getLong("belle", 0)<1 && 
				sheraton.getBoolean("depth", false) && realtones.isAdDue(this, border, bd.after, bd.every,bd.daily)	)
		{
			// setAdType runs before loadAndShow, both with values from the same subash.
			realtones.setAdType(bd.adType);
			realtones.loadAndShow(bd.adUnitId, this, bd.labelDelay,border);
			
		}
	}
	

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		getMenuInflater().inflate(R.menu.scalar, menu);
		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_share) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// The shared text is the robot prefix followed by this app's package name, sent with
			// MIME type take.
			shareIntent.putExtra(Intent.EXTRA_TEXT,robot + getPackageName());
			shareIntent.setType(take);
			startActivity(shareIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	

    
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	// Opens the link in the preferred app when it is installed, otherwise through the fallback address
	public void cigar(Context subhasini, String pocblack) {
	       
        // The link is the pocket prefix followed by the given suffix.
        Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(pocket + pocblack));
        PackageManager packageManager = subhasini.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i, 0);
        boolean isIntentSafe = false;
        for (ResolveInfo resolveInfo : list) {
 
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            // Only an activity from the orleans package is used, and the first match wins because
            // of the break.
            if(packageName.equals(orleans)) {
                isIntentSafe = true;
                String className = resolveInfo.activityInfo.name;
                ComponentName componentName = new ComponentName(packageName, className);
                // NEW_TASK is needed because subhasini may be a non-Activity Context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                subhasini.startActivity(i);
                break;
            }
 
        }
 
        // When no activity from orleans handles the link, the robot prefix is used instead and the
        // system picks the app.
        if(!isIntentSafe) {
         
            Intent i1 = new Intent(Intent.ACTION_VIEW,Uri.parse(robot + pocblack));
            subhasini.startActivity(i1);
         
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, goes to realtones.onLabelResult.
		realtones.onLabelResult(requestCode, resultCode, data);
	
	}

}
