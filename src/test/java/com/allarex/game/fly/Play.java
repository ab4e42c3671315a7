/*
 * Runs an interactive session of the game's Android side under Robolectric: main runs Session
 * through JUnit, whose single play method launches AppActivity and then repeatedly reads a
 * command, turns it into a Partner or TeaAgentTT call, an Android UI action or an answer queued on
 * TTAdNative, lets the main looper run, and prints the banner's state and any new toast. Session
 * keeps its own copy of the banner answers it queued, so download progress goes to the ad the last
 * banner load took.
 */
package com.allarex.game.fly;

import static com.allarex.game.fly.AppActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allarex.game.fly.sdk.Partner;
import com.allarex.game.fly.sdk.TeaAgentTT;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The start command: launches AppActivity under Robolectric, with Android's log on standard
 * output, and reads commands from standard input, one a line (see README). Surefire skips it.
 */
public class Play {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Running Session through JUnitCore gives it the Robolectric runner and its Android
        // environment; the exit status is 0 only if play ended without failure.
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private AppActivity activity;
        /** The banner answers queued, in order, until a load takes them. */
        private final Queue<Object> bannerAnswers = new ArrayDeque<>();
        private TTNativeAd bannerAd;
        private Toast lastToast;

        @Test
        public void play() throws Exception {
            ShadowLog.stream = System.out;
            activity = AppActivityTest.start();
            printState();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            // Reading stops at end of input or at a line of quit; surrounding spaces are ignored.
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    // Splitting into at most three words keeps spaces in the last one, so "error
                    // banner 40001 bad slot" yields the code 40001 and the message "bad slot".
                    run(line.trim().split(" ", 3));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                // Sleeping between idles gives work done off the main looper, such as picture
                // loading, time to post its results before the state is printed.
                for (int i = 0; i < 5; i++) {
                    idle();
                    Thread.sleep(40);
                }
                idle();
                printState();
            }
        }

        private void run(String[] w) throws Exception {
            switch (w[0]) {
                case "banner": Partner.Js2Java_ShowBannerTTAD(); break;
                case "hide": Partner.Js2Java_HideBannerTTAD(); break;
                case "insert": Partner.Js2Java_ShowInsertTTAD(); break;
                case "reward": Partner.Js2Java_ShowRewardTTAD(); break;
                case "uid": TeaAgentTT.setUserUniqueID(w[1]); break;
                case "level": TeaAgentTT.setUpdateLevel(Integer.parseInt(w[1])); break;
                case "register": TeaAgentTT.setRegister(w[1], Boolean.parseBoolean(w[2])); break;
                case "purchase": TeaAgentTT.setPurchase(); break;
                case "params": TeaAgentTT.setParams(w[1]); break;
                case "back": activity.onBackPressed(); break;
                case "dislike":
                    activity.findViewById(R.id.img_native_dislike).performClick();
                    idle();
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(w[1]));
                    break;
                case "close": ShadowDialog.getLatestDialog().dismiss(); break;
                // The -1 limit keeps trailing empty fields, so a banner line may leave its picture
                // paths empty and still have five fields.
                case "queue": add(w[1], ad(w[1], w[2].split("\\|", -1))); break;
                case "error":
                    String[] error = w[2].split(" ", 2);
                    add(w[1], new TTAdNative.LoadError(Integer.parseInt(error[0]), error[1]));
                    break;
                case "download":
                    // Answers that have left nativeAnswers were taken by loads; dropping them from
                    // the front leaves bannerAd on the last ad taken. Example: with banner A, an
                    // error and banner B queued and two loads done, A and the error are polled and
                    // bannerAd stays A. If no banner ad has loaded yet, bannerAd is null and the
                    // command prints an error.
                    while (bannerAnswers.size() > TTAdNative.nativeAnswers.size()) {
                        Object answer = bannerAnswers.poll();
                        bannerAd = answer instanceof TTNativeAd ? (TTNativeAd) answer : bannerAd;
                    }
                    bannerAd.reportDownload(Long.parseLong(w[1]), Long.parseLong(w[2]));
                    break;
                default: System.out.println("unknown command");
            }
        }

        /**
         * Banner answers are mirrored into bannerAnswers for the download command; an unknown kind
         * throws, and play reports that as an error.
         */
        private void add(String kind, Object answer) {
            switch (kind) {
                case "banner": bannerAnswers.add(answer); TTAdNative.nativeAnswers.add(answer); break;
                case "insert": TTAdNative.interactionAnswers.add(answer); break;
                case "reward": TTAdNative.rewardVideoAnswers.add(answer); break;
                default: throw new IllegalArgumentException("banner, insert or reward?");
            }
        }

        /**
         * f holds the pipe-separated fields: title, description, type and two picture paths for a
         * banner; title and type for an interstitial; and for any other kind one flag, where only
         * "true", in any case, counts as verified.
         */
        private static Object ad(String kind, String[] f) {
            switch (kind) {
                case "banner": return new TTNativeAd(f[0], f[1], Integer.parseInt(f[2]), f[3], f[4]);
                case "insert": return new TTInteractionAd(f[0], Integer.parseInt(f[1]));
                default: return new TTRewardVideoAd(Boolean.parseBoolean(f[0]));
            }
        }

        private void printState() {
            Toast toast = ShadowToast.getLatestToast();
            // A toast is printed once: if the same toast is still the latest in later rounds, it
            // is skipped.
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            FrameLayout container = activity.findViewById(R.id.banner_container);
            // Both invisible and gone count as hidden.
            StringBuilder state = new StringBuilder("banner: ")
                    .append(container.getVisibility() == View.VISIBLE ? "shown" : "hidden");
            if (container.getChildCount() == 0) {
                state.append(", empty");
            } else {
                View button = container.findViewById(R.id.btn_native_creative);
                state.append(", title=").append(text(container, R.id.tv_native_ad_title))
                        .append(", description=").append(text(container, R.id.tv_native_ad_desc))
                        .append(", button=").append(text(container, R.id.btn_native_creative))
                        .append(button.getVisibility() == View.VISIBLE ? " (visible)" : " (gone)")
                        .append(", image=").append(picture(container, R.id.iv_native_image))
                        .append(", icon=").append(picture(container, R.id.iv_native_icon));
            }
            System.out.println(state);
        }

        private static CharSequence text(View root, int id) {
            return ((TextView) root.findViewById(id)).getText();
        }

        private static String picture(View root, int id) {
            return ((ImageView) root.findViewById(id)).getDrawable() != null ? "yes" : "no";
        }
    }
}
