/*
 * This singleton downloads current and past tips on background threads and parses each JSON
 * response with Jackson. It converts the DTOs to models before calling the listener. getTips reads
 * a stored session id and sends it as an AUTHENTICATION header when present, otherwise it sends no
 * header. getResults sends no header and returns only the tip list. Listener callbacks run on the
 * worker thread in both cases.
 */
package hu.jalnetor.tippapp.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import hu.jalnetor.tippapp.manager.model.Tip;
import hu.jalnetor.tippapp.manager.model.TipList;
import hu.jalnetor.tippapp.network.BaseDownloadListener;
import hu.jalnetor.tippapp.network.DTO.DTOTipList;
import hu.jalnetor.tippapp.network.DTOException;
import hu.jalnetor.tippapp.network.NetworkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class TipManager
{
	private static TipManager instance = null;
	protected ObjectMapper mapper = new ObjectMapper();

	public static TipManager getInstance()
	{
		if (instance == null)
		{
			instance = new TipManager();
		}
		return instance;
	}

	private TipManager()
	{
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
	}

	public void getTips(final Context context, final BaseDownloadListener<TipList>  listener)
	{
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// Looks up the session id in the app's private preferences; a missing entry
					// yields null and selects the headerless request below.
					SharedPreferences settings = context.getSharedPreferences("jalnetorPrefs", Context.MODE_PRIVATE);
					String sessionId = settings.getString("sessionId", null);

					String response = null;

					if (sessionId != null)
					{
						HashMap<String, String> header = new HashMap<String, String>();
						// The session id is sent as the raw header value with no prefix.
						header.put("AUTHENTICATION", sessionId);
						response = NetworkManager.sendRequest("https://app.scoreservice.example/api/v2/tips/actual", header);
					}
					else
					{
						response = NetworkManager.sendRequest("https://app.scoreservice.example/api/v2/tips/actual");
					}

					DTOTipList dtoTipList = mapper.readValue(response, DTOTipList.class);

					// The whole TipList goes to the listener here, whereas getResults unwraps it
					// to its list of tips.
					TipList tips = dtoTipList.toObject();

					listener.onDownloaded(tips);
				}
				catch (IOException e)
				{
					e.printStackTrace();

					// Jackson parse errors are IOExceptions, so a malformed body also ends up
					// here.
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

	public void getResults(final BaseDownloadListener<List<Tip>>  listener)
	{
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					String response = NetworkManager.sendRequest("http://app.scoreservice.example/api/v2/tips/old");

					DTOTipList dtoTipList = mapper.readValue(response, DTOTipList.class);

					// Only the tips are kept from the converted TipList; any other data it carries
					// is dropped.
					List<Tip> tips = dtoTipList.toObject().getTips();

					listener.onDownloaded(tips);
				}
				catch (IOException e)
				{
					e.printStackTrace();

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
