// Stand-in for a rewarded video ad of the ad SDK, made by whoever drives the stand-in: showing it
// plays it at once, with the reward of the slot it was loaded for.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final boolean rewardVerified;
    AdSlot slot;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(boolean rewardVerified) {
        this.rewardVerified = rewardVerified;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No app download runs in the stand-in, so the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * All callbacks run before this returns; the SDK instead opens its own video screen and calls
     * back while it plays.
     */
    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(rewardVerified, slot.getRewardAmount(), slot.getRewardName());
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
