package hu.jalnetor.tippapp.network;

/**
 * Letoltesek eredmenyet fogado, tobbszor is felhasznalhato interface
 * 
 * @param <T> a letoltott objektum tipusa
 */
public interface BaseDownloadListener<T> {
	/**
	 * The server answered, but its root object reported an error; the exception carries its code
	 * and message.
	 */
	public abstract void onDTOError(DTOException exception);

	public abstract void onNetworkError();

	public abstract void onDownloaded(T o);
}
