package com.obdaren.circus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CircusTest {
    /**
     * The same store link is expected both on the clipboard after sharing and as the data of the
     * view intent.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.obdaren.millioncoin";
    private ActivityController<Circus> controller;
    private Circus circus;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(Circus.class).setup();
        circus = controller.get();
    }

    private AdView banner() {
        // Fields are read by name through reflection, so renaming them in Circus breaks these
        // tests only when they run.
        return ReflectionHelpers.getStaticField(Circus.class, "mAdView");
    }

    private boolean interstitialShownAfterDisplay() {
        Circus.displayInterstitialAd();
        // Idling the main looper runs any work posted to the UI thread before the ad's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return !ReflectionHelpers.<InterstitialAd>getField(circus, "interstitialAd").isLoaded();
    }

    private Intent nextScreen() {
        // Each call takes the next started intent off the queue, so two calls return two different
        // screens.
        return shadowOf(circus).getNextStartedActivityForResult().intent;
    }

    @Test
    public void startPutsBannerOnTopAsksForAnAdAndLoadsInterstitial() throws Exception {
        AdView banner = banner();
        assertSame(circus.findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The Timer's first run is at once, on its own thread, and posts the load to the UI thread.
        for (int i = 0; i < 100 && banner.getLoadCount() == 0; i++) {
            // 100 tries of 50 ms cap the wait at about five seconds before the assertion fails.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(banner.getLoadCount() > 0);
        assertTrue(interstitialShownAfterDisplay());
    }

    @Test
    public void destroyCancelsTheBannerTimer() {
        Timer timer = ReflectionHelpers.getField(circus, "timer");
        controller.destroy();
        // A cancelled java.util.Timer throws IllegalStateException on schedule, which shows that
        // destroy cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() {} }, 0));
    }

    @Test
    public void showAndHideAdView() {
        Circus.hideAdView();
        assertEquals(View.GONE, banner().getVisibility());
        Circus.showAdView();
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void displayInterstitialLoadsOneWhenNoneIsReady() {
        assertTrue(interstitialShownAfterDisplay());
        assertFalse(interstitialShownAfterDisplay());
        assertTrue(interstitialShownAfterDisplay());
    }

    @Test
    public void shareCopiesTheStoreLink() {
        Circus.showShareMessage();
        ClipboardManager clipboard = (ClipboardManager) circus.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getText().toString());
        assertEquals("copy the link:" + LINK, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOpensTheStoreLink() {
        Circus.comment();
        Intent intent = shadowOf(circus).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(LINK, intent.getDataString());
    }

    @Test
    public void unlockMessageShowsTheDialogOfTypesOneAndTwoOnly() {
        // Robolectric resets its shadows between tests, so null here means type 3 showed no
        // dialog.
        Circus.unlockMessage(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Circus.unlockMessage(1);
        assertEquals("Race2 30score Unlock", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Circus.unlockMessage(2);
        assertEquals("Race3 60score Unlock", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void gameServicesSignInConnects() {
        Circus.gameServicesSignIn();
        assertTrue(ReflectionHelpers.<GoogleApiClient>getStaticField(Circus.class, "mGoogleApiClient").isConnected());
    }

    @Test
    public void topScoreReachesTheLeaderboardThatShows() {
        Circus.updateTopScoreLeaderboard(42);
        Intent intent = nextScreen();
        assertEquals(circus.getString(R.string.leaderboard_top_score), intent.getStringExtra("leaderboardId"));
        assertEquals(42L, intent.getSerializableExtra("bestScore"));
    }

    @Test
    public void achievementsUnlockByTierAndShow() {
        Circus.updateAchievement(9);
        Circus.showAchievements();
        // A score of 9 unlocks nothing and 35 unlocks score_30; the list comes from a TreeSet, so
        // it is sorted.
        assertEquals(List.of(), nextScreen().getStringArrayListExtra("unlocked"));
        Circus.updateAchievement(35);
        Circus.showAchievements();
        assertEquals(List.of("score_30"), nextScreen().getStringArrayListExtra("unlocked"));
    }
}
