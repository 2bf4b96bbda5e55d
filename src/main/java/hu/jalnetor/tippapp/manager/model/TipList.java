/*
 * One tips answer: the tips plus a pro flag and an expiration date. The pro flag and the date can
 * be set but have no getters here.
 */
package hu.jalnetor.tippapp.manager.model;

import java.util.Date;
import java.util.List;

public class TipList {
	private List<Tip> tips;
	private boolean pro;
	private Date expirationDate;

	public List<Tip> getTips() {
		return tips;
	}

	public void setTips(List<Tip> tips) {
		this.tips = tips;
	}

	public void setPro(boolean pro) {
		this.pro = pro;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

}
