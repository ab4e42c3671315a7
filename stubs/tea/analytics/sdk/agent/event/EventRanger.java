// Stand-in for the analytics SDK's preset events: each goes to TeaAgent.report.
package tea.analytics.sdk.agent.event;

import java.util.Arrays;

import tea.analytics.sdk.agent.core.TeaAgent;

public class EventRanger {
    public static void setUpdateLevel(int level) {
        TeaAgent.report("update_level", level);
    }

    public static void setRegister(String method, boolean success) {
        TeaAgent.report("register", method + ", " + success);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean success, int currencyAmount) {
        TeaAgent.report("purchase", Arrays.asList(contentType, contentName, contentId, contentNumber,
                paymentChannel, currency, success, currencyAmount));
    }
}
