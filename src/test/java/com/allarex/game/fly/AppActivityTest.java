/*
 * Shared helpers for the Robolectric tests, plus checks of what launching and pressing Back do:
 * start builds and resumes a fresh AppActivity, idle runs the main looper's queued work, and logs
 * reads back what was logged under a tag.
 */
package com.allarex.game.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    static AppActivity start() {
        // setup() runs create, start and resume, so onCreate's ad and analytics init has run; the
        // idle afterwards delivers the ad loads it posted.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lines logged under a tag: for "Cocos2dxJS", what the game's JS received. */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void startShowsBannerContainerAndStartsTheAdSdk() {
        AppActivity activity = start();
        assertNotNull(activity.findViewById(R.id.banner_container));
        // Exactly one init line means the ad SDK is started once per launch.
        assertEquals(Collections.singletonList("init appId=5021016"), logs("TTAdSdk"));
        assertTrue(logs("TTAdNative").contains("load reward video ad of slot 921016442"));
    }

    @Test
    public void backTellsTheGameToClose() {
        AppActivity activity = start();
        activity.onBackPressed();
        idle();
        assertTrue(logs("Cocos2dxJS").contains("Partner.JAVE2JS_CloseGame()"));
    }
}
