// Stand-in for a native ad of the ad SDK, made by whoever drives the stand-in and handed out by
// TTAdNative.loadNativeAd. reportDownload is that driver's input of its app's download progress.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final String title;
    private final String description;
    private final int interactionType;
    private final String imagePath;
    private final String iconPath;
    private TTAppDownloadListener downloadListener;

    public TTNativeAd(String title, String description, int interactionType, String imagePath, String iconPath) {
        this.title = title;
        this.description = description;
        this.interactionType = interactionType;
        this.imagePath = imagePath;
        this.iconPath = iconPath;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(imagePath));
    }

    public TTImage getIcon() {
        return new TTImage(iconPath);
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Progress of the ad's app download: finished once current reaches a known total.
     */
    public void reportDownload(long total, long current) {
        if (downloadListener == null) {
            return;
        }
        if (total > 0 && current >= total) {
            downloadListener.onDownloadFinished(total, null, title);
        } else {
            downloadListener.onDownloadActive(total, current, null, title);
        }
    }

    /**
     * Unlike the SDK, which reports a show once the ad is actually displayed, this stub calls
     * onAdShow as soon as the views are registered, and it never uses container or dislikeView.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            });
        }
        listener.onAdShow(this);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
