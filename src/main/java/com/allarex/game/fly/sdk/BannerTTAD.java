/*
 * Shows one native ad as a banner inside the activity's banner container and hides it on request.
 * init must run first, because it stores the activity, the shared ad loader and the container that
 * every later call uses. loadBannerAD either shows the banner already in the container again or
 * asks the SDK for a new native ad. The SDK's callback then inflates a layout, fills it through
 * setAdData and wires up the dislike icon. All state is static and shared: the current view, ad
 * and action button, plus Partner.isLoadBanner, which records whether the banner should be visible
 * when a load finishes.
 */
package com.allarex.game.fly.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.allarex.game.fly.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BannerTTAD {
    final private static String TAG = "ttadSDK java bannderAD";
    private static int mBannerViewTag = 1000;
    
    private static Context mContext;
    private static Activity appActivity;
    private static AQuery mAQuery;
    private static TTAdNative mTTAdNative;
    
    private static FrameLayout mBannerContainer;
    /**
     * Non-null while an inflated banner sits in the container, and set back to null whenever the
     * container is emptied, so the next show request loads a new ad.
     */
    private static View mBannerView;
    /**
     * The ad now bound to the container, kept so that its download listener can be detached when
     * another ad replaces it.
     */
    private static TTNativeAd mBannerAd;
    /**
     * Action button of the current banner; the shared download listener writes its progress text
     * here.
     */
    private static Button mCreativeButton;


    public static void init(Activity activity, TTAdNative ttAdNative) {
        appActivity = activity;
        mTTAdNative = ttAdNative;
        mContext = appActivity.getApplicationContext();
        // Looked up in this activity's layout, so init must run after the content view is set,
        // because every show and hide call uses this container.
        mBannerContainer = appActivity.findViewById(R.id.banner_container);
        // A banner of an earlier activity is not in this container, so the next show loads one.
        mBannerView = null;
        mAQuery = new AQuery(activity);
    }

    public static void loadBannerAD() {
        // Set before loading so that a load which finishes later knows the banner is still wanted;
        // hideBannerAD clears it.
        Partner.isLoadBanner = true;
        Log.d(TAG, "###fly 尝试加载banner 广告");
        mBannerContainer.setVisibility(View.VISIBLE);
        // banner 仍存在时，多数情况下直接重新显示，只偶尔重新加载
        if (mBannerView != null) {
            Random random = new Random();
            // nextInt(3) yields 0, 1 or 2, so two times in three the existing banner is just made
            // visible again and no request is sent; on 0 the old view is removed and a new ad is
            // loaded.
            if (random.nextInt(3) != 0) {
                Log.d(TAG, "###fly 显示被隐藏的 banner");
                return;
            }
            removeAllBannerView();
        } else {
            Log.d(TAG, "###fly mBannerView 将被创建");
        }

        // The slot asks for one native ad of banner type, with images sized 600x257, for the
        // banner placement ID.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constans.TTBANNER_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1) // banner 类型
                .setAdCount(1)
                .build();

        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // On failure the container keeps what it held; after the reload branch it is empty
                // and mBannerView is null, so the next show request loads again.
                Log.e(TAG, "###fly banner load error : " + i + ", " + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads.get(0) == null) {
                    Log.e(TAG, "###fly 没有广告数据");
                    return;
                }

                // Cleared again here because another request may have filled the container while
                // this one was in flight; this keeps at most one banner view in it.
                removeAllBannerView();
                // Inflated with the container as parent only for layout params, without attaching;
                // addView attaches it below.
                mBannerView = LayoutInflater.from(mContext).inflate(R.layout.native_ad, mBannerContainer, false);
                if (mBannerView != null) {
                    if (mCreativeButton != null) {
                        mCreativeButton = null;
                    }
                    mBannerContainer.addView(mBannerView);
                    TTNativeAd ad = ads.get(0);
                    // The replaced ad's downloads no longer write to the shared button.
                    if (mBannerAd != null) {
                        mBannerAd.setDownloadListener(null);
                    }
                    mBannerAd = ad;
                    // setAdData binds the new button and, for download ads, attaches the shared
                    // listener to this ad.
                    setAdData(mBannerView, ad);

                    // If hideBannerAD ran while the request was in flight, the new banner is kept
                    // but stays hidden.
                    if (!Partner.isLoadBanner) {
                        mBannerContainer.setVisibility(View.INVISIBLE);
                    }
                }else {
                    Log.e(TAG, "###fly mBannerView 创建失败");
                }
            }
        });
    }

    /**
     * Hides the container without removing its views, so the next show can reuse the same banner.
     */
    public static void hideBannerAD(){
        Partner.isLoadBanner = false;
        mBannerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Nulling mBannerView makes the next loadBannerAD request a new ad instead of showing this one
     * again.
     */
    private static void removeAllBannerView() {
        mBannerContainer.removeAllViews();
        mBannerView = null;
    }

    /**
     * Fills the inflated layout from the ad: title, description, the first valid image and the
     * icon, loaded asynchronously through AQuery. It then sets up the action button by interaction
     * type and finally registers the views with the SDK so it can track clicks and impressions.
     */
    private static void setAdData(final View convertView, final TTNativeAd ttNativeAd) {

        TextView textTitle = convertView.findViewById(R.id.tv_native_ad_title);
        textTitle.setText(ttNativeAd.getTitle());

        TextView textDesc = convertView.findViewById(R.id.tv_native_ad_desc);
        textDesc.setText(ttNativeAd.getDescription());

        ImageView close = convertView.findViewById(R.id.img_native_dislike);
        bindDislikeAction(ttNativeAd, close);

        List<TTImage> imageList = ttNativeAd.getImageList();
        // A missing or invalid image leaves the layout's image view as inflated.
        if (imageList != null && !imageList.isEmpty()) {
            TTImage image = imageList.get(0);
            if (image != null && image.isValid()) {
                mAQuery.id(convertView.findViewById(R.id.iv_native_image)).image(image.getImageUrl());
            }
        }

        TTImage icon = ttNativeAd.getIcon();
        if (icon != null && icon.isValid()) {
            ImageOptions options = new ImageOptions();
            mAQuery.id(convertView.findViewById(R.id.iv_native_icon)).image(icon.getImageUrl(), options);
        }

        mCreativeButton = convertView.findViewById(R.id.btn_native_creative);
        int interactionType = ttNativeAd.getInteractionType();
        // Only download ads get the download listener; the other known types get a fixed label,
        // and any unknown type hides the button.
        switch (interactionType) {
            case 4: // 下载类
                ttNativeAd.setActivityForDownloadApp(appActivity);
                mCreativeButton.setVisibility(View.VISIBLE);
                ttNativeAd.setDownloadListener(mDownloadListener);
                break;
            case 5: // 拨打电话
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case 2: // 浏览器
            case 3: // 落地页
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                Log.e(TAG, "banner 交互类型异常");
        }

        // The inflated view and the button go to the SDK in separate lists, together with the
        // dislike view; the SDK reports clicks and impressions through the listener below, which
        // only logs them.
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(convertView);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mCreativeButton);
        ttNativeAd.registerViewForInteraction((ViewGroup) convertView, creativeViewList, clickViewList,close , new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.d(TAG, "###fly banner 广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.d(TAG, "###fly 广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Log.d(TAG, "###fly banner 广告" + ad.getTitle() + "展示");
                }
            }
        });
    }


    /**
     * Creates the dislike dialog for the bound ad. Choosing a reason removes the banner and clears
     * mBannerView, so the next show loads another ad, while cancelling leaves the banner in place.
     * If the SDK returns no dialog, the icon still gets a click listener that does nothing.
     */
    private static void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(appActivity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    removeAllBannerView();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    /**
     * One listener serves the current download-type banner; a replaced ad is unbound from it. Each
     * callback returns early when no button is bound.
     */
    private static TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // Progress is a whole percent from integer division: 250 of 1000 bytes gives 25. A
            // total of zero or less shows 0 and avoids dividing by zero.
            if (mCreativeButton == null) {
                return;
            }
            if (totalBytes <= 0L) {
                Log.d(TAG, "###fly 下载中 percent: " + 0);
                mCreativeButton.setText("下载中 percent: " + 0);
            } else {
                Log.d(TAG, "###fly 下载中 percent: " + (currBytes * 100 / totalBytes));
                mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton == null) {
                return;
            }
            // Same percent rule as during an active download, so a pause at 999 of 1000 bytes
            // shows 99.
            long percent = totalBytes <= 0L ? 0L : currBytes * 100 / totalBytes;
            Log.d(TAG, "###fly 下载暂停 percent: " + percent);
            mCreativeButton.setText("下载暂停 percent: " + percent);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton == null) {
                return;
            }
            Log.d(TAG, "###fly 重新下载");
            mCreativeButton.setText("重新下载");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton == null) {
                return;
            }
            Log.d(TAG, "###fly 点击安装");
            mCreativeButton.setText("点击安装");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton == null) {
                return;
            }
            Log.d(TAG, "###fly 点击打开");
            mCreativeButton.setText("点击打开");
        }

        @Override
        public void onIdle() {
            if (mCreativeButton == null) {
                return;
            }
            Log.d(TAG, "###fly 开始下载");
            mCreativeButton.setText("开始下载");
        }
    };

}
