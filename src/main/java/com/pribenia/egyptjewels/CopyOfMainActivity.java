/*
 * Hosts the libGDX game full screen, with an AdMob banner pinned to the bottom, an AdMob
 * interstitial that shows as soon as it loads, and a Chartboost session that shows an interstitial
 * at start-up. The game reaches the activity through the static MainGame.adCallback. Its showAd
 * and hideAd calls post messages to the handler, so the ad or market work runs on the main thread.
 * A back press on the menu screen rebuilds the pending push list from CommonPre. With no pending
 * pushes it queues a Chartboost ad and leaves; otherwise a PushListDialog offers each listed
 * package through the Play Store or a direct download. Chartboost gets the onStart, onStop,
 * onDestroy and back-press events, and Umeng gets onPause and onResume.
 */
package com.pribenia.egyptjewels;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.pribenia.commsdk.model.ApplicationMsg;
import com.pribenia.commsdk.model.CommonPre;
import com.pribenia.commsdk.model.PushModel;
import com.pribenia.commsdk.service.DownloadService;
import com.pribenia.commsdk.ui.CommonListActivity;
import com.pribenia.commsdk.ui.PushListDialog;
import com.pribenia.commsdk.ui.PushListListener;
import com.pribenia.commsdk.ui.SdkManager;
import com.pribenia.commsdk.util.CommonUtils;
import com.pribenia.commsdk.util.StorageConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CopyOfMainActivity extends AndroidApplication implements AdCallback {

    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    private MainGame gameView;
    private View gameSurface;
    private Chartboost chartboost;
    private CommonPre preferences;
    /**
     * Rebuilt by loadPendingPushes in onCreate and on each back press from the menu screen, and
     * this same list instance is handed to PushListDialog.
     */
    private List<PushModel> pendingPushes = new ArrayList();
    /**
     * Lets Chartboost request and display more-apps pages and interstitials, including in the
     * first session; its only action is re-caching an interstitial's location when it is
     * dismissed, so the next showInterstitial has one ready.
     */
    private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        public final boolean shouldRequestMoreApps() {
            return true;
        }

        public final boolean shouldDisplayMoreApps() {
            return true;
        }

        public final void didFailToLoadMoreApps() {
        }

        public final void didCacheMoreApps() {
        }

        public final void didDismissMoreApps() {
        }

        public final void didCloseMoreApps() {
        }

        public final void didClickMoreApps() {
        }

        public final void didShowMoreApps() {
        }

        public final boolean shouldRequestInterstitial(String str) {
            return true;
        }

        public final boolean shouldDisplayInterstitial(String str) {
            return true;
        }

        public final void didCacheInterstitial(String str) {
        }

        public final void didFailToLoadInterstitial(String str) {
        }

        public final void didDismissInterstitial(String str) {
            chartboost.cacheInterstitial(str);
        }

        public final void didCloseInterstitial(String str) {
        }

        public final void didClickInterstitial(String str) {
        }

        public final void didShowInterstitial(String str) {
        }

        public final void didFailToLoadUrl(String str) {
        }

        public final boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        public final boolean shouldRequestInterstitialsInFirstSession() {
            return true;
        }
    };

    /**
     * Set by onItemClick; InstallClickListener reads selectedIndex when it starts a download, so
     * it uses the index of the last clicked item.
     */
    PushModel selectedPush;
    int selectedIndex;

    /**
     * SdkManager and the preferences are set up before loadPendingPushes, because that method
     * reads the stored push message and installed list from preferences.
     */
    public void onCreate(Bundle savedInstanceState) {
        final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID", CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
        super.onCreate(savedInstanceState);
        MobclickAgent.updateOnlineConfig(this);

        SdkManager.getInstance(this).init();
        preferences = CommonPre.getInstance(this);
        loadPendingPushes();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL30 = false;

        gameView = new MainGame(this);
        // The game calls showAd and hideAd through this static field, so it points at the most
        // recently created activity until that one is destroyed.
        MainGame.adCallback = this;
        // initializeForView builds the game's surface view; it is added to the RelativeLayout
        // before the banner, so the banner is drawn on top of it.
        this.gameSurface = initializeForView(gameView, cfg);
        RelativeLayout.LayoutParams adParam;
        RelativeLayout viewLayout = new RelativeLayout(this);

        // Remove the title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_FORCE_NOT_FULLSCREEN would override FLAG_FULLSCREEN, so it is cleared to keep the
        // window full screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        viewLayout.addView(this.gameSurface);

        // WRAP_CONTENT sizes the view to the banner, and the bottom, left and right rules pin it
        // along the bottom edge over the game surface.
        adParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        //Ad loading
        String adBannerId = MobclickAgent.getConfigParams(this, "admob_newid");
        // Both unit ids come from Umeng online config keys, and an empty returned value falls back
        // to the constants on the next lines.
        String adInterstitialId = MobclickAgent.getConfigParams(this, "admob_newchar");

        adBannerId = adBannerId.equals("") ? "YOUR_ADMOB_BANNER_ID" : adBannerId;
        adInterstitialId = adInterstitialId.equals("") ? "YOUR_ADMOB_INTERSTITIAL_ID" : adInterstitialId;

        // Create an ad.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(adBannerId);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);
        viewLayout.addView(bannerAd, adParam);

        // Create interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adInterstitialId);

        AdRequest adRequestInterstitial = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequestInterstitial);

        // The listener shows the interstitial as soon as it finishes loading, so it appears at
        // start-up rather than on a request from the game; a failed load is ignored.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        bannerAd.setVisibility(View.VISIBLE);

        // The layout holding the game surface and banner becomes the content view here;
        // requestWindowFeature above had to run before this call.
        setContentView(viewLayout);
        MobclickAgent.setDebugMode(true);
        // After the session starts, showInterstitial runs right away, so start-up can show both a
        // Chartboost interstitial and the AdMob one from the listener above.
        chartboost = Chartboost.sharedChartboost();
        chartboost.onCreate(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE, chartboostDelegate);
        chartboost.startSession();
        chartboost.showInterstitial();
    }

    /**
     * Clears the list, then refills it from the stored push message with each PushModel whose
     * package name is not in the stored installed list. With no stored message the list stays
     * empty. For example, models A, B and C with installed list [B] give [A, C].
     */
    private void loadPendingPushes() {
        pendingPushes.clear();
        ApplicationMsg pushMessage = preferences.getPushMessage();
        if (pushMessage != null) {
            List<PushModel> wallpaperModelList = pushMessage.getWallpaperModelList();
            List<String> installedList = preferences.getInstalledList();
            for (int i = 0; i < wallpaperModelList.size(); i++) {
                if (!installedList.contains((wallpaperModelList.get(i)).getWallpaperPackageName())) {
                    pendingPushes.add(wallpaperModelList.get(i));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Chartboost sees the back press first; only when it returns false does the activity's
        // normal back handling run.
        if (!chartboost.onBackPressed())
            super.onBackPressed();
    }

    /**
     * Returns true only when PackageManager finds application info for a non-null, non-empty name.
     * GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
     * NameNotFoundException, null and empty all give false.
     */
    final boolean isPackageInstalled(String str) {
        boolean result = false;
        if ((str != null) && !"".equals(str)) {
            try {
                this.getPackageManager().getApplicationInfo(str, PackageManager.GET_UNINSTALLED_PACKAGES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy. The static callback is cleared only if it
        // still points at this instance, so a newer activity's registration survives.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        chartboost.onDestroy(this);
        if (MainGame.adCallback == this) MainGame.adCallback = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        chartboost.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both times are reset to now on every resume.
        startTime.setToNow();
        resumeTime.setToNow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From the menu screen, back either shows an ad and leaves (no pending pushes) or opens
        // the push list. In every case the game also gets the back press on its render thread, and
        // false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gameView.isMenuScreenShown()) {
                // The list is rebuilt on each back press, so changes to the stored push message or
                // installed list since the last check show up in the dialog.
                loadPendingPushes();

                // With nothing to offer, a Chartboost interstitial is queued through the handler
                // and the activity's normal back handling runs.
                if (pendingPushes.size() == 0) {
                    showAd();
                    super.onBackPressed();
                }else{
                    // The download service is started when the dialog opens, ahead of any item
                    // click that might start a download.
                    startService(new Intent(CopyOfMainActivity.this, DownloadService.class));
                    final PushListDialog dialog = new PushListDialog(this, pendingPushes);
                    dialog.setListener(new PushListListener() {

                        // Exit queues the Chartboost ad and finishes the activity; cancel only
                        // closes the dialog.
                        public final void onExit() {
                            dialog.dismiss();
                            showAd();
                            CopyOfMainActivity.this.finish();
                        }

                        public final void onCancel() {
                            dialog.dismiss();
                        }

                        // Opens CommonListActivity with the boolean extra "fromRuiEnd" set to
                        // true, leaving the dialog open.
                        public final void onShowMore() {
                            Intent intent = new Intent(CopyOfMainActivity.this, CommonListActivity.class);
                            intent.putExtra("fromRuiEnd", true);
                            CopyOfMainActivity.this.startActivity(intent);
                        }

                        // When the Play Store app is installed, this opens the package's market
                        // page. Otherwise it acts only when StorageConfig.canDownload is set, the
                        // model has a server URL and DownloadService.downloadList is empty. If the
                        // APK is already in the download directory, a dialog offers dismiss,
                        // download again or install the file; otherwise a download starts. Any
                        // exception shows a toast.
                        public final void onItemClick(int index, final PushModel model) {
                            selectedIndex = index;
                            selectedPush = model;

                            try {
                                if (isPackageInstalled("com.android.vending")) {
                                    DownloadService.openUrl(CopyOfMainActivity.this, "market://details?id="
                                            + model.getWallpaperPackageName());
                                } else if (StorageConfig.canDownload) {
                                    if (!TextUtils.isEmpty(model.getWallpaperServerDownloadURL())
                                            && (DownloadService.downloadList.size() == 0)) {
                                        if (CommonUtils.fileExists(StorageConfig.downloadDir, model.getWallpaperPackageName() + ".apk")) {
                                            CommonUtils.createDialog(
                                                    CopyOfMainActivity.this,
                                                    "",
                                                    "The application has been downloaded!",
                                                    "Cancle",
                                                    new DismissClickListener(),
                                                    "Download it again!",
                                                    new InstallClickListener(model),
                                                    "Install",
                                                    new DialogInterface.OnClickListener() {

                                                        public final void onClick(DialogInterface dialog, int which) {
                                                            CommonUtils.installApk(CopyOfMainActivity.this, model
                                                                    .getWallpaperPackageName()
                                                                    + ".apk");
                                                        }

                                                    }).show();
                                        } else {
                                            DownloadService.startDownload(selectedIndex, model);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(CopyOfMainActivity.this, "Download fails, please check back later!", 1500).show();
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();

                }
            }
            postRunnable(gameView::onBackPressed);
        }
        return false;
    }

    /**
     * Only closes the dialog it was clicked in.
     */
    final class DismissClickListener implements DialogInterface.OnClickListener {

        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    }

    /**
     * Starts a new download of the given model. The index comes from the activity's current
     * selectedIndex, not from this listener.
     */
    final class InstallClickListener implements DialogInterface.OnClickListener {

        PushModel pushModel;

        public InstallClickListener(PushModel model) {
            pushModel = model;
        }

        public final void onClick(DialogInterface dialog, int which) {
            DownloadService.startDownload(selectedIndex, pushModel);
        }

    }

    /**************************
     * Show AD
     **********************/
    private final int MSG_ARG_ONE = 1, MSG_SHOW_INTERSTITIAL_AD = 11,
            MSG_SHOW_AD = 12, NO_INDEX = 0, MSG_OPEN_MARKET = 2, MSG_ARG_THREE = 3;

    /**
     * This handler is created while the activity is constructed on the main thread, so messages
     * sent from the game's thread run their ad and market calls on the main thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_INTERSTITIAL_AD:
                    interstitialAd.show();
                    break;
                case MSG_OPEN_MARKET:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("market://details?id=com.potato.game.fruitsmania"));
                    startActivity(intent);
                    break;
                case MSG_SHOW_AD:
                    chartboost.showInterstitial();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public final void hideAd() {
        // Sends MSG_OPEN_MARKET, so the handler opens a fixed Play Store details page rather than
        // hiding an ad.
        handler.sendEmptyMessage(MSG_OPEN_MARKET);
    }

    @Override
    public final void showAd() {
        // MSG_SHOW_AD makes the handler show a Chartboost interstitial, not the AdMob one.
        handler.sendEmptyMessage(MSG_SHOW_AD);
    }

    /**
     * Both times are reset in onResume.
     */
    Time startTime = new Time();
    Time resumeTime = new Time();
    int counter = 3;

}
