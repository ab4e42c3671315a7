// Stand-in for the analytics SDK's custom params: each goes to TeaAgent.report.
package tea.analytics.sdk.agent.event;

import org.json.JSONObject;

import tea.analytics.sdk.agent.core.TeaAgent;

public class ABTestManager {
    public static void addCustomRangerParams(String name, JSONObject params) {
        TeaAgent.report(name, params);
    }
}
