/*
 * Groups six MatchRecommend slots, win, equal and lose plus rqwin, rqequal and rqlose, together
 * with isShot and letNum kept as text. Every slot is null until set, and the class does not extend
 * BaseBean, so it travels only inside AnalysisRecommendBean.
 */
package com.renlavel.intelligence.model.analysis;

/**
 * 竞彩胜平负与让球胜平负推荐
 */
public class MatchRecommendSpf {

    private String isShot;
    /**
     * Kept as text, so its sign and format are whatever the server sent.
     */
    private String letNum;
    private MatchRecommend win;
    private MatchRecommend equal;
    private MatchRecommend lose;
    private MatchRecommend rqwin;
    private MatchRecommend rqequal;
    private MatchRecommend rqlose;

    public String getIsShot() {
        return isShot;
    }

    public void setIsShot(String isShot) {
        this.isShot = isShot;
    }

    public String getLetNum() {
        return letNum;
    }

    public void setLetNum(String letNum) {
        this.letNum = letNum;
    }

    public MatchRecommend getWin() {
        return win;
    }

    public void setWin(MatchRecommend win) {
        this.win = win;
    }

    public MatchRecommend getEqual() {
        return equal;
    }

    public void setEqual(MatchRecommend equal) {
        this.equal = equal;
    }

    public MatchRecommend getLose() {
        return lose;
    }

    public void setLose(MatchRecommend lose) {
        this.lose = lose;
    }

    public MatchRecommend getRqwin() {
        return rqwin;
    }

    public void setRqwin(MatchRecommend rqwin) {
        this.rqwin = rqwin;
    }

    public MatchRecommend getRqequal() {
        return rqequal;
    }

    public void setRqequal(MatchRecommend rqequal) {
        this.rqequal = rqequal;
    }

    public MatchRecommend getRqlose() {
        return rqlose;
    }

    public void setRqlose(MatchRecommend rqlose) {
        this.rqlose = rqlose;
    }
}
