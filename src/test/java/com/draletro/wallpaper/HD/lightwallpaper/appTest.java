/*
 * Drives the app's screens under Robolectric against the "thinkpad" preferences, checking their
 * texts, the links they start, the ad plans kept as JSON under "yaalchelvan" and the per-day
 * counters. Each test begins with fresh(), which also clears static state in realtones and
 * UnityAds. plan() rewrites one entry of the stored plan before open() builds pran, and every ad
 * shown is read back from the "ads" log tag with lastShown().
 */
package com.draletro.wallpaper.HD.lightwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;

/**
 * The app's jobs as a user reaches them from pran, with the shipped settings, then the rules that
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class appTest {

	/**
	 * Set again before each test; prefs is the same file the screens read, so an edit here applies
	 * to the next screen built.
	 */
	Context app;
	SharedPreferences prefs;

	@Before
	public void fresh() throws Exception {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("thinkpad", Context.MODE_PRIVATE);
		// A new process: realtones and the Unity stand-in keep static state across tests.
		reset(realtones.class);
		reset(UnityAds.class);
	}

	@Test
	public void launcherOpensPranWithItsTextsAndRatingPrompt() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(pran.class.getName(), launch.getComponent().getClassName());
		pran p = Robolectric.buildActivity(pran.class, launch).setup().get();
		assertEquals("Rate", text(p, R.id.drained));
		assertEquals("Exit", text(p, R.id.sexuality));
		assertEquals("Thank you", text(p, R.id.quantum));
		assertEquals("Your wallpaper is set.", text(p, R.id.proposes));
		assertEquals("Enjoying the app? Rate it five stars.", text(p, R.id.winchester));
		assertEquals(View.VISIBLE, p.findViewById(R.id.rushed).getVisibility());
	}

	@Test
	public void rateOpensThisAppsStorePageOnceThenThePromptIsGone() throws Exception {
		// With the opening-ad entry emptied, the only activity the click starts is the store page,
		// so getNextStartedActivity() returns it.
		plan("cumfiesta31", "");
		pran p = open().get();
		p.findViewById(R.id.drained).performClick();
		// No app handles market: links yet, so the web page of the store is opened.
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
				shadowOf(p).getNextStartedActivity().getDataString());
		// Rating is remembered as belle = 1; a pran opened after it hides the prompt and shows the
		// other text.
		assertEquals(1, prefs.getLong("belle", 0));
		pran again = open().get();
		assertEquals(View.GONE, again.findViewById(R.id.rushed).getVisibility());
		assertEquals("Enjoy your wallpapers!", text(again, R.id.winchester));

		// Once an activity accepts market: links, the same click goes straight to it with a
		// market: address.
		installStore();
		prefs.edit().putLong("belle", 0).apply();
		pran withStore = open().get();
		withStore.findViewById(R.id.drained).performClick();
		Intent store = shadowOf(withStore).getNextStartedActivity();
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
	}

	@Test
	public void rateOnceRatedOpensThePromoLinkOrInstructed() {
		// Every rated() call below starts from belle = 1, the already-rated branch of the rate
		// button.
		prefs.edit().putLong("belle", 1).apply();
		// Mode "promo" with mobility 0 opens the promo search in a new task and stores the mode
		// under "dairy"; mobility 1 opens instructed instead, while mode "always" keeps the link
		// at mobility 1.
		Intent promo = rated("promo", 0);
		assertEquals("https://play.google.com/store/search?q=wallpaper", promo.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, promo.getFlags());
		assertEquals("promo", prefs.getString("dairy", ""));
		assertEquals(instructed.class.getName(), rated("promo", 1).getComponent().getClassName());
		assertEquals("https://play.google.com/store/search?q=wallpaper", rated("always", 1).getDataString());
	}

	/**
	 * Stores mode moulik and the count mobility, opens pran, clicks rate and returns the activity
	 * that click started.
	 */
	Intent rated(String moulik, long mobility) {
		plan("moulik", moulik);
		prefs.edit().putLong("mobility", mobility).apply();
		pran p = open().get();
		p.findViewById(R.id.drained).performClick();
		return shadowOf(p).getNextStartedActivity();
	}

	@Test
	public void instructedShowsItsEntriesOpensTheirLinksAndCloses() throws Exception {
		instructed page = Robolectric.buildActivity(instructed.class).setup().get();
		int[] titles = {R.id.undertaken, R.id.poly, R.id.magician, R.id.aftermath, R.id.diesel, R.id.kripal,
				R.id.isaiarasu, R.id.rubbing, R.id.worksheets};
		String[] shown = {"Neon Lights", "More wallpapers", "Night City", "Aurora", "Sunset", "Fireworks", "Ocean",
				"Galaxy", "Candles"};
		for (int i = 0; i < titles.length; i++) {
			assertEquals(shown[i], text(page, titles[i]));
		}
		assertEquals("Tap the picture to get it", text(page, R.id.outline));
		for (int image : new int[] {R.id.hits, R.id.involves, R.id.nord, R.id.daniel, R.id.booking, R.id.sith,
				R.id.raahi, R.id.nice}) {
			View view = page.findViewById(image);
			// Each picture must have been laid out with a nonzero width and height.
			assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		}

		page.findViewById(R.id.hits).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpaper.neon",
				shadowOf(page).getNextStartedActivity().getDataString());
		// As with rate: web link first, then the market: link once the store activity is
		// registered.
		installStore();
		page.findViewById(R.id.nice).performClick();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		assertEquals("market://details?id=com.example.wallpaper.candles", store.getDataString());

		page.findViewById(R.id.thangavel).performClick();
		assertTrue(page.isFinishing());

		// No stored plan yet: both screens still open.
		prefs.edit().remove("yaalchelvan").apply();
		assertEquals("Neon Lights", text(Robolectric.buildActivity(instructed.class).setup().get(), R.id.undertaken));
		assertEquals("Thank you", text(open().get(), R.id.quantum));
	}

	@Test
	public void shareSendsTheWebAddressOfThisApp() {
		instructed page = Robolectric.buildActivity(instructed.class).setup().get();
		assertEquals("Share", shadowOf(page).getOptionsMenu().findItem(R.id.action_share).getTitle().toString());
		assertTrue(shadowOf(page).clickMenuItem(R.id.action_share));
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void closeButtonClosesPran() {
		pran p = open().get();
		p.findViewById(R.id.combine).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void openingAdAndPreloadedAdShowThroughTheNetworkThePlanNames() throws Exception {
		String[][] plans = {{"admob", "open-unit", "exit-unit"}, {"facebook", "open-unit", "exit-unit"},
				{"unity", "12#video", "12#rewardedVideo"}};
		for (String[] plan : plans) {
			// fresh() is run for each network because the previous round's loaded ads and Unity
			// listener are static.
			fresh();
			plan("cumfiesta31", "3,0,2,0,1,1," + plan[0] + "," + plan[1]);
			plan("cumfiesta32", "3,0,2,0,1,1," + plan[0] + "," + plan[2]);
			pran p = open().get();
			// A Unity unit is written "game#placement"; only the placement is logged, so "12#" is
			// dropped before comparing.
			assertTrue(plan[0], lastShown().endsWith(plan[1].replace("12#", "")));
			p.findViewById(R.id.sexuality).performClick();
			assertTrue(plan[0], lastShown().endsWith(plan[2].replace("12#", "")));
			assertFalse(p.isFinishing());
		}
	}

	@Test
	public void labelScreenComesFirstThenTheWaitingAdAndPranStays() {
		pran first = open().get();
		// The test expects no label screen from the first pran and one from the second, started
		// for a result.
		assertNull(shadowOf(first).getNextStartedActivityForResult());

		ActivityController<pran> second = open();
		pran p = second.get();
		ShadowActivity.IntentForResult label = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(arin.class.getName(), label.intent.getComponent().getClassName());
		assertEquals(2000, label.intent.getLongExtra("labelled", 0));

		arin screen = Robolectric.buildActivity(arin.class, label.intent).setup().get();
		TextView clic = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("Loading ad...", clic.getText().toString());
		// After 1500 ms arin is still open; at 2000 ms, the "labelled" value, it finishes with
		// RESULT_OK.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(screen.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		// A cancelled result logs no ad; only RESULT_OK shows the waiting open-ad-unit, and pran
		// stays through pause and resume.
		shadowOf(p).receiveResult(label.intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, ShadowLog.getLogsForTag("ads").size());
		shadowOf(p).receiveResult(label.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertTrue(lastShown().endsWith("open-ad-unit"));
		second.pause().resume();
		assertFalse(p.isFinishing());
	}

	@Test
	public void secondButtonShowsThePreloadedAdOrClosesPran() {
		plan("cumfiesta31", "");
		ActivityController<pran> c = open();
		pran p = c.get();
		p.findViewById(R.id.sexuality).performClick();
		assertTrue(lastShown().endsWith("exit-ad-unit"));
		assertFalse(p.isFinishing());
		// Back from the exit ad, pran closes.
		c.pause().resume();
		assertTrue(p.isFinishing());

		// The second field of the plan, 1500, becomes the "labelled" delay of the label screen the
		// exit button starts.
		plan("cumfiesta32", "3,1500,2,0,1,1,admob,exit-ad-unit");
		pran labelled = open().get();
		labelled.findViewById(R.id.sexuality).performClick();
		assertEquals(1500, shadowOf(labelled).getNextStartedActivityForResult().intent.getLongExtra("labelled", 0));

		// A blank unit id leaves no exit ad loaded, so the button closes pran at once; with belle
		// = 1 it closes pran too.
		plan("cumfiesta32", "3,0,2,0,1,1,admob, ");
		pran notLoaded = open().get();
		notLoaded.findViewById(R.id.sexuality).performClick();
		assertTrue(notLoaded.isFinishing());

		prefs.edit().putLong("belle", 1).apply();
		pran rated = open().get();
		rated.findViewById(R.id.sexuality).performClick();
		assertTrue(rated.isFinishing());
	}

	@Test
	public void comingBackToPranFollowsTheMarkerAndPreloadsTheNextAd() {
		// A blank unit makes the preload fail; the plan is then repaired so the load on resume
		// succeeds.
		plan("cumfiesta32", "3,0,2,0,1,1,admob, ");
		ActivityController<pran> c = open();
		assertFalse(realtones.found.isLoaded());
		plan("cumfiesta32", "3,0,2,0,1,1,admob,exit-ad-unit");
		// Home and back: pran's own marker keeps it, and the ad that failed is loaded again.
		c.pause().resume();
		assertFalse(c.get().isFinishing());
		assertTrue(realtones.found.isLoaded());

		// A later arin leaves pran open on resume, while a later instructed makes it finish.
		ActivityController<pran> overLabel = open();
		Robolectric.buildActivity(arin.class).setup();
		overLabel.pause().resume();
		assertFalse(overLabel.get().isFinishing());

		ActivityController<pran> overPage = open();
		Robolectric.buildActivity(instructed.class).setup();
		overPage.pause().resume();
		assertTrue(overPage.get().isFinishing());
	}

	@Test
	public void ratingPromptHidesTheSecondButtonUpToFiveTimes() {
		// With depth off, mobility 3 and categories 4, the second button is hidden, rate is
		// centred, and the count goes up to 5.
		prefs.edit().putBoolean("depth", false).putLong("mobility", 3).putLong("categories", 4).apply();
		pran p = open().get();
		assertEquals(View.GONE, p.findViewById(R.id.sexuality).getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) p.findViewById(R.id.drained).getLayoutParams()).getRules();
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(5, prefs.getLong("categories", 0));

		// At categories 5 the prompt is gone and the second button is back.
		pran fifth = open().get();
		assertEquals(View.GONE, fifth.findViewById(R.id.rushed).getVisibility());
		assertEquals(View.VISIBLE, fifth.findViewById(R.id.sexuality).getVisibility());

		// With "alabama" set to "other" the button shows at count 0; pick 10, customise 6 and
		// mobility 2 hide it again.
		prefs.edit().putLong("categories", 0).putString("alabama", "other").apply();
		assertEquals(View.VISIBLE, open().get().findViewById(R.id.sexuality).getVisibility());
		prefs.edit().putLong("pick", 10).putLong("customise", 6).putLong("mobility", 2).apply();
		assertEquals(View.GONE, open().get().findViewById(R.id.sexuality).getVisibility());
	}

	@Test
	public void adClicksLeavingTheAppAndUnityFinishesCountToday() throws Exception {
		plan("cumfiesta31", "3,0,2,0,1,1,facebook,open-unit");
		pran p = open().get();
		((AdListener) field(realtones.found, "listener")).onAdLeftApplication();
		assertEquals(1, realtones.clickedToday(p, "preload"));
		((InterstitialAdListener) field(field(realtones.class, "facebookInterstitial"), "listener")).onAdClicked(null);
		assertEquals(1, realtones.clickedToday(p, "open"));
		assertEquals(2, realtones.clickedToday(p, "all"));

		// The test expects "apps_open" at 1 once instructed is built.
		instructed page = Robolectric.buildActivity(instructed.class).setup().get();
		assertEquals(1, realtones.clickedToday(page, "apps_open"));
		IUnityAdsListener unity = (IUnityAdsListener) field(UnityAds.class, "listener");
		// A skipped Unity ad adds nothing; one finished with ERROR adds one, taking "apps_open" to
		// 2.
		unity.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
		assertEquals(1, realtones.clickedToday(page, "apps_open"));
		unity.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);
		assertEquals(2, realtones.clickedToday(page, "apps_open"));
	}

	@Test
	public void loadErrorsAndUnknownAdsAreToastedOnlyWithSlater() {
		plan("cumfiesta32", "3,0,2,0,1,1,admob, ");
		// Load errors make no toast until "slater" is true.
		open();
		assertNull(ShadowToast.getTextOfLatestToast());
		prefs.edit().putBoolean("slater", true).apply();
		open();
		// AdMob reports code 1 for an empty unit; Facebook and Unity pass on their messages;
		// "#rewardedVideo" has nothing before '#', so no game id.
		assertEquals("1 (ad error)", ShadowToast.getTextOfLatestToast());
		plan("cumfiesta32", "3,0,2,0,1,1,facebook, ");
		open();
		assertEquals("No placement id", ShadowToast.getTextOfLatestToast());
		plan("cumfiesta32", "3,0,2,0,1,1,unity,#rewardedVideo");
		open();
		assertEquals("No game id", ShadowToast.getTextOfLatestToast());
		plan("cumfiesta32", "3,0,2,0,1,1,other,exit-unit");
		open();
		assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// The "cumfiesta41" plan read by instructed toasts the same way; a Unity unit with no '#'
		// is reported as an unknown network.
		plan("cumfiesta41", "3,0,2,0,1,1,unity,no-placement");
		Robolectric.buildActivity(instructed.class).setup();
		assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subashReadsEightFieldsOrNothing() {
		// Fields are trimmed, the network name is lowercased and an every of 0 is read as 1.
		subash good = new subash("3, 2000, 2, 1, 0, 4, AdMob, 12#video");
		assertArrayEquals(new long[] {3, 2000, 2, 1, 1, 4}, new long[] {good.maxShows, good.labelDelay,
				good.maxClicks, good.after, good.every, good.daily});
		assertEquals("admob", good.adType);
		assertEquals("12#video", good.adUnitId);
		// Seven fields, or a field that is not a number, leave every number 0 and both strings
		// empty.
		for (String bad : new String[] {"3,2000,2,1,1,1,admob", "three,2000,2,1,1,1,admob,id"}) {
			subash none = new subash(bad);
			assertEquals(0, none.maxShows + none.labelDelay + none.every);
			assertEquals("", none.adType + none.adUnitId);
		}
	}

	@Test
	public void isAdDueAfterTheFirstCountsThenEveryNthUnderTheDailyCap() {
		pran p = open().get();
		Boolean[] due = new Boolean[9];
		for (int i = 0; i < due.length; i++) {
			// Same key each time: calls 1 and 2 give false, call 3 true, then every third call (6,
			// 9) is true.
			due[i] = realtones.isAdDue(p, "rule", 2L, 3L, 1L);
		}
		assertArrayEquals(new Boolean[] {false, false, true, false, false, true, false, false, true}, due);
		assertTrue(realtones.isAdDue(p, "cap", 0L, 1L, 1L));
		// A stored "chandrakiran" count of 1 for a key makes it not due under a cap of 1, while an
		// unused key is due at once.
		prefs.edit().putLong("chandrakiranrule2", 1).apply();
		assertFalse(realtones.isAdDue(p, "rule2", 0L, 1L, 1L));
	}

	@Test
	public void openingAdWaitsWhileADailyCountOrASwitchSaysNo() {
		plan("cumfiesta31", "3,0,2,0,1,1,facebook,open-unit");
		open();
		// One opening ad is logged; each later open is blocked in turn by rhino 3, chess 2, depth
		// false, then belle 1, so the count stays 1.
		assertEquals(1, ShadowLog.getLogsForTag("ads").size());
		prefs.edit().putLong(today("rhino", "open"), 3).apply();
		open();
		prefs.edit().putLong(today("rhino", "open"), 0).putLong(today("chess", "open"), 2).apply();
		open();
		prefs.edit().putLong(today("chess", "open"), 0).putBoolean("depth", false).apply();
		open();
		prefs.edit().putBoolean("depth", true).putLong("belle", 1).apply();
		open();
		assertEquals(1, ShadowLog.getLogsForTag("ads").size());
	}

	/**
	 * setup() runs create, start and resume, so each call returns a new pran that has done its
	 * opening work.
	 */
	ActivityController<pran> open() {
		return Robolectric.buildActivity(pran.class).setup();
	}

	/**
	 * Needs "yaalchelvan" to already hold a JSON object; other entries of that object are kept.
	 */
	void plan(String name, String value) {
		JsonObject plan = JsonParser.parseString(prefs.getString("yaalchelvan", "")).getAsJsonObject();
		plan.addProperty(name, value);
		prefs.edit().putString("yaalchelvan", plan.toString()).apply();
	}

	/**
	 * Registers a Play Store activity with a VIEW filter for the market scheme so market: links
	 * resolve to it.
	 */
	void installStore() throws Exception {
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
		market.addDataScheme("market");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Last message logged under "ads", where every ad show is written; fails if none was logged.
	 */
	static String lastShown() {
		List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("ads");
		return shown.get(shown.size() - 1).msg;
	}

	/**
	 * Daily counter key: counter name, local date as yyyyMMdd from java.sql.Date's yyyy-mm-dd,
	 * then placement.
	 */
	static String today(String counter, String placement) {
		return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
	}

	/** A private field of an object, or a static one when the owner is a class. */
	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField only sees fields declared on that exact class, not inherited ones.
		boolean statics = owner instanceof Class;
		Field f = (statics ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(statics ? null : owner);
	}

	/**
	 * Puts false, 0 or null into every static non-final field; finals keep their values.
	 */
	static void reset(Class<?> holder) throws Exception {
		for (Field f : holder.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				f.set(null, f.getType() == boolean.class ? Boolean.FALSE : f.getType().isPrimitive() ? (Object) 0 : null);
			}
		}
	}
}
