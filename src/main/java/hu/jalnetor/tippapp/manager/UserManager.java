/*
 * Registers a user as a singleton. On a background thread it serialises the access token and
 * account id into a JSON POST body. It then parses the reply into a DTOUser and hands the
 * converted User to the listener on that same thread.
 */
package hu.jalnetor.tippapp.manager;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import hu.jalnetor.tippapp.manager.model.User;
import hu.jalnetor.tippapp.network.BaseDownloadListener;
import hu.jalnetor.tippapp.network.DTO.DTORegisterUser;
import hu.jalnetor.tippapp.network.DTO.DTOUser;
import hu.jalnetor.tippapp.network.DTOException;
import hu.jalnetor.tippapp.network.NetworkManager;

import java.io.IOException;

public class UserManager
{
	private static UserManager instance = null;
	protected ObjectMapper mapper = new ObjectMapper();

	public static UserManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserManager();
		}
		return instance;
	}

	private UserManager()
	{
		// NON_NULL makes writeValueAsString omit null properties, so a null token or id is left
		// out of the body rather than sent as a JSON null.
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
	}
	
	public void registerUser(final String accessToken, final String facebookId, final BaseDownloadListener<User>  listener)
	{
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					DTORegisterUser registerUser = new DTORegisterUser(accessToken, facebookId);
					// The request body is the JSON of the registration DTO written by the same
					// mapper that later reads the reply.
					String response = NetworkManager.sendPostRequest("https://app.scoreservice.example/api/user", null, mapper.writeValueAsString(registerUser));

					DTOUser dtoUser = mapper.readValue(response, DTOUser.class);

					User user = dtoUser.toObject();

					listener.onDownloaded(user);
				}
				catch (IOException e)
				{
					e.printStackTrace();

					// Errors while writing the request body or parsing the reply are IOExceptions
					// as well, so they are also reported as network errors.
					listener.onNetworkError();
				}
				catch (DTOException e)
				{
					e.printStackTrace();

					listener.onDTOError(e);
				}
			}
		};
		t.start();
	}
}
