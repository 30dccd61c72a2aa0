package com.gartavo.ramboflash.shoot;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.cbmg.temple.traingame2.SuperPlatformer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppMVDeleteAndroidTest {

	private ActivityController<AppMVDeleteAndroid> controller;
	private AppMVDeleteAndroid activity;
	private ViewGroup mainLayout;

	@Before
	public void launch() {
		// AsyncTasks run in place; their results and the ads' answers wait for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup() runs the activity through create, start and resume, so the game view and the ad
		// requests exist before any test.
		controller = Robolectric.buildActivity(AppMVDeleteAndroid.class).setup();
		activity = controller.get();
		// The content view's first child is the activity's own root layout; the banner container,
		// when shown, is its second child.
		mainLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Feeds all ids first and idles the looper once afterwards, so posted ad callbacks run after
	 * the last id.
	 */
	private void track(int... ids) {
		for (int id : ids) {
			activity.trackScreen(id);
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Reads a private field of the activity by name; a renamed field makes the test throw.
	 */
	private Object field(String name) throws Exception {
		Field field = AppMVDeleteAndroid.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity);
	}

	/**
	 * Keeps only the messages, in logged order, for the activity's tag since launch or the last
	 * clear.
	 */
	private List<String> log() {
		return ShadowLog.getLogsForTag("AppMVDeleteAndroid").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startsFullScreenWithGameViewAndLoadedBanner() {
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(mainLayout instanceof RelativeLayout);
		assertTrue(mainLayout.getChildAt(0) instanceof GLSurfaceView20);
		assertTrue(activity.getApplicationListener() instanceof SuperPlatformer);
		track(101);
		ViewGroup bannerView = (ViewGroup) mainLayout.getChildAt(1);
		assertTrue(bannerView.getChildAt(0) instanceof AdView);
		assertEquals(Arrays.asList("inside asynctask , loadAdmobBanner", "banner loaded"), log().subList(0, 2));
	}

	@Test
	public void bannerLoadedAgainIsAddedOnce() throws Exception {
		AdView adView = (AdView) field("adView");
		adView.loadAd(new AdRequest.Builder().build());
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ViewGroup) adView.getParent()).getChildCount());
	}

	@Test
	public void screenAndEventIdsShowOrHideTheBannerContainer() {
		// Id 1 hides the container first, so each id must show it again: two children in the
		// layout.
		for (int show : new int[] {2, 101, 102, 103}) {
			track(1);
			activity.trackEvent(show);
			track(show);
			assertEquals("id " + show, 2, mainLayout.getChildCount());
		}
		// Id 5 leaves the container as it was, still shown.
		track(5);
		assertEquals(2, mainLayout.getChildCount());
		for (int hide : new int[] {1, 3, 104}) {
			track(101, hide);
			assertEquals("id " + hide, 1, mainLayout.getChildCount());
		}
	}

	@Test
	public void interstitialIsAskedOnceShownWhenLoadedAndAskedAgainAfterShowOrFailure() throws Exception {
		track(3);
		InterstitialAd first = (InterstitialAd) field("interstitial");
		track(3);
		assertSame(first, field("interstitial"));
		track(2);
		assertFalse(first.isLoaded());
		track(2);
		assertTrue(log().contains("showInterstitials not loaded yet"));
		track(3);
		InterstitialAd second = (InterstitialAd) field("interstitial");
		assertNotSame(first, second);
		((AdListener) field("interstitialListener")).onAdFailedToLoad(3);
		track(3);
		assertNotSame(second, field("interstitial"));
	}

	@Test
	public void closingDestroysTheBanner() throws Exception {
		AdView adView = (AdView) field("adView");
		// Destroying the activity destroys the banner, which detaches it from its container.
		controller.pause().stop().destroy();
		assertNull(adView.getParent());
	}

	@Test
	public void gameReportsItsScreensOnCreateAndEachTap() {
		// Clears the log so that only the reports from this second create() count.
		ShadowLog.clear();
		activity.getApplicationListener().create();
		ShadowLooper.idleMainLooper();
		// Three taps cycle the game through ids 3, 2 and back to 101.
		for (int tap = 0; tap < 3; tap++) {
			Gdx.input.getInputProcessor().touchDown(0, 0, 0, 0);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Arrays.asList("trackScreen, id=101", "show banner", "trackScreen, id=3", "hide banner",
				"initInterstitial", "onAdLoaded", "trackScreen, id=2", "show banner", "showInterstitials",
				"trackScreen, id=101", "show banner"), log());
	}
}
