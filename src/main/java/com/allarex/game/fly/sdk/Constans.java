package com.allarex.game.fly.sdk;

/**
 * IDs passed to the ad SDK: TTADID as the app ID, the others as slot code IDs.
 */
public class Constans {
    public static String TTADID = "5021016"; // 穿山甲ID
    public static String TTBANNER_ID = "921016757"; // 穿山甲 -- banner广告ID
    public static String TTOPEN_ID = "821016872"; // 穿山甲 -- 开屏广告ID
    public static String TTINTSERT_ID = "921016280"; // 穿山甲 -- 插屏广告ID
    public static String TTREWARD_ID = "921016442"; // 穿山甲 -- 激励广告ID
}
