/*
 * Bridges the Cocos2d-x game script and the ad classes. init starts the ad SDK with a fixed
 * configuration, creates one ad loader and hands it, with the activity, to each ad class. The
 * Js2Java methods, called from the script, only post a message code to a handler, which then runs
 * the matching banner, reward or interstitial call on the handler's thread. The Java2Js methods go
 * the other way and queue a script call on the GL thread.
 */
package com.allarex.game.fly.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Partner {
    private static Activity appActivity;

    /**
     * Shared with BannerTTAD: true while the banner should be shown, so a load that finishes after
     * a hide leaves the banner hidden.
     */
    public static boolean isLoadBanner = true;

    private static final int SHOW_BANNER_AD = 1;
    private static final int HIDE_BANNER_AD = 2;
    private static final int SHOW_REWARD_AD = 3;
    private static final int SHOW_INTSERT_AD = 4;

    public static TTAdNative mTTAdNative;

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(Constans.TTADID)
                .appName("爆破战车")
                .paid(false)
                .useTextureView(false)
                .titleBarTheme(1)
                .allowShowNotify(false)
                .debug(true)
                .directDownloadNetworkType(4, 3, 5)
                .allowShowPageWhenScreenLock(false)
                .supportMultiProcess(false)
                .build();
    }

    public static void init(Activity activity) {

        if(appActivity != activity) {
            appActivity = activity;
        }

        // The SDK must be initialised before its ad manager can create the loader, and every ad
        // class needs that loader before any show request arrives.
        TTAdSdk.init(appActivity, buildConfig(activity));
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        BannerTTAD.init(activity, mTTAdNative);
        RewardTTAD.init(activity, mTTAdNative);
        InteractionTTAD.init(activity, mTTAdNative);
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that first
     * initialises this class; script calls post here instead of touching ads and views directly on
     * their own thread.
     */
    private static Handler _handler = new Handler() {
        @Override
        public void handleMessage (Message msg) {
            switch(msg.what) {
                case SHOW_BANNER_AD:
                    BannerTTAD.loadBannerAD();
                    break;
                case HIDE_BANNER_AD:
                    BannerTTAD.hideBannerAD();
                    break;
                case SHOW_REWARD_AD:
                    RewardTTAD.loadRewardAD();
                    break;
                case SHOW_INTSERT_AD:
                    InteractionTTAD.loadInteractionAd();
                    break;
                default:
                    // Unknown codes fall through to the default Handler behaviour.
                    super.handleMessage(msg);
            }
        }
    };


    public static void Js2Java_HideBannerTTAD(){
        android.util.Log.i("ttadSDK java", "###fly js -> java 隐藏banner广告");
        Message message = new Message();
        message.what = HIDE_BANNER_AD;
        _handler.sendMessage(message);
    }

    public static void Js2Java_ShowBannerTTAD() {
        android.util.Log.i("ttadSDK java", "###fly js -> java 显示banner广告");
        Message message = new Message();
        message.what = SHOW_BANNER_AD;
        _handler.sendMessage(message);
    }

    public static void Js2Java_ShowRewardTTAD(){
        android.util.Log.i("ttadSDK java", "###fly js -> java 显示reward广告");
        Message message = new Message();
        message.what = SHOW_REWARD_AD;
        _handler.sendMessage(message);
    }

    public static void Js2Java_ShowInsertTTAD(){
        android.util.Log.i("ttadSDK java", "###fly js js -> java 显示insert广告");
        Message message = new Message();
        message.what = SHOW_INTSERT_AD;
        _handler.sendMessage(message);
    }

    /**
     * 通知游戏关闭
     */
    public static void Java2Js_CloseGame(){
        // queueEvent runs the script call on the GL thread, where the script engine runs, not on
        // the caller's thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Partner.JAVE2JS_CloseGame()");
            }
        });
    }

    /**
     * 当插页广告结束时，告诉前端
     */
    public static void Java2Ts_InterAdCb(){
        // Called from InteractionTTAD when an interstitial is dismissed, and queued on the GL
        // thread in the same way as the close notice.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Partner.InterAdcallback()");
            }
        });
    }
}
