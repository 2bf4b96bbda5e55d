/*
 * Carries a user response with purchase expiration, session id and purchase id; toObject checks
 * for an error first and then copies these three values into a new User.
 */
package hu.jalnetor.tippapp.network.DTO;

import hu.jalnetor.tippapp.manager.model.User;
import hu.jalnetor.tippapp.network.DTOException;

import java.util.Date;

public class DTOUser extends DTORoot<User> {
	private Date purchaseExpiration;
	private String sessionId;
	private String purchaseId;
	
	public Date getPurchaseExpiration() {
		return purchaseExpiration;
	}
	public void setPurchaseExpiration(Date purchaseExpiration) {
		this.purchaseExpiration = purchaseExpiration;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public String getPurchaseId() {
		return purchaseId;
	}
	public void setPurchaseId(String purchaseId) {
		this.purchaseId = purchaseId;
	}
	@Override
	public User toObject() throws DTOException {
		// Any DTOException from checkForError is thrown before a User is built.
		checkForError();
		User user = new User();
		user.setSessionId(sessionId);
		user.setPurchaseExpiration(purchaseExpiration);
		user.setPurchaseId(purchaseId);
		return user;
	}
	
	
}
