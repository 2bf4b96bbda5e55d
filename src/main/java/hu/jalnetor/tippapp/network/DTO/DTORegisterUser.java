package hu.jalnetor.tippapp.network.DTO;

/**
 * A regisztracios keres torzse: a bejelentkezes access tokenje es a felhasznalo azonositoja.
 */
public class DTORegisterUser extends DTOBase {
	private String accessToken;
	/**
	 * The getters name the JSON keys the server reads: accessToken and facebookId.
	 */
	private String facebookId;

	public DTORegisterUser(String accessToken, String facebookId) {
		this.accessToken = accessToken;
		this.facebookId = facebookId;
	}

	public String getAccessToken() {
		return accessToken;
	}
	public String getFacebookId() {
		return facebookId;
	}
}
