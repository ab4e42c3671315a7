/*
 * Loads and shows an interstitial ad in one step: each call to loadInteractionAd sends a new
 * request and shows the ad as soon as the SDK delivers it, with nothing cached between calls. init
 * must run first to store the activity and the shared ad loader, which are used for both loading
 * and showing. Dismissal is reported back to the game script through Partner, and every other
 * callback only logs.
 */
package com.allarex.game.fly.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.allarex.game.fly.TToast;

public class InteractionTTAD {
    final private static String TAG = "ttadSDK java interactionAD";

    private static boolean mIsLoading = false;
    private static Context mContext;
    private static Activity appActivity;
    private static AQuery mAQuery;
    private static TTAdNative mTTAdNative;
    private static ViewGroup mRootView;
    private static ImageView mAdImageView;
    private static TextView mDislikeView;
    private static Dialog mAdDialog;
    private static ImageView mCloseImageView;

    public static void init(Activity activity, TTAdNative ttAdNative) {
        appActivity = activity;
        mTTAdNative = ttAdNative;
        mContext = appActivity.getBaseContext();
    }

    /**
     * Builds a 600x600 image slot for the interstitial placement ID; every call repeats the full
     * request.
     */
    public static  void loadInteractionAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constans.TTINTSERT_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "###fly erro code: " + code + "  message: " + msg);
                // Errors are also shown to the player as a toast with the SDK's code and message.
                TToast.show(appActivity.getApplicationContext(),"code: " + code + "  message: " + msg);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                //设置广告互动监听回调
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "###fly 被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "###fly 被展示");
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.d(TAG, "###fly 插屏广告消失");
                        // The game learns that the interstitial has closed only through this
                        // callback; a load error sends nothing back to the script.
                        Partner.Java2Ts_InterAdCb();
                    }
                });

                // 4: 下载类广告
                if (ad.getInteractionType() == 4) {
                    // Attached only to download ads; its callbacks only log, and no view shows
                    // download progress.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.d(TAG, "###fly 点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "###fly 下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "###fly 下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "###fly 下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d(TAG, "###fly 下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d(TAG, "###fly 安装完成");
                        }
                    });
                }

                //显示插屏广告
                ad.showInteractionAd(appActivity);
            }
        });
    }
}
