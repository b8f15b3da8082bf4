/*
 * Holds the recommendation for one match: flag, state, change note and predicted point as text,
 * plus jcRecommend as a MatchRecommendSpf and ypRecommend and dxqRecommend as MatchRecommend. It
 * does not extend BaseBean, so it is neither Serializable nor accepted where a BaseBean is
 * expected, such as DataCallback.errorCode_SUCCESS.
 */
package com.renlavel.intelligence.model.analysis;

/**
 * 比赛推荐：recommendFlag为"1"才有推荐
 */
public class AnalysisRecommendBean {

    private String recommendFlag;
    private String state;
    private String changeExplain;
    private String predictpoint;
    /**
     * Nested recommendations have no default and stay null until set; nothing here ties them to
     * recommendFlag, so readers check for null.
     */
    private MatchRecommendSpf jcRecommend;
    private MatchRecommend ypRecommend;
    private MatchRecommend dxqRecommend;

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getChangeExplain() {
        return changeExplain;
    }

    public void setChangeExplain(String changeExplain) {
        this.changeExplain = changeExplain;
    }

    public String getPredictpoint() {
        return predictpoint;
    }

    public void setPredictpoint(String predictpoint) {
        this.predictpoint = predictpoint;
    }

    public MatchRecommendSpf getJcRecommend() {
        return jcRecommend;
    }

    public void setJcRecommend(MatchRecommendSpf jcRecommend) {
        this.jcRecommend = jcRecommend;
    }

    public MatchRecommend getYpRecommend() {
        return ypRecommend;
    }

    public void setYpRecommend(MatchRecommend ypRecommend) {
        this.ypRecommend = ypRecommend;
    }

    public MatchRecommend getDxqRecommend() {
        return dxqRecommend;
    }

    public void setDxqRecommend(MatchRecommend dxqRecommend) {
        this.dxqRecommend = dxqRecommend;
    }
}
