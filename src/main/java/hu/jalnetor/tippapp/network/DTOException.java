/*
 * Checked exception wrapping a DTORoot; its error code and message are not copied but read from
 * that object each time they are asked for.
 */
package hu.jalnetor.tippapp.network;

import hu.jalnetor.tippapp.network.DTO.DTORoot;

public class DTOException extends Exception {

	private static final long serialVersionUID = 484199073781036849L;

	DTORoot<? extends Object> rootObject;

	public DTOException(DTORoot<? extends Object> dto) {
		rootObject = dto;
	}

	public int getErrorCode() {
		return rootObject.getErrorCode();
	}

	public String getErrorMessage() {
		return rootObject.getErrorMessage();
	}

}
