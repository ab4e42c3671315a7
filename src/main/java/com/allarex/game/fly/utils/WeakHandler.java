/*
 * Routes messages from an Android Handler to an IHandler callback and silently drops any that
 * arrive after the callback object has been garbage collected.
 */
package com.allarex.game.fly.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its target only weakly, so pending messages do not keep it alive.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> mRef;

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        mRef = new WeakReference<>(handler);
    }

    /**
     * Binds to the calling thread's Looper, so it must be built on a thread that has one.
     */
    public WeakHandler(IHandler handler) {
        mRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once into a local so the target cannot be collected between the null check and the
        // call.
        IHandler handler = mRef.get();
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }
}
