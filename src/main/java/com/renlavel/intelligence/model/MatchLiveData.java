/*
 * Carries one match's data for display: teams, logos, scores, odds, schedule fields, a prediction
 * and a follow flag. Every field except isCare is a String, so callers must parse scores, odds and
 * times before any arithmetic or comparison. The class only stores values through plain getters
 * and setters, with no checks.
 */
package com.renlavel.intelligence.model;

public class MatchLiveData extends BaseBean {
	
	/**
	 * String fields start as null until set, so callers must handle a missing value.
	 */
	private String radarId; //赛程雷达id
	private String shot;
	private String matchTime; //赛程时间
	private String leagueName; //比赛赛事名称
	private String event; //赛程开赛时间
	private String state;
	private String date;
	private String stateMemo;
	private String homeTeam; //主队名称
	private String guestTeam; //客队名称
	private String homeLogo; //主队logo
	private String guestLogo; //客队Logo
	private String homeScore; //主队比分
	private String guestScore; //客队比分
	private String letBall; //让球
	private String week; //赛程星期几
	
	/**
	 * The win, draw and lose odds are set independently, and nothing here keeps the three
	 * consistent.
	 */
	private String equalOdds; // 平赔率
	private String winOdds; // 胜赔率
	private String loseOdds; // 负赔率
	private String teamId; //赛程队伍id
	private String lottid;
	
	private String progressedTime;//当前进度
	private String predictpoint;//最新预测得分
	
	/**
	 * The only non-string field; it defaults to false.
	 */
	private boolean isCare;//是否已经关注  
	
	

	public String getLetBall() {
		return letBall;
	}

	public void setLetBall(String letBall) {
		this.letBall = letBall;
	}

	public String getProgressedTime() {
		return progressedTime;
	}

	public void setProgressedTime(String progressedTime) {
		this.progressedTime = progressedTime;
	}

	public String getLottid() {
		return lottid;
	}

	public void setLottid(String lottid) {
		this.lottid = lottid;
	}

	public String getStateMemo() {
		return stateMemo;
	}

	public void setStateMemo(String stateMemo) {
		this.stateMemo = stateMemo;
	}

	public String getShot() {
		return shot;
	}

	public void setShot(String shot) {
		this.shot = shot;
	}

	public String getRadarId() {
		return radarId;
	}

	public void setRadarId(String radarId) {
		this.radarId = radarId;
	}

	/**
	 * The boolean getter is named isCare and the setter setCare, so JavaBeans-style mappers see
	 * the property as care, not isCare.
	 */
	public boolean isCare() {
		return isCare;
	}

	public void setCare(boolean isCare) {
		this.isCare = isCare;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public String getGuestScore() {
		return guestScore;
	}

	public void setGuestScore(String guestScore) {
		this.guestScore = guestScore;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getLeagueName() {
		return leagueName;
	}

	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getEqualOdds() {
		return equalOdds;
	}

	public void setEqualOdds(String equalOdds) {
		this.equalOdds = equalOdds;
	}

	public String getWinOdds() {
		return winOdds;
	}

	public void setWinOdds(String winOdds) {
		this.winOdds = winOdds;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getGuestLogo() {
		return guestLogo;
	}

	public void setGuestLogo(String guestLogo) {
		this.guestLogo = guestLogo;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	public String getGuestTeam() {
		return guestTeam;
	}

	public void setGuestTeam(String guestTeam) {
		this.guestTeam = guestTeam;
	}

	public String getHomeLogo() {
		return homeLogo;
	}

	public void setHomeLogo(String homeLogo) {
		this.homeLogo = homeLogo;
	}

	public String getMatchTime() {
		return matchTime;
	}

	public void setMatchTime(String matchTime) {
		this.matchTime = matchTime;
	}

	public String getLoseOdds() {
		return loseOdds;
	}

	public void setLoseOdds(String loseOdds) {
		this.loseOdds = loseOdds;
	}
	/**
	 * Named with a lowercase p in point, so the bean property is predictpoint.
	 */
	public String getPredictpoint() {
		return predictpoint;
	}

	public void setPredictpoint(String predictpoint) {
		this.predictpoint = predictpoint;
	}
}
