/*
 * Hosts the OpenGL view of a native engine and layers Android views over it: a boot screen, a
 * purchase-wait overlay with a cancel button, four WebViews, AdMob and Yandex banners,
 * interstitial and rewarded ads, RuStore purchases and a Play Games leaderboard. Static entry
 * points reach the live instance through the static mainActivity field, which onCreate sets and
 * onDestroy clears, and they post to the MAIN handler before touching views. Engine work is queued
 * onto the GL thread with mView.queueEvent, and results go back to the engine through the native
 * methods declared here. One preference file named MyPreferences holds the ad-off flag, the
 * journal position, the leaderboard sync state and the orientation lock, and key removals are
 * batched. Banner and inset state sits in static fields that the ad callbacks, the insets listener
 * and the engine's size getters all read.
 */
package com.alvolia.journal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.rustore.sdk.billingclient.model.product.Product;
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult;
import ru.rustore.sdk.billingclient.model.purchase.Purchase;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

/**
 * Also acts as the MediaPlayer completion listener: onCompletion forwards the id of the finished
 * sound to the engine.
 */
public class GL2JNIActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    private static final long FLUSH_DELAY_MS = 50L;     // группируем всё за ~50 мс
    /**
     * Once this many distinct keys are waiting, deleteKey flushes at once instead of waiting for
     * FLUSH_DELAY_MS; for example, adding the 64th pending key triggers the flush immediately on
     * the calling thread.
     */
    private static final int MAX_BUFFERED_REMOVES = 64;
    /**
     * These five keys together describe the last viewed journal; saveCurrentJournalPosition writes
     * all of them in one apply, and loadLastJournalPosition requires year, week, page and
     * timestamp to be present before it trusts the record.
     */
    private static final String KEY_LAST_INDEX = "lastJournalIndex";
    private static final String KEY_LAST_PAGE = "lastPageIndex";
    private static final String KEY_LAST_TIMESTAMP = "lastJournalTimestamp";
    private static final String KEY_LAST_WEEK = "lastJournalWeek";
    private static final String KEY_LAST_YEAR = "lastJournalYear";
    /**
     * Both prefixes are joined with the Play Games player id, so each signed-in player keeps a
     * separate last-synced local score and reconciled flag; reconcileOnce reads and writes them.
     */
    private static final String PREF_LB_LAST_LOCAL_PREFIX = "lb_last_local_for_";
    private static final String PREF_RECONCILED_PREFIX = "lb_reconciled_for_";
    /**
     * Request code passed to startActivityForResult when the leaderboard screen is opened.
     */
    private static final int RC_UNUSED = 5001;
    private static final String RST = "RST";
    private static final String TAG = "PGS";

    private static ConsentInformation consentInformation;

    /**
     * Read by boot(); refreshDebugLogsFlag sets it to true for debuggable builds or when the int
     * preference debug_logs equals 1. Volatile so that a write on one thread is seen by the
     * others.
     */
    private static volatile boolean DEBUG_LOGS = false;
    /**
     * BOOT_T0 is fixed when the class loads; BOOT_LAST moves forward at each boot() log, so every
     * log line shows the time since the previous mark and the time since class load.
     */
    private static final long BOOT_T0;
    private static long BOOT_LAST;
    private static final Handler MAIN;
    /**
     * PREFS_LOCK guards PENDING_REMOVALS and FLUSH_REMOVALS together, because deleteKey may be
     * called on any thread while the delayed flush runs on the main looper.
     */
    private static final Object PREFS_LOCK;
    private static final LinkedHashSet<String> PENDING_REMOVALS;
    /**
     * Non-null while a flush is pending; deleteKey uses it to post at most one delayed flush per
     * batch, and both the flush and clearPendingRemovals reset it to null under the lock.
     */
    private static Runnable FLUSH_REMOVALS;

    static {
        // Loaded in the static initializer, so the library is present before any native method
        // declared in this class can run.
        System.loadLibrary("native-lib");
        BOOT_T0 = SystemClock.elapsedRealtime();
        BOOT_LAST = BOOT_T0;
        MAIN = new Handler(Looper.getMainLooper());
        PREFS_LOCK = new Object();
        PENDING_REMOVALS = new LinkedHashSet<>();
        FLUSH_REMOVALS = null;
    }

    /**
     * Always posts, even when the caller is already on the main thread, so the runnable runs after
     * the current message finishes rather than inline.
     */
    private static void onUi(Runnable r) {
        MAIN.post(r);
    }

    /**
     * False when no activity is registered, or when the registered one is finishing or destroyed;
     * most posted UI work checks this first, so anything that arrives after onDestroy does
     * nothing.
     */
    private static boolean isActivityAlive() {
        Activity a = mainActivity;
        if (a == null) return false;
        if (a.isFinishing()) return false;
        return !a.isDestroyed();
    }

    /**
     * Goes through the application context of mainActivity, so it returns null before onCreate
     * sets mainActivity and after onDestroy clears it; every preference helper built on it then
     * does nothing or returns its default.
     */
    @Nullable
    private static SharedPreferences prefs() {
        Context a = mainActivity;
        if (a == null) return null;
        Context app = a.getApplicationContext();
        if (app == null) return null;
        return app.getSharedPreferences("MyPreferences", MODE_PRIVATE);
    }

    /**
     * Used when no preferences are reachable: the pending keys are dropped instead of being kept
     * for a later activity.
     */
    private static void clearPendingRemovals() {
        synchronized (PREFS_LOCK) {
            PENDING_REMOVALS.clear();
            FLUSH_REMOVALS = null;
        }
    }

    /**
     * Runs on the main looper from the posted runnable, or inline from deleteKey while that call
     * still holds PREFS_LOCK, which is reentrant. It snapshots the keys under the lock, empties
     * the set and resets FLUSH_REMOVALS, then removes every key through one Editor and a single
     * apply, so keys added meanwhile start a new batch.
     */
    private static void flushPendingPreferenceRemovals() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            clearPendingRemovals();
            return;
        }

        List<String> keys;
        synchronized (PREFS_LOCK) {
            keys = new ArrayList<>(PENDING_REMOVALS);
            PENDING_REMOVALS.clear();
            FLUSH_REMOVALS = null;
        }
        // An empty snapshot means another flush already took the keys, so no editor is opened.
        if (keys.isEmpty()) return;

        SharedPreferences.Editor ed = sp.edit();
        for (String k : keys) {
            ed.remove(k);
        }
        ed.apply();
    }

    // Удаление ключей копится и применяется одним apply()
    public static void deleteKey(String key) {
        // Absent keys are skipped before locking, so only existing keys enter the batch;
        // duplicates collapse because PENDING_REMOVALS is a set, and LinkedHashSet keeps the
        // removal order equal to the insertion order. Until the flush runs, sp.contains(key) still
        // returns true for a queued key.
        SharedPreferences sp = prefs();
        if (sp == null) return;
        if (!sp.contains(key)) return; // нет ключа вообще

        synchronized (PREFS_LOCK) {
            PENDING_REMOVALS.add(key);

            // The first key of a batch posts the delayed flush; later keys within the same 50 ms
            // window join that batch without posting again.
            if (FLUSH_REMOVALS == null) {
                FLUSH_REMOVALS = () -> flushPendingPreferenceRemovals();
                MAIN.postDelayed(FLUSH_REMOVALS, FLUSH_DELAY_MS);
            }

            // When the batch reaches 64 keys the posted flush is removed and run on the calling
            // thread, so a caller on a background thread performs the editor work itself.
            // Afterwards FLUSH_REMOVALS is null again, so the next key starts a new timed batch.
            if (PENDING_REMOVALS.size() >= MAX_BUFFERED_REMOVES) {
                MAIN.removeCallbacks(FLUSH_REMOVALS);
                FLUSH_REMOVALS.run();
            }
        }
    }

    /* ======== Alarm / Analytics / misc ========= */
    GL2JNIAlarmReceiver alarm = null;
    private FirebaseAnalytics mFirebaseAnalytics;


    /* ======== UI root / overlays ======== */
    RelativeLayout rlMain;

    /**
     * Boot-screen views sized in onCreate and hidden by stopLoadingAnimation; loadingMessage and
     * bCancel also serve as the purchase-wait overlay shown by showCancelMessage.
     */
    ImageView loadingBackground, ivNewsBottom, loadingLogo, loadingHands, loadingMessage;
    AnimationDrawable loadingHandsAnimation;
    ProgressBar progressBar;
    Button bCancel;
    /**
     * Index 0 holds an inline promo page, 1 help, 2 authors and 3 the subscriptions page;
     * showWebView, hideWebViews and recalcHTMLGeometry address them by these indexes.
     */
    WebView[] webView = new WebView[4];
    /**
     * Carries the index from showWebView into its UI runnable; a second call made before the first
     * runnable runs overwrites it, so both runnables then show the later index.
     */
    int webIndex;

    /* ======== GL view ======== */
    GL2JNIView mView;

    /* ======== Ads: AdMob / Yandex ======== */
    private static AdView adViewTop, adViewBottom;
    /**
     * Static so that static entry points and SDK callbacks can reach them. For each banner slot
     * the Yandex view is created by the fallback path after the AdMob view fails to load and is
     * removed; adVisualOff and onDestroy null them.
     */
    private static BannerAdView adYViewTop, adYViewBottom;
    private static com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAdY;
    /**
     * The AdMob interstitial, the AdMob rewarded ad and the Yandex interstitial are cleared once
     * shown, while the Yandex rewarded ad is cleared when dismissed or when it fails to show; the
     * show methods prefer the AdMob object and fall back to the Yandex one.
     */
    private static InterstitialAd interstitialAd;
    private static RewardedAd mRewardedAd;
    private static com.yandex.mobile.ads.rewarded.RewardedAd mRewardedAdY;

    /* ======== Boot / lifecycle ======== */
    boolean isFirstStart;
    /**
     * Checked by restartAudioServiceIfNeeded after a full-screen ad closes; the restart happens
     * only while it is true, and it is reset to false only after the service start call succeeds.
     */
    static boolean interstitialAdSoundStoped;
    private boolean firstDrawLogged = false;

    /* ======== IAP / подписки: RuStore SDK ======== */
    rg.a_2 VKbillingClient;
    /**
     * Passed together with deeplinkScheme into the billing client construction in onCreate.
     */
    final String consoleApplicationId = "YOUR_RUSTORE_CONSOLE_APP_ID";
    final String deeplinkScheme = "com.alvolia.journal.scheme";

    /**
     * These ids must match the strings in the buy methods and the cases of the purchasesResult
     * switch; queryProductDetails requests details for this list and findProductDetailINAPP
     * searches the answer.
     */
    List<String> productListINAPP = Arrays.asList("szh_adoff", "szh_promts_8", "szh_promts_32", "szh_promts_128", "szh_promts_512");
    List<Product> productsDetailsINAPP = null;
    List<String> productListSUBS = Arrays.asList("szh_subs_week", "szh_subs_month", "szh_subs_year");
    List<Product> productsDetailsSUBS = null;
    /**
     * Each stays -1 until queryProductDetails receives a non-negative price for its product id, so
     * the engine's price getters report -1 before details arrive or when a product is missing.
     */
    int priceAdOff = -1;
    int pricePromts8 = -1;
    int pricePromts32 = -1;
    int pricePromts128 = -1;
    int pricePromts512 = -1;
    int priceSubsWeek = -1;
    int priceSubsMonth = -1;
    int priceSubsYear = -1;
    /**
     * Overwritten by every product of both detail responses, so it ends up holding the currency of
     * the last product processed.
     */
    String priceCurrency = "";

    /**
     * True while a confirmed subscription is known; it disables ads through adsDisabled and the
     * guards in the banner and interstitial creators, and promtsIsUnlimited reports it to the
     * engine. queryPurchases sets it back to false when the purchase list holds no confirmed
     * subscription.
     */
    public boolean subsActive = false;

    /**
     * Package-level wrappers and accessors that let other classes and ad listeners reach the
     * private static helpers and ad fields.
     */
    static boolean isMainActivityAlive() {
        return isActivityAlive();
    }

    static void postToUi(Runnable r) {
        onUi(r);
    }

    static boolean areAdsDisabled() {
        return adsDisabled();
    }


    static void setInterstitialAd(InterstitialAd interstitialAd) {
        GL2JNIActivity.interstitialAd = interstitialAd;
    }

    static void setInterstitialAdY(com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAdY) {
        GL2JNIActivity.interstitialAdY = interstitialAdY;
    }

    static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    static com.yandex.mobile.ads.interstitial.InterstitialAd getInterstitialAdY() {
        return interstitialAdY;
    }

    static void setRewardedAd(RewardedAd ad) {
        mRewardedAd = ad;
    }

    static void setRewardedAdY(com.yandex.mobile.ads.rewarded.RewardedAd ad) {
        mRewardedAdY = ad;
    }

    static RewardedAd getRewardedAd() {
        return mRewardedAd;
    }

    static com.yandex.mobile.ads.rewarded.RewardedAd getRewardedAdY() {
        return mRewardedAdY;
    }

    static Handler getMainHandler() {
        return MAIN;
    }

    static AdView getAdViewTop() {
        return adViewTop;
    }

    static AdView getAdViewBottom() {
        return adViewBottom;
    }

    static BannerAdView getAdYViewTop() {
        return adYViewTop;
    }

    static BannerAdView getAdYViewBottom() {
        return adYViewBottom;
    }


    /**
     * Set while a back press is being handled on the GL thread; another press that arrives before
     * the UI thread clears it is dropped.
     */
    private final AtomicBoolean backInFlight = new AtomicBoolean(false);

    // Был ли ключ сохранён
    public static boolean isKeyUsed(String key) {
        // Reports presence only, not the stored value; returns false when no activity is
        // registered.
        SharedPreferences sp = prefs();
        return sp != null && sp.contains(key);
    }

    // Общий флаг блокировки рекламы
    private static boolean adsDisabled() {
        // Ads count as disabled once the ad_off key exists with any value, or while the registered
        // activity has an active subscription.
        return isKeyUsed("ad_off") || (mainActivity != null && mainActivity.subsActive);
    }

    public static void saveIntForKey(String key, int value) {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        // Written with apply, so the write is asynchronous; silently dropped when no activity is
        // registered.
        sp.edit().putInt(key, value).apply();
    }

    public static int loadIntForKey(String key) {
        SharedPreferences sp = prefs();
        // Returns 0 for a missing key as well as for a stored 0, so callers that must tell them
        // apart check isKeyUsed first, as stopLoadingAnimation does.
        return (sp != null) ? sp.getInt(key, 0) : 0;
    }

    private void adOff() {
        // Only the presence of ad_off matters to adsDisabled, so the stored number is not read
        // back there. The view removal is posted through onUi because this runs from billing
        // callbacks in purchasesResult and queryPurchases.
        saveIntForKey("ad_off", 100);
        onUi(() -> adVisualOff());
    }

    public static void restoreInApps() {
        Log.i(RST, "[press] restore clicked");
        if (mainActivity == null) return;
        // The in-flight flag is tested and set on the UI thread, so two presses cannot both start
        // a restore; it is cleared by purchasesResult, by the restore completion in queryPurchases
        // and by its failure paths.
        mainActivity.runOnUiThread(() -> {
            if (!mainActivity.restoreInFlight.compareAndSet(false, true)) {
                Log.w(RST, "[dup] restore already in-flight -> skip");
                return;
            }
            mainActivity.queryPurchases(true);
        });
    }

    /**
     * Implemented in the native library; purchasesResult calls the matching grant after a
     * successful purchase or restore.
     */
    public native void inAppPurchasedAdOff();

    public native void inAppPurchasedPromts8();

    public native void inAppPurchasedPromts32();

    public native void inAppPurchasedPromts128();

    public native void inAppPurchasedPromts512();

    public native void inAppPurchasedSubsWeek();

    public native void inAppPurchasedSubsMonth();

    public native void inAppPurchasedSubsYear();

    /**
     * Reported from purchasesResult(null), failIapEarly and the restore failure paths in
     * queryPurchases.
     */
    public native void inAppPurchaseFailed();

    /**
     * The first variant is granted by showRewardAd and the second by showRewardAd2; for Yandex ads
     * twoHints selects between them.
     */
    public native void addPromtForRewardAd();

    public native void addPromtForRewardAd2();

    /**
     * Receives the id of a finished sound from onCompletion.
     */
    public native void soundEnded(int n);

    private boolean isTopBannerActuallyVisible() {
        // Only visibility counts: either provider's top view being VISIBLE is enough, whether or
        // not it has been measured yet.
        if (adViewTop != null && adViewTop.getVisibility() == View.VISIBLE) return true;
        if (adYViewTop != null && adYViewTop.getVisibility() == View.VISIBLE) return true;
        return false;
    }


    private int readTopBannerHeightPxNow() {
        // Uses the measured height of whichever top banner is visible, AdMob first. Before the
        // first measure the height is 0, so it falls back to the standard AdMob banner height or
        // to 50 dp for Yandex; at density 2.75 that is Math.round(137.5) = 138 px. Returns 0 when
        // neither is visible.
        int h = 0;

        if (adViewTop != null && adViewTop.getVisibility() == View.VISIBLE) {
            h = adViewTop.getHeight();
            if (h <= 0) h = AdSize.BANNER.getHeightInPixels(this); // ещё не измерен
        } else if (adYViewTop != null && adYViewTop.getVisibility() == View.VISIBLE) {
            h = adYViewTop.getHeight();
            if (h <= 0) h = Math.round(50f * getResources().getDisplayMetrics().density); // ~50dp
        }
        // The cache keeps the last positive height, so getTopBannerHeight can still reserve space
        // during the grace period after the banner hides.
        if (h > 0) topBannerPxHeightCache = h;
        return h;
    }

    /**
     * Removes the top and bottom views of both providers from rlMain and nulls their fields, then
     * drops the held interstitials, so the banner creators start from scratch if ads return.
     * Removing views needs the UI thread, which every caller reaches through onUi; rewarded ads
     * are left untouched.
     */
    private void adVisualOff() {
        // скрыть/убрать все виды рекламы
        if (adViewBottom != null) {
            rlMain.removeView(adViewBottom);
            adViewBottom = null;
        }
        if (adYViewBottom != null) {
            rlMain.removeView(adYViewBottom);
            adYViewBottom = null;
        }
        if (adViewTop != null) {
            rlMain.removeView(adViewTop);
            adViewTop = null;
        }
        if (adYViewTop != null) {
            rlMain.removeView(adYViewTop);
            adYViewTop = null;
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (interstitialAdY != null) {
            // The listener is cleared before the reference goes, so no further Yandex interstitial
            // events reach this class.
            interstitialAdY.setAdEventListener(null);
            interstitialAdY = null;
        }
    }

    // Общие утилиты для полноэкранной рекламы Яндекса
    private void destroyInterstitialAd() {
        // Detaches the listener before dropping the reference; used before each new Yandex
        // interstitial load and when one is dismissed or fails to show.
        if (interstitialAdY != null) {
            interstitialAdY.setAdEventListener(null);
            interstitialAdY = null;
        }
    }

    /**
     * Same pattern for the Yandex rewarded ad, used before each reload and after dismissal or a
     * failed show.
     */
    private void destroyRewardedAd() {
        if (mRewardedAdY != null) {
            mRewardedAdY.setAdEventListener(null);
            mRewardedAdY = null;
        }
    }

    public void onRewardedVideoCompleted() {}




    /* === Banner sizes cache === */
    static boolean wantTopBanner;
    /**
     * Set true by either provider's top onAdLoaded; showTopBanner makes existing top views visible
     * only while it is true.
     */
    static boolean topBannerIsLoaded;
    static boolean bottomBannerIsLoaded;
    /**
     * Written by showBottomBanner and hideBottomBanner on the caller's thread before they post, so
     * a later hide wins over an earlier show that is still queued.
     */
    static boolean bannerHidden;
    /**
     * Grace and recheck runnables all go through this main-looper handler, so onDestroy can remove
     * them.
     */
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    private Runnable topGraceRunnable = null;
    /**
     * True during the 5-second window after a visible top banner disappears; while it is true the
     * engine still treats the banner as present, so a short gap between ads does not shift the
     * layout twice.
     */
    static boolean topGraceActive;
    static int lastTopEffectiveState = -1; // -1 = ещё не инициализировали
    static int lastTopRealState = -1; // 0/1
    /**
     * Holds the pending _informEngineNow post, so repeated recheck requests collapse into one.
     */
    private Runnable informRunnable = null;

    // Кэш последнего размера rootView для дедупа
    private int lastReportedW = -1, lastReportedH = -1;
    /**
     * Set to false by showRewardAd and to true by showRewardAd2; the Yandex reward callback reads
     * it to choose which native reward to grant.
     */
    static boolean twoHints;

    /**
     * Replaces any running grace. After durationMs, if no top banner is visible the grace ends and
     * a recheck reports the banner as gone; if one is visible again the flag is left for the next
     * recheck, which cancels it.
     */
    private void scheduleTopGrace(long durationMs) {
        cancelTopGrace();
        topGraceActive = true;
        topGraceRunnable = () -> {
            topGraceRunnable = null;
            // если реального топ-баннера так и нет — выключаем grace
            if (!isTopBannerActuallyVisible()) {
                topGraceActive = false;
                requestBannerHeightsRecheck();
            }
        };
        bannerHandler.postDelayed(topGraceRunnable, durationMs);
    }

    private void cancelTopGrace() {
        topGraceActive = false;
        if (topGraceRunnable != null) {
            bannerHandler.removeCallbacks(topGraceRunnable);
            topGraceRunnable = null;
        }
    }

    /**
     * Removes any queued inform and posts a fresh one, so a burst of inset, ad-load and show or
     * hide events within one message loop produces a single engine update.
     */
    private void requestBannerHeightsRecheck() {

        if (informRunnable != null) bannerHandler.removeCallbacks(informRunnable);
        informRunnable = this::_informEngineNow;
        bannerHandler.post(informRunnable);
    }

    /**
     * Decides whether the engine must relayout because the top banner's effective presence or the
     * root size changed; effective presence is real visibility or an active grace. Example: with
     * wantTopBanner true, a banner that was visible on the last pass is now hidden, so grace
     * starts and topEffective stays true and nothing is reported; if it is still hidden after 5 s,
     * the grace runnable rechecks with topEffective false and the engine is told once.
     */
    private void _informEngineNow() {
        informRunnable = null;
        if (!isActivityAlive()) return;

        // Called for its side effect of refreshing topBannerPxHeightCache while a banner is
        // visible.
        readTopBannerHeightPxNow();

        // Реальная видимость и «мягкий» слой
        boolean topReal = isTopBannerActuallyVisible();
        boolean topEffective = topReal || topGraceActive;

        if (wantTopBanner) {
            if (topReal) {
                cancelTopGrace();
            } else {
                // grace запускаем только при переходе real 1→0
                if (lastTopRealState == 1 && !topGraceActive) {
                    scheduleTopGrace(5000L);
                    topEffective = true; // в этом кадре считаем включённым
                }
            }
        } else {
            // Баннер не нужен → никакого grace
            cancelTopGrace();
            topEffective = false;
        }
        // Recorded after the grace decision, so the next pass can detect the visible-to-hidden
        // transition.
        lastTopRealState = topReal ? 1 : 0;

        // Crash reports get the current real state, the effective state of the previous pass (it
        // is updated further down) and the grace flag; any throwable from Crashlytics is ignored.
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("top_real", lastTopRealState);
            FirebaseCrashlytics.getInstance().setCustomKey("top_eff", lastTopEffectiveState);
            FirebaseCrashlytics.getInstance().setCustomKey("grace", topGraceActive);
        } catch (Throwable ignore) {}


        // Сравниваем с историей
        boolean topChanged = (lastTopEffectiveState == -1) ||
                (topEffective != (lastTopEffectiveState == 1));

        // Дедуп по геометрии rootView
        View root = rlMain != null ? rlMain.getRootView() : null;
        // The size is 0 x 0 while rlMain does not exist; the first pass always counts as a size
        // change because lastReportedW starts at -1.
        int w = (root != null) ? root.getWidth() : 0;
        int h = (root != null) ? root.getHeight() : 0;
        boolean sizeChanged = (w != lastReportedW) || (h != lastReportedH);

        // The early return applies only while a top banner is wanted; with wantTopBanner false
        // every pass reaches the engine, even when nothing changed.
        if (wantTopBanner && !sizeChanged && !topChanged) {
            return;
        }

        // Зафиксировать новое эффективное состояние и обновить дедуп
        lastTopEffectiveState = topEffective ? 1 : 0;
        // Stores what was reported, so the next pass compares against it.
        lastReportedW = w;
        lastReportedH = h;

        // Tells the GL thread to recompute its size and marks the WebViews for relayout on the
        // next global layout.
        glDidChangeScreenSize();
        needRecalcHtml = true;
    }

    /**
     * Engine-facing height of the area above the content, in units where the full screen height is
     * 2. Example: a 150 px banner plus a 60 px status bar inset on a 2400 px screen gives (150 +
     * 60) / 2400 * 2 = 0.175. During grace with no visible banner the cached height replaces 0.
     */
    public static float getTopBannerHeight() {
        GL2JNIActivity a = mainActivity;
        if (a == null) return 0f;
        float screenHeight = a.getBaseContext().getResources().getDisplayMetrics().heightPixels;
        if (screenHeight <= 0f) return 0f;

        // реальная высота баннера
        int topPx = a.readTopBannerHeightPxNow();
        // если баннер скрыт, но действует grace — держим кэш
        if (topPx <= 0 && topGraceActive) { topPx = Math.max(topPx, topBannerPxHeightCache); }

        // The status bar inset is added even with no banner, so the result is then just the status
        // bar share.
        int contentTopPx = topPx + statusBarInsetPx;

        return contentTopPx / screenHeight * 2f;
    }


    /**
     * Does nothing unless DEBUG_LOGS is set; each call logs the time since the previous boot mark
     * and since class load.
     */
    private static void boot(String tag) {
        if (!DEBUG_LOGS) return;
        long now = SystemClock.elapsedRealtime();
        Log.i(RST, "[boot] " + tag + " | +" + (now - BOOT_LAST) +
                "ms | total=" + (now - BOOT_T0) + "ms");
        BOOT_LAST = now;
    }

    /**
     * Reads this activity's own preferences instead of going through prefs(), so it does not
     * depend on mainActivity.
     */
    private void refreshDebugLogsFlag() {
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        SharedPreferences sp = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        DEBUG_LOGS = debuggable || sp.getInt("debug_logs", 0) == 1;
    }

    public static void gaiSendScreenName(String screenName) {
    }

    /**
     * Raw pixel insets written by the insets listener; the engine-facing getters divide them by
     * the screen height and multiply by 2, and statusBarInsetPx also feeds getTopBannerHeight.
     */
    static int statusBarInsetPx;
    static int navBarInsetPx;
    static int imeInsetPx;
    /**
     * Last positive top banner height measured by readTopBannerHeightPxNow.
     */
    static int topBannerPxHeightCache;

    /**
     * Set when the user releases the cancel button on the wait overlay and cleared by
     * stopLoadingAnimation.
     */
    static boolean downloadCanceled;

    /**
     * The order in onCreate matters: the back callback and edge-to-edge are set up, the billing
     * client is built, mainActivity is registered before anything that reads preferences through
     * prefs(), ads and engine data start loading, the GL view becomes the content view, and rlMain
     * with every overlay is added over it before insets handling is installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        boot("onCreate: enter");
        getWindow().getDecorView();

        super.onCreate(savedInstanceState);

        // Back presses go to dispatchBack, which lets the engine either handle them or ask for the
        // activity to finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dispatchBack();
            }
        });

        // With edge-to-edge drawing the system bars overlap content; installInsetsHandling later
        // turns their insets into padding and into the values the engine reads.
        EdgeToEdge.enable(this);

        // === Ensure network time is loaded for date/trial checks ===
        GL2JNIData.syncNetworkTimeAsync();

        // Start time for the creation log at the end of onCreate.
        long time = GL2JNIData.nowMs();

        // The client built here serves every purchase, restore and product query in this class.
        VKbillingClient = rg.b_2.a.a(getApplicationContext(), consoleApplicationId, deeplinkScheme,
                null, null, false, null);

        getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // Registered before loadNewInterstitial and the rewarded loader, because their isKeyUsed
        // checks go through prefs(), which returns null without mainActivity, and loadRewardAd
        // passes mainActivity as its context.
        mainActivity = this;

        refreshDebugLogsFlag();


        loadNewInterstitial();

        // The launch intent is handed to the billing client only on a fresh start; intents that
        // arrive later go through onNewIntent.
        if (savedInstanceState == null) {
            VKbillingClient.b(this.getIntent());
        }

        initializeMobileAdsSdk();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        GL2JNIData.dataInit(this);
        GL2JNIAudio.audioInit(this);
        // The GL view becomes the content view first and rlMain is later added over it with
        // addContentView, so the overlays draw above the GL surface. GL2JNILib.resize receives the
        // full display size before any insets are known.
        mView = new GL2JNIView(getApplication());
        this.setContentView(mView);
        DisplayMetrics displaymetrics = getBaseContext().getResources().getDisplayMetrics();
        GL2JNILib.resize(displaymetrics.widthPixels, displaymetrics.heightPixels);

        rlMain = new RelativeLayout(this);
        rlMain.setMinimumHeight(-1);
        rlMain.setMinimumWidth(-1);

        // Runs on every layout pass: it resizes the WebViews when needRecalcHtml was set and shows
        // or hides the bottom banners for the current aspect ratio. It is skipped while
        // isFirstStart is true, from the end of onCreate until the first onResume.
        rlMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstStart) {
                    return;
                }
                if (needRecalcHtml) {
                    needRecalcHtml = false;
                    recalcHTMLGeometry();
                }
                onGlobalLayoutBanner(getAdViewBottom());
                onGlobalLayoutBanner(getAdYViewBottom());
            }
        });

        // Starts the rewarded chain: AdMob first, Yandex after an AdMob failure.
        loadRewardAd();

        float screenHeight = displaymetrics.heightPixels;
        float screenWidth = displaymetrics.widthPixels;

        float msgSize;
        float bkHeight;
        float bkWidth;
        float handsWidth;
        float handsHeight;
        float logoWidth;
        float hndsTop;

        // Landscape and portrait use different proportions for the boot screen. Portrait example
        // on 1080 x 2400: handsWidth 1188, handsHeight about 882, msgSize 720, logoWidth 972, and
        // the hands start at 2400 - 882 = 1518 from the top. In both branches the background is a
        // square whose side is the longer screen edge, cropped to fit.
        if (screenWidth > screenHeight) {
            handsHeight = 0.66f * screenHeight;
            logoWidth = 1.3466796875f * handsHeight;
            msgSize = 0.6666667f * screenHeight;
            bkHeight = (screenWidth / screenHeight) * screenHeight;
            bkWidth = screenWidth;
            hndsTop = screenHeight - handsHeight;
            handsWidth = logoWidth;
        } else {
            handsWidth = 1.1f * screenWidth;
            handsHeight = 0.74256706f * handsWidth;
            msgSize = 0.6666667f * screenWidth;
            logoWidth = 0.9f * screenWidth;
            hndsTop = screenHeight - handsHeight;
            bkWidth = (screenHeight / screenWidth) * screenWidth;
            bkHeight = screenHeight;
        }
        // The message square is centred vertically, and the cancel button is sized from it with
        // its bottom edge at 90% of the message height. With msgSize 720: msgTop is 840, the
        // button is 123.75 by about 220 px, and its top is 840 + 648 - 123.75 = 1364.25.
        float msgTop = (0.5f * screenHeight) - (0.5f * msgSize);
        float logoHeight = logoWidth * 0.3f;

        float buttSize = msgSize * 0.171875f;
        float buttWidth = buttSize * 1.7774566f;
        float buttLeft = (0.5f * screenWidth) - (0.5f * buttWidth);
        float buttTop = (msgTop + 0.9f * msgSize) - buttSize;


        loadingBackground = new ImageView(this);
        loadingBackground.setImageResource(R.drawable.white_background);
        loadingBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams((int) bkWidth, (int) bkHeight);
        loadingBackground.setLayoutParams(params2);
        rlMain.addView(loadingBackground);

        loadingLogo = new ImageView(this);
        loadingLogo.setImageResource(R.drawable.logo_boot);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) logoWidth, (int) logoHeight);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centres the logo in the space above the hands: with a 2400 px screen, a 291.6 px logo
        // and about 882 px of hands, the top margin is (2400 - 291.6 - 882) / 2, about 613 px.
        params1.topMargin = (int) ((screenHeight - logoHeight - handsHeight) * 0.5f);
        rlMain.addView(loadingLogo, params1);


        loadingHandsAnimation = new AnimationDrawable();
        loadingHandsAnimation.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.hands_0)), 400);
        loadingHandsAnimation.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.hands_1)), 400);
        loadingHandsAnimation.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.hands_2)), 400);
        loadingHandsAnimation.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.hands_3)), 400);
        loadingHandsAnimation.addFrame(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.hands_4)), 400);
        loadingHandsAnimation.setOneShot(false);
        loadingHands = new ImageView(this);
        loadingHands.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadingHands.setImageDrawable(loadingHandsAnimation);
        // The drawable itself is posted as a Runnable, so its run() executes on the UI thread
        // after the view is attached; stopLoadingAnimation later stops it.
        loadingHands.post(loadingHandsAnimation);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) handsWidth, (int) handsHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = (int) hndsTop;
        rlMain.addView(loadingHands, params);


        loadingMessage = new ImageView(this);
        loadingMessage.setImageResource(R.drawable.message);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((int) msgSize, (int) msgSize);
        params0.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.addView(loadingMessage, params0);

        bCancel = new Button(this);
        bCancel.setBackgroundResource(R.drawable.cancel);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) buttWidth, (int) buttSize);
        params3.leftMargin = (int) buttLeft;
        params3.topMargin = (int) buttTop;


        // Handles press and release directly instead of using a click listener: down swaps in the
        // pressed image, up restores it, marks the download as cancelled and hides the overlay.
        // Returning true on down is what lets the view receive the matching up event.
        bCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    bCancel.setBackgroundResource(R.drawable.cancel_min);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    bCancel.setBackgroundResource(R.drawable.cancel);
                    downloadCanceled = true;
                    hideCancelMessage();
                    v.performClick();
                    return true;
                }
                return false;
            }
        });
        rlMain.addView(bCancel, params3);


        // The message and cancel button start hidden; showCancelMessage reveals them during
        // purchases and restores.
        loadingMessage.setVisibility(View.INVISIBLE);
        bCancel.setVisibility(View.INVISIBLE);


        float fullWebTop = 0.123f;
        float halfWebTop = 0.28f;

        float fullWebBottom = 0.877f;
        float halfWebBottom = 0.72f;

        float newsHeightK = 0.542f;
        float webHeightK = 0.12885666f;
        // Example on a 2400 px screen: webHeightK * 2400 is about 309 px and newsHeight about 168
        // px.
        float newsHeight = webHeightK * screenHeight * newsHeightK;

        for (int n = 0; n < 4; n++) {
            webView[n] = new WebView(this);

            // Page 0 shows a local image wrapped in a link from inline HTML; any navigation from
            // it is caught by the client set below.
            if (n == 0) {
                webView[n].setBackgroundColor(Color.TRANSPARENT);

                webView[n].getSettings().setLoadWithOverviewMode(true);
                webView[n].getSettings().setUseWideViewPort(true);
                String html = "<html><head>" +
                        "<meta name='viewport' content='width=device-width, initial-scale=1.0'/>" +
                        "</head><body style='margin:0;background:transparent;display:flex;" +
                        "align-items:center;justify-content:center;height:100vh;'>" +
                        "<a href='https://www.rustore.ru/catalog/app/ru.alvolia.sloword'>" +
                        "<img src='file:///android_res/raw/sloword_app.jpg' " +
                        "style='max-width:100%;height:auto;' alt='Sloword'/></a>" +
                        "</body></html>";
                webView[n].loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                // Both overload forms are overridden, so a tap on the link opens an external view
                // intent on old and new API levels, and returning true stops the WebView from
                // loading the link itself. If no activity takes the direct intent, a chooser built
                // from the same intent is started instead.
                webView[n].setWebViewClient(new WebViewClient() {
                    // Обрабатываем все клики - переходим в RuStore
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            Intent rusoreIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.rustore.ru/catalog/app/ru.alvolia.sloword"));
                            startActivity(rusoreIntent);
                        } catch (Exception e) {
                            Intent fallback = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.rustore.ru/catalog/app/ru.alvolia.sloword"));
                            startActivity(Intent.createChooser(fallback, null));
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        try {
                            Intent rusoreIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.rustore.ru/catalog/app/ru.alvolia.sloword"));
                            startActivity(rusoreIntent);
                        } catch (Exception e) {
                            Intent fallback = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.rustore.ru/catalog/app/ru.alvolia.sloword"));
                            startActivity(Intent.createChooser(fallback, null));
                        }
                        return true;
                    }
                });
            } else if (n == 1) {
                webView[n].loadUrl("file:///android_asset/data/help.html");

            } else if (n == 2) {
                webView[n].loadUrl("file:///android_asset/data/authors.html");

            } else if (n == 3) { // подписки
                webView[n].loadUrl("file:///android_asset/data/podpiski_android.html");

            }

            webView[n].setBackgroundColor(Color.TRANSPARENT);
            webView[n].setVisibility(View.INVISIBLE);
            // Full pages span from 12.3% to 87.7% of the height minus one webHeightK band, and
            // page 3 spans 28% to 72%. Example on 2400 px: a full page is 0.877 * 2400 - 309,
            // about 1796 px, placed at 295; page 3 is 1728 - 309, about 1419 px, placed at 672.
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) screenWidth,
                    (int) ((n == 3 ? // страница подписок — половинного размера
                            halfWebBottom :
                            fullWebBottom) * screenHeight
                            - (webHeightK * screenHeight)));
            params4.topMargin = (int) ((n == 3 ?
                    (halfWebTop) :
                    (fullWebTop))
                    * screenHeight);
            rlMain.addView(webView[n], params4);
        }

        // Decorative strip shown together with any page; its top is placed so that it ends one
        // webHeightK band above the bottom, at 2400 - (309 + 168), about 1923 px in the example
        // above.
        ivNewsBottom = new ImageView(this);
        ivNewsBottom.setBackgroundResource(R.drawable.news_bottom);
        ivNewsBottom.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) screenWidth, (int) newsHeight);
        params4.addRule(RelativeLayout.ALIGN_LEFT);
        params4.topMargin = (int) (screenHeight - (webHeightK * screenHeight + newsHeight));
        rlMain.addView(ivNewsBottom, params4);


        // Horizontal progress bar half the screen width wide and one twentieth of the width tall,
        // centred in rlMain.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(displaymetrics.widthPixels / 2, displaymetrics.widthPixels / 20);
        params5.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.addView(progressBar, params5);



        // rlMain is added over the GL view, filling the window; insets handling is installed only
        // after this, since its listener pads rlMain and the bottom banners.
        addContentView(rlMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        installInsetsHandling();
        boot("addContentView(rlMain) + insets installed");


        // Set last so that the global layout listener and onResume treat the first frame as a
        // start rather than a resume.
        isFirstStart = true;

        // Покупки запрашиваем, только если пользователь авторизован в RuStore
        if (rg_isRuStoreInstalled()) {
            // Purchases are queried at launch only when the auth status callback reports
            // authorized, and a failed status check is only logged. queryPurchases(false) runs
            // without the restore overlay or the watchdog.
            VKbillingClient.a().b()
                    .k(authResult -> {
                        if (authResult.getAuthorized()) {
                            queryPurchases(false);
                        }
                    })
                    .j(throwable -> {
                        Log.w("RuStoreBillingClient", "auth status error", throwable);
                    });
        }
        boot("auth status check scheduled");


        // Restoration is only scheduled here; it runs later through posts to MAIN and events on
        // the GL queue.
        maybeRestoreLastPosition();

        // Logs the seconds spent in onCreate, measured with GL2JNIData.nowMs.
        Log.w("activity", "create: " + ((GL2JNIData.nowMs() - time) / 1000.0f));
    }

    /**
     * Its result gates the auth check in onCreate and every purchase query in queryPurchases.
     */
    private boolean rg_isRuStoreInstalled() {
        return th.d_2.a.a(getApplicationContext());
    }

    /**
     * Guarded per activity instance by an AtomicBoolean, so a recreated activity calls initialize
     * again.
     */
    private void initializeMobileAdsSdk() {
        // Initialize the Google Mobile Ads SDK (once).
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, initializationStatus -> {
        });
    }

    /**
     * Forces a redraw of rlMain and the hands animation each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();

        rlMain.invalidate();
        mainActivity.loadingHands.invalidate();

        // Прогрев PGS: инициализация клиента и авторизации, очки не отправляются
        warmUpPgsSignIn();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Called on every global layout for both bottom banner views. An aspect ratio under 1.4 with
     * the banner not hidden shows it once loaded; any other case hides it. Example: 1080 x 2400
     * gives 0.45 and shows, 2400 x 1080 gives 2.22 and hides. Only a real visibility change
     * notifies the engine and schedules a WebView relayout, which keeps the listener from
     * retriggering itself on every pass.
     */
    private void onGlobalLayoutBanner(View adBannerView) {
        if (adBannerView == null) {
            return;
        }
        float aspectRatio = (float) mainActivity.getBaseContext().getResources().getDisplayMetrics().widthPixels / (float) mainActivity.getBaseContext().getResources().getDisplayMetrics().heightPixels;
        if (!bannerHidden && aspectRatio < 1.4f) { // portrait
            if (adBannerView.getVisibility() != View.VISIBLE) {
                if (bottomBannerIsLoaded) {
                    adBannerView.setVisibility(View.VISIBLE);
                    glDidChangeScreenSize();
                    needRecalcHtml = true;
                }
            }
        } else if (adBannerView.getVisibility() != View.INVISIBLE) {
            adBannerView.setVisibility(View.INVISIBLE);
            glDidChangeScreenSize();
            needRecalcHtml = true;
        }
    }

    /**
     * Reads the view size on the calling thread, then runs both native size calls together in one
     * event queued to the GL thread. Does nothing before mView exists.
     */
    private void glDidChangeScreenSize() {
        if (mView == null) return;
        float w = mView.getWidth();
        float h = mView.getHeight();
        mView.queueEvent(() -> {
            GL2JNILib.willChangeScreenSize(w, h, 0f);
            GL2JNILib.didChangeScreenSize();
        });
    }

    /**
     * Static entry for the engine; does nothing when no activity or view exists.
     */
    public static void requestRender() {
        GL2JNIActivity a = mainActivity;
        if (a != null && a.mView != null) {
            a.mView.requestRender();
        }
    }

    /**
     * Set by size and banner changes, then consumed and cleared by the global layout listener,
     * which calls recalcHTMLGeometry.
     */
    boolean needRecalcHtml = false;

    /**
     * Resizes every WebView and the news strip from the current root view size, subtracting half
     * of getBottomBannerHeight from the bottom fractions because that getter uses units where the
     * screen height is 2. When called off the UI thread it reposts itself there and returns.
     */
    public void recalcHTMLGeometry() {
        // если вызвали не на UI — перепланируем и выходим
        if (Looper.myLooper() != Looper.getMainLooper()) {
            onUi(this::recalcHTMLGeometry);
            return;
        }

        float fullWebTop = 0.123f;
        float halfWebTop = 0.28f;

        float fullWebBottom = 0.877f;
        float halfWebBottom = 0.72f;

        float newsHeightK = 0.542f;
        float webHeightK = 0.12885666f;
        float newsHeight = webHeightK * rlMain.getRootView().getHeight() * newsHeightK;

        for (int n = 0; n < 4; n++) {
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) webView[n].getLayoutParams();
            params4.topMargin = (int) ((n == 3 ?
                    (halfWebTop) :
                    (fullWebTop))
                    * rlMain.getRootView().getHeight());
            params4.width = rlMain.getRootView().getWidth();
            // Example: on 2400 px with a bottom banner plus navigation bar of 0.1 units, a full
            // page is 2400 * (0.877 - 0.05) - 309, about 1676 px, which is 120 px shorter than
            // without the banner.
            params4.height = (int) (rlMain.getRootView().getHeight() * (n == 3 ?
                    (halfWebBottom - getBottomBannerHeight() * 0.5f) :
                    (fullWebBottom - getBottomBannerHeight() * 0.5f))
                    - (webHeightK * rlMain.getRootView().getHeight()));
            webView[n].setLayoutParams(params4);

        }

        // The strip moves up with the banner: in the same example its top is 2400 * (1 - 0.05) -
        // 477, about 1803 px.
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) ivNewsBottom.getLayoutParams();
        params4.topMargin = (int) ((rlMain.getRootView().getHeight() * (1f -
                getBottomBannerHeight() * 0.5f))
                - (webHeightK * rlMain.getRootView().getHeight() + newsHeight));
        params4.width = rlMain.getRootView().getWidth();
        params4.height = (int) newsHeight;
        ivNewsBottom.setLayoutParams(params4);
    }

    /**
     * Static, so it outlives activity recreation within the process; the news screen opens at most
     * once per process.
     */
    private static boolean newsShownOnceThisSession;

    /**
     * Opens NewsActivity once per session while the news_0 key has never been stored. CLEAR_TOP
     * with SINGLE_TOP reuses a NewsActivity already on top instead of stacking a copy.
     */
    public void startDownloadDone() {
        SharedPreferences sp = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        if (newsShownOnceThisSession) {
            return;
        }

        if (!sp.contains("news_0")) {
            newsShownOnceThisSession = true;

            Intent intent = new Intent(this, NewsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }


    /**
     * Opens the store page of this package by URL; when no activity can handle it, a fixed store
     * page is tried instead. Requires mainActivity to be set.
     */
    public static void goToStore() {
        final String appPackageName = mainActivity.getPackageName();
        try {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/ru.alvolia.sloword")));
        }
    }

    public static void goToStoreFromWelcome() {
        try {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/ru.alvolia.sloword")));
        } catch (ActivityNotFoundException anfe) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/ru.alvolia.sloword")));
        }
    }

    /**
     * True from creation until the first onResume and again after each onPause; full-screen ads
     * are not shown while it is true.
     */
    boolean isActivityHidden = true;

    /* ====== back handling ====== */

    private void dispatchBack() {
        // Without a GL view there is no engine to ask, so a back press just closes the activity.
        if (mView == null) {
            finish();
            return;
        }
        // Drops repeated presses while one is still being handled.
        if (!backInFlight.compareAndSet(false, true)) {
            return;
        }
        mView.queueEvent(() -> {
            // Runs on the GL thread: when the engine asks for the standard action the activity
            // finishes on the UI thread, otherwise the engine handles the press itself. In both
            // cases the in-flight flag is cleared on the UI thread after that decision.
            if (GL2JNILib.hardwareBackNeedStandartCall()) {
                onUi(() -> {
                    backInFlight.set(false);
                    if (isActivityAlive()) {
                        finish();
                    }
                });
                return;
            }
            GL2JNILib.hardwareBackPressed();
            onUi(() -> backInFlight.set(false));
        });
    }

    /**
     * Lets the engine start the same back flow as the hardware button.
     */
    public static void onBackPressedFromGame() {
        GL2JNIActivity a = mainActivity;
        if (a != null) {
            a.dispatchBack();
        }
    }

    /* ====== lifecycle ====== */

    @Override
    protected void onPause() {
        // Marks the activity hidden, keeps an open purchase from timing out, sets or cancels the
        // new-journal alarm, saves the journal position, then pauses the engine and the GL view.
        super.onPause();

        isActivityHidden = true;

        // A pause during a purchase or restore is taken as the payment screen covering the app, so
        // the 12-second watchdog is stopped rather than failing the purchase.
        if (purchaseInFlight) {
            paymentUiLikelyShown = true;
            Log.i(RST, "[ui] onPause during restore/purchase -> assume payment UI shown; stop wd");
            cancelPurchaseWatchdog();
        }

        if (alarm == null) alarm = new GL2JNIAlarmReceiver();

        // A stored 0 or a missing key both cancel the alarm; any other value schedules it.
        if (loadIntForKey("pushNewJournalEnabled") == 0) {
            alarm.cancelAlarm(this);
        } else {
            alarm.setAlarm(this);
        }

        // Сохраняем текущую позицию журнала и страницы
        try {
            // The position is read from the engine on the UI thread; any throwable, including from
            // the native calls, is logged and the save is skipped. Saving needs year, week and
            // page to be non-negative, while idx may be negative when no journal matches the date.
            int year = GL2JNILib.getCurrentJournalYear();
            int week = GL2JNILib.getCurrentJournalWeek();
            int page = GL2JNILib.getPageSelectIndex();
            int idx = GL2JNILib.findJournalIndexByDate(year, week);
            if (year >= 0 && week >= 0 && page >= 0) {
                saveCurrentJournalPosition(year, week, page, idx);
            }
        } catch (Throwable t) {
            Log.e("GL2JNIActivity", "Error saving last journal/page position", t);
        }

        // The engine is paused before the GL view's own onPause.
        GL2JNILib.pause();
        mView.onPause();
    }

    /**
     * Unlike the int helpers, these two use mainActivity directly and need it set.
     */
    public static float loadFloatForKey(String key) {
        SharedPreferences pref = mainActivity.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        return pref.getFloat(key, 0f);
    }

    public static void saveFloatForKey(String key, float value) {
        SharedPreferences.Editor editor = mainActivity.getSharedPreferences("MyPreferences", MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Stores all five fields in one apply with a timestamp in seconds; a later load rejects the
     * record once it is more than 60 days old. Does nothing without a registered activity.
     */
    public static void saveCurrentJournalPosition(int year, int week, int page, int index) {
        Context a = mainActivity;
        if (a == null) return;
        Context app = a.getApplicationContext();
        if (app == null) return;
        SharedPreferences sp = app.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        long now = System.currentTimeMillis() / 1000L;
        sp.edit().putInt(KEY_LAST_YEAR, year).putInt(KEY_LAST_WEEK, week)
                .putInt(KEY_LAST_PAGE, page).putInt(KEY_LAST_INDEX, index).putLong(KEY_LAST_TIMESTAMP, now)
                .apply();
        Log.i("GL2JNIActivity",
                "saveCurrentJournalPosition: year=" + year + ", week=" + week + ", page=" + page + ", index=" + index);
    }

    private int[] loadLastJournalPosition() {
        SharedPreferences sp = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // Returns null unless year, week, page and timestamp are all present; the index may be
        // absent and then reads as -1.
        if (!sp.contains(KEY_LAST_YEAR) || !sp.contains(KEY_LAST_WEEK)
                || !sp.contains(KEY_LAST_PAGE) || !sp.contains(KEY_LAST_TIMESTAMP)) {
            return null;
        }
        int year = sp.getInt(KEY_LAST_YEAR, -1);
        int week = sp.getInt(KEY_LAST_WEEK, -1);
        int page = sp.getInt(KEY_LAST_PAGE, 0);
        int index = sp.getInt(KEY_LAST_INDEX, -1);
        long savedAt = sp.getLong(KEY_LAST_TIMESTAMP, 0L);
        // позиция старше 60 дней сбрасывается
        if (System.currentTimeMillis() / 1000L - savedAt > 5184000L) {
            // Expired entries are deleted, so later starts skip the check. Example: a record saved
            // 61 days ago is 5270400 s old, above 5184000, and is removed.
            sp.edit().remove(KEY_LAST_YEAR).remove(KEY_LAST_WEEK).remove(KEY_LAST_PAGE)
                    .remove(KEY_LAST_INDEX).remove(KEY_LAST_TIMESTAMP).apply();
            return null;
        }
        Log.i("GL2JNIActivity",
                "loadLastJournalPosition: year=" + year + ", week=" + week + ", page=" + page + ", index=" + index);
        return new int[]{year, week, page, index};
    }

    /**
     * Returns false when nothing is stored; otherwise schedules repeated restore attempts and
     * returns true at once.
     */
    private boolean maybeRestoreLastPosition() {
        int[] saved = loadLastJournalPosition();
        if (saved == null) {
            return false;
        }
        final int year = saved[0];
        final int week = saved[1];
        final int page = saved[2];
        int index = saved.length > 3 ? saved[3] : -1;
        // A lookup by year and week takes priority over the stored index; when both are negative,
        // journal 0 is opened.
        int found = GL2JNILib.findJournalIndexByDate(year, week);
        if (found >= 0) {
            index = found;
        }
        if (index < 0) {
            index = 0;
        }
        Log.i("GL2JNIActivity",
                "maybeRestoreLastPosition: year=" + year + ", week=" + week + ", page=" + page + ", idx=" + index);
        final int targetIndex = index;
        // A one-element array, so the anonymous Runnable can repost itself through a final
        // reference.
        final Runnable[] task = new Runnable[1];
        // повторяем восстановление, пока движок не покажет нужный журнал (не более 50 попыток)
        task[0] = new Runnable() {
            // The attempt counter lives in the Runnable instance and is shared by all of its
            // reposts.
            int attempts = 0;

            @Override
            public void run() {
                // Each attempt queues the restore on the GL thread, then 50 ms later reads the
                // engine's current year and week and reposts itself on a mismatch. Example: if the
                // engine shows the target journal after the third attempt, the following check
                // matches and the loop stops; with no match it stops after 50 attempts, about 2.5
                // s plus queue time. A throwing getter leaves -1, which counts as a mismatch.
                mView.queueEvent(() -> GL2JNILib.restoreLastJournal(targetIndex, page));
                attempts++;
                MAIN.postDelayed(() -> {
                    int curWeek = -1;
                    int curYear = -1;
                    try {
                        curYear = GL2JNILib.getCurrentJournalYear();
                        curWeek = GL2JNILib.getCurrentJournalWeek();
                    } catch (Throwable ignored) {
                    }
                    if ((curYear != year || curWeek != week) && attempts < 50) {
                        MAIN.post(task[0]);
                    }
                }, 50L);
            }
        };
        MAIN.post(task[0]);
        return true;
    }

    /**
     * Clears the hidden flag, resumes the GL view and, except on the first start, the engine; it
     * also cancels the pending alarm and hides the system bars again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boot("onResume: enter");

        isActivityHidden = false;

        mView.onResume();
        // The first onResume after onCreate only clears isFirstStart, which also enables the
        // global layout listener.
        if (!isFirstStart) {
            GL2JNILib.resume();
        } else {
            isFirstStart = false;
        }

        if (alarm == null) alarm = new GL2JNIAlarmReceiver();
        alarm.cancelAlarm(this);
        // System bars are hidden on every resume; with the behaviour set there, a swipe shows them
        // only transiently.
        setFullscreen(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only marks the WebViews for relayout; the next global layout performs it.
        needRecalcHtml = true;

    }

    /**
     * Listeners are detached first so no ad callback runs during teardown, and each destroy is
     * wrapped on its own so one failure does not skip the rest.
     */
    @Override
    protected void onDestroy() {
        try {
            if (adViewTop != null) adViewTop.setAdListener(null);
            if (adViewBottom != null) adViewBottom.setAdListener(null);
            if (adYViewTop != null) adYViewTop.setBannerAdEventListener(null);
            if (adYViewBottom != null) adYViewBottom.setBannerAdEventListener(null);
        } catch (Throwable ignore) { }

        try {
            if (adViewTop != null) { adViewTop.destroy(); adViewTop = null; }
        } catch (Throwable ignore) { }
        try {
            if (adViewBottom != null) { adViewBottom.destroy(); adViewBottom = null; }
        } catch (Throwable ignore) { }
        try {
            if (adYViewTop != null) { adYViewTop.destroy(); adYViewTop = null; }
        } catch (Throwable ignore) { }
        try {
            if (adYViewBottom != null) { adYViewBottom.destroy(); adYViewBottom = null; }
        } catch (Throwable ignore) { }
        // ==== Полноэкранные: обнуляем ссылки ====
        interstitialAd = null;
        mRewardedAd = null;
        destroyInterstitialAd();
        destroyRewardedAd();

        // Cleared only while it still points at this instance, so a newer activity that already
        // registered itself keeps its registration.
        if (mainActivity == this) {
            mainActivity = null;
        }


        /* ==== WebView cleanup ==== */
        for (int i = 0; i < webView.length; i++) {
            // Each WebView is detached from its parent, stopped, pointed at about:blank, stripped
            // of history and then destroyed, so destroy runs on a view that is no longer in the
            // hierarchy. The removeView cast fails quietly when the view has no parent.
            if (webView[i] != null) {
                // 1) Отвяжем от родителя
                try {
                    ((ViewGroup) webView[i].getParent()).removeView(webView[i]);
                } catch (Throwable ignore) {
                }

                // 2) Остановим загрузку
                webView[i].stopLoading();
                webView[i].loadUrl("about:blank");
                webView[i].clearHistory();

                // 3) Уничтожим движок
                webView[i].destroy();
            }
        }


        // Pending banner runnables are removed so they cannot run against the destroyed activity.
        try {
            if (informRunnable != null) {
                bannerHandler.removeCallbacks(informRunnable);
                informRunnable = null;
            }
        } catch (Throwable ignore) {
        }
        try {
            if (topGraceRunnable != null) {
                bannerHandler.removeCallbacks(topGraceRunnable);
                topGraceRunnable = null;
            }
        } catch (Throwable ignore) {
        }

        super.onDestroy();
    }

    /**
     * Later intents are handed to the billing client the same way the launch intent is in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VKbillingClient.b(intent);
    }

    /* ====== banners (AdMob) ====== */

    public static void showBottomBanner() {
        // Clears bannerHidden immediately; the show itself happens on the UI thread only when the
        // activity is alive, the aspect ratio is below 1.4, the banner has loaded and no hide has
        // arrived meanwhile. AdMob wins when both views exist.
        bannerHidden = false;
        // With no bottom view yet there is nothing to show, but bannerHidden is already cleared,
        // so the banner appears once it loads.
        if (adViewBottom == null && adYViewBottom == null) return;
        onUi(() -> {
            if (!isActivityAlive()) return;
            float aspectRatio = (float) mainActivity.getBaseContext().getResources().getDisplayMetrics().widthPixels
                    / (float) mainActivity.getBaseContext().getResources().getDisplayMetrics().heightPixels;
            if (aspectRatio >= 1.4f || !bottomBannerIsLoaded || bannerHidden) return;

            if (adViewBottom != null) {
                adViewBottom.setVisibility(View.VISIBLE);
                adViewBottom.bringToFront();
                adViewBottom.requestLayout();
                adViewBottom.invalidate();
            } else if (adYViewBottom != null) {
                adYViewBottom.setVisibility(View.VISIBLE);
                adYViewBottom.bringToFront();
                adYViewBottom.requestLayout();
                adYViewBottom.invalidate();
            }

            // нижний inset после показа
            mainActivity.applyInsetsToAds(navBarInsetPx);

            // The engine update is delayed 10 ms so the banner's new layout is measured first;
            // needRecalcHtml then resizes the WebViews on the next layout.
            MAIN.postDelayed(() -> {
            if (!isActivityAlive()) return;
            mainActivity.glDidChangeScreenSize();
            mainActivity.needRecalcHtml = true;
            }, 10);
        });
    }

    /**
     * Sets bannerHidden right away, so a show that is already queued will skip; the view is hidden
     * on the UI thread and the engine is told the space is free.
     */
    public static void hideBottomBanner() {
        bannerHidden = true;
        onUi(() -> {
            if (!isActivityAlive()) return;
            if (adViewBottom != null) {
                adViewBottom.setVisibility(View.INVISIBLE);
            } else if (adYViewBottom != null) {
                adYViewBottom.setVisibility(View.INVISIBLE);
            }
            mainActivity.glDidChangeScreenSize();
            mainActivity.needRecalcHtml = true;
        });
    }

    /**
     * Used when a buy request cannot start: reports failure to the engine and hides the overlay
     * without arming the watchdog.
     */
    private void failIapEarly(String why) {
        Log.w("RuStoreBillingClient", "IAP early fail: " + why);
        inAppPurchaseFailed();
        hideCancelMessage();
    }

    /**
     * Builds the AdMob bottom banner hidden, anchored bottom centre with the current navigation
     * inset as its margin, and starts loading; does nothing when ads are disabled. It becomes
     * visible in onAdLoaded only at ratios below 1.4 and while not hidden, and a failed load swaps
     * in a Yandex banner.
     */
    public void createBottomBanner() {
        if (isKeyUsed("ad_off") || subsActive) return;
        adViewBottom = new AdView(this);
        adViewBottom.setVisibility(View.INVISIBLE);
        adViewBottom.setAdUnitId("YOUR_ADMOB_BOTTOM_BANNER_ID");
        adViewBottom.setAdSize(AdSize.BANNER);
        rlMain.addView(adViewBottom);
        // The cast holds because RelativeLayout.addView gives the child
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adViewBottom.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adViewBottom.setLayoutParams(params);

        // применяем текущий нижний inset
        applyInsetsToAds(navBarInsetPx);

        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBottom.loadAd(adRequest);
        adViewBottom.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Late callbacks, after the activity ended or after adVisualOff removed the view,
                // are ignored.
                if (!isActivityAlive() || getAdViewBottom() == null) return;
                // Marked loaded even when the view stays hidden in landscape, so
                // onGlobalLayoutBanner and showBottomBanner can show it later.
                bottomBannerIsLoaded = true;
                float aspectRatio = (float) getBaseContext().getResources().getDisplayMetrics().widthPixels
                        / (float) getBaseContext().getResources().getDisplayMetrics().heightPixels;
                if (aspectRatio >= 1.4f || bannerHidden) return;

                getAdViewBottom().setVisibility(View.VISIBLE);
                applyInsetsToAds(navBarInsetPx);
                getAdViewBottom().bringToFront();

                MAIN.postDelayed(() -> {  // с задержкой: высота баннера может быть ещё не измерена
                    if (!isActivityAlive()) return;
                    glDidChangeScreenSize();
                }, 10);
                needRecalcHtml = true;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The failed AdMob view is removed and a Yandex bottom banner takes its place.
                removeBottomBannerAndFallback();
            }
        });
    }

    // ======= B O T T O M    Y A N D E X =======
    public void createYBottomBanner() {
        // Yandex counterpart of createBottomBanner, using a sticky size computed from the screen
        // width.
        if (isKeyUsed("ad_off") || subsActive) return;

        adYViewBottom = new BannerAdView(this);
        adYViewBottom.setVisibility(View.INVISIBLE);
        adYViewBottom.setAdUnitId("YOUR_YANDEX_BOTTOM_BANNER_ID");
        adYViewBottom.setAdSize(BannerAdSize.stickySize(this, getResources().getDisplayMetrics().widthPixels));
        rlMain.addView(adYViewBottom);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adYViewBottom.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adYViewBottom.setLayoutParams(params);

        // применяем текущий нижний inset к Y-баннеру
        applyInsetsToAds(navBarInsetPx);

        com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
        adYViewBottom.loadAd(adRequest);
        adYViewBottom.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The callback work is posted to the UI thread before any view is touched.
                onUi(() -> {
                    if (!isActivityAlive() || getAdYViewBottom() == null) return;
                    // Stays hidden until the ratio and bannerHidden checks below pass.
                    getAdYViewBottom().setVisibility(View.INVISIBLE);
                    bottomBannerIsLoaded = true;

                    float w = mainActivity.getBaseContext().getResources().getDisplayMetrics().widthPixels;
                    float h = mainActivity.getBaseContext().getResources().getDisplayMetrics().heightPixels;
                    float aspectRatio = w / h;
                    if (aspectRatio >= 1.4f || bannerHidden) return;

                    getAdYViewBottom().setVisibility(View.VISIBLE);
                    applyInsetsToAds(navBarInsetPx);
                    getAdYViewBottom().bringToFront();

                    MAIN.postDelayed(() -> {
                        if (!isActivityAlive()) return;
                        glDidChangeScreenSize();
                    }, 10);
                    needRecalcHtml = true;
                });
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * AdMob top banner, created hidden and loaded at once; whether it shows depends on
     * wantTopBanner when the ad arrives. No margin is set because the top padding of rlMain
     * already covers the status bar.
     */
    public void createTopBanner() {

        if (isKeyUsed("ad_off") || subsActive) return;

        adViewTop = new AdView(this);
        adViewTop.setVisibility(View.INVISIBLE);
        adViewTop.setAdUnitId("YOUR_ADMOB_TOP_BANNER_ID");
        adViewTop.setAdSize(AdSize.BANNER);
        rlMain.addView(adViewTop);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adViewTop.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adViewTop.setLayoutParams(params);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewTop.loadAd(adRequest);

        adViewTop.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!isActivityAlive() || getAdViewTop() == null) return;
                topBannerIsLoaded = true;
                // A show request made before the ad loaded takes effect here; otherwise the loaded
                // ad waits invisible for showTopBanner.
                if (wantTopBanner) {
                    getAdViewTop().setVisibility(View.VISIBLE);
                    getAdViewTop().bringToFront();
                    requestBannerHeightsRecheck();

                } else {
                    getAdViewTop().setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                removeTopBannerAndFallback();
            }
        });
    }


    /**
     * Turns window insets into shared state: the three inset fields, top and side padding on
     * rlMain, bottom padding on the GL view and the bottom banner margin. Returns the insets
     * unconsumed.
     */
    private void installInsetsHandling() {
        ViewCompat.setOnApplyWindowInsetsListener(rlMain, (v, insets) -> {

            Insets st = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());


            // The raw values are kept for the engine's getters, which convert them to units where
            // the screen height is 2.
            statusBarInsetPx = st.top;
            navBarInsetPx = st.bottom;
            imeInsetPx = ime.bottom;

            // только left/right/top
            rlMain.setPadding(
                    st.left,
                    st.top,
                    st.right,
                    0
            );


            // нижний отступ контента: навигация или клавиатура
            int imeB = Math.max(st.bottom, ime.bottom);
            // rlMain gets no bottom padding so the bottom banners can sit against the edge with
            // their own margin; the GL view is padded by the larger of navigation bar and
            // keyboard. Example: a 48 px navigation bar and a 900 px keyboard pad the GL view by
            // 900 px.
            if (mView != null) mView.setPadding(0, 0, 0, imeB);

            applyInsetsToAds(navBarInsetPx);
            // Insets also change the root size, so the engine is rechecked through the coalesced
            // path.
            requestBannerHeightsRecheck();
            return insets;
        });
    }



    /**
     * Gives whichever bottom banners exist a bottom margin equal to the navigation inset, so they
     * sit above the navigation bar. setLayoutParams runs only when the margin actually changes,
     * which avoids a relayout on every inset pass.
     */
    private void applyInsetsToAds(int navInsetPx) {
        if (adViewBottom != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adViewBottom.getLayoutParams();
            if (lp.bottomMargin != navInsetPx) {
                lp.bottomMargin = navInsetPx;
                adViewBottom.setLayoutParams(lp);
            }
        }
        if (adYViewBottom != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adYViewBottom.getLayoutParams();
            if (lp.bottomMargin != navInsetPx) {
                lp.bottomMargin = navInsetPx;
                adYViewBottom.setLayoutParams(lp);
            }
        }
    }


    /**
     * Runs on the UI thread before removing the view; the Yandex banner then takes the slot, and
     * its own load failure is not handled further.
     */
    private void removeBottomBannerAndFallback() {
        runOnUiThread(() -> {
            if (adViewBottom != null) {
                rlMain.removeView(adViewBottom);
                adViewBottom = null;
            }

            createYBottomBanner();
        });
    }

    private void removeTopBannerAndFallback() {
        runOnUiThread(() -> {
            if (adViewTop != null) {
                rlMain.removeView(adViewTop);
                adViewTop = null;
            }

            createYTopBanner();
        });
    }

    // ======= T O P     Y A N D E X ==========
    public void createYTopBanner() {
        // Yandex top banner, created only from the AdMob top failure path; on load it follows the
        // same show-or-wait rule.
        if (isKeyUsed("ad_off") || subsActive) return;

        adYViewTop = new BannerAdView(this);
        adYViewTop.setVisibility(View.INVISIBLE);
        adYViewTop.setAdUnitId("YOUR_YANDEX_TOP_BANNER_ID");
        adYViewTop.setAdSize(BannerAdSize.stickySize(this, getResources().getDisplayMetrics().widthPixels));
        rlMain.addView(adYViewTop);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adYViewTop.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adYViewTop.setLayoutParams(params);

        com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
        adYViewTop.loadAd(adRequest);
        adYViewTop.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                onUi(() -> {
                    if (!isActivityAlive() || getAdYViewTop() == null) return;
                    topBannerIsLoaded = true;
                    if (wantTopBanner) {
                        getAdYViewTop().setVisibility(View.VISIBLE);
                        getAdYViewTop().bringToFront();
                        requestBannerHeightsRecheck();
                    } else {
                        getAdYViewTop().setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Clears wantTopBanner at once, hides both top views on the UI thread and triggers a recheck,
     * which cancels any grace and reports the top area as free.
     */
    public static void hideTopBanner() {
        wantTopBanner = false;

        onUi(() -> {
            if (!isActivityAlive()) return;
            if (adViewTop != null) adViewTop.setVisibility(View.INVISIBLE);
            if (adYViewTop != null) adYViewTop.setVisibility(View.INVISIBLE);
            mainActivity.requestBannerHeightsRecheck();
        });
    }

    /**
     * Sets wantTopBanner at once. With no top view yet the AdMob banner is created and shows
     * itself on load; an existing loaded view is shown immediately; an existing view still loading
     * shows itself from onAdLoaded.
     */
    public static void showTopBanner() {
        wantTopBanner = true;

        onUi(() -> {
            if (!isActivityAlive()) return;
            if (adViewTop == null && adYViewTop == null) {
                mainActivity.createTopBanner();
                return;
            }
            if (topBannerIsLoaded) {
                if (adViewTop != null) {
                    adViewTop.setVisibility(View.VISIBLE);
                    adViewTop.bringToFront();
                }
                if (adYViewTop != null) {
                    adYViewTop.setVisibility(View.VISIBLE);
                    adYViewTop.bringToFront();
                }
                mainActivity.requestBannerHeightsRecheck();
            }
        });
    }

    /* ====== fullscreen helpers ====== */

    private void setFullscreen(boolean hideSystemBars) {
        // Hides both status and navigation bars; with the transient behaviour a swipe shows them
        // temporarily over the content, and the false branch restores normal bars.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller == null) return;

        if (hideSystemBars) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
        }
    }

    /**
     * Ends the boot screen: applies the saved orientation lock when one is enabled and stored,
     * otherwise frees the orientation, then hides the boot views and creates the bottom banner if
     * none exists yet.
     */
    public static void stopLoadingAnimation() {
        onUi(() -> {
            if (mainActivity == null || !isActivityAlive()) return;

            // Both keys must exist and the enable flag must be non-zero, because loadIntForKey
            // alone cannot tell a missing key from 0.
            if (isKeyUsed("fixScreenEnabled")
                    && loadIntForKey("fixScreenEnabled") != 0
                    && isKeyUsed("screenOrientation")) {
                int saved = loadIntForKey("screenOrientation");
                mainActivity.setRequestedOrientation(saved);
            } else {
                mainActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            downloadCanceled = false;

            if (mainActivity.loadingMessage != null)
                mainActivity.loadingMessage.setVisibility(View.INVISIBLE);
            if (mainActivity.bCancel != null) mainActivity.bCancel.setVisibility(View.INVISIBLE);

            if (mainActivity.loadingHandsAnimation != null) mainActivity.loadingHandsAnimation.stop();

            if (mainActivity.loadingBackground != null)
                mainActivity.loadingBackground.setVisibility(View.INVISIBLE);
            if (mainActivity.loadingLogo != null) mainActivity.loadingLogo.setVisibility(View.INVISIBLE);
            if (mainActivity.loadingHands != null) mainActivity.loadingHands.setVisibility(View.INVISIBLE);

            // The bottom banner is first created here, after the boot screen goes away;
            // createBottomBanner itself skips when ads are disabled.
            if (adViewBottom == null && adYViewBottom == null) {
                mainActivity.createBottomBanner();
            }
        });
    }

    /**
     * Checks for disabled ads on the caller's thread and again on the UI thread. Shows only when
     * the window has focus, the activity is alive and visible and ads are still allowed; the AdMob
     * ad is preferred, then Yandex, and with neither loaded a new AdMob load starts.
     */
    public static void showInterstitialAd() {
        if (adsDisabled()) return;
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Пустое условие умышленно оставлено. Не удалять.
                if (!mainActivity.getWindow().getDecorView().hasWindowFocus()) {
                } else if (!GL2JNIActivity.isMainActivityAlive()) {
                } else if (mainActivity.isActivityHidden) {
                } else if (GL2JNIActivity.areAdsDisabled()) {
                } else if (GL2JNIActivity.getInterstitialAd() != null) {
                    GL2JNIActivity.getInterstitialAd().show(mainActivity);
                } else if (GL2JNIActivity.getInterstitialAdY() != null) {
                    GL2JNIActivity.getInterstitialAdY().show(mainActivity);
                } else {
                    mainActivity.loadNewInterstitial();
                }
            }
        });
    }

    /**
     * Per-instance guard for initializeMobileAdsSdk.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Starts the interstitial chain: drops any held AdMob ad and loads a new one, falling back to
     * a Yandex interstitial on failure. Nothing happens while ads are disabled.
     */
    private void loadNewInterstitial() {
        if (isKeyUsed("ad_off") || subsActive) return;

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        InterstitialAd.load(
                this,
                "YOUR_ADMOB_INTERSTITIAL_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        if (!GL2JNIActivity.isMainActivityAlive()) return;

                        // The ad is held until shown; onAdShowedFullScreenContent clears it so the
                        // same ad is not shown twice.
                        setInterstitialAd(ad);

                        // Configured through the static field just set. On dismissal a new AdMob
                        // load starts, system bars are hidden again, banner geometry is rechecked
                        // and audio resumes if it was stopped for the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (!isMainActivityAlive()) return;
                                loadNewInterstitial();                       // 1) грузим следующую
                                mainActivity.setFullscreen(true);

                                // 2) освежить геометрию
                                mainActivity.requestBannerHeightsRecheck();

                                restartAudioServiceIfNeeded();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            }/*Не удалять*/

                            @Override
                            public void onAdShowedFullScreenContent() {
                                setInterstitialAd(null);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Falls over to Yandex; the AdMob chain starts again when an interstitial
                        // is requested with none loaded, after an AdMob dismissal, or when a
                        // lapsed subscription brings ads back.
                        setInterstitialAd(null);
                        loadNewInterstitialY(); // пробуем резерв
                    }
                });
    }

    /**
     * Loads a Yandex interstitial on the UI thread after detaching any previous one. When it is
     * shown, dismissed or fails to show, another Yandex load starts, so this chain refills itself.
     */
    private void loadNewInterstitialY() {
        if (isKeyUsed("ad_off") || subsActive) return;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            onUi(this::loadNewInterstitialY);
            return;
        }

        // убрать предыдущий слушатель (если был)
        if (interstitialAdY != null) {
            interstitialAdY.setAdEventListener(null);
            interstitialAdY = null;
        }

        InterstitialAdLoader loader = new InterstitialAdLoader(GL2JNIActivity.this);
        final InterstitialAdLoadListener listener = new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull com.yandex.mobile.ads.interstitial.InterstitialAd ad) {
                // An ad that arrives after the activity ended is detached and dropped.
                if (!isMainActivityAlive()) {
                    // если Activity уже умерла — выпускаем ссылку и не показываем
                    try {
                        ad.setAdEventListener(null);
                    } catch (Throwable ignored) {
                    }
                    return;
                }

                setInterstitialAdY(ad);

                getInterstitialAdY().setAdEventListener(new InterstitialAdEventListener() {
                    @Override
                    public void onAdShown() {
                        // Clearing the reference as soon as the ad appears keeps it from being
                        // shown twice, and the next load starts at once.
                        postToUi(() -> {
                            if (getInterstitialAdY() != null) {
                                getInterstitialAdY().setAdEventListener(null);
                                setInterstitialAdY(null);
                            }
                            loadNewInterstitialY();
                        });
                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissal detaches whatever Yandex interstitial is held, starts another
                        // load, hides the system bars again, rechecks banners and restarts audio
                        // if needed.
                        postToUi(() -> {
                            if (!isMainActivityAlive()) return;

                            destroyInterstitialAd();
                            loadNewInterstitialY();

                            mainActivity.setFullscreen(true);
                            mainActivity.requestBannerHeightsRecheck();
                            restartAudioServiceIfNeeded();
                        });
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull com.yandex.mobile.ads.common.AdError adError) {
                        // A failed show is treated like a used ad: dropped and reloaded.
                        postToUi(() -> {
                            destroyInterstitialAd();
                            loadNewInterstitialY();
                        });

                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpression(@Nullable ImpressionData impressionData) {
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }
        };

        loader.setAdLoadListener(listener);
        AdRequestConfiguration cfg = new AdRequestConfiguration.Builder("YOUR_YANDEX_INTERSTITIAL_ID").build();
        loader.loadAd(cfg);
    }

    /**
     * Restarts the audio service only when it exists, was flagged as stopped for an ad and the
     * activity is alive; on Android O and later the foreground-service start is used. The flag is
     * reset only after a successful start, so a failure can be retried after the next ad.
     */
    private void restartAudioServiceIfNeeded() {
        if (isActivityAlive() && GL2JNIAudio.svc != null && interstitialAdSoundStoped) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(GL2JNIAudio.svc);
                } else {
                    startService(GL2JNIAudio.svc);
                }
                interstitialAdSoundStoped = false;
            } catch (Exception e) {
                Log.e("GL2JNIActivity", "Failed to start audio service", e);
            }
        }
    }

    /**
     * Starts the rewarded chain on the UI thread with mainActivity as context; an AdMob failure
     * hands over to Yandex.
     */
    public void loadRewardAd() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            onUi(this::loadRewardAd);
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mainActivity, "YOUR_ADMOB_REWARDED_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                setRewardedAd(null);
                loadRewardAdY();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                setRewardedAd(ad);
                // The ad is cleared once shown, and a new one is loaded after dismissal.
                getRewardedAd().setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (!isMainActivityAlive()) return;
                        mainActivity.setFullscreen(true);
                        loadRewardAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        setRewardedAd(null);
                    }
                });
            }
        });
    }

    public void loadRewardAdY() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            onUi(this::loadRewardAdY);
            return;
        }
        // Any held Yandex rewarded ad is detached before a new one is loaded.
        destroyRewardedAd();
        RewardedAdLoader loader = new RewardedAdLoader(this);
        loader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdLoaded(@NonNull com.yandex.mobile.ads.rewarded.RewardedAd ad) {
                if (!isMainActivityAlive()) {
                    try {
                        ad.setAdEventListener(null);
                    } catch (Throwable ignored) {
                    }
                    return;
                }
                setRewardedAdY(ad);
                getRewardedAdY().setAdEventListener(new RewardedAdEventListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissed() {
                        // After dismissal the ad is dropped, the bars are hidden again and the
                        // next ad is loaded; a failed show reloads as well.
                        if (!isMainActivityAlive()) return;
                        destroyRewardedAd();
                        mainActivity.setFullscreen(true);
                        loadRewardAdY();
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull com.yandex.mobile.ads.common.AdError adError) {
                        destroyRewardedAd();
                        loadRewardAdY();
                    }

                    @Override
                    public void onAdImpression(@Nullable ImpressionData impressionData) {
                    }

                    @Override
                    public void onAdShown() {
                    }

                    @Override
                    public void onRewarded(@NonNull Reward reward) {
                        // This listener serves ads shown by both showRewardAd and showRewardAd2,
                        // so twoHints, set by whichever started the ad, decides which native
                        // reward is granted.
                        if (!twoHints) {
                            mainActivity.addPromtForRewardAd();
                            return;
                        }
                        mainActivity.addPromtForRewardAd2();
                    }
                });
            }
        });
        loader.loadAd(new AdRequestConfiguration.Builder("YOUR_YANDEX_REWARDED_ID").build());
    }

    /**
     * Engine entry: on the UI thread it signs in if needed and syncs the given local score with
     * the leaderboard; does nothing without a live activity.
     */
    public static void sendScores(int level) {
        onUi(() -> {
            GL2JNIActivity a = mainActivity;
            if (a == null || !isMainActivityAlive()) return; // если не готовы — просто выходим

            a.ensureSignedInAndReconcile(level);
        });
    }


    // === PlayGames login + reconcile ===
    private void ensureSignedInAndReconcile(int localScore) {
        final GamesSignInClient signInClient = PlayGames.getGamesSignInClient(this);


        // An already authenticated player goes straight to reconciliation; otherwise an
        // interactive sign-in is tried, and a failure shows a toast with the app_misconfigured
        // string.
        signInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (task.isSuccessful()
                    && task.getResult() != null
                    && task.getResult().isAuthenticated()) {
                reconcileOnce(localScore);
                return;
            }
            signInClient.signIn()
                    .addOnSuccessListener(result -> {
                        Log.i(TAG, "PGS: signed in");
                        reconcileOnce(localScore);
                    })
                    .addOnFailureListener(e -> {
                        Log.e(TAG, "PGS: sign-in failed", e);
                        try { Toast.makeText(this, getString(R.string.app_misconfigured), Toast.LENGTH_LONG).show(); } catch (Throwable ignored) {}
                    });
        });
    }

    /**
     * Same authentication check as ensureSignedInAndReconcile, but it only logs the outcome and
     * touches no score.
     */
    private void warmUpPgsSignIn() {
        final GamesSignInClient signInClient = PlayGames.getGamesSignInClient(this);
        signInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (task.isSuccessful()
                    && task.getResult() != null
                    && task.getResult().isAuthenticated()) {
                return;
            }
            signInClient.signIn()
                    .addOnSuccessListener(result -> Log.i(TAG, "PGS warm-up: signed in"))
                    .addOnFailureListener(e -> Log.w(TAG, "PGS warm-up: sign-in skipped", e));
        });
    }

    /**
     * Opens the all-time leaderboard, signing in first when needed; a sign-in that succeeds but
     * reports not authenticated is logged and nothing opens.
     */
    public static void showLeaderbords() {
        final GL2JNIActivity a = mainActivity;
        if (a == null || !isActivityAlive()) return;
        a.runOnUiThread(() -> {
            final GamesSignInClient signInClient = PlayGames.getGamesSignInClient(a);
            final Runnable openLeaderboard = () -> PlayGames.getLeaderboardsClient(a)
                    .getLeaderboardIntent(a.getString(R.string.leaderboard_id_all_time))
                    .addOnSuccessListener(intent -> a.startActivityForResult(intent, RC_UNUSED))
                    .addOnFailureListener(e -> Log.w(TAG, "leaderboard open error", e));
            signInClient.isAuthenticated().addOnSuccessListener(result -> {
                if (result != null && result.isAuthenticated()) {
                    openLeaderboard.run();
                    return;
                }
                signInClient.signIn().addOnSuccessListener(signInResult -> {
                    if (signInResult != null && signInResult.isAuthenticated()) {
                        openLeaderboard.run();
                        return;
                    }
                    Log.e(TAG, "PGS signIn returned NOT authenticated");
                }).addOnFailureListener(e -> Log.e(TAG, "sign-in failed", e));
            }).addOnFailureListener(e -> Log.e(TAG, "auth check failed", e));
        });
    }

    // Отправляется только прирост локального счёта с прошлой синхронизации
    private void reconcileOnce(int localScore) {
        // Submits only the growth of the local score since the last successful sync, added on top
        // of the player's remote score. Example: local 120 with stored lastLocal 100 gives delta
        // 20; with remote 500 the total 520 is submitted, and only after success is lastLocal set
        // to 120 and the player marked reconciled. A failed submit keeps lastLocal at 100, so the
        // same 20 is added next time.
        final String lbId = getString(R.string.leaderboard_id_all_time);
        final PlayersClient players = PlayGames.getPlayersClient(this);
        final LeaderboardsClient leaderboards = PlayGames.getLeaderboardsClient(this);

        players.getCurrentPlayer()
                .addOnSuccessListener(player -> {
                    final String playerId = player.getPlayerId();
                    final String KEY_RECON = PREF_RECONCILED_PREFIX + playerId;
                    final String KEY_LAST_LOCAL = PREF_LB_LAST_LOCAL_PREFIX + playerId;

                    final int lastLocal = loadIntForKey(KEY_LAST_LOCAL);
                    // Never negative: a local score below lastLocal adds 0.
                    final int deltaToAdd = Math.max(0, localScore - lastLocal);

                    Log.i(TAG, "LB: local=" + localScore + " lastLocal=" + lastLocal + " delta=" + deltaToAdd);

                    // A zero delta is skipped only once the player is reconciled; before that the
                    // remote score is still fetched once so the state can be recorded.
                    if (deltaToAdd == 0 && loadIntForKey(KEY_RECON) == 1) {
                        Log.i(TAG, "LB: nothing to do (delta=0 & reconciled)");
                        return;
                    }

                    leaderboards.loadCurrentPlayerLeaderboardScore(
                                    lbId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                            .addOnSuccessListener(scoreMaybe -> {
                                long remote = 0L;
                                // A player with no score yet counts as remote 0, so the first
                                // submit equals the delta.
                                if (scoreMaybe != null && scoreMaybe.get() != null) {
                                    remote = scoreMaybe.get().getRawScore();
                                }
                                long newTotal = remote + deltaToAdd;

                                Log.i(TAG, "LB: remote=" + remote + " -> newTotal=" + newTotal);

                                // newTotal exceeds remote only when the delta is positive; with
                                // delta 0 the state is saved without a submit.
                                if (newTotal > remote) {
                                    leaderboards.submitScoreImmediate(lbId, newTotal)
                                            .addOnSuccessListener(result -> {
                                                saveIntForKey(KEY_LAST_LOCAL, localScore);
                                                saveIntForKey(KEY_RECON, 1);
                                                Log.i(TAG, "LB: submit OK; saved lastLocal=" + localScore);
                                            })
                                            .addOnFailureListener(e -> Log.e(TAG, "LB: submit failed", e));
                                } else {
                                    saveIntForKey(KEY_LAST_LOCAL, localScore);
                                    saveIntForKey(KEY_RECON, 1);
                                    Log.i(TAG, "LB: no submit; saved lastLocal=" + localScore);
                                }
                            })
                            .addOnFailureListener(e -> Log.e(TAG, "LB: loadCurrentPlayerLeaderboardScore failed", e));
                })
                .addOnFailureListener(e -> Log.e(TAG, "LB: getCurrentPlayer failed", e));
    }


    /* ====== purchases ====== */


    public static void showCancelMessage() {
        showCancelMessage("UNKNOWN");
    }

    /**
     * The trigger label only goes to the log; the overlay is shown on the UI thread, and nothing
     * happens without a live activity.
     */
    public static void showCancelMessage(String trigger) {
        if (mainActivity == null || !isMainActivityAlive()) return;
        final GL2JNIActivity a = mainActivity;
        a.runOnUiThread(() -> {
            Log.i(RST, "[ui] overlay SHOW by=" + trigger);
            if (a.loadingMessage != null) a.loadingMessage.setVisibility(View.VISIBLE);
            if (a.bCancel != null) a.bCancel.setVisibility(View.VISIBLE);
        });
    }

    // Скрыть overlay
    public static void hideCancelMessage() {
        // Hides the overlay; called from every purchase end path and by the cancel button.
        if (mainActivity == null || !isMainActivityAlive()) return;
        final GL2JNIActivity a = mainActivity;
        a.runOnUiThread(() -> {
            Log.i(RST, "[ui] overlay HIDE");
            if (a.loadingMessage != null) a.loadingMessage.setVisibility(View.INVISIBLE);
            if (a.bCancel != null) a.bCancel.setVisibility(View.INVISIBLE);
        });
    }


    // === watchdog for purchase/restore flows ===
    private Runnable purchaseWatchdog;
    /**
     * purchaseInFlight marks an active buy or restore, and paymentUiLikelyShown is set from
     * onPause; both are volatile so writes on one thread are seen on others.
     */
    private volatile boolean purchaseInFlight = false;
    private volatile boolean paymentUiLikelyShown = false;
    /**
     * Main-looper handler used only for the watchdog runnable.
     */
    private final Handler billingHandler = new Handler(Looper.getMainLooper());

    /**
     * Arms a 12-second timer for a buy or restore. If it fires while the flow is still in flight
     * and onPause has not suggested a payment screen, the flow is failed through
     * purchasesResult(null). Re-arming cancels any earlier timer first.
     */
    private void startPurchaseWatchdog() {
        purchaseInFlight = true;
        paymentUiLikelyShown = false;
        cancelPurchaseWatchdog();
        Log.i(RST, "[wd] armed 12s; purchaseInFlight=true, paymentUi=false");
        purchaseWatchdog = () -> {
            Log.w(RST, "[wd] TIMEOUT 12s; inFlight=" + purchaseInFlight + ", paymentUi=" + paymentUiLikelyShown);
            if (purchaseInFlight && !paymentUiLikelyShown) {
                // окно оплаты так и не появилось → считаем покупку неудачной
                purchasesResult(null);
                purchaseInFlight = false;
            }
        };
        // Example: a purchase with no pause within 12 000 ms ends as failed; one where the
        // activity paused after 3 s has its timer cancelled and waits for the billing callback.
        billingHandler.postDelayed(purchaseWatchdog, 12_000);
    }

    /**
     * Does nothing when no timer is armed; called on every result, on pause and before re-arming.
     */
    private void cancelPurchaseWatchdog() {
        if (purchaseWatchdog != null) {
            Log.i(RST, "[wd] cancel");
            billingHandler.removeCallbacks(purchaseWatchdog);
            purchaseWatchdog = null;
        }
    }

    // One-shot флаги
    private final AtomicBoolean restoreInFlight = new AtomicBoolean(false);

    /**
     * Engine-facing entry points; each maps to one product id that also appears in the
     * purchasesResult switch.
     */
    public static void buyInAppPurchaseAdOff() {
        buyPurchaseINAPP("szh_adoff");
    }

    public static void buyInAppPurchasePromts8() {
        buyPurchaseINAPP("szh_promts_8");
    }

    public static void buyInAppPurchasePromts32() {
        buyPurchaseINAPP("szh_promts_32");
    }

    public static void buyInAppPurchasePromts128() {
        buyPurchaseINAPP("szh_promts_128");
    }

    public static void buyInAppPurchasePromts512() {
        buyPurchaseINAPP("szh_promts_512");
    }

    public static void buyInAppPurchaseSubsWeek() {
        buyPurchaseSUBS("szh_subs_week");
    }

    public static void buyInAppPurchaseSubsMonth() {
        buyPurchaseSUBS("szh_subs_month");
    }

    public static void buyInAppPurchaseSubsYear() {
        buyPurchaseSUBS("szh_subs_year");
    }

    /**
     * Requires loaded details with a positive price and otherwise fails at once without contacting
     * billing. On successful payment szh_adoff is granted directly, while every other product
     * needs a further client call with the purchase id to succeed before the grant; that call's
     * failure is logged as a confirmPurchase error and reported as a failure.
     */
    private static void buyPurchaseINAPP(String productId) {
        Product product = mainActivity.findProductDetailINAPP(productId);
        // Relies on mainActivity being set; details come from the last queryProductDetails
        // response.
        if (product == null || product.getPrice().intValue() <= 0) {
            mainActivity.failIapEarly("product not loaded or price invalid");
            return;
        }
        // Armed before the request, so a payment screen that never appears still ends the flow
        // after 12 seconds.
        mainActivity.startPurchaseWatchdog();
        final ph.b_2 purchasesClient = mainActivity.VKbillingClient.c();
        purchasesClient.u(productId)
                .k(paymentResult -> {
                    if (paymentResult instanceof PaymentResult.Success) {
                        PaymentResult.Success success = (PaymentResult.Success) paymentResult;
                        String paidProductId = success.getProductId();
                        if ("szh_adoff".equals(paidProductId)) {
                            mainActivity.purchasesResult(paidProductId);
                            return;
                        }
                        mainActivity.VKbillingClient.c()
                                .j(success.getPurchaseId())
                                .k(result -> mainActivity.purchasesResult(paidProductId))
                                .j(cause -> {
                                    Log.e("RuStoreBillingClient", "Error calling confirmPurchase cause: " + cause);
                                    mainActivity.purchasesResult(null);
                                });
                        return;
                    }
                    // For cancelled or failed payments the purchase id is taken from the result;
                    // any other result type uses an empty id.
                    String purchaseId;
                    if (paymentResult instanceof PaymentResult.Cancelled) {
                        purchaseId = ((PaymentResult.Cancelled) paymentResult).getPurchaseId();
                    } else if (paymentResult instanceof PaymentResult.Failure) {
                        purchaseId = ((PaymentResult.Failure) paymentResult).getPurchaseId();
                    } else {
                        purchaseId = "";
                    }
                    // For szh_adoff the failure is reported at once. For other products it is
                    // reported after another client call with the purchase id, logged as
                    // deletePurchase on error, with both outcomes ending in purchasesResult(null);
                    // with an empty or null id no further call is made here.
                    if ("szh_adoff".equals(productId)) {
                        mainActivity.purchasesResult(null);
                        return;
                    }
                    if (purchaseId != null && !purchaseId.isEmpty()) {
                        purchasesClient.m(purchaseId)
                                .k(result -> mainActivity.purchasesResult(null))
                                .j(cause -> {
                                    Log.e("RuStoreBillingClient", "Error calling deletePurchase cause: " + cause);
                                    mainActivity.purchasesResult(null);
                                });
                    }
                })
                .j(cause -> {
                    // Error on the request itself: failure is reported first, then logged.
                    mainActivity.purchasesResult(null);
                    Log.e("RuStoreBillingClient", "Error calling purchaseProduct cause: " + cause);
                });
    }

    /**
     * Subscription purchase: a success grants the paid product id directly with no follow-up call,
     * and any other result is a failure.
     */
    private static void buyPurchaseSUBS(String productId) {
        Product product = mainActivity.findProductDetailSUBS(productId);
        if (product == null || product.getPrice().intValue() <= 0) {
            mainActivity.failIapEarly("product not loaded or price invalid");
            return;
        }
        mainActivity.startPurchaseWatchdog();
        mainActivity.VKbillingClient.c().u(productId)
                .k(paymentResult -> {
                    if (paymentResult instanceof PaymentResult.Success) {
                        mainActivity.purchasesResult(((PaymentResult.Success) paymentResult).getProductId());
                        return;
                    }
                    mainActivity.purchasesResult(null);
                })
                .j(cause -> {
                    mainActivity.purchasesResult(null);
                    Log.e("RuStoreBillingClient", "Error calling purchaseProduct cause: " + cause);
                });
    }

    /**
     * Common end point of purchase and restore flows: stops the watchdog, clears both in-flight
     * flags and the overlay, then grants by product id, or reports failure for null. An exception
     * here goes through the same cleanup and reports failure.
     */
    private void purchasesResult(String productId) {
        try {
            Log.i(RST, "[result] purchases=" + productId);
            cancelPurchaseWatchdog();
            purchaseInFlight = false;
            hideCancelMessage();
            restoreInFlight.set(false);
            if (productId == null) {
                Log.w(RST, "[result] null -> fail()");
                inAppPurchaseFailed();
                return;
            }
            switch (productId) {
                // Ad-off is stored in preferences at once, then the engine gets a size update and
                // the grant on the UI thread.
                case "szh_adoff":
                    Log.i(RST, "[grant] ad_off");
                    adOff();
                    onUi(() -> {
                        if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                        inAppPurchasedAdOff();
                    });
                    break;

                case "szh_promts_8":
                    Log.i(RST, "[grant] promts_8");
                    // Prompt packs only call the native grant, posted to the UI thread as a method
                    // reference on this instance.
                    onUi(this::inAppPurchasedPromts8);
                    break;

                case "szh_promts_32":
                    Log.i(RST, "[grant] promts_32");
                    onUi(this::inAppPurchasedPromts32);
                    break;

                case "szh_promts_128":
                    Log.i(RST, "[grant] promts_128");
                    onUi(this::inAppPurchasedPromts128);
                    break;

                case "szh_promts_512":
                    Log.i(RST, "[grant] promts_512");
                    onUi(this::inAppPurchasedPromts512);
                    break;
                case "szh_subs_week":
                    Log.i(RST, "[grant] subs_week");
                    // Subscriptions set subsActive and remove the ad views on the UI thread before
                    // the engine gets the new size and the grant.
                    onUi(() -> {
                        subsActive = true;
                        adVisualOff();
                        if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                        inAppPurchasedSubsWeek();
                    });
                    break;

                case "szh_subs_month":
                    Log.i(RST, "[grant] subs_month");
                    onUi(() -> {
                        subsActive = true;
                        adVisualOff();
                        if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                        inAppPurchasedSubsMonth();
                    });
                    break;

                case "szh_subs_year":
                    Log.i(RST, "[grant] subs_year");
                    onUi(() -> {
                        subsActive = true;
                        adVisualOff();
                        if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                        inAppPurchasedSubsYear();
                    });
                    break;
                // Unknown ids are only logged; the flags were already cleared above, so the flow
                // still ends.
                default:
                    Log.w(RST, "[result] unknown pid=" + productId);
            }
        } catch (Exception e) {
            // Mirrors the normal cleanup so an exception leaves neither the overlay up nor a flag
            // set.
            Log.e(RST, "[exc] purchasesResult", e);
            cancelPurchaseWatchdog();
            purchaseInFlight = false;
            hideCancelMessage();
            restoreInFlight.set(false);
            inAppPurchaseFailed();
        }
    }

    /**
     * Refreshes product details and queries the purchase list. With isRestore true the overlay and
     * watchdog are used and the engine is told about restored items; with false the state is
     * synced quietly. Each listed purchase is handled by state: paid ones go through a client call
     * with their id and are then granted, created or invoice-created ones are passed to another
     * client call whose failure is logged as deletePurchase, and confirmed ad-off and
     * subscriptions are applied.
     */
    private void queryPurchases(boolean isRestore) {
        // Only logged.
        boolean first = restoreInFlight.get();
        Log.i(RST, "[begin] queryPurchases(isRestore=" + isRestore + ") rif=" + first + " installed=" + rg_isRuStoreInstalled());
        if (isRestore) {
            Log.i(RST, "[flow] restore already armed=" + restoreInFlight.get() + " — continue");
            showCancelMessage("RESTORE");
        }

        if (rg_isRuStoreInstalled()) {
            Log.i(RST, "[call] queryProductDetails()");
            queryProductDetails();
            try {
                ph.b_2 purchasesClient = VKbillingClient.c();
                // The watchdog is armed only for restores; a launch query has no timeout.
                if (isRestore) startPurchaseWatchdog();
                Log.i(RST, "[call] getPurchases()");

                purchasesClient.t()
                        .k(purchasesList -> {
                            Log.i(RST, "[cb] getPurchases OK; list=" + (purchasesList == null ? "null" : purchasesList.size()));
                            // The list arrived, so the watchdog and purchaseInFlight are cleared
                            // before any item is handled.
                            cancelPurchaseWatchdog();
                            purchaseInFlight = false;

                            boolean subsFound = false;

                            if (purchasesList != null) {
                                for (Purchase purchase : purchasesList) {
                                    String productId = purchase.getProductId();
                                    PurchaseState state = purchase.getPurchaseState();

                                    // A PAID purchase reaches purchasesResult only after the
                                    // client call with its id succeeds, so it gets the normal
                                    // grant; a failure is only logged.
                                    if (state == PurchaseState.PAID) {
                                        VKbillingClient.c()
                                                .j(purchase.getPurchaseId())
                                                .k(result -> purchasesResult(productId))
                                                .j(cause -> Log.e(RST, "[flow] confirmPurchase FAIL pid=" + productId + " cause=" + cause));
                                    }

                                    if (state == PurchaseState.CREATED || state == PurchaseState.INVOICE_CREATED) {
                                        VKbillingClient.c()
                                                .m(purchase.getPurchaseId())
                                                .k(result -> { })
                                                .j(cause -> Log.e(RST, "[flow] deletePurchase FAIL pid=" + productId + " cause=" + cause));
                                    }

                                    // A confirmed ad-off sets the ad_off key on every query; the
                                    // engine gets the grant call only during a restore.
                                    if (Objects.equals(productId, "szh_adoff") && state == PurchaseState.CONFIRMED) {
                                        adOff();
                                        if (isRestore) {
                                            onUi(() -> {
                                                if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                                                inAppPurchasedAdOff();
                                            });
                                        }
                                        continue;
                                    }

                                    // subsFound is set synchronously in the loop, while subsActive
                                    // itself is set later on the UI thread.
                                    if (state == PurchaseState.CONFIRMED) {
                                        if ("szh_subs_week".equals(productId)) {
                                            subsFound = true;
                                            onUi(() -> {
                                                subsActive = true;
                                                adVisualOff();
                                                if (isRestore) {
                                                    if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                                                    inAppPurchasedSubsWeek();
                                                }
                                            });
                                        } else if ("szh_subs_month".equals(productId)) {
                                            subsFound = true;
                                            onUi(() -> {
                                                subsActive = true;
                                                adVisualOff();
                                                if (isRestore) {
                                                    if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                                                    inAppPurchasedSubsMonth();
                                                }
                                            });
                                        } else if ("szh_subs_year".equals(productId)) {
                                            subsFound = true;
                                            onUi(() -> {
                                                subsActive = true;
                                                adVisualOff();
                                                if (isRestore) {
                                                    if (mainActivity != null) mainActivity.glDidChangeScreenSize();
                                                    inAppPurchasedSubsYear();
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            // Если подписки нет
                            if (!subsFound) {
                                Log.i(RST, "[done] no active subscription found");
                                // When no confirmed subscription is listed but one was active, ads
                                // return unless ad-off was bought: banners are recreated if no
                                // bottom view exists and an interstitial load starts.
                                if (subsActive) { // --- если раньше была подписка — возвращаем рекламу
                                    subsActive = false;
                                    if (!isKeyUsed("ad_off")) {
                                        onUi(() -> {
                                            // The top banner is created as well; its visibility
                                            // follows wantTopBanner once it loads.
                                            if (adViewBottom == null && adYViewBottom == null) {
                                                createBottomBanner();
                                                createTopBanner();
                                            }
                                            loadNewInterstitial();
                                            glDidChangeScreenSize();
                                        });
                                    }
                                }
                            }

                            // A restore ends by hiding the overlay on the UI thread and clearing
                            // restoreInFlight here.
                            if (isRestore) {
                                onUi(() -> {
                                    if (subsActive) {
                                        glDidChangeScreenSize();
                                    }
                                    hideCancelMessage();
                                });
                                restoreInFlight.set(false);
                                Log.i(RST, "[end] restore complete; subsActive=" + subsActive);
                            }

                        }).j(error -> {
                            // A failed list query goes through purchasesResult(null), which
                            // reports a failure to the engine even for the quiet launch query.
                            Log.e(RST, "[cb] getPurchases FAIL", error);
                            purchasesResult(null);
                        });

            } catch (Exception e) {
                Log.e(RST, "[exc] queryPurchases exception", e);
                // A synchronous exception ends a restore with a failure; a launch query only logs
                // it.
                if (isRestore) {
                    hideCancelMessage();
                    restoreInFlight.set(false);
                    inAppPurchaseFailed();
                }
            }
        } else {
            Log.w(RST, "[fail] RuStore not installed");
            // Without RuStore a restore shows a toast and fails, while the launch query does
            // nothing.
            if (isRestore) {
                Toast.makeText(getApplicationContext(), "Для восстановления установите RuStore", Toast.LENGTH_SHORT).show();
                inAppPurchaseFailed();
                hideCancelMessage();
                restoreInFlight.set(false);
            }
        }
    }

    /**
     * isAuto true frees the orientation; false locks the current one and saves it so
     * stopLoadingAnimation can apply it on a later launch. The display rotation chooses between
     * the normal and reverse variant, and an orientation that is neither portrait nor landscape
     * changes nothing.
     */
    public static void enabledScreenOrientation(boolean isAuto) {
        onUi(() -> {
            if (mainActivity == null) return;
            if (!isMainActivityAlive()) return;
            if (isAuto) {
                mainActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                return;
            }
            int so = mainActivity.getResources().getConfiguration().orientation;
            int rotation = mainActivity.getWindowManager().getDefaultDisplay().getRotation();

            if (so == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: a landscape configuration at ROTATION_90 locks normal landscape, while
                // ROTATION_270 locks reverse landscape.
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    mainActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    saveIntForKey("screenOrientation", android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mainActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    saveIntForKey("screenOrientation", android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            } else if (so == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait, ROTATION_0 and ROTATION_270 count as normal and any other rotation,
                // such as ROTATION_180, as reverse.
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                    mainActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    saveIntForKey("screenOrientation", android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    mainActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    saveIntForKey("screenOrientation", android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }
            }
        });
    }

    /**
     * Shows a rewarded ad whose reward calls addPromtForRewardAd. Liveness and visibility are
     * checked before posting and again on the UI thread; with no ad loaded a new AdMob load starts
     * and nothing is shown.
     */
    public static void showRewardAd() {
        // Пустое условие умышленно оставлено. Не удалять.
        if (!isMainActivityAlive()) {
        } else if (mainActivity.isActivityHidden) {
        } else {
            onUi(() -> {
                // Пустое условие умышленно оставлено. Не удалять.
                if (!isMainActivityAlive()) {
                } else if (mainActivity.isActivityHidden) {
                } else {
                    // Set before showing, so a Yandex reward, which arrives through the shared
                    // event listener, grants the matching prompt.
                    twoHints = false;
                    RewardedAd ad1 = GL2JNIActivity.getRewardedAd();
                    com.yandex.mobile.ads.rewarded.RewardedAd adY = GL2JNIActivity.getRewardedAdY();

                    if (ad1 != null) {
                        // AdMob rewards arrive through this lambda rather than through the Yandex
                        // listener.
                        ad1.show(mainActivity, rewardItem -> mainActivity.addPromtForRewardAd());
                    } else if (adY != null) {
                        adY.show(mainActivity);
                    } else {
                        mainActivity.loadRewardAd();
                    }
                }
            });
        }
    }

    /**
     * Same as showRewardAd, but it sets twoHints and grants through addPromtForRewardAd2.
     */
    public static void showRewardAd2() {
        // Пустое условие умышленно оставлено. Не удалять.
        if (!isMainActivityAlive()) {
        } else if (mainActivity.isActivityHidden) {
        } else {
            onUi(() -> {
                // Пустое условие умышленно оставлено. Не удалять.
                if (!isMainActivityAlive()) {
                } else if (mainActivity.isActivityHidden) {
                } else {
                    twoHints = true;
                    RewardedAd ad1 = GL2JNIActivity.getRewardedAd();
                    com.yandex.mobile.ads.rewarded.RewardedAd adY = GL2JNIActivity.getRewardedAdY();

                    if (ad1 != null) {
                        ad1.show(mainActivity, rewardItem -> mainActivity.addPromtForRewardAd2());
                    } else if (adY != null) {
                        adY.show(mainActivity);
                    } else {
                        mainActivity.loadRewardAd();
                    }
                }
            });
        }
    }


    /**
     * Hides all four pages and the news strip together.
     */
    public static void hideWebViews() {
        if (mainActivity == null || !isMainActivityAlive()) return;
        mainActivity.runOnUiThread(() -> {
            mainActivity.ivNewsBottom.setVisibility(View.INVISIBLE);
            mainActivity.webView[0].setVisibility(View.INVISIBLE);
            mainActivity.webView[1].setVisibility(View.INVISIBLE);
            mainActivity.webView[2].setVisibility(View.INVISIBLE);
            mainActivity.webView[3].setVisibility(View.INVISIBLE);
        });
    }

    // Universal method to show any web view by index
    public static void showWebView(int webIndex) {
        if (mainActivity == null || !isMainActivityAlive()) return;
        // The index travels through the webIndex field rather than being captured by the runnable.
        mainActivity.webIndex = webIndex; // Store the webIndex for runOnUiThread
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                int index = mainActivity.webIndex;
                // Indexes outside 0 to 3 are ignored; the chosen page and the strip become
                // visible, other pages keep their current visibility, and geometry is recalculated
                // at once.
                if (index >= 0 && index < 4) {
                    mainActivity.webView[index].setVisibility(View.VISIBLE);
                    mainActivity.ivNewsBottom.setVisibility(View.VISIBLE);
                    mainActivity.recalcHTMLGeometry();
                }
            }
        });
    }

    /**
     * A 500 ms one-shot vibration at default strength; before Android O the duration-only call is
     * used.
     */
    public static void vibrate() {

        Context app = (mainActivity != null) ? mainActivity.getApplicationContext() : null;
        if (app == null) return;

        Vibrator v = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        if (v == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        // Only ids from 0 to soundsIdsCount - 1 are passed to the engine.
        if (GL2JNIAudio.mpAllSoundId >= 0 && GL2JNIAudio.mpAllSoundId < GL2JNIAudio.soundsIdsCount) {

            soundEnded(GL2JNIAudio.mpAllSoundId);
        }
    }


    /**
     * Sends two independent requests, one per product list; each answer replaces its detail list
     * and fills the price fields of matching ids with the price as returned.
     */
    private void queryProductDetails() {
        ph.a_2 productsClient = VKbillingClient.d();

        productsClient.a(productListINAPP)
                .k(product -> {
                    productsDetailsINAPP = product;
                    for (Product p : productsDetailsINAPP) {
                        Objects.toString(p);
                        priceCurrency = p.getCurrency();
                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_adoff")) {
                            priceAdOff = p.getPrice();
                        }
                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_promts_8")) {
                            pricePromts8 = p.getPrice();
                        }
                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_promts_32")) {
                            pricePromts32 = p.getPrice();
                        }
                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_promts_128")) {
                            pricePromts128 = p.getPrice();
                        }
                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_promts_512")) {
                            pricePromts512 = p.getPrice();
                        }
                    }
                })
                .j(throwable -> {
                    Log.e("RuStoreBillingClient", "Error: " + throwable);
                });

        productsClient.a(productListSUBS)
                .k(product -> {
                    productsDetailsSUBS = product;
                    for (Product p : productsDetailsSUBS) {
                        Objects.toString(p);
                        priceCurrency = p.getCurrency();


                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_subs_week")) {
                            priceSubsWeek = p.getPrice();
                        }
                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_subs_month")) {
                            priceSubsMonth = p.getPrice();
                        }

                        if (p.getPrice() >= 0 && Objects.equals(p.getProductId(), "szh_subs_year")) {
                            priceSubsYear = p.getPrice();
                        }
                    }
                })
                .j(throwable -> {
                    Log.e("RuStoreBillingClient", "Error: " + throwable);
                });
    }

    /**
     * Linear search of the last detail list; returns null before details load or for an unknown
     * id.
     */
    public Product findProductDetailINAPP(String productId) {
        if (productsDetailsINAPP == null) return null;
        for (Product productDetail : productsDetailsINAPP) {
            if (productDetail.getProductId().equals(productId)) {
                return productDetail;
            }
        }
        return null;  // Товар не найден
    }

    public Product findProductDetailSUBS(String productId) {
        if (productsDetailsSUBS == null) return null;
        for (Product productDetail : productsDetailsSUBS) {
            if (productDetail.getProductId().equals(productId)) {
                return productDetail;
            }
        }
        return null;  // Товар не найден
    }

    /**
     * Returns -1 when the product or its price is missing, otherwise the price divided by 100 with
     * integer division, so 14950 gives 149.
     */
    public int getProductPriceINAPP(String productId) {
        Product prod = findProductDetailINAPP(productId);
        if (prod == null) return -1;
        return (prod.getPrice() != null) ? (int) (prod.getPrice() / 100) : -1;
    }

    public int getProductPriceSUBS(String productId) {
        Product prod = findProductDetailSUBS(productId);
        if (prod == null) return -1;
        return (prod.getPrice() != null) ? (int) (prod.getPrice() / 100) : -1;
    }

    /**
     * Engine getters return the cached price fields, where -1 means not loaded; they need
     * mainActivity to be set.
     */
    public static int getInAppPurchasePriceAdOff() {
        return mainActivity.priceAdOff;
    }

    public static int getInAppPurchasePricePromts8() {
        return mainActivity.pricePromts8;
    }

    public static int getInAppPurchasePricePromts32() {
        return mainActivity.pricePromts32;
    }

    public static int getInAppPurchasePricePromts128() {
        return mainActivity.pricePromts128;
    }

    public static int getInAppPurchasePricePromts512() {
        return mainActivity.pricePromts512;
    }

    public static int getInAppPurchaseSubsWeekPrice() {
        return mainActivity.priceSubsWeek;
    }

    public static int getInAppPurchaseSubsMonthPrice() {
        return mainActivity.priceSubsMonth;
    }

    public static int getInAppPurchaseSubsYearPrice() {
        return mainActivity.priceSubsYear;
    }

    // Символы валюты по одному; пробел (32), если символа нет
    public static int getInAppPurchasePriceCurrency0() {
        // The currency code goes to the engine one character at a time, and positions past the end
        // give 32. Example: a two-letter code yields its two characters from Currency0 and
        // Currency1 and 32 from Currency2.
        if (mainActivity.priceCurrency.length() <= 0) return 32;
        return mainActivity.priceCurrency.charAt(0);
    }

    public static int getInAppPurchasePriceCurrency1() {
        if (mainActivity.priceCurrency.length() <= 1) return 32;
        return mainActivity.priceCurrency.charAt(1);
    }

    public static int getInAppPurchasePriceCurrency2() {
        if (mainActivity.priceCurrency.length() <= 2) return 32;
        return mainActivity.priceCurrency.charAt(2);
    }

    /**
     * Unlimited prompts follow subsActive directly.
     */
    public static boolean promtsIsUnlimited() {
        return mainActivity.subsActive;
    }

    /**
     * Engine units take the screen height as 2. Example: an 80 px status bar on a 2400 px screen
     * gives 80 / 2400 * 2, about 0.067.
     */
    public static float getStatusBarInset() {
        if (mainActivity == null) return 0f;
        float screenHeight = mainActivity.getBaseContext()
                .getResources()
                .getDisplayMetrics().heightPixels;
        if (screenHeight <= 0f) return 0f;
        return (statusBarInsetPx / screenHeight) * 2f;
    }

    public static float getImeInset() {
        if (mainActivity == null) return 0f;
        float screenHeight = mainActivity.getBaseContext()
                .getResources()
                .getDisplayMetrics().heightPixels;
        if (screenHeight <= 0f) return 0f;
        return (imeInsetPx / screenHeight) * 2f;
    }

    public static float getNavBarInset() {
        if (mainActivity == null) return 0f;
        float screenHeight = mainActivity.getBaseContext()
                .getResources()
                .getDisplayMetrics().heightPixels;
        if (screenHeight <= 0f) return 0f;
        return (navBarInsetPx / screenHeight) * 2f;
    }

    /**
     * Same value as getNavBarInset, read through getResources() instead of the base context.
     * Example: 132 px on 2400 px gives 0.11.
     */
    public static float getNavBarHeight() {
        if (mainActivity == null) return 0f;

        int screenHeight = mainActivity.getResources().getDisplayMetrics().heightPixels;
        if (screenHeight <= 0) return 0f;

        // высота экрана соответствует 2 единицам
        return 2f * navBarInsetPx / screenHeight;
    }

    /**
     * Returns the height actually used by the bottom banner plus the navigation bar, where the screen height is 2 units.
     */
    public static float getBottomBannerHeight() {
        // Example: a visible AdMob banner measured at 138 px plus a 132 px navigation inset on
        // 2400 px gives 0.115 + 0.11 = 0.225; the navigation share is added even with no banner
        // visible, and recalcHTMLGeometry subtracts half of the result from its height fractions.
        float h = 0f;
        // AdMob
        if (adViewBottom != null && adViewBottom.getVisibility() == View.VISIBLE) {
            int heightInPx = adViewBottom.getHeight();
            int screenHeight = mainActivity.getResources().getDisplayMetrics().heightPixels;
            h += (2f * heightInPx / screenHeight);
        }
        // Яндекс
        else if (adYViewBottom != null && adYViewBottom.getVisibility() == View.VISIBLE) {
            int heightPx = adYViewBottom.getHeight();
            int screenHeight = mainActivity.getResources().getDisplayMetrics().heightPixels;
            h += (2f * heightPx / screenHeight);
        }

        h += getNavBarHeight();

        return h;
    }

    /**
     * Registered in onCreate and cleared in onDestroy only while it still points at that instance;
     * most static methods read it, and several use it without a null check, so they need a
     * registered activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static GL2JNIActivity mainActivity;
}
