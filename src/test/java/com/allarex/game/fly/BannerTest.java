/*
 * Exercises the native banner: each test queues an ad on TTAdNative.nativeAnswers, asks Partner to
 * show or hide it, idles the main looper and reads the views inside banner_container. BannerTTAD
 * keeps the current banner in a static field, so a test that needs a second ad's contents either
 * clears that field or starts a new activity.
 */
package com.allarex.game.fly;

import static com.allarex.game.fly.AppActivityTest.idle;
import static com.allarex.game.fly.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allarex.game.fly.sdk.BannerTTAD;
import com.allarex.game.fly.sdk.Partner;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * The same local picture file serves as both the ad's image and its icon.
     */
    private static final String IMAGE = BannerTest.class.getResource("/ad.png").getPath();
    private FrameLayout container;

    @Before
    public void start() {
        // Loaded pictures are cached, so without clearing, a test could pass on a picture loaded
        // by an earlier one.
        BitmapAjaxCallback.clearCache();
        TTAdNative.nativeAnswers.clear();
        container = AppActivityTest.start().findViewById(R.id.banner_container);
    }

    /** Makes the next show load a new ad instead of mostly reshowing the current one. */
    private static void forgetBanner() throws Exception {
        Field bannerView = BannerTTAD.class.getDeclaredField("mBannerView");
        bannerView.setAccessible(true);
        // A null target in Field.set works only because the field is static.
        bannerView.set(null, null);
    }

    private TTNativeAd show(String title, int interactionType) {
        TTNativeAd ad = new TTNativeAd(title, title + " desc", interactionType, IMAGE, IMAGE);
        TTAdNative.nativeAnswers.add(ad);
        Partner.Js2Java_ShowBannerTTAD();
        idle();
        return ad;
    }

    private String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadAdShowsTitleDescriptionPicturesAndButton() throws Exception {
        show("Tank", 4);
        // The icon arrives asynchronously, so this waits up to twenty rounds of 50 ms, about one
        // second, idling after each so a finished load can reach the view.
        for (int i = 0; i < 20 && ((ImageView) container.findViewById(R.id.iv_native_icon)).getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(logs("TTAdNative").contains("load native ad of slot 921016757"));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Tank", text(R.id.tv_native_ad_title));
        assertEquals("Tank desc", text(R.id.tv_native_ad_desc));
        assertNotNull(((ImageView) container.findViewById(R.id.iv_native_image)).getDrawable());
        assertNotNull(((ImageView) container.findViewById(R.id.iv_native_icon)).getDrawable());
        assertEquals(View.VISIBLE, container.findViewById(R.id.btn_native_creative).getVisibility());
        // Interaction type 4 gives the download label.
        assertEquals("立即下载", text(R.id.btn_native_creative));
    }

    @Test
    public void buttonFollowsInteractionType() throws Exception {
        String[][] cases = {{"5", "立即拨打"}, {"2", "查看详情"}};
        for (String[] c : cases) {
            forgetBanner();
            show("Ad " + c[0], Integer.parseInt(c[0]));
            assertEquals("Ad " + c[0], text(R.id.tv_native_ad_title));
            assertEquals(c[1], text(R.id.btn_native_creative));
        }
        forgetBanner();
        show("Odd", 1);
        // Types 5 and 2 each have their own label; type 1 has none, so the button is hidden.
        assertEquals(View.GONE, container.findViewById(R.id.btn_native_creative).getVisibility());
    }

    @Test
    public void hideDuringLoadKeepsBannerHidden() {
        TTAdNative.nativeAnswers.add(new TTNativeAd("Late", "", 2, null, null));
        Partner.Js2Java_ShowBannerTTAD();
        // Hiding before the idle means the ad arrives after the hide; it is still added to the
        // container, which stays invisible.
        Partner.Js2Java_HideBannerTTAD();
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void dislikeRemovesBannerAndNextShowLoadsANewAd() {
        show("First", 2);
        container.findViewById(R.id.img_native_dislike).performClick();
        // Choosing item 1, the second reason, removes the banner view from the container entirely.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(0, container.getChildCount());
        show("Second", 2);
        assertEquals("Second", text(R.id.tv_native_ad_title));
    }

    @Test
    public void newActivityLoadsItsOwnBanner() {
        show("First", 2);
        // The new activity has its own container, and the banner there shows the newly queued ad
        // even though the old one was not forgotten.
        container = AppActivityTest.start().findViewById(R.id.banner_container);
        show("Second", 2);
        assertEquals("Second", text(R.id.tv_native_ad_title));
    }

    @Test
    public void downloadProgressShowsOnButton() {
        TTNativeAd ad = show("App", 4);
        // reportDownload takes the total and then the current bytes: 2500 of 10000 shows 25
        // percent, a total of 0 shows 0 percent, and a finished download switches to the install
        // label.
        ad.reportDownload(10000, 2500);
        assertEquals("下载中 percent: 25", text(R.id.btn_native_creative));
        ad.reportDownload(0, 300);
        assertEquals("下载中 percent: 0", text(R.id.btn_native_creative));
        ad.reportDownload(10000, 10000);
        assertEquals("点击安装", text(R.id.btn_native_creative));
    }
}
