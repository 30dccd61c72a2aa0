/*
 * Runs the libGDX game SuperPlatformer inside an Android activity and passes the activity to it as
 * its GameTracker, so the game can drive ads. Each trackScreen or trackEvent id is posted as an
 * empty message to a Handler, which on the UI thread adds or removes a banner container or
 * requests or shows an AdMob interstitial. The banner AdView is built by an AsyncTask at startup
 * and placed inside bannerView once loaded. The flag stillLoading keeps only one interstitial
 * request in progress at a time.
 */
package com.gartavo.ramboflash.shoot;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.cbmg.temple.traingame2.SuperPlatformer;
import com.cbmg.temple.traingame2.tracker.GameTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class AppMVDeleteAndroid extends AndroidApplication implements GameTracker {

	private StartAppAd startAppAd = new StartAppAd(this);
	
    private ViewGroup bannerView;
    /**
     * Created during construction on the main thread, so it uses that thread's looper and
     * handleMessage runs on the UI thread, where view changes must happen.
     */
    private Handler handler = new HandlerExtension();	
    private AdView adView;
    private InterstitialAd interstitial;
    private RelativeLayout mainLayout;
    private RelativeLayout.LayoutParams adParams;
    /**
     * Set when an interstitial task starts and cleared only when the ad is shown or fails to load;
     * a successful load leaves it true.
     */
    private boolean stillLoading;
    
	// attaches the loaded banner to the banner container, centered horizontally
	private AdListener bannerListener = new AdListener() {
    	@Override
    	public void onAdLoaded() {
    		Gdx.app.log("AppMVDeleteAndroid", "banner loaded");
    		
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
    				RelativeLayout.LayoutParams.WRAP_CONTENT);
    		
    		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    		// Adding a view that already has a parent throws IllegalStateException, so a second
    		// load callback must not add the ad again.
    		if (adView.getParent() == null) {
    			bannerView.addView(adView, params);
    		}
    		super.onAdLoaded();
    	}
    };
    
	//adMob interstitials Ad
	private AdListener interstitialListener  = new AdListener() {

		@Override
		public void onAdFailedToLoad(int code) {
			Gdx.app.log("AppMVDeleteAndroid", "onAdFailedToLoad, code = "+code);
			stillLoading = false;
		}

		@Override
		public void onAdLoaded() {
			Gdx.app.log("AppMVDeleteAndroid", "onAdLoaded");
		}
		
		
	}; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		
		// The game view is added before the banner container, and RelativeLayout draws later
		// children on top, so the banner overlays the game.
		mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);
		setContentView(mainLayout);
		View gameView = initializeForView(new SuperPlatformer(this));
		
		mainLayout.addView(gameView);
	
        adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        // Kept detached from the layout until showBanner, so hiding and showing work the same
        // whether or not the ad has loaded yet.
        bannerView = new LinearLayout(this);
		
		// With an empty banner id no AdView is ever created, so adView stays null.
		if (!this.getString(R.string.admob_banner_id).equals("")) {
			new AdmobBannerTask().execute();
		}
	}
	
	private void showBanner() {
		Gdx.app.log("AppMVDeleteAndroid", "show banner");
		// Several show messages can arrive in a row (for example 2 then 101), so the container is
		// attached only once.
		if (bannerView.getParent() == null) {
			mainLayout.addView(bannerView, adParams);
		}
	}
	
	private void hideBanner() {
		Gdx.app.log("AppMVDeleteAndroid", "hide banner");
		if (bannerView.getParent() != null) {
			mainLayout.removeView(bannerView);
		}
	}
	
	private void showInterstitials() {
		// show interstitials
		if (interstitial!=null) {
			Gdx.app.log("AppMVDeleteAndroid", "showInterstitials");
			// If the ad is not ready, nothing is shown and stillLoading stays true, so a later
			// message 3 starts no new request.
			if (interstitial.isLoaded()) {
				interstitial.show();
				stillLoading = false;	
			} else {
				Gdx.app.log("AppMVDeleteAndroid", "showInterstitials not loaded yet");
			}
		} 
	}
	
	private void initInterstitial() {
		if (!stillLoading) {
			new AdmobInterstitialsTask().execute();
			stillLoading = true;
		}
	}
	
	private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest> {

		@Override
		protected AdRequest doInBackground(Void... params) {
			AdRequest adRequest = null;
			// With an empty id this returns null and onPostExecute does nothing, yet stillLoading
			// remains true, so later calls to initInterstitial start no further task.
			if (!AppMVDeleteAndroid.this.getString(R.string.admob_interstitials_id).equals("")) 
			{
				Gdx.app.log("AppMVDeleteAndroid", "initInterstitial");
				interstitial = new InterstitialAd(AppMVDeleteAndroid.this);
				interstitial.setAdUnitId(AppMVDeleteAndroid.this.getString(R.string.admob_interstitials_id));
				adRequest = new AdRequest.Builder().build();
			}			
			return adRequest;
		}

		@Override
		protected void onPostExecute(AdRequest result) {
			if (result != null) {
				interstitial.loadAd(result);
				interstitial.setAdListener(interstitialListener);
			}
		}
		
	}
	
    private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {

		@Override
		protected AdView doInBackground(Void... params) {
			Gdx.app.log("AppMVDeleteAndroid", "inside asynctask , loadAdmobBanner");
			return new AdView(AppMVDeleteAndroid.this);
		}

		@Override
		protected void onPostExecute(AdView result) {
			adView = result;
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(AppMVDeleteAndroid.this.getString(R.string.admob_banner_id));
			// Requests from the emulator are marked as test requests.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.setAdListener(bannerListener);
			adView.loadAd(adRequest);
		}
    	
    }
	
	
	/**
	 * Extension of handler to be able to access AppMV functionality from the handler thread.
	 */
	private final class HandlerExtension extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Ids 1 and 104 hide the banner, 2 shows it and any loaded interstitial, 3 hides it
			// and starts an interstitial load, 101 to 103 show it, and any other id is ignored.
			if (msg.what==1) {
				hideBanner();
			} else if (msg.what==2) {
				showBanner();
				showInterstitials();
			} else if (msg.what==3) {
				hideBanner();
				initInterstitial();
			} else if (msg.what==102) {
				showBanner();
			} else if (msg.what==101) {
				showBanner();
			} else if (msg.what==103) {
				showBanner();
			} else if (msg.what==104) {
				hideBanner();
			} 
		}
		
	}
	
	@Override
	public void trackScreen(int screenId) {
		Gdx.app.log("AppMVDeleteAndroid", "trackScreen, id="+screenId);
		// The id travels as msg.what, moving the work from the game's thread to the UI thread.
		handler.sendEmptyMessage(screenId);
	}



	@Override
	public void trackEvent(int eventId) {
		Gdx.app.log("AppMVDeleteAndroid", "trackEvent, id="+eventId);
		// Event ids share the same number space as screen ids, so an equal number triggers the
		// same action.
		handler.sendEmptyMessage(eventId);
	}
	
	@Override
	protected void onDestroy() {
		// Null when the banner id is empty or the banner task has not yet finished.
		if (adView!=null) {
			adView.destroy();
		}
		super.onDestroy();		
	}
}
