// Stand-in for the ad SDK's loader. No ad network is reached: each kind of load takes the next
// answer that whoever drives the stand-in queued (an ad of that kind, or a LoadError) and delivers
// it later on the main thread, as the SDK does. With none queued it answers a no-fill error.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

public class TTAdNative {
    public static final int NO_FILL = 20001;
    public static final Queue<Object> nativeAnswers = new ArrayDeque<>();
    public static final Queue<Object> interactionAnswers = new ArrayDeque<>();
    public static final Queue<Object> rewardVideoAnswers = new ArrayDeque<>();

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static class LoadError {
        final int code;
        final String message;

        public LoadError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(java.util.List<TTNativeAd> ads);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadNativeAd(AdSlot slot, final NativeAdListener listener) {
        final Object answer = next("native", slot, nativeAnswers);
        deliver(answer, listener, new Runnable() {
            @Override
            public void run() {
                // Always a list of one ad, whatever count the AdSlot asks for; the SDK can return
                // several.
                listener.onNativeAdLoad(Collections.singletonList((TTNativeAd) answer));
            }
        });
    }

    public void loadInteractionAd(AdSlot slot, final InteractionAdListener listener) {
        final Object answer = next("interaction", slot, interactionAnswers);
        deliver(answer, listener, new Runnable() {
            @Override
            public void run() {
                listener.onInteractionAdLoad((TTInteractionAd) answer);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        final Object answer = next("reward video", slot, rewardVideoAnswers);
        deliver(answer, listener, new Runnable() {
            @Override
            public void run() {
                TTRewardVideoAd ad = (TTRewardVideoAd) answer;
                ad.slot = slot;
                listener.onRewardVideoAdLoad(ad);
                // Cached is reported at once, in the same task, while the SDK reports it only
                // after the video file has been downloaded.
                listener.onRewardVideoCached();
            }
        });
    }

    private static Object next(String kind, AdSlot slot, Queue<Object> answers) {
        Log.i("TTAdNative", "load " + kind + " ad of slot " + slot.getCodeId());
        Object answer = answers.poll();
        return answer != null ? answer : new LoadError(NO_FILL, "no ad to fill");
    }

    private void deliver(final Object answer, final ErrorListener listener, final Runnable loaded) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof LoadError) {
                    listener.onError(((LoadError) answer).code, ((LoadError) answer).message);
                } else {
                    loaded.run();
                }
            }
        });
    }
}
