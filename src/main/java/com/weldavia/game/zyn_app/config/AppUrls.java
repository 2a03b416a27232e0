/*
 * Re-exports six ServerConfig values under the same names. Each field is copied when this class
 * initializes, which first initializes ServerConfig, so the values always follow zyn.server.
 */
package com.weldavia.game.zyn_app.config;

import com.weldavia.game.zyn_app.constant.ServerConfig;

/**
 * Addresses used by XHJ4_5Activity.
 * Same values as their ServerConfig twins; all built from ServerConfig.SERVER.
 */
public final class AppUrls {

    /**
     * Only static fields live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private AppUrls() {
    }

    public static final String lhptErrorFocusGifUrl = ServerConfig.lhptErrorFocusGifUrl;
    public static final String lhptSuccessFocusGifUrl = ServerConfig.lhptSuccessFocusGifUrl;
    public static final String seriesGameApiUrl = ServerConfig.seriesGameApiUrl;
    public static final String xhjFingerGifUrl = ServerConfig.xhjFingerGifUrl;
    public static final String xhjRuleFocusImageUrl = ServerConfig.xhjRuleFocusImageUrl;
    public static final String xhjRuleImageUrl = ServerConfig.xhjRuleImageUrl;
}
