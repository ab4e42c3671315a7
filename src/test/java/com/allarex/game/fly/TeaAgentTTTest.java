/*
 * Checks that each TeaAgentTT call logs one event under the TeaAgent tag, prefixed with the app,
 * channel and current user; setParams maps "0" to "3" to fixed ad event names and uses any other
 * string, such as ad_boss, as the name itself.
 */
package com.allarex.game.fly;

import static com.allarex.game.fly.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;

import com.allarex.game.fly.sdk.TeaAgentTT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeaAgentTTTest {

    @Test
    public void eachCallReachesTheAnalyticsSdk() throws Exception {
        // The activity is started first so that TeaAgentTT.init has run before any event is sent.
        AppActivityTest.start();
        TeaAgentTT.setUserUniqueID("u1");
        TeaAgentTT.setUpdateLevel(7);
        TeaAgentTT.setRegister("bob", true);
        TeaAgentTT.setPurchase();
        for (String type : new String[] {"0", "1", "2", "3", "ad_boss"}) {
            TeaAgentTT.setParams(type);
        }
        // Even the first event carries user=u1, so the ID is stored before that event is logged.
        String head = "app=baopozhanche channel=TTvideo_01 aid=0 user=u1 event=";
        assertEquals(Arrays.asList(
                head + "user_unique_id u1",
                head + "update_level 7",
                head + "register bob, true",
                head + "purchase [null, null, null, 1, null, null, true, 6]",
                head + "ad_wake {\"ad_wake\":1}",
                head + "ad_level {\"ad_level\":1}",
                head + "ad_after {\"ad_after\":1}",
                head + "ad_fight {\"ad_fight\":1}",
                head + "ad_boss {\"ad_boss\":1}"), logs("TeaAgent"));
    }
}
