/*
 * Blocking HTTP helper for the server calls, so its calls belong off the UI thread. GET and POST
 * return the whole response body decoded as UTF-8, and downloadImage turns a response into a
 * Drawable. Every request goes through open, which sets the method, ten-second connect and read
 * timeouts, and the given headers. When the tippapp.server system property is set, open keeps the
 * URL's path and query but sends them to that base. Each call opens and disconnects its own
 * connection, so no state is shared between calls.
 */
package hu.jalnetor.tippapp.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP keresek a tipp szerverhez. Ha a "tippapp.server" rendszer-tulajdonsag be van allitva
 * (pl. http://127.0.0.1:8080), minden keres oda megy, a kod sajat utvonalaval es lekerdezesevel.
 */
public class NetworkManager {

	public static String sendRequest(String url) throws IOException {
		return sendRequest(url, null);
	}

	public static String sendRequest(String url, Map<String, String> header) throws IOException {
		return send("GET", url, header, null);
	}

	public static String sendPostRequest(String url, Map<String, String> header, String body) throws IOException {
		return send("POST", url, header, body);
	}

	/**
	 * A letoltott kep BitmapDrawable-kent, vagy null, ha nem dekodolhato.
	 */
	public static Drawable downloadImage(Context context, String url) throws IOException {
		HttpURLConnection connection = open("GET", url, null);
		try (InputStream in = connection.getInputStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream gives null for data it cannot decode, and that null is returned as is.
			// The context's resources set the drawable's density.
			return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
		} finally {
			connection.disconnect();
		}
	}

	private static String send(String method, String url, Map<String, String> header, String body) throws IOException {
		HttpURLConnection connection = open(method, url, header);
		try {
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					// The body is written as UTF-8 to match the charset in the Content-Type
					// header. setDoOutput must come first, or getOutputStream refuses to give a
					// stream.
					out.write(body.getBytes("UTF-8"));
				}
			}
			// For HTTP error statuses such as 404, getInputStream throws an IOException, so
			// callers see a failed request rather than an error body.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					bytes.write(buffer, 0, n);
				// The bytes are gathered first and decoded once, so a multi-byte character split
				// between two 4096-byte reads stays whole.
				return bytes.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}

	private static HttpURLConnection open(String method, String url, Map<String, String> header) throws IOException {
		URL target = new URL(url);
		String server = System.getProperty("tippapp.server");
		if (server != null)
			target = new URL(server + target.getFile());
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		connection.setRequestMethod(method);
		// 10000 ms each. A server that accepts the connection but stays silent ends the read with
		// a SocketTimeoutException, which is an IOException.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		if (header != null)
			for (Map.Entry<String, String> entry : header.entrySet())
				connection.setRequestProperty(entry.getKey(), entry.getValue());
		return connection;
	}
}
