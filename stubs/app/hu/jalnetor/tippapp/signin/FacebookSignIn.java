/*
 * Stand-in for the Facebook sign-in, which is not rebuilt here: a sign-in that always succeeds
 * and gives a random access token and user id for UserManager.registerUser.
 */
package hu.jalnetor.tippapp.signin;

import java.util.UUID;

public class FacebookSignIn {
	private final String accessToken = UUID.randomUUID().toString();
	private final String userId = UUID.randomUUID().toString();

	public static FacebookSignIn signIn() {
		return new FacebookSignIn();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getUserId() {
		return userId;
	}
}
