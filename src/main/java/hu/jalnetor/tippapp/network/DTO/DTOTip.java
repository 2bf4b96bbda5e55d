/*
 * Holds one tip as read from the network, with two teams, odds, tip text, start date, result and
 * sport, and toTip copies these into a new Tip model, converting each team through DTOTeam.toTeam.
 */
package hu.jalnetor.tippapp.network.DTO;

import hu.jalnetor.tippapp.manager.model.Tip;

import java.util.Date;

public class DTOTip extends DTOBase {
	
	private DTOTeam teamOne;
	private DTOTeam teamTwo;
	private float odds;
	private String tip;
	private Date startDate;
	private Boolean won;
	private String sport;
	
	public DTOTeam getTeamOne() {
		return teamOne;
	}
	public void setTeamOne(DTOTeam teamOne) {
		this.teamOne = teamOne;
	}
	public DTOTeam getTeamTwo() {
		return teamTwo;
	}
	public void setTeamTwo(DTOTeam teamTwo) {
		this.teamTwo = teamTwo;
	}
	public float getOdds() {
		return odds;
	}
	public void setOdds(float odds) {
		this.odds = odds;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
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
	
	public Tip toTip(){
		// The local named tip shadows the tip field, which is why the field is read through getTip
		// below.
		Tip tip = new Tip();
		
		// Either team may be absent; a null DTO team becomes a null model team instead of being
		// converted.
		tip.setTeamOne(getTeamOne() != null ? getTeamOne().toTeam() : null);
		tip.setTeamTwo(getTeamTwo() != null ? getTeamTwo().toTeam() : null);
		tip.setOdds(getOdds());
		tip.setStartDate(getStartDate());
		tip.setTip(getTip());
		tip.setWon(getWon());
		tip.setSport(getSport());
		return tip;
	}
}
