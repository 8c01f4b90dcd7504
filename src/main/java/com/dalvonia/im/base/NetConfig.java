package com.dalvonia.im.base;

/**
 * Roots of the backend's API, on the server that com.dalvonia.leiel_android_net.net.NetConfig.WWW
 * names (MyApp points it at the configured server before the first request).
 */
public class NetConfig {
    public static String NETROOT = com.dalvonia.leiel_android_net.net.NetConfig.WWW + "/apiv01";
    public static String NEWNETROOT = com.dalvonia.leiel_android_net.net.NetConfig.WWW + "/apiv02";
    public static String OLDNETROOT = com.dalvonia.leiel_android_net.net.NetConfig.WWW + "/api";
    public static String TEMP = com.dalvonia.leiel_android_net.net.NetConfig.WWW + "/temp";
}
