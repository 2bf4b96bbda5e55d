/*
 * A lazily created singleton fetches the subscription list on a new background thread. It parses
 * the JSON response with Jackson into a DTO and converts that to model objects for the listener.
 * Every listener callback therefore runs on that worker thread, not the UI thread.
 */
package hu.jalnetor.tippapp.manager;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import hu.jalnetor.tippapp.manager.model.Subscription;
import hu.jalnetor.tippapp.network.BaseDownloadListener;
import hu.jalnetor.tippapp.network.DTO.DTOSubscriptionList;
import hu.jalnetor.tippapp.network.DTOException;
import hu.jalnetor.tippapp.network.NetworkManager;

import java.io.IOException;
import java.util.List;

public class PurchaseManager
{
	private static PurchaseManager instance = null;
	/**
	 * Set in the constructor to leave null fields out when writing JSON; this class only reads
	 * with it.
	 */
	protected ObjectMapper mapper = new ObjectMapper();

	public static PurchaseManager getInstance()
	{
		if (instance == null)
		{
			instance = new PurchaseManager();
		}
		return instance;
	}

	private PurchaseManager()
	{
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
	}

	public void getSubscriptions(final BaseDownloadListener<List<Subscription>> listener)
	{
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// Blocking call made off the UI thread; a failed request surfaces as an
					// IOException.
					String response = NetworkManager.sendRequest("http://app.scoreservice.example/api/subscription");

					DTOSubscriptionList dtoSubList = mapper.readValue(response, DTOSubscriptionList.class);

					List<Subscription> subs = dtoSubList.toObject();

					listener.onDownloaded(subs);
				}
				catch (IOException e)
				{
					e.printStackTrace();

					// Jackson parse failures are also IOExceptions, so a malformed response is
					// reported through onNetworkError too.
					listener.onNetworkError();
				}
				catch (DTOException e)
				{
					e.printStackTrace();

					// A DTOException from this block is passed on to the listener with the
					// exception itself.
					listener.onDTOError(e);
				}
			}
		};
		t.start();
	}
}
