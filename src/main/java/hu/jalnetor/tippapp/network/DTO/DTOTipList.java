/*
 * Turns a tip list response into a TipList model: toObject lets checkForError throw first, then
 * copies the pro flag and expiration date and converts every DTOTip with toTip into a fresh
 * LinkedList, keeping their order.
 */
package hu.jalnetor.tippapp.network.DTO;

import hu.jalnetor.tippapp.manager.model.TipList;
import hu.jalnetor.tippapp.network.DTOException;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DTOTipList extends DTORoot<TipList> {

	private List<DTOTip> tips;
	private Date expiration;
	private boolean pro;
	
	public List<DTOTip> getTips() {
		return tips;
	}
	public void setTips(List<DTOTip> tips) {
		this.tips = tips;
	}
	
	@Override
	public TipList toObject() throws DTOException {
		checkForError();
		TipList tipList = new TipList();
		tipList.setPro(isPro());
		tipList.setExpirationDate(getExpiration());
		// The list is created here and then filled through getTips, so TipList must hand back the
		// same list it was given.
		tipList.setTips(new LinkedList<>());
		// The tips field must be set; an empty list yields a TipList with no tips.
		for(DTOTip dtoTip : tips)
			tipList.getTips().add(dtoTip.toTip());
		return tipList;
	}
	public Date getExpiration() {
		return expiration;
	}
	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}
	public boolean isPro() {
		return pro;
	}
	public void setPro(boolean pro) {
		this.pro = pro;
	}
	
	
	
}
