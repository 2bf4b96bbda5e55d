package hu.jalnetor.tippapp.network.DTO;

import hu.jalnetor.tippapp.network.DTOException;

/**
 * Minden valasz gyokere: a szerver hibakodja (0 = nincs hiba) es hibauzenete.
 *
 * @param <T> a valaszbol epitett objektum tipusa
 */
public abstract class DTORoot<T> extends DTOBase {
	private int errorCode;
	private String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Any nonzero errorCode throws, negative ones too. The exception is built from this root,
	 * which carries the message.
	 */
	public void checkForError() throws DTOException {
		if (errorCode != 0)
			throw new DTOException(this);
	}

	public abstract T toObject() throws DTOException;
}
