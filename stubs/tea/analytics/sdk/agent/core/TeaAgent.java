// Stand-in for the analytics SDK's agent. Its server can't be had here, so each event is reported
// as one log line under the tag "TeaAgent", with the config, the user, the event and its values.
package tea.analytics.sdk.agent.core;

import android.util.Log;

public class TeaAgent {
    private static TeaConfig config;
    private static String user;

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
    }

    public static void setUserUniqueID(String id) {
        user = id;
        report("user_unique_id", id);
    }

    public static void report(String event, Object values) {
        Log.i("TeaAgent", config + " user=" + user + " event=" + event + " " + values);
    }
}
