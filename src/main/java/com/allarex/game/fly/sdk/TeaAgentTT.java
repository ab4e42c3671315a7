/*
 * Thin static wrapper over the Tea analytics SDK. init configures and starts it with a fixed app
 * name, channel and app id, and the other methods pass user, level, registration, purchase and A/B
 * test data straight on to it.
 */
package com.allarex.game.fly.sdk;

import android.app.Activity;
import android.util.Log;

import tea.analytics.sdk.agent.core.TeaAgent;
import tea.analytics.sdk.agent.core.TeaConfigBuilder;
import tea.analytics.sdk.agent.event.ABTestManager;
import tea.analytics.sdk.agent.event.EventRanger;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaAgentTT {
    private static Activity appActivity = null;

    public static void init(Activity appActivity) {
        if (TeaAgentTT.appActivity != appActivity) {
            TeaAgentTT.appActivity = appActivity;
        }
        TeaConfigBuilder builder = TeaConfigBuilder.create(TeaAgentTT.appActivity);
        builder.setAppName("baopozhanche");
        builder.setChannel("TTvideo_01");
        // analytics app id (placeholder)
        builder.setAid(0);
        TeaAgent.init(builder.build());
    }

    public static void setUserUniqueID(String _uid) {
        TeaAgent.setUserUniqueID(_uid);
    }

    public static void setUpdateLevel(int _level) {
        EventRanger.setUpdateLevel(_level);
    }

    public static void setRegister(String _username, boolean _online) {
        Log.v("tag", "###fly register!" + _username + "222:" + _online);
        EventRanger.setRegister(_username, _online);
    }

    public static void setPurchase() {
        // Reports a purchase with the fixed arguments 1, true and 6 and every other field null.
        EventRanger.setPurchase(null, null, null, 1, null, null, true, 6);
        Log.v("ss", "###fly buybuybuy");
    }

    /**
     * Codes "0" to "3" map to fixed names, and any other string is used unchanged as the key. For
     * "1" the call registers {"ad_level":1} under "ad_level". A null _type throws
     * NullPointerException at equals, and JSONException is declared because JSONObject.put can
     * throw it.
     */
    public static void setParams(String _type) throws JSONException {
        if(_type.equals("0")){
            _type = "ad_wake";
        }else if (_type.equals("1")) {
            _type = "ad_level";
        } else if (_type.equals("2")) {
            _type = "ad_after";
        } else if (_type.equals("3")) {
            _type = "ad_fight";
        }
        Log.v("tag", "###fly pid:" + _type);
        JSONObject _params = new JSONObject();
        _params.put(_type, 1);
        ABTestManager.addCustomRangerParams(_type, _params);
    }



}
