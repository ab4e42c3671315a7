/*
 * Bridges a rewarded video ad SDK to the Cocos2d-x JavaScript layer. init stores the activity and
 * ad loader and starts a preload, and loadRewardAD is the JS entry point that shows an ad or waits
 * for one. Results go back to JS through Java2Js_RewardTTADResult as 0 for a verified reward or 2
 * for a failure. All state is static and shared, so at most one ad is cached and preloadRewardAD
 * sends at most one request at a time.
 */
package com.allarex.game.fly.sdk;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardTTAD {
    /**
     * Ad cache, filled by a finished load and cleared as soon as the ad has been shown.
     */
    private static TTRewardVideoAd mttRewardVideoAd = null;
    private static TTAdNative mTTAdNative = null;
    private static Activity appActivity = null;
    /**
     * Limits the downloading log to once per active download; onIdle resets it so the next
     * download logs again.
     */
    private static boolean mHasShowDownloadActive = false;
    // True while JS waits for an ad it asked for when none was cached.
    private static boolean mShowWhenLoaded = false;
    /**
     * Set when a load request is sent and cleared in both load callbacks; while it is set,
     * preloadRewardAD returns at once, so repeated calls never start a second request.
     */
    private static boolean mIsLoading = false;
    private static String TAG = "RewardTTAD";
    //Java调用Js函数，刷新前端
    public static void Java2Js_RewardTTADResult(final int result) {
        Log.d(TAG, "###fly java -> js reward广告结果:" + result);
        // queueEvent hands the script to the GL renderer thread, so it runs there rather than on
        // whatever thread calls this method.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                // The number is sent as a JS string literal, so result 0 becomes
                // Partner.Java2Js_RewardTTADResult("0").
                final String call_js = "Partner.Java2Js_RewardTTADResult(\"" + result + "\")";
                Cocos2dxJavascriptJavaBridge.evalString(call_js);
            }
        });
    }
    /**
     * Must run before loadRewardAD or preloadRewardAD, because both go through the stored
     * TTAdNative; the preload here fills the cache ahead of the first request from JS.
     */
    public static void init(Activity appActivity, TTAdNative mTTAdNative) {
        RewardTTAD.appActivity = appActivity;
        RewardTTAD.mTTAdNative = mTTAdNative;
        preloadRewardAD();
    }
    /**
     * A cached ad is shown once and then cleared. With nothing cached, the ad that loads next is
     * shown when it arrives, or JS gets 2 if that load fails. A new preload starts unless one is
     * under way.
     */
    public static void loadRewardAD() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(appActivity);
            mttRewardVideoAd = null;
            Log.d(TAG, "###fly 直接播放缓存视频");
        } else {
            mShowWhenLoaded = true;
        }
        // When nothing was cached and a preload is already pending, this returns at once, and that
        // pending load's onRewardVideoAdLoad sees mShowWhenLoaded and shows its ad.
        preloadRewardAD();
    }
    public static void preloadRewardAD() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        Log.v(TAG, "###fly 尝试加载reward广告");
        // Slot settings are fixed: a 1080x1920 image size, a reward of 30 under the given name and
        // an empty user ID.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constans.TTREWARD_ID)
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setRewardName("看视频得奖励")
                .setRewardAmount(30)
                .setUserID("")
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
        // A load error is reported to JS as a failure only when JS waits for this load, so a plain
        // preload that fails, even while a shown ad plays, sends nothing.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "###fly rewardVideoAd error msg:" + s);
                // Cleared so that a later preloadRewardAD can retry; nothing in this class retries
                // on its own after an error.
                mIsLoading = false;
                if (mShowWhenLoaded) {
                    mShowWhenLoaded = false;
                    Java2Js_RewardTTADResult(2);//奖励广告失败
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                Log.d(TAG, "###fly ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ rewardVideoAd loaded ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                // Cleared before the show below so that the follow-up preload started by
                // loadRewardAD is not skipped.
                mIsLoading = false;
                // Replaces any previously cached ad; both listeners are attached before the ad can
                // be shown.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "###fly rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "###fly rewardVideoAd click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "###fly rewardVideoAd close");
                    }
                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "###fly rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "###fly rewardVideoAd error");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.d(TAG, "###fly verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // This is the only path that reports success; closing the ad or a playback
                        // error only logs and sends nothing to JS.
                        if (rewardVerify) {
                            Java2Js_RewardTTADResult(0);//奖励广告成功
                        } else {
                            Java2Js_RewardTTADResult(2);//奖励广告失败
                        }
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.d(TAG, "###fly 下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "###fly 下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "###fly 下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "###fly 下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "###fly 安装完成，点击下载区域打开");
                    }
                });
                // The flag is cleared before loadRewardAD, which now finds this ad cached, shows
                // and clears it, and starts the next preload; that next load then only caches. For
                // example, if JS asks while the cache is empty and a preload is running, the flag
                // waits until this callback and the ad plays here.
                if (mShowWhenLoaded) {
                    mShowWhenLoaded = false;
                    loadRewardAD();
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "###fly 成功缓存视频");
            }

        });


    }
}
