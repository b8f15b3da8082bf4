/*
 * Holds one recommendation item: odds, predict, result, recommendResult and the flags isShotDxq
 * and isShotYp, all kept as text with no parsing or validation. Used for each slot of
 * MatchRecommendSpf and for ypRecommend and dxqRecommend of AnalysisRecommendBean.
 */
package com.renlavel.intelligence.model.analysis;

/**
 * 单项推荐：predict为"1"表示推荐，result为"1"中、"0"不中
 */
public class MatchRecommend {

    /**
     * Odds stay a string, so a caller needing a number parses it and handles bad text itself.
     */
    private String odds;
    private String predict;
    private String result;
    private String recommendResult;
    private String isShotDxq;
    private String isShotYp;

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getPredict() {
        return predict;
    }

    public void setPredict(String predict) {
        this.predict = predict;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRecommendResult() {
        return recommendResult;
    }

    public void setRecommendResult(String recommendResult) {
        this.recommendResult = recommendResult;
    }

    public String getIsShotDxq() {
        return isShotDxq;
    }

    public void setIsShotDxq(String isShotDxq) {
        this.isShotDxq = isShotDxq;
    }

    public String getIsShotYp() {
        return isShotYp;
    }

    public void setIsShotYp(String isShotYp) {
        this.isShotYp = isShotYp;
    }
}
