// Stand-in for an interstitial ad of the ad SDK, made by whoever drives the stand-in: shown as an
// Android dialog with its title, and dismissed when that dialog is.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class TTInteractionAd {
    private final String title;
    private final int interactionType;
    private AdInteractionListener listener;

    public TTInteractionAd(String title, int interactionType) {
        this.title = title;
        this.interactionType = interactionType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No app download runs in the stand-in, so the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Only show and dismiss reach the listener; onAdClicked is never called here, unlike the SDK,
     * which calls it on a tap.
     */
    public void showInteractionAd(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdDismiss();
                    }
                })
                .show();
        listener.onAdShow();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
