/*
 * Result of registration. MainActivity saves sessionId and purchaseId to preferences.
 * purchaseExpiration has a setter but no getter, so nothing reads it through this class.
 */
package hu.jalnetor.tippapp.manager.model;

import java.util.Date;

public class User {
	private String sessionId;
	private String purchaseId;
	private Date purchaseExpiration;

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

	public void setPurchaseExpiration(Date purchaseExpiration) {
		this.purchaseExpiration = purchaseExpiration;
	}

}
