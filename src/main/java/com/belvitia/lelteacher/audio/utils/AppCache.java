package com.belvitia.lelteacher.audio.utils;

/**
 * Holds the bound PlayService for the screens that play voice messages. A screen binds the service
 * and stores it here in onServiceConnected, so getPlayService() is null until then.
 */
public class AppCache {

    private static PlayService playService;

    public static PlayService getPlayService() {
        return playService;
    }

    public static void setPlayService(PlayService service) {
        playService = service;
    }
}
