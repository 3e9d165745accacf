/*
 * Runs interstitial ads from one of three networks (AdMob, Facebook Audience Network or Unity
 * Ads), picked by comparing the lowercased adType with three network keys that loadSettings reads
 * from the "thinkpad" preferences. There are two paths. loadAndShow loads an ad and shows it from
 * the load callback. preload only loads, then the caller polls isPreloadReady and calls
 * showPreloaded. AdMob and Unity can end in showPendingAd, and a non-zero label routes through the
 * arin activity and back through onLabelResult first. All state is static, so each call overwrites
 * what the callbacks of earlier calls will read. Per-day show ("rhino") and click ("chess")
 * counters, keyed by date digits plus placement, live in the same preferences, and isAdDue keeps a
 * per-placement call counter for pacing.
 */
package com.draletro.wallpaper.HD.lightwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Never instantiated in the shown code: every member is static, so there is one shared set of ad
 * objects and settings per process.
 */
public class realtones {

    /**
     * Reassigned by nearly every method and callback to the same private "thinkpad" file, so
     * showPendingAd and the listeners use whichever handle was stored last.
     */
    private static SharedPreferences prefs = null;

    /**
     * Appended to logged AdMob error codes and exception messages; comes from the "greenland"
     * preference.
     */
    private static String errorSuffix = null;

    /**
     * Incremented by every loadAndShow and preload call and reset only inside loadSettings'
     * one-time block, so it counts loads of both kinds.
     */
    private static int loadCount;

    /**
     * Fallback string for the request code when "devised" is not stored.
     */
    private static String domainValue = null;

    /**
     * Empty string once loadSettings runs. It is the default for every preference lookup and the
     * replacement used to strip dashes from date keys; until then it is null.
     */
    private static String null1 = null;

    /**
     * AdMob interstitial from preload, shown by showPendingAd when fromLoadCallback is false.
     */
    public static com.google.android.gms.ads.InterstitialAd found = null;

    /**
     * Activity from the latest load call, used for toasts and as the Intent context in showLoaded.
     */
    private static Context toastContext = null;

    /**
     * Facebook interstitial from preload, checked by isPreloadReady and shown by showPendingAd
     * when fromLoadCallback is false.
     */
    private static InterstitialAd facebookAd = null;

    /**
     * Activity from the latest loadAndShow or preload. Unity ads are shown on it, showLoaded
     * starts arin from it, and isPreloadReady and showPreloaded compare its local class name with
     * the caller's.
     */
    private static Activity hostActivity = null;

    /**
     * Set to "-" by loadSettings. Removing it from the yyyy-mm-dd text of java.sql.Date leaves
     * eight digits, so the counter keys change at local midnight.
     */
    private static String dash = null;

    /**
     * Latest AdMob request, rebuilt on every AdMob load by either path.
     */
    private static AdRequest adRequest = null;

    /**
     * Application context of the latest showPreloaded caller, used for toasts in isPreloadReady,
     * showPreloaded and showPendingAd.
     */
    private static Context appContext = null;

    /**
     * Also serves as the "settings loaded" flag. After the first loadSettings it holds the
     * "sturdy" value or "", never null.
     */
    private static String facebookKey = null;

    private static String unityKey = null;

    /**
     * AdMob interstitial from loadAndShow. It is shown by showPendingAd when fromLoadCallback is
     * true and set to null by destroyAds.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial = null;

    /**
     * Activity passed to showPreloaded; it starts arin on that path.
     */
    private static Activity callerActivity = null;

    /**
     * Facebook interstitial from loadAndShow; shown in its own onAdLoaded or by showPendingAd when
     * fromLoadCallback is true.
     */
    private static InterstitialAd facebookInterstitial = null;

    private static String admobKey = null;

    /**
     * True after showLoaded and false after showPreloaded, so it chooses between the loadAndShow
     * objects and the preload objects in showPendingAd.
     */
    private static boolean fromLoadCallback = false;

    /**
     * Request code for the arin round trip; onLabelResult ignores results carrying any other code.
     */
    private static int activityRequestCode;

    /**
     * Placement of the latest loadAndShow; its click and leave-app counters append this value when
     * they fire.
     */
    public static String brushed;

    public static String incense;

    public static String arden;

    /**
     * Placement of the latest preload, appended to the click counters of preload's listeners.
     */
    public static String ministers;

    private static String adType = null;


    /**
     * Unity placement id for the loadAndShow path. isPreloadReady's Unity branch resets this and
     * quantity to empty.
     */
    public static String lena = "";

    /**
     * Unity game id for the loadAndShow path.
     */
    public static String quantity = "";

    /**
     * Unity placement id for the preload path, polled by isPreloadReady and shown by
     * showPendingAd.
     */
    public static String meade = "";

    /**
     * Unity game id for the preload path.
     */
    public static String clones = "";

    /**
     * Must run before loadAndShow, preload, isPreloadReady or showPendingAd; with adType still null their
     * equals calls throw, and the catch blocks turn that into a log line and optional toast. The
     * value is lowercased but the stored keys are not, so only lowercase keys can ever match.
     */
    public static void setAdType(String adType) {
        realtones.adType = adType.toLowerCase();
    }

    /**
     * Reads the network keys, error suffix and request code from "thinkpad" the first time it
     * runs. Later calls skip the block because facebookKey is no longer null, so preference
     * changes made afterwards are not seen while the static fields live. Missing strings become
     * "".
     */
    public static void loadSettings(Activity currentActivity) {
        if (facebookKey == null) {
            prefs = currentActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

            loadCount = 0;

            // Set before the lookups below because it is their default value.
            null1 = "";
            errorSuffix = prefs.getString("greenland",null1);
            domainValue = prefs.getString("domain",null1);
            facebookKey = prefs.getString("sturdy",null1);
            admobKey = prefs.getString("memorial",null1);
            unityKey = prefs.getString("just",null1);
            // Falls back to the "domain" value when "devised" is absent; either one must parse as
            // an int or Integer.parseInt throws out of this method. The result is the request code
            // shared by showPreloaded, showLoaded and onLabelResult.
            activityRequestCode = Integer.parseInt(prefs.getString("devised",domainValue));
            dash="-";
        }
    }

    /**
     * Returns how many shows were recorded today for the placement by showPreloaded or showLoaded,
     * or 0 when the key is absent. It also leaves the static prefs pointing at this caller's
     * preferences.
     */
    public static long shownToday(Activity callerActivity,String _placement) {
        // Example: placement "home" on a day whose date text is yyyy-mm-dd gives the key "rhino" +
        // the eight digits + "home".
        String dateTime = "rhino"+new Date(System.currentTimeMillis()).toString().replace(dash, null1)+_placement;
        prefs = callerActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        return prefs.getLong(dateTime,0);
    }

    /**
     * Same as shownToday but reads today's "chess" counter, which the ad callbacks bump on a click, on
     * leaving the app, or when a Unity ad finishes.
     */
    public static long clickedToday(Activity callerActivity,String _placement) {
        String dateTime = "chess"+new Date(System.currentTimeMillis()).toString().replace(dash, null1)+_placement;
        prefs = callerActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        return prefs.getLong(dateTime,0);
    }

    /**
     * Counts one request for the placement and reports whether an ad should show now. It is true
     * once more than after requests have been made, then on every every-th request, while the
     * "chandrakiran" daily value for the placement stays below daily.
     */
    public static Boolean isAdDue(Activity callerActivity,String placementKeyA,Long after,Long every,Long daily) {
        prefs = callerActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "actors"+placementKeyA;
        // The counter is read and bumped before the test, so it grows on every call whether or not
        // the answer is true.
        Long count = Long.valueOf(prefs.getLong(key,0));
        count++;
        editor.putLong(key, count);
        // apply writes asynchronously, but the in-memory value is updated at once, so the next
        // call sees the new count.
        editor.apply();
        prefs = callerActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        Long dailyChess = prefs.getLong("chandrakiran"+placementKeyA, 0);
        // Together with the next line this makes diffRhino equal count - after - 1, which is 0 on
        // the first eligible request.
        Long diffRhino = -1-after;
        diffRhino += count;
        // Example with after 2 and every 3: calls 1 and 2 are false, call 3 gives diffRhino 0 and
        // is true, calls 4 and 5 are false, call 6 is true. every must be non-zero or the modulo
        // throws; subash clamps it to at least 1.
        if ((count > after) && (diffRhino % every == 0) && (dailyChess < daily)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an ad and shows it as soon as it is ready. AdMob goes through showLoaded, Facebook shows
     * in onAdLoaded, and Unity shows in onUnityAdsReady. Instances are kept in admobInterstitial,
     * facebookInterstitial and lena, which showPendingAd picks when fromLoadCallback is true.
     */
    public static void loadAndShow(final String adUnitId,Activity currentActivity,final Long label,final String placementKeyA) {
        // Fetched before the try so the catch block can still read the "slater" toast flag.
        prefs = currentActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        try {
            hostActivity = currentActivity;
            toastContext = currentActivity;
            brushed = placementKeyA;
            incense = placementKeyA;
            // isPreloadReady refuses to report an ad as ready while this stays 0.
            loadCount++;
            // The keys are tested in AdMob, Facebook, Unity order and the first equal key wins. An
            // adType matching none of them does nothing for AdMob or Facebook and reaches no toast
            // here.
            if (adType.equals(admobKey)) {
                // A new instance replaces any earlier one, so only the latest loadAndShow ad can
                // be shown.
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(currentActivity);
                admobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Null once destroyAds has run for AdMob, so a late load callback after
                        // teardown shows nothing.
                        if (admobInterstitial != null) {
                            // Uses hostActivity as it is when the callback fires, which is the
                            // activity of the latest load call, not necessarily this one.
                            showLoaded(hostActivity,label,placementKeyA);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        System.out.println(errorCode+errorSuffix);

                        // Toasts appear only when the "slater" preference is true; the console
                        // print happens either way.
                        if (prefs.getBoolean("slater",false)) {
                            Toast.makeText(toastContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();;
                        }

                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    // Counts the event twice for today: once under the placement and once under
                    // the "preceding" key. shownToday and clickedToday read these counts back.
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.

                        SharedPreferences.Editor editor = prefs.edit();
                        // Read once so both counters in this callback land on the same day.
                        String dateTime = new Date(System.currentTimeMillis()).toString();
                        // brushed is read when the callback fires, so a later loadAndShow for
                        // another placement changes which counter this bumps.
                        String key = "chess"+dateTime.replace(dash, null1)+brushed;
                        long oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        // With no "preceding" value stored this key has no placement suffix,
                        // giving a shared per-day total.
                        key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                        oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        editor.apply();
                        // Refreshes the shared handle after the write.
                        prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the interstitial ad is closed.
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookKey)) {
                // The Facebook constructor takes the placement id directly, so adUnitId is used as
                // is on this path.
                facebookInterstitial = new InterstitialAd(currentActivity, adUnitId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        // Ad error callback
                        if (prefs.getBoolean("slater",false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();;
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (facebookInterstitial != null) {
                            // The ad is shown here directly, not through showLoaded, so this path
                            // records no "rhino" show count and ignores label.
                            facebookInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                        SharedPreferences.Editor editor = prefs.edit();
                        // Same double counting as the AdMob leave-app callback, bumped here on a
                        // click.
                        String dateTime = new Date(System.currentTimeMillis()).toString();
                        String key = "chess"+dateTime.replace(dash, null1)+brushed;
                        long oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                        oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                facebookInterstitial.setAdListener(interstitialAdListener);
                facebookInterstitial.loadAd();
            } else if (adType.equals(unityKey)) {

                // For Unity, adUnitId has the form "gameId#placementId". For example "123#video"
                // gives quantity "123" and lena "video"; any other number of parts leads to the
                // toast below.
                String[] keys = adUnitId.split("#");
                lena = "";
                quantity = "";
                if (keys.length == 2) {
                    quantity = keys[0];
                    lena = keys[1];
                    if (!UnityAds.isReady(lena)) {
                        // The last argument is the Unity test-mode flag, taken from the same
                        // "slater" preference that enables toasts.
                        UnityAds.initialize(hostActivity, quantity, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready events for other placements are ignored, so only the
                                // placement asked for here is shown.
                                if (placementId.equals(lena)) {
                                    UnityAds.show(hostActivity, lena);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // COMPLETED and ERROR both bump the "chess" counters; SKIPPED
                                // leaves them unchanged.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateTime = new Date(System.currentTimeMillis()).toString();
                                    String key = "chess"+dateTime.replace(dash, null1)+brushed;
                                    long oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                                    oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // Do nothing.
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateTime = new Date(System.currentTimeMillis()).toString();
                                    String key = "chess"+dateTime.replace(dash, null1)+brushed;
                                    long oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                                    oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                // Toast for error in initialisation
                                if (prefs.getBoolean("slater",false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();;
                                }
                            }
                        }, prefs.getBoolean("slater",false));
                    }
                } else {
                    // Shows the "tamra" message when the id cannot be split into exactly two
                    // parts.
                    if (prefs.getBoolean("slater",false)) {
                        Toast.makeText(toastContext, prefs.getString("tamra",null1), Toast.LENGTH_LONG).show();;
                    }
                }
            }
        } catch (Exception e) {
            // Catches the exception thrown when adType is null, along with any thrown by the SDK
            // calls above.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("slater",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();;
            }
        }
    }

    /**
     * Preloads without showing; isPreloadReady checks readiness and showPreloaded shows it. It uses the
     * separate fields found, facebookAd, clones and meade, so a preload and a show-on-load ad can
     * exist side by side.
     */
    public static void preload(final String adUnitId,Activity currentActivity,final String placementKeyA) {
        // Fetched before the try so the catch block can read the toast flag.
        prefs = currentActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        try {
            hostActivity = currentActivity;
            toastContext = currentActivity;
            // Set at call time but read by the listeners when they fire, so a later preload
            // changes which placement they count.
            ministers = placementKeyA;
            incense = placementKeyA;
            loadCount++;
            if (adType.equals(admobKey)) {
                // Replaces any earlier preloaded AdMob ad; only the latest can be checked or
                // shown.
                found = new com.google.android.gms.ads.InterstitialAd(currentActivity);
                found.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                found.setAdListener(new AdListener() {
                    // Left empty because readiness is polled through isLoaded in isPreloadReady
                    // rather than pushed from here.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e("populated",errorCode+errorSuffix);
                        if (prefs.getBoolean("slater",false)) {
                            Toast.makeText(toastContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();;
                        }

                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.

                        SharedPreferences.Editor editor = prefs.edit();
                        String dateTime = new Date(System.currentTimeMillis()).toString();
                        String key = "chess"+dateTime.replace(dash, null1)+ministers;
                        long oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                        oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the interstitial ad is closed.
                    }
                });
                // Only starts the load; showing waits for showPreloaded.
                found.loadAd(adRequest);
            } else if (adType.equals(facebookKey)) {
                // Any earlier preloaded Facebook ad is overwritten without destroy, unlike in
                // destroyAds.
                facebookAd = new InterstitialAd(currentActivity, adUnitId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("populated", adError.getErrorMessage()+errorSuffix);
                        if (prefs.getBoolean("slater",false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();;
                        }

                    }

                    // Empty; isPreloadReady polls isAdLoaded instead.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                        SharedPreferences.Editor editor = prefs.edit();
                        String dateTime = new Date(System.currentTimeMillis()).toString();
                        String key = "chess"+dateTime.replace(dash, null1)+ministers;
                        long oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                        oldCount = prefs.getLong(key, 0);
                        editor.putLong(key, oldCount+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                facebookAd.setAdListener(interstitialAdListener);
                facebookAd.loadAd();
            } else if (adType.equals(unityKey)) {
                // Same "gameId#placementId" format as loadAndShow, stored in clones and meade so
                // the two paths do not overwrite each other's ids.
                String[] keys = adUnitId.split("#");
                clones = "";
                meade = "";
                if (keys.length == 2) {
                    clones = keys[0];
                    meade = keys[1];
                    // Initialization is skipped when the placement is already ready.
                    if (!UnityAds.isReady(meade)) {
                        UnityAds.initialize(hostActivity, clones, new IUnityAdsListener() {
                            // Does not show anything when ready; the ad waits for showPendingAd.
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateTime = new Date(System.currentTimeMillis()).toString();
                                    String key = "chess"+dateTime.replace(dash, null1)+ministers;
                                    long oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                                    oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // Do nothing.
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateTime = new Date(System.currentTimeMillis()).toString();
                                    String key = "chess"+dateTime.replace(dash, null1)+ministers;
                                    long oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    key = "chess"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
                                    oldCount = prefs.getLong(key, 0);
                                    editor.putLong(key, oldCount+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                // Toast for error in initialisation
                                System.out.println(message);
                                if (prefs.getBoolean("slater",false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();;
                                }
                            }
                        }, prefs.getBoolean("slater",false));
                    }
                }
            }
            else {
                // Reads the same "thinkpad" file through toastContext, so the message matches what
                // prefs would return.
                SharedPreferences tmpPrefs = toastContext.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
                if (prefs.getBoolean("slater",false)) {
                    Toast.makeText(toastContext, tmpPrefs.getString("tamra",null1), Toast.LENGTH_LONG).show();;
                }
            }
        } catch (Exception e1) {
            System.out.println(e1.getMessage());
            Log.e("populated",e1.getMessage()+errorSuffix);
            if (prefs.getBoolean("slater",false)) {
                Toast.makeText(toastContext, e1.getMessage(), Toast.LENGTH_LONG).show();;
            }
        }
    }


    /**
     * Returns true only when a load has run, the caller's activity class matches hostActivity's,
     * and the preloaded ad for the current adType reports loaded. Every failed check returns
     * false, including a null caller or a thrown exception.
     */
    public static boolean isPreloadReady(Activity _caller) {
        boolean readyStatus = false;
        if (hostActivity == null) {
            return readyStatus;
        }
        if (_caller == null) {
            return readyStatus;
        }
        // Also leaves the static prefs pointing at this caller's preferences, which showPendingAd
        // may read later.
        prefs = _caller.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        // Compares local class names, so an ad loaded in one activity class is never reported
        // ready to another. Two instances of the same activity class pass.
        if (!hostActivity.getLocalClassName().equals(_caller.getLocalClassName())) {
            return readyStatus;
        }

        try {
            // No load has been requested since loadSettings reset the counter.
            if (loadCount == 0) {
                return readyStatus;
            }
            if (adType.equals(admobKey)) {
                if (found == null) {
                    return readyStatus;
                }
                // For AdMob, readiness is the SDK's own loaded flag on the preloaded instance.
                readyStatus = found.isLoaded();
            } else if (adType.equals(facebookKey)) {
                if (facebookAd == null) {
                    return readyStatus;
                }
                readyStatus = facebookAd.isAdLoaded();
            } else if (adType.equals(unityKey)) {
                // Clearing these ids affects a later showPendingAd on the loadAndShow path, which
                // shows lena.
                quantity = "";
                lena = "";
                // Unity readiness is checked by placement id only.
                readyStatus = UnityAds.isReady(meade);
            } else {
                if (prefs.getBoolean("slater",false)) {
                    Toast.makeText(appContext, prefs.getString("tamra",null1), Toast.LENGTH_LONG).show();;
                }
            }
        } catch (Exception e) {
            Log.e("populated",e.getMessage()+errorSuffix);
            if (prefs.getBoolean("slater",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();;
            }
        }

        return readyStatus;
    }

    /**
     * Shows the preloaded ad (fromLoadCallback false). Before hostActivity is set by loadAndShow or
     * preload, the class name check throws, and the catch only logs it.
     */
    public static void showPreloaded(Activity callerActivityA,long label,String placementKeyA) {
        prefs = callerActivityA.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        // Set before the try, so even an early return leaves showPendingAd choosing the preloaded
        // objects.
        fromLoadCallback = false;

        try {
            callerActivity = callerActivityA;
            appContext = callerActivityA.getApplicationContext();
            // A mismatch shows the "relations" message and returns before anything is counted or
            // shown.
            if (!hostActivity.getLocalClassName().equals(callerActivity.getLocalClassName())) {
                if (prefs.getBoolean("slater",false)) {
                    Toast.makeText(appContext, prefs.getString("relations",null1), Toast.LENGTH_LONG).show();;
                }
                return;
            }

            arden = placementKeyA;

            // Counts a show for today under this placement and under the "preceding" key before
            // the ad is displayed. The count is recorded even if showPendingAd later finds no ad.
            SharedPreferences.Editor editor = prefs.edit();
            String dateTime = new Date(System.currentTimeMillis()).toString();
            String key = "rhino"+dateTime.replace(dash, null1)+placementKeyA;
            long oldCount = prefs.getLong(key, 0);
            editor.putLong(key, oldCount+1);
            key = "rhino"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
            oldCount = prefs.getLong(key, 0);
            editor.putLong(key, oldCount+1);
            editor.apply();
            // Refreshes the handle; showPendingAd reads the static prefs left here.
            prefs = callerActivityA.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

            // A non-zero label first opens arin for a result; the ad is shown only when onLabelResult
            // later sees RESULT_OK with the same request code.
            if (label != 0) {
                // The "labelled" extra carries the label value and "clic" carries the stored
                // "clic" preference string to arin.
                Intent nextIntent = new Intent(appContext, arin.class);
                nextIntent.putExtra("labelled",label);
                nextIntent.putExtra("clic",prefs.getString("clic",null1));
                // The result comes back to callerActivity; onLabelResult acts only when it is
                // handed this same request code.
                callerActivity.startActivityForResult(nextIntent,activityRequestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception e) {
            Log.e("populated",e.getMessage()+errorSuffix);
            if (prefs.getBoolean("slater",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();;
            }
        }
    }

    // Shows the pending ad once the label screen returns successfully
    static void onLabelResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or any result other than RESULT_OK, such as a cancel, leaves the
        // ad unshown.
        if (requestCode == activityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showPendingAd();
            }
        }
    }

    /**
     * Called from loadAndShow's AdMob onAdLoaded. It counts the show the same way as showPreloaded
     * but skips the activity class check.
     */
    public static void showLoaded(Activity callerActivityA,long label,String placementKeyA) {
        prefs = callerActivityA.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

        // Makes showPendingAd pick admobInterstitial, facebookInterstitial or lena.
        fromLoadCallback = true;
        try {
            arden = placementKeyA;

            // Records the show count before display, as showPreloaded does.
            SharedPreferences.Editor editor = prefs.edit();
            String dateTime = new Date(System.currentTimeMillis()).toString();
            String key = "rhino"+dateTime.replace(dash, null1)+placementKeyA;
            long oldCount = prefs.getLong(key, 0);
            editor.putLong(key, oldCount+1);
            key = "rhino"+dateTime.replace(dash, null1)+prefs.getString("preceding",null1);
            oldCount = prefs.getLong(key, 0);
            editor.putLong(key, oldCount+1);
            editor.apply();
            prefs = callerActivityA.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);

            if (label != 0) {
                // Stores "deductible" under "dairy" before arin opens. showPendingAd later
                // overwrites "dairy" with "chasing" if the ad is shown.
                prefs.edit().putString("dairy",prefs.getString("deductible",null1)).apply();
                Intent nextIntent = new Intent(toastContext, arin.class);
                nextIntent.putExtra("labelled",label);
                nextIntent.putExtra("clic",prefs.getString("clic",null1));
                // Started from hostActivity, so the result returns to the activity of the latest
                // load call.
                hostActivity.startActivityForResult(nextIntent,activityRequestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception e) {
            // Failures here are toasted only when "slater" is true and are not logged.
            if (prefs.getBoolean("slater",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();;
            }
        }
    }

    /**
     * Relies on the static prefs, adType and fromLoadCallback left by the last showPreloaded or showLoaded
     * call; calling it from anywhere else shows whichever set those last.
     */
    static void showPendingAd() {
        try {
            // Copied into "dairy" just before each show call, so for AdMob and Facebook it is
            // written only when an ad object exists.
            String deductibleA = prefs.getString("chasing",null1);
            if (adType.equals(admobKey)) {
                // Both paths write "dairy" and call show; fromLoadCallback only picks which stored
                // instance is used.
                if (fromLoadCallback) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("dairy",deductibleA).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (found != null) {
                        prefs.edit().putString("dairy",deductibleA).apply();
                        found.show();
                    }
                }
            } else if (adType.equals(facebookKey)) {
                if (fromLoadCallback) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("dairy",deductibleA).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookAd != null) {
                        prefs.edit().putString("dairy",deductibleA).apply();
                        facebookAd.show();
                    }
                }
            } else if (adType.equals(unityKey)) {
                if (fromLoadCallback) {
                    prefs.edit().putString("dairy",deductibleA).apply();
                    // For Unity no readiness check is made; the show call goes out with whatever
                    // placement id is stored.
                    UnityAds.show(hostActivity, lena);
                } else {
                    prefs.edit().putString("dairy",deductibleA).apply();
                    UnityAds.show(hostActivity, meade);
                }

            } else {
                // None of the three keys matched, so the "tamra" message is toasted when enabled.
                if (prefs.getBoolean("slater",false)) {
                    Toast.makeText(appContext, prefs.getString("tamra",null1), Toast.LENGTH_LONG).show();;
                }
            }
        } catch (Exception e) {
            Log.e("populated",e.getMessage());
            if (prefs.getBoolean("slater",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();;
            }
        }
    }

    /**
     * Teardown for the current adType only. AdMob references are just dropped. Facebook ads are
     * destroyed and dropped. Unity keeps nothing to release.
     */
    public static void destroyAds(Activity currentActivity) {
        try {
            // A null adType means setAdType never ran, so there is nothing to tear down.
            if (adType != null) {
                // Drops both AdMob references, so the loadAndShow onAdLoaded guard then skips
                // showing.
                if (adType.equals(admobKey)) {
                    if (found != null) {
                        found = null;
                    }

                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adType.equals(facebookKey)) {
                    if (facebookAd != null) {
                        // Destroys the Facebook ad before dropping the reference so the SDK can
                        // free its resources.
                        facebookAd.destroy();
                        facebookAd = null;
                    }
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                        facebookInterstitial = null;
                    }
                } else if (adType.equals(unityKey)) {
                } else {
                    // An adType that matches none of the keys only triggers the "tamra" toast.
                    if (prefs.getBoolean("slater",false)) {
                        Toast.makeText(currentActivity, prefs.getString("tamra",null1), Toast.LENGTH_LONG).show();;
                    }
                }
            }


        } catch (Exception e) {
            Log.e("populated",e.getMessage());
            if (prefs.getBoolean("slater",false)) {
                Toast.makeText(currentActivity, e.getMessage(), Toast.LENGTH_LONG).show();;
            }
        }
    }
}
