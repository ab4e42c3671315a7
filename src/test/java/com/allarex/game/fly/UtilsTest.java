/*
 * Checks two helpers: StringUtils.bytesToHuman, and delivery of a message through WeakHandler to
 * its IHandler.
 */
package com.allarex.game.fly;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.allarex.game.fly.utils.StringUtils;
import com.allarex.game.fly.utils.WeakHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void bytesToHuman() {
        assertEquals("0 B", StringUtils.bytesToHuman(0));
        // Zero and negative sizes both give "0 B"; 1536 / 1024 = 1.5 keeps one decimal, while
        // exactly 1024 * 1024 prints as a whole "1 MB".
        assertEquals("0 B", StringUtils.bytesToHuman(-5));
        assertEquals("1.5 KB", StringUtils.bytesToHuman(1536));
        assertEquals("1 MB", StringUtils.bytesToHuman(1048576));
    }

    @Test
    public void weakHandlerDeliversToLiveTarget() {
        final List<Integer> received = new ArrayList<>();
        WeakHandler.IHandler target = new WeakHandler.IHandler() {
            @Override
            public void handleMsg(Message msg) {
                received.add(msg.what);
            }
        };
        new WeakHandler(target).sendEmptyMessage(7);
        // The message waits on the main looper until it is idled, then reaches handleMsg with its
        // what of 7.
        AppActivityTest.idle();
        assertEquals(Collections.singletonList(7), received);
    }
}
