// Stand-in for the analytics SDK's config: what TeaConfigBuilder sets.
package tea.analytics.sdk.agent.core;

public class TeaConfig {
    String appName;
    String channel;
    int aid;

    @Override
    public String toString() {
        return "app=" + appName + " channel=" + channel + " aid=" + aid;
    }
}
