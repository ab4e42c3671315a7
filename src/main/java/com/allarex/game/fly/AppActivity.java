/*
 * Starts the game's Android screen: onCreate inflates the layout and then starts the analytics and
 * ad code, and Back is handed to the game's JS.
 */
package com.allarex.game.fly;

import android.app.Activity;
import android.os.Bundle;

import com.allarex.game.fly.sdk.Partner;
import com.allarex.game.fly.sdk.TeaAgentTT;

/**
 * The launcher activity. The layout must be set before Partner.init, because BannerTTAD looks up
 * banner_container, and both inits run on the main thread, where Partner's Handler binds.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        TeaAgentTT.init(this);
        Partner.init(this);
    }

    /**
     * Back does not close the app: the game's JS decides whether to quit.
     */
    @Override
    public void onBackPressed() {
        Partner.Java2Js_CloseGame();
    }
}
