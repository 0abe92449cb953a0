/*
 * An Android activity built on the Cocos2d-x activity that loads the native game library, shows a
 * banner ad reloaded every minute and an interstitial ad, and connects to Google Play Games
 * services. Static entry points let callers show or hide ads, copy a share link, open a store
 * page, submit scores, unlock achievements and show dialogs. Every static method goes through
 * s_instance or the static ad and client fields, so onCreate must have run first. UI work is
 * posted with runOnUiThread, and interstitial requests go through the Handler.
 */
package com.obdaren.circus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Circus extends Cocos2dxActivity {

	static {
		// The static initializer loads the library when the class is first initialized, before any
		// onCreate runs.
		System.loadLibrary("game");
	}

	/**
	 * Static so the static show/hide methods can reach it; it is created in addGoogleAds.
	 */
	private static AdView mAdView =null;	
	/**
	 * Built in onCreate but connected only by gameServicesSignIn; the score, leaderboard and
	 * achievement calls all pass this client.
	 */
	private static GoogleApiClient mGoogleApiClient = null;
	/**
	 * Request code given to startActivityForResult for both the leaderboard and achievement
	 * screens.
	 */
	private final static int RC_GAME_SERVICES = 9001;
	private InterstitialAd interstitialAd ;
	private Timer timer;
	/**
	 * Created in addGoogleAds with no explicit Looper, so it binds to the thread running onCreate,
	 * and messages are handled there.
	 */
	private static Handler handler;
	private final static int HANDLER_DISPLAY_INTERSTITIALAD = 1;
	private final static int HANDLER_HIDE_INTERSTITIALAD = 2;
	
	/**
	 * Assigned only after the ads and the games client exist, so static callers see a fully set-up
	 * activity.
	 */
	private static Circus s_instance = null;
	
	private static Boolean googlePlayInitState = false;
	static final int RC_REQUEST = 10001;
	
	private static String[] skus = {"island_race_2","island_race_3"};

	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addGoogleAds();
		// The client is only built here, not connected.
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
		s_instance = this;
	}
	
	private void addGoogleAds(){
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP;
		
		
		mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.adMobId));
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdListener(new AdListener() {
        });
                        
        // Reload the banner once a minute
        TimerTask timerTask = new TimerTask() {
          // The timer runs this on a background thread, so the load is handed to the UI thread.
          @Override
          public void run() {
          	runOnUiThread(new Runnable(){
          		@Override
          		public void run() {
          			 mAdView.loadAd(new AdRequest.Builder().build());
          		}
          	});
          }
        };
        
        timer = new Timer();       
        // The first load happens at once (delay 0), then one every 60000 ms, which is one minute;
        // onDestroy cancels it.
        timer.scheduleAtFixedRate(timerTask, 0, 60000);
        addContentView(mAdView, params);
    	
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitialAdId));
		// Preloading lets the first display request show an ad without waiting.
		interstitialAd.loadAd(new AdRequest.Builder().build());

		handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only HANDLER_DISPLAY_INTERSTITIALAD has a case; every other what value is
                // ignored.
                switch (msg.what) {
                    case HANDLER_DISPLAY_INTERSTITIALAD:                  
                    	if (interstitialAd.isLoaded()) {
                    		interstitialAd.show();
                    	} else {
                    		// When no ad is ready, nothing is shown on this call; a load is
                    		// started so a later request can show one.
                    		interstitialAd.loadAd(new AdRequest.Builder().build());
                    	}

                        break;
                    
                    default:
                        break;
                }
            }
        };
	}
	
    public static void showAdView(){
    	s_instance.runOnUiThread(new Runnable()
 		{
             @Override
             public void run() {
		                	
                	mAdView.setVisibility(View.VISIBLE);
			 		 
                 }
 		 });
    }
    
    public static void hideAdView(){
    	s_instance.runOnUiThread(new Runnable()
  		{
              @Override
              public void run() {
 		 			
            	  // GONE also frees the banner's layout space, unlike INVISIBLE.
            	  mAdView.setVisibility(View.GONE);
                  }
  		 });
    }
	
	public static void displayInterstitialAd() {
		// Sending a message instead of calling the ad directly makes the interstitial run on the
		// Handler's thread, whatever thread calls this.
		Message msg = new Message();
		msg.what = HANDLER_DISPLAY_INTERSTITIALAD;
		handler.sendMessage(msg);
	}
	
	public static void hideInterstitialAd() {
		Message msg = new Message();
		msg.what = HANDLER_HIDE_INTERSTITIALAD;		
		handler.sendMessage(msg);
	}
	
	public static void showShareMessage(){
		s_instance.runOnUiThread(new Runnable()
 		{
             @Override
            public void run() {
                String recommendedLink = "https://play.google.com/store/apps/details?id=com.obdaren.millioncoin";
            	// Uses the plain-text clipboard API, so only the link text is copied.
            	ClipboardManager clipboardManager= (ClipboardManager) s_instance.getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
            	clipboardManager.setText(recommendedLink);    
            	Toast toast=Toast.makeText(s_instance.getBaseContext(), "copy the link:" + recommendedLink, Toast.LENGTH_LONG);
            	toast.setGravity(Gravity.CENTER, 0, 0); 
            	toast.show();
            }
		 });
	}
	
	public static void comment(){
		s_instance.runOnUiThread(new Runnable()
 		{
            @Override
            public void run() {
                	String recommendedLink = "https://play.google.com/store/apps/details?id=com.obdaren.millioncoin";
	                // ACTION_VIEW with a web URI lets the system pick an app to open the page.
	                Intent intent=new Intent();
	                intent.setAction(Intent.ACTION_VIEW);  
	                intent.setData(Uri.parse(recommendedLink));
	                s_instance.startActivity(intent);
            }
		 });
	}
	
    public static void gameServicesSignIn(){
    	s_instance.runOnUiThread(new Runnable()
  		{
            @Override
            public void run() {
            	// connect returns at once, and later calls do not wait for it to finish.
            	mGoogleApiClient.connect();
            }
  		 });
    }
       
    public static void updateTopScoreLeaderboard(final int score){
    	s_instance.runOnUiThread(new Runnable()
  		{
             @Override
             public void run() {
             	Games.Leaderboards.submitScore(mGoogleApiClient, s_instance.getString(R.string.leaderboard_top_score), score);
             	// showLeaderboards posts its own runnable, so the leaderboard opens on a later UI
             	// pass, after the submit call.
             	showLeaderboards();
              }
  		 });
    }

    public static void showLeaderboards(){
    	s_instance.runOnUiThread(new Runnable()
  		{
             @Override
             public void run() {
             	s_instance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
             			s_instance.getString(R.string.leaderboard_top_score)), RC_GAME_SERVICES);
              }
  		 });
    }
    
    public static void updateAchievement(final int score){
    	s_instance.runOnUiThread(new Runnable()
  		{
             @Override
             public void run() {
		                	
		        // Only the highest tier reached is unlocked per call. For example, 35 fails the 50
		        // and 40 checks and unlocks just the 30 achievement, while a score under 10
		        // unlocks nothing.
		        if(score >= 50) {
		        	unlock(R.string.achievement_score_50);
		        }else if(score >= 40) {
		        	unlock(R.string.achievement_score_40);
		        }else if(score >= 30) {
		        	unlock(R.string.achievement_score_30);
		        }else if(score >= 20) {
		        	unlock(R.string.achievement_score_20);
		        }else if(score >= 10) {
		        	unlock(R.string.achievement_score_10);
                } 
                        	
			 		 
                 }
 		 });
    }
    
    private static void unlock(int achievementId) {
        // The resource id is turned into the achievement's id string before unlocking.
        Games.Achievements.unlock(mGoogleApiClient, s_instance.getString(achievementId));
    }
    
    public static void showAchievements(){
    	s_instance.runOnUiThread(new Runnable()
  		{
             @Override
             public void run() {
             	s_instance.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_GAME_SERVICES);
              }
  		 });
    }
    
    public static void unlockMessage(final int type){
    	s_instance.runOnUiThread(new Runnable()
        {
      		public void run() {
      			// Types other than 1 and 2 show nothing.
      			if(type == 1) {
      				showMessage("", "Race2 30score Unlock");
      			} else if(type == 2) {
      				showMessage("", "Race3 60score Unlock");
      			}
      		}
      	});
    }
    
    private static void showMessage(String title, String message) {
		// A null listener means OK only dismisses the dialog.
		new AlertDialog.Builder(s_instance).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

    @Override
    protected void onDestroy() {
        // Stopping the timer first keeps it from posting more banner loads to a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
