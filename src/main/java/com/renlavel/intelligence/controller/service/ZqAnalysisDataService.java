/*
 * Fetches match detail and per-section analysis data for DataCallback consumers.
 * requestMatchDetail always goes to the network, while requestSectionData first looks in the
 * DatabaseHelper key-value table under "section:lottid:event" and writes back only responses
 * carrying the success code. Both hand a Callable to the inherited request method, and deliver
 * passes each ReturnBean through a fresh CallbackHandler.
 */
package com.renlavel.intelligence.controller.service;

import android.content.Context;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.concurrent.Callable;

import app.request.UserApi;
import database.DatabaseHelper;
import handler.CallbackHandler;
import handler.DataCallback;

/**
 * 足球分析数据：比赛推荐和各项赛事数据，成功的返回缓存在DatabaseHelper中
 */
public class ZqAnalysisDataService extends BaseService<DataCallback> {

    /**
     * 赛事数据项：联赛、赔率、让球、必发
     */
    public static final String SECTION_LEAGUE = "league";
    /**
     * fetchSection matches these with equals; any other value is served as league.
     */
    public static final String SECTION_ODDS = "odds";
    public static final String SECTION_HANDICAP = "handicap";
    public static final String SECTION_BETFAIR = "betfair";

    @Inject
    private UserApi mHttpCommonInterface;

    @Inject
    private Context context;

    @Inject
    private DatabaseHelper dbHelper;

    /**
     * No cache lookup: every call reaches getMatchDetail.
     */
    public void requestMatchDetail(final String batchCode, String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                return mHttpCommonInterface.getMatchDetail(batchCode);
            }
        });
    }

    public void requestSectionData(final String section, final String lottid, final String event, String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                // Example: section "odds", lottid "90", event "123" gives key "odds:90:123"; a
                // null part turns into the text "null" through string concatenation.
                String key = section + ":" + lottid + ":" + event;
                String cached = dbHelper.get(key);
                // A hit returns the stored text with no network call; entries stay until
                // overwritten or until DatabaseHelper.clear empties the table.
                if (cached != null) {
                    return cached;
                }
                String response = fetchSection(section, lottid, event);
                ReturnBean bean = toReturnBean(response);
                // Only success responses are cached, so a failed answer is fetched again on the
                // next request instead of being replayed.
                if (CallbackHandler.SUCCESS_CODE.equals(bean.getErrorCode())) {
                    dbHelper.put(key, response);
                }
                return response;
            }
        });
    }

    private String fetchSection(String section, String lottid, String event) {
        // Constant-first equals means a null section does not throw; null, "league" and any
        // unknown name all fall through to buildLeagueUrl.
        if (SECTION_ODDS.equals(section)) {
            return mHttpCommonInterface.buildOddsUrl(lottid, event);
        } else if (SECTION_HANDICAP.equals(section)) {
            return mHttpCommonInterface.buildHandicapUrl(lottid, event);
        } else if (SECTION_BETFAIR.equals(section)) {
            return mHttpCommonInterface.buildBetfairUrl(lottid, event);
        }
        return mHttpCommonInterface.buildLeagueUrl(lottid, event);
    }

    @Override
    protected void deliver(DataCallback callback, ReturnBean bean, String tag) {
        // A new CallbackHandler per delivery wraps this callback; success reaches
        // errorCode_SUCCESS with the whole bean.
        new CallbackHandler(callback).handleReturnBean(bean, tag, "single");
    }
}
