/*
 * Fixed record of one queued bitmap load: the asset path to open, the callback to notify, and the
 * owning loader.
 */
package net.mivorio.dev421413.app550406;

final class BitmapRequest {

	final BitmapLoader loader;

	public final String path;

	public final BitmapCallback callback;

	public BitmapRequest(final BitmapLoader bitmapLoader,String imagePath, final BitmapCallback imageCallback) {
		loader = bitmapLoader;
		path = imagePath;
		callback = imageCallback;
	}
}
