package hu.jalnetor.tippapp.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class NetworkImage {
	private Drawable image;
	private String link;
	
	public interface OnImageDownloadedListener{
		void onImageDownloaded(Drawable img);
		void onError();
	}

	/**
	 * Olyan kép osztály, ami onnan tudja lekérni a képet, ahol éppen szükség van rá.
	 */
	public NetworkImage(String link) {
		this.link = link;
	}
	
	public String getLink() {
		return link;
	}

	/**
	 * Ez a metódus leteszteli, hogy már lett-e letöltve a kép, ha nem, 
	 * akkor Thread-en indít letöltést, majd a listener metódusát meghívja,
	 * ha végzett, az onImageDownloaded paraméterben átadva a letöltött képet.
	 */
	public void getImage(final Context context, final OnImageDownloadedListener listener) {
		// A cached image is returned synchronously on the caller's thread, while a fresh download
		// calls back on a worker thread.
		if(image != null) {//Ha mar le van toltve, visszaadja
			listener.onImageDownloaded(image);
		} else{
			new Thread(){			
	            @Override
	            public void run() {
	            	try {
						// The field is written from the worker thread without synchronization, so
						// two early calls may both start a download.
						image = NetworkManager.downloadImage(context, link);
						if(image != null)
							listener.onImageDownloaded(image);
						else
							listener.onError();
					} catch (IOException e) {
						// A null result and an IOException both end in onError, so callers cannot
						// tell them apart.
						listener.onError();
					}
	            }
	        }.start();
		}
	}
	
	public void recycle() {
		if(image != null) {
			// Assumes the cached drawable is a BitmapDrawable; any other type throws
			// ClassCastException here.
			final Bitmap bitmap = ((BitmapDrawable)image).getBitmap();
			// The field is cleared before recycling so a later getImage downloads again instead of
			// handing out a recycled bitmap.
			image = null;
			bitmap.recycle();
		}
	}
}
