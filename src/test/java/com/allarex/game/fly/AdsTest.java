/*
 * Drives interstitial and rewarded video loads through answers queued on TTAdNative and checks
 * what reaches the game, read from the Cocos2dxJS log, or which toast appears. Each test queues
 * answers before or between calls, then idles the main looper so the posted load results run.
 */
package com.allarex.game.fly;

import static com.allarex.game.fly.AppActivityTest.idle;
import static com.allarex.game.fly.AppActivityTest.logs;
import static com.allarex.game.fly.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.allarex.game.fly.sdk.Partner;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Interstitial and rewarded video ads, driven as the game's JS drives them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void clearQueuedAds() {
        // The answer queues are static, so answers left over from an earlier test would otherwise
        // be taken by this test's loads.
        TTAdNative.interactionAnswers.clear();
        TTAdNative.rewardVideoAnswers.clear();
    }

    @Test
    public void interstitialDismissalTellsTheGame() {
        start();
        TTAdNative.interactionAnswers.add(new TTInteractionAd("Insert", 4));
        Partner.Js2Java_ShowInsertTTAD();
        idle();
        assertTrue(logs("TTAdNative").contains("load interaction ad of slot 921016280"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(logs("Cocos2dxJS").contains("Partner.InterAdcallback()"));
        // The game hears of the interstitial only once its dialog is dismissed, not when it is
        // shown.
        dialog.dismiss();
        idle();
        assertTrue(logs("Cocos2dxJS").contains("Partner.InterAdcallback()"));
    }

    @Test
    public void interstitialLoadErrorShowsToast() {
        start();
        TTAdNative.interactionAnswers.add(new TTAdNative.LoadError(40001, "bad slot"));
        Partner.Js2Java_ShowInsertTTAD();
        idle();
        assertEquals("code: 40001  message: bad slot", ShadowToast.getTextOfLatestToast());
    }

    /** The result that the game's JS gets for a preloaded video, while the next preload fails. */
    private static String rewardResult(boolean verified) {
        // The first answer is taken by the preload that start() runs, so the video is ready before
        // the game asks; the queued error is for the load that follows the show.
        TTAdNative.rewardVideoAnswers.add(new TTRewardVideoAd(verified));
        TTAdNative.rewardVideoAnswers.add(new TTAdNative.LoadError(40002, "no video"));
        start();
        assertTrue(logs("Cocos2dxJS").isEmpty());
        Partner.Js2Java_ShowRewardTTAD();
        idle();
        assertEquals(1, logs("Cocos2dxJS").size());
        return logs("Cocos2dxJS").get(0);
    }

    @Test
    public void verifiedRewardSendsZero() {
        assertEquals("Partner.Java2Js_RewardTTADResult(\"0\")", rewardResult(true));
        // The empty queue shows that showing the video started another load, which took the error
        // without sending anything more to the game.
        assertTrue(TTAdNative.rewardVideoAnswers.isEmpty());
    }

    @Test
    public void unverifiedRewardSendsTwo() {
        assertEquals("Partner.Java2Js_RewardTTADResult(\"2\")", rewardResult(false));
    }

    @Test
    public void rewardAskedBeforeLoadIsShownOnArrivalAndLoadErrorSendsTwo() {
        start();
        // The preload at start found nothing queued and got a no-fill error, yet the game still
        // heard nothing.
        assertTrue(logs("Cocos2dxJS").isEmpty());
        TTAdNative.rewardVideoAnswers.add(new TTRewardVideoAd(true));
        Partner.Js2Java_ShowRewardTTAD();
        idle();
        assertEquals(Collections.singletonList("Partner.Java2Js_RewardTTADResult(\"0\")"), logs("Cocos2dxJS"));
        // Nothing is queued now, so this request's load fails and the game gets 2.
        Partner.Js2Java_ShowRewardTTAD();
        idle();
        assertEquals(Arrays.asList("Partner.Java2Js_RewardTTADResult(\"0\")", "Partner.Java2Js_RewardTTADResult(\"2\")"),
                logs("Cocos2dxJS"));
    }
}
