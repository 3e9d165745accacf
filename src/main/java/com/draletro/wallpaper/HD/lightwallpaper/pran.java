/*
 * Closing-style screen with two main buttons, an optional rating prompt and interstitial ads gated
 * by daily counters. onCreate reads strings and counters from the "thinkpad" preferences and
 * decides whether to show the rating bar. It may show an ad at once under placement cage, and it
 * preloads another under henri. The nested listeners share the activity's fields: convinced opens
 * a link or the instructed screen, blogthis shows the preloaded ad or closes, and those closes.
 * The "dairy" preference acts as a marker. Other screens overwrite it; onResume reads it to decide
 * whether to stay, then resets it to explained.
 */
package com.draletro.wallpaper.HD.lightwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class pran extends Activity {
	Button complain;
	Button guiding;
	SharedPreferences sheraton;
	/**
	 * One editor field, reused by onCreate and convinced.
	 */
	SharedPreferences.Editor girls;
	String supriya, drawings, pocket, robot, advertise, cultures, uncertain, dying,maxim,docbook;
	int satyasheel;
	/**
	 * fault mirrors the stored "belle" counter and bins mirrors "categories"; both are raised
	 * locally whenever the stored value is raised, so later checks in this instance see the new
	 * count.
	 */
	long missed,baldwin,brazilian, rana, potassium,fault,bins;
	/**
	 * Counts onResume calls so that the resume right after onCreate skips the marker check.
	 */
	long legion;
	String henri,norm,clearly;
	String explained,cage;
	String adrenaline,aesthetics,rail;
	String orleans;
	String shortcuts,landmark,veil,kaashinaath;
	private InterstitialAd derivative;
	

	@Override
    protected void onCreate(Bundle back) {
		// Reset before anything else so a recreated activity starts counting resumes again.
		legion = 0;
        super.onCreate(back);
        sheraton = getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
        
        explained = sheraton.getString("meaningful", "");
        cage = sheraton.getString("learners", "");
        henri = sheraton.getString("greeted", "");
        norm = sheraton.getString("deductible", "");
        clearly = sheraton.getString("chasing", "");
        drawings = sheraton.getString("remake", "");
        docbook = sheraton.getString("preceding", "");
        adrenaline = sheraton.getString("pradyot", "");
        aesthetics = sheraton.getString("bombay", "");
        orleans = sheraton.getString("soumyakanti", "");
        shortcuts = sheraton.getString("greenland", "");
        maxim = sheraton.getString("sharadchandra", "");
        rail = sheraton.getString("abnormal", "");
        veil = sheraton.getString("brady", "");
        landmark = sheraton.getString("anjum", "");
        supriya = sheraton.getString("dozen", "");
        kaashinaath = sheraton.getString("nightwish", "");
        pocket = sheraton.getString("ankush", "");
        
        robot = sheraton.getString("profile", "");
        advertise = sheraton.getString("agneya", "");
        cultures = sheraton.getString("rochan", "");
        uncertain = sheraton.getString("oneself", "");
        dying = sheraton.getString("alabama", "");
        // The stored string must be a decimal integer; any other value, an empty one included,
        // makes parseInt throw and onCreate fails.
        satyasheel = Integer.parseInt( sheraton.getString("guessing", uncertain));
        
        
        // explained is the marker that onResume treats as "stay".
        getSharedPreferences("thinkpad", Context.MODE_PRIVATE).edit().putString("dairy", explained).apply();
		
        // cumfiesta31 holds the settings for the ad shown at once; cumfiesta32 holds those for the
        // rating prompt and the preloaded ad.
        prompted jsongg = new Gson().fromJson(sheraton.getString("yaalchelvan", "{}"), prompted.class);
        
        baldwin = sheraton.getLong("mobility", 0);
       missed = sheraton.getLong("adwaita", 0);
       brazilian = sheraton.getLong("pick",0);
       rana = sheraton.getLong("customise",0);
       potassium = sheraton.getLong("maaran",0);
       fault = sheraton.getLong("belle",0);
       bins =  sheraton.getLong("categories", 0);
       
       setContentView(R.layout.gifts);
       complain = (Button)findViewById(R.id.drained);
       complain.setText(sheraton.getString("pasture", ""));
       
       guiding = (Button)findViewById(R.id.sexuality);
       guiding.setText(sheraton.getString("newark", ""));
       
       complain.setOnClickListener(new convinced(this));
       
       
       guiding.setOnClickListener(new blogthis(this));
       
       Button oj = (Button)findViewById(R.id.combine);
       RatingBar bar = (RatingBar) findViewById(R.id.rushed);
       // The rating bar stays hidden unless the rating branch below shows it.
       bar.setVisibility(View.GONE);
       
       oj.setOnClickListener(new those(this));
       
      
    
       if(jsongg.cumfiesta31 == null)
    	   jsongg.cumfiesta31 = "";
       
       // Only records whether the gate passed; the ad is shown after all texts are set.
       boolean next = false;
       realtones.loadSettings(this);
       subash bd = new subash(jsongg.cumfiesta31);
       if( (realtones.shownToday(this, cage) < bd.maxShows) && 
    		   (realtones.clickedToday(this, cage) < bd.maxClicks) &&
    		   sheraton.getLong("belle", 0)<1 && 
    		   sheraton.getBoolean("depth", false) && realtones.isAdDue(this, cage, bd.after, bd.every,bd.daily)	)
       {
    	   next = true;
       }
       
 
       // Rating branch: nothing shown yet today under docbook, no ad this time, "belle" below 1,
       // and fewer than 5 earlier prompts. With bins at 4 it still runs, and after the increment
       // below it stops.
       if(realtones.shownToday(this, docbook) == 0 && next == false &&fault < 1 && bins <5)
       {
    	   TextView desire = (TextView)findViewById(R.id.winchester);
    	   desire.setText(sheraton.getString("endangered", ""));
    	   bar.setVisibility(View.VISIBLE);
           
           jsongg = new Gson().fromJson(sheraton.getString("yaalchelvan", "{}"), prompted.class);
           
           if(jsongg.cumfiesta32 == null)
        	   jsongg.cumfiesta32 = "";
      	  new subash(jsongg.cumfiesta32);
      	  // True when mobility plus adwaita exceeds bottled and dying equals dining (while the
      	  // depth check allows it), or when pick plus customise exceeds 15 and mobility plus
      	  // adwaita exceeds 1. Example: pick 10 and customise 6 give 16, mobility 1 and adwaita 1
      	  // give 2, so the branch runs.
      	  if(((!(sheraton.getBoolean("depth", false) && (realtones.shownToday(this, docbook) != 0))) && 
      			   ( ( baldwin + missed)  > jsongg.bottled) && ( dying.equals( jsongg.dining ) ) ) ||
      			   ((brazilian + rana) > 15 && ((baldwin + missed) > 1)))
      		 
      	  {
      		  // Hides the second button and moves the first one to the centre.
      		  Button b = (Button)findViewById(R.id.sexuality);
      	      b.setVisibility(View.GONE);
      	     
      	      Button bold = (Button)findViewById(R.id.drained);
      	      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bold.getLayoutParams();
      	      // A rule value of 0 removes ALIGN_PARENT_RIGHT so CENTER_IN_PARENT can take effect.
      	      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
      	      params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      	      bold.setLayoutParams(params); //causes layout update
      	      
      	      girls = sheraton.edit();
					// Raises both the stored "categories" count and the local bins so the cap of 5
					// counts this showing.
					girls.putLong("categories", sheraton.getLong("categories", 0)+1);
					girls.apply();
      	      
      	      sheraton = getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
      	      bins = bins + 1;
      	  }
       }
       else
       {
    	   TextView desire = (TextView)findViewById(R.id.winchester);
    	   desire.setText(sheraton.getString("enjoying", ""));
       }
       
       
   		TextView knoll = (TextView)findViewById(R.id.quantum);
        knoll.setText(sheraton.getString("knocking", ""));
        
        TextView oargh = (TextView)findViewById(R.id.proposes);
        oargh.setText(sheraton.getString("lodges", ""));
        
        
      
        
        // The ad is shown only after the layout and texts are complete.
        if(next == true)
        {
        	realtones.setAdType(bd.adType);
        	realtones.loadAndShow(bd.adUnitId, this, bd.labelDelay, cage);
        
        }
        
        
        // jsongg may have been re-read in the rating branch, so the null check is repeated.
        if(jsongg.cumfiesta32 == null)
     	   jsongg.cumfiesta32 = "";
        subash sahi= new subash(jsongg.cumfiesta32);
       // Same gate as the first one but without the isAdDue check.
       if( (realtones.shownToday(this,henri) < sahi.maxShows) && 
   			(realtones.clickedToday(this, henri) < sahi.maxClicks) &&
   			sheraton.getLong("belle", 0)<1 && 
   			sheraton.getBoolean("depth", false) )
       {
   		realtones.setAdType(sahi.adType);
    	// The preloaded ad is used later by blogthis or checked again in onResume.
    	realtones.preload(sahi.adUnitId, this, henri);
    
    	}
       
       }
       
	/**
	 * Click handler for the first button; reads the JSON settings once, when the listener is built
	 * in onCreate.
	 */
	class convinced implements  View.OnClickListener
	{
		prompted attacks ;
		pran deutsche;
		public convinced(pran pran) {
			deutsche = pran;
			attacks = new Gson().fromJson(sheraton.getString("yaalchelvan", "{}"), prompted.class);
		}
		
		@Override
		public void onClick(View v) {
			
			 // Repeats the rating conditions from onCreate, using the local counters that may have
			 // been raised since.
			 if(realtones.shownToday(deutsche, docbook) == 0 && fault < 1 && bins <5)
		       {
			try
			{
			  
			       
			       // Opens this app's own package through cigar.
			       cigar(deutsche, deutsche.getPackageName());
			       
			       girls = deutsche.sheraton.edit();
					// Raising "belle" above 0 closes every ad gate and the rating prompt later,
					// because they all require "belle" below 1.
					girls.putLong("belle", 1+deutsche.sheraton.getLong("belle", 0));
					girls.apply();
					sheraton = getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
					
					fault = fault + 1;
			}
			
			catch(ActivityNotFoundException e){
	
				deutsche.finish();
				}
		       }
			
		       else if((((baldwin + missed) % 2 ) == 0 && (String.valueOf(attacks.moulik).toLowerCase()).equals(adrenaline)) || ((String.valueOf(attacks.moulik).toLowerCase()).equals(aesthetics))  )
		       { 
		    	   Intent gatrock = new Intent(Intent.ACTION_VIEW, Uri.parse(advertise + deutsche.sheraton.getString("without", "")));
		    	   // The flags come from the integer parsed from the preferences in onCreate.
		    	   gatrock.addFlags(satyasheel);
		    	   
		    	try
					{
		    		// On return, onResume finds drawings in "dairy" and closes the screen unless
		    		// that value equals norm, clearly or explained.
		    		getSharedPreferences("thinkpad", Context.MODE_PRIVATE).edit().putString("dairy", drawings).apply();
		    		deutsche.startActivity( gatrock);
					}
		    	catch(ActivityNotFoundException e){
					deutsche.finish();
				 }
		       
		        }
		      else
		      {
		    	  // instructed writes its own value into "dairy", which onResume checks the same
		    	  // way on return.
		    	  Intent o1 = new Intent(deutsche, instructed.class);
		    	  deutsche.startActivity(o1);
		    	  
		      }
		}
		
	}
	
	/**
	 * Re-reads the settings on every click and needs every gate, isAdDue included, before it shows
	 * the preloaded ad.
	 */
	class blogthis implements View.OnClickListener{

		pran responds;

		public blogthis(pran pranResponds) {
			responds = pranResponds;
		}

		@Override
		public void onClick(View v) {
			prompted attacks = new Gson().fromJson(sheraton.getString("yaalchelvan", "{}"), prompted.class);
			if (attacks.cumfiesta32 == null)
				attacks.cumfiesta32 = "";
			subash sahi = new subash(attacks.cumfiesta32);
			if ((realtones.shownToday(responds, henri) < sahi.maxShows) &&
					(realtones.clickedToday(responds, henri) < sahi.maxClicks) &&
					sheraton.getLong("belle", 0) < 1 &&
					sheraton.getBoolean("depth", false) && realtones.isAdDue(responds, henri, sahi.after, sahi.every, sahi.daily)) {
				// Without a ready preloaded ad the screen just closes.
				if (realtones.isPreloadReady(responds)) {
					realtones.showPreloaded(responds, sahi.labelDelay, henri);
				}
				else {
					responds.finish();
				}
			} else {
				responds.finish();
			}
		}
	}
	
	/**
	 * Closes the screen on click.
	 */
	class those implements View.OnClickListener
	{
		pran responds;

		public those(pran pran) {
			responds = pran;
		}
		@Override
		public void onClick(View v) {
			responds.finish();
		}
		
	}
        
	@Override
	protected void onDestroy() {
		 // Resets the marker to explained when the screen is destroyed.
		 getSharedPreferences("thinkpad", Context.MODE_PRIVATE).edit().putString("dairy", explained).apply();
		super.onDestroy();
	
		}

	
	@Override
	protected void onResume() {
		super.onResume();
		boolean acisee = false;
		// The first resume follows onCreate directly and is skipped by the check below.
		legion = legion + 1;
		
		if(legion > 1)
		{
			
			// Stay when "dairy" equals norm or explained, or equals clearly while arden matches
			// cage; any other value closes the screen.
			if(!(getSharedPreferences("thinkpad", Context.MODE_PRIVATE).getString("dairy", "")).equals(norm))
			{
				
				
				if((getSharedPreferences("thinkpad", Context.MODE_PRIVATE).getString("dairy", "")).equals(clearly))
				{
											
					// With the "chasing" marker the screen stays only when realtones.arden
					// equals cage.
					if(realtones.arden.equals(cage))
						 acisee = true;
					 
				}
				else if((getSharedPreferences("thinkpad", Context.MODE_PRIVATE).getString("dairy", "")).equals(explained))
				{
					acisee = true;
					
				}
			}
			else
			{
				acisee = true;
			}
			
			
			
			if(acisee == true)
			{
				
				 prompted mca = new Gson().fromJson(sheraton.getString("yaalchelvan", "{}"), prompted.class);
				
				if(mca.cumfiesta32 == null)
					mca.cumfiesta32 = "";
				subash tada  = new subash(mca.cumfiesta32);
				
 				// Same gate as the preload in onCreate, without isAdDue.
 				if( (realtones.shownToday(this, henri) < tada.maxShows) && 
					(realtones.clickedToday(this, henri) < tada.maxClicks) &&
					sheraton.getLong("belle", 0)<1 && 
					sheraton.getBoolean("depth", false) )
				  {
				 
					if(realtones.isPreloadReady(this))
	    			{
						// When a preloaded ad is ready, the offer runs only if realtones.ministers differs
						// from henri.
						if( ! (realtones.ministers.equals(henri)))
						{
	    					// A ready preload belonging to another placement is destroyed and
	    					// replaced with one for henri.
	    					realtones.destroyAds(this);
						
							realtones.setAdType(tada.adType);
				    		realtones.preload(tada.adUnitId, this, henri);
						
				    		}
						
	    			}
	    			else 
	    			{
	    				realtones.setAdType(tada.adType);
	    	    		realtones.preload(tada.adUnitId, this, henri);
	    				
	    			}
	    	    	
	    	    	
				  }
			}
			
			if(acisee == false)
			{
				// Whether the screen stays or closes, "dairy" is reset to explained so the next
				// resume starts from the stay marker.
				getSharedPreferences("thinkpad", Context.MODE_PRIVATE).edit().putString("dairy", explained).apply();
				finish();
			}
			else
				getSharedPreferences("thinkpad", Context.MODE_PRIVATE).edit().putString("dairy", explained).apply();
				
			
		}
			
			
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to realtones.onLabelResult, as in instructed.
		realtones.onLabelResult(requestCode, resultCode, data);
	
	}
	
	// Opens the link in the preferred app when it is installed, otherwise through the fallback address
	public void cigar(Context subhasini, String pocblack) {
	       
        // Same lookup as instructed.cigar, but it uses the pocket, robot and orleans values read
        // by this screen.
        Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse( pocket + pocblack));
        PackageManager packageManager = subhasini.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i, 0);
        boolean isIntentSafe = false;
        for (ResolveInfo resolveInfo : list) {
 
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if(packageName.equals( orleans )) {
                isIntentSafe = true;
                String className = resolveInfo.activityInfo.name;
                ComponentName componentName = new ComponentName(packageName, className);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                subhasini.startActivity(i);
                break;
            }
 
        }
 
        if(!isIntentSafe) {
         
            Intent i1 = new Intent(Intent.ACTION_VIEW,Uri.parse( robot + pocblack));
            subhasini.startActivity(i1);
         
        }
    }
	
	
}
