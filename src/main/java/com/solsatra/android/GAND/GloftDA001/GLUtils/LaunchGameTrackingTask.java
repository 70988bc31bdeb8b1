package com.solsatra.android.GAND.GloftDA001.GLUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One launch-tracking hit: a GET of the URL that Tracking.buildURL fills in. An empty trackingUrl
 * uses the hdloading template on the TRACKING_BASE host (manifest meta-data). After a hit of type
 * 2, the data files found wrong or stale are dropped (Tracking.ForceRestartAfterHitLoading).
 */
final class LaunchGameTrackingTask
implements Runnable {
    final int type;
    final String trackingUrl;

    LaunchGameTrackingTask(int type, String trackingUrl) {
        this.type = type;
        this.trackingUrl = trackingUrl;
    }

    public void run() {
        Tracking.lock.lock();
        try {
            String template = trackingUrl == null || trackingUrl.length() == 0
                    ? SUtils.getMetaDataValue("TRACKING_BASE") + Tracking.hdLoadingUrlTemplate : trackingUrl;
            HttpURLConnection connection = (HttpURLConnection) new URL(Tracking.buildURL(template, type)).openConnection();
            connection.setConnectTimeout(Tracking.timeoutMs);
            connection.setReadTimeout(Tracking.timeoutMs);
            String userAgent = Device.getUserAgent();
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            connection.getResponseCode();
            connection.disconnect();
            Tracking.clearFlags();
            if (type == 2) {
                Tracking.ForceRestartAfterHitLoading();
            }
        }
        catch (Exception e) {
            // no hit, no cleanup: the data check waits for the next launch
        }
        finally {
            Tracking.lock.unlock();
        }
    }
}
