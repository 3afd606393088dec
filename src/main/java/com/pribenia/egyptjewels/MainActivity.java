/*
 * Hosts the libGDX game inside the R.layout.main layout and shows a LaunchDialog on each create.
 * Ads and analytics are set up through helper classes. A back press on the menu screen opens an
 * ExitDialog, and onQuit ends the process. showAd and hideAd post to the handler, which shows the
 * AdMob interstitial if it has loaded (an AdFallbackDialog otherwise) or opens this app's Play
 * Store page. onDestroy releases the banner and dismisses every dialog that was created.
 */
package com.pribenia.egyptjewels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.pribenia.commsdk.ui.AdFallbackDialog;
import com.pribenia.commsdk.ui.ExitDialog;
import com.pribenia.commsdk.ui.LaunchDialog;
import com.pribenia.commsdk.ui.SdkManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.AbInit;
import com.google.example.games.basegameutils.TpUmUnits;

/** Launches the main game. */
public class MainActivity extends AndroidApplication implements LaunchDialog.Listener, ExitDialog.Listener, AdCallback {

    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    private MainGame gameView;
    /**
     * Set true in onCreate and cleared the first time the window gains focus.
     */
    private boolean awaitingFocus;
    
    /**
     * Both values are passed to TpUmUnits.a during onCreate.
     */
    public static String CHANNEL = "google";
    public static String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    
    private LaunchDialog launchDialog;
    private ExitDialog exitDialog;
    private AdFallbackDialog adFallbackDialog;
    /**
     * Set true once showInterstitialOrFallback has shown the interstitial; nothing in this class
     * resets it.
     */
    boolean interstitialShown = false;
    RelativeLayout gameViewLayout;
    RelativeLayout adLayout;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, and the fullscreen flag is
        // set here before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        context = this;
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useGL30 = false;
        gameView = new MainGame(this);
        View view = initializeForView(gameView, config);
        setContentView(R.layout.main);
        // The game view goes into gameviewLay and the banner into adLay.
        gameViewLayout = findViewById(R.id.gameviewLay);
        adLayout = findViewById(R.id.adLay);
        gameViewLayout.addView(view);
        TpUmUnits.a(getApplicationContext(), UMENG_APP_KEY, CHANNEL);
        SdkManager.getInstance(this).init();
        awaitingFocus = true;
        
        // The banner is placed into adLay, and the interstitial is kept for
        // showInterstitialOrFallback.
        bannerAd = AbInit.a(this, adLayout);
        interstitialAd = AbInit.a(this);
        launchDialog = new LaunchDialog(this);
        launchDialog.setListener(this);
        // A new LaunchDialog is created just above, so it is shown on every create.
        if(!(launchDialog!=null && launchDialog.isShowing()))
        launchDialog.show();
    }
    
    /** Shows the fallback dialog unless it is already showing. */
    private void showAdFallbackDialog() {
    	adFallbackDialog = new AdFallbackDialog(this);
    	if(!(adFallbackDialog!=null && adFallbackDialog.isShowing()))
    	adFallbackDialog.show();
    }
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only the first focus gain after onCreate changes anything here.
		if (hasFocus && awaitingFocus) {
			awaitingFocus = false;
		}
	}

    @Override
	public final void onQuit() {
		finish();
		// Killing the process after finish ends the whole app, not just this activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
    
    /** Shows the interstitial if it is loaded, otherwise the fallback dialog. */
    public final void showInterstitialOrFallback() {
        // A null interstitial and one that has not loaded both lead to the fallback dialog.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialShown = true;
            } else {
            	showAdFallbackDialog();
        	}
        } else {
        	showAdFallbackDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (launchDialog != null) launchDialog.dismiss();
        if (exitDialog != null) exitDialog.dismiss();
        if (adFallbackDialog != null) adFallbackDialog.dismiss();
        // Cleared only if the static callback still points at this instance, so a newer activity's
        // registration survives.
        if (MainGame.adCallback == this) MainGame.adCallback = null;
    }
 
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both times are reset to now on every resume.
        startTime.setToNow();
        resumeTime.setToNow();
    }   

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From the menu screen, back shows an ExitDialog with this activity as listener. In every
        // case the game also gets the back press on its render thread, and false leaves the event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gameView.isMenuScreenShown()) {
            	exitDialog = new ExitDialog(this);
            	exitDialog.setListener(this);
            	if(!(exitDialog!=null && exitDialog.isShowing()))
            	exitDialog.show();
            }
            postRunnable(gameView::onBackPressed);
        }
        return false;
    }

    /**
     * The handler matches MSG_SHOW_INTERSTITIAL_AD and MSG_OPEN_MARKET, plus the literal 88, which
     * runs onBackPressed.
     */
    private final int MSG_ARG_ONE = 1,
    		MSG_ARG_ELEVEN = 11,
    		MSG_SHOW_INTERSTITIAL_AD = 12, 
    		NO_INDEX = 0, MSG_OPEN_MARKET = 2, MSG_ARG_THREE = 3;

     /**
      * This handler is created on the main thread, so showAd and hideAd, which post to it, run
      * their ad and market work there.
      */
     protected Handler handler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             switch (msg.what) {
                  case MSG_SHOW_INTERSTITIAL_AD:
                 	showInterstitialOrFallback();
                     break;
                 case MSG_OPEN_MARKET:
                     Intent intent = new Intent(Intent.ACTION_VIEW);
                     intent.setData(Uri.parse("market://details?id=com.pribenia.egyptjewels"));
                     startActivity(intent);
                     break;
                 case 88:
                	 onBackPressed();
                     break;
                 default:
                     break;
             }
         }
     };

     @Override
     public final void hideAd() {
     	// Sends MSG_OPEN_MARKET, so the handler opens this app's own Play Store page rather than
     	// hiding an ad.
     	handler.sendEmptyMessage(MSG_OPEN_MARKET);
     }

     @Override
     public final void showAd() {
     	// On the main thread this leads to showInterstitialOrFallback, which shows the
     	// interstitial or the fallback dialog.
     	handler.sendEmptyMessage(MSG_SHOW_INTERSTITIAL_AD);
     }
     
     Time startTime = new Time();
	 Time resumeTime = new Time();
     int counter = 3;
}
