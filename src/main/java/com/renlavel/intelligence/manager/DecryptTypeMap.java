/*
 * Maps short codes to values from AppConfig. Each code is put twice, and HashMap.put replaces the
 * earlier value, so only the second group (informationType and the H5 URLs) remains in the map.
 */
package com.renlavel.intelligence.manager;

import java.util.HashMap;

import app.config.AppConfig;

final class DecryptTypeMap extends HashMap<String, String> {

    DecryptTypeMap() {
        put("jczx", "information");
        put("zqzlk", AppConfig.zqLeagueListUrl);
        put("hsss", AppConfig.leagueVideoUrl);
        put("tzjq", AppConfig.caipiaoClassUrl);
        put("ptlz", AppConfig.videoRecordingUrl);
        put("jczx", AppConfig.informationType);
        put("zqzlk", AppConfig.zqLeagueListH5Url);
        put("hsss", AppConfig.leagueVideoH5Url);
        put("tzjq", AppConfig.caipiaoClassH5Url);
        put("ptlz", AppConfig.videoRecordingH5Url);
    }
}
