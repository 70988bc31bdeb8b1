/*
 * Fetches a remote notification image on a background thread and publishes the result in
 * RemoteImageManager.cachedBitmap. It takes the asset URL from RemoteImageManager and asks
 * GetIrisService once to supply it if the first lookup is empty; with still no URL it marks the
 * asset ready and stops. After following at most one redirect, it compares the server ETag with
 * the one PNImageHelper saved for SimplifiedAndroidUtils.assetName. A matching ETag reloads the
 * stored bitmap, a different one downloads, saves and records the image, and a missing one falls
 * back to GetLocalAsset.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloadThread extends Thread {
	final Context context;
	ImageDownloadThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		// irisUrl is a shared static, so the URL chosen here is also what other RemoteImageManager
		// code sees.
		RemoteImageManager.irisUrl = RemoteImageManager.GetAssetURL(context);
		if (RemoteImageManager.irisUrl != null &&
			!RemoteImageManager.irisUrl.isEmpty()) {

		} else {
			// Reached only when the first lookup gives null or empty; GetIrisService runs with the
			// context and the URL is read a second time.
			RemoteImageManager.GetIrisService(context);
			RemoteImageManager.irisUrl = RemoteImageManager.GetAssetURL(context);
			if (RemoteImageManager.irisUrl == null || RemoteImageManager.irisUrl.isEmpty()) {
				// remoteAssetReady is set even though nothing was fetched; the outer catch sets it
				// in the same way.
				RemoteImageManager.remoteAssetReady = true;
				return;
			}
		}
		try {
			URL url = new URL(RemoteImageManager.irisUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(5000);
			connection.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
			connection.addRequestProperty("User-Agent", "Mozilla");
			connection.addRequestProperty("Referer", "google.com");
			// getResponseCode sends the request, so the headers above must be added before it.
			int responseCode = connection.getResponseCode();
			if (responseCode == 200) {

			} else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
					|| responseCode == HttpURLConnection.HTTP_MOVED_PERM
					|| responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
				// A 302, 301 or 303 is followed once by opening a new connection to the Location
				// header; a redirect from that connection is not followed.
				String newUrl = connection.getHeaderField("Location");
				connection = (HttpURLConnection) new URL(newUrl).openConnection();
			}
			// Read from whichever connection is current, the redirected one if a redirect
			// happened.
			String newEtag = connection.getHeaderField("ETag");
			Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String currentEtag = PNImageHelper.getEtagAssetFromFile(context,
					SimplifiedAndroidUtils.assetName);
			if (newEtag != null && !newEtag.isEmpty()) {
				// If currentEtag is null, equals is false and the image is downloaded; only an
				// exact match loads the saved copy.
				if (newEtag.equals(currentEtag)) {
					RemoteImageManager.cachedBitmap = PNImageHelper.LoadBitmapImageFromStorage(context, SimplifiedAndroidUtils.assetName);
				} else {
					try {
						InputStream in = connection.getInputStream();
						Bitmap b = BitmapFactory.decodeStream(in);
						String imagePath = PNImageHelper.SaveBitmapImageToExternalStorage(context, b,
								SimplifiedAndroidUtils.assetName);
						// The ETag and map entry are written only when the save returned a path,
						// so after a failed save the stored ETag stays old and the next run
						// downloads again.
						if (imagePath != null) {
							PNImageHelper.saveAssetEtag(context, SimplifiedAndroidUtils.assetName, newEtag);
							// The map is loaded before addAsset and saved after it, so the new
							// timestamp is added to the existing entries rather than replacing
							// them.
							PNImageHelper.loadMap(context);
							PNImageHelper.addAsset(context, SimplifiedAndroidUtils.assetName, System.currentTimeMillis());
							PNImageHelper.saveMap(context);
						}
						// The decoded bitmap is published even when saving it failed.
						RemoteImageManager.cachedBitmap = b;
						in.close();
						connection.disconnect();
					} catch (IOException ioe) {
					}
				}
			} else {
				// With no ETag the server copy cannot be compared, so the local asset is used.
				RemoteImageManager.GetLocalAsset(context);
			}

		} catch (Exception e) {
			// Failures outside the inner IOException handler end with the asset marked ready and
			// no cached bitmap.
			RemoteImageManager.remoteAssetReady = true;
			RemoteImageManager.cachedBitmap = null;
		}
	}
}
