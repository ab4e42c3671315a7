// Stand-in for the Cocos2d-x engine's JS bridge: the game's JS side is not here, so each line
// handed to it is logged under the tag "Cocos2dxJS".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJS", value);
    }
}
