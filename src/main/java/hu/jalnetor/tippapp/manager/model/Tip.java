/*
 * Mutable model of one tip: two teams, odds, start time, the tipped outcome, the sport and a
 * result flag. Fields can be null: in the mapping test a tip with no teamTwo and a null tip keeps
 * both as null.
 */
package hu.jalnetor.tippapp.manager.model;

import java.util.Date;

public class Tip {
	private Team teamOne;
	private Team teamTwo;
	private float odds;
	private Date startDate;
	private String tip;
	/**
	 * Boolean rather than boolean, so a tip with no result yet stays null instead of reading as
	 * lost.
	 */
	private Boolean won;
	private String sport;

	public Team getTeamOne() {
		return teamOne;
	}

	public void setTeamOne(Team teamOne) {
		this.teamOne = teamOne;
	}

	public Team getTeamTwo() {
		return teamTwo;
	}

	public void setTeamTwo(Team teamTwo) {
		this.teamTwo = teamTwo;
	}

	public float getOdds() {
		return odds;
	}

	public void setOdds(float odds) {
		this.odds = odds;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public Boolean getWon() {
		return won;
	}

	public void setWon(Boolean won) {
		this.won = won;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

}
