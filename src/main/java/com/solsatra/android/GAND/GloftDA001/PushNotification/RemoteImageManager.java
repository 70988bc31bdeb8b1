/*
 * Resolves, downloads or loads the image used by push notifications and keeps it in the static
 * cachedBitmap. The remote address uses an asset host, read from preferences or found through a
 * chain of requests. That chain is: the config service, then the preferred datacenter, then its
 * "pandora" environment URL, then that environment's locate endpoint, whose answer is saved to
 * preferences. GetLocalAsset instead decodes a raw resource named by
 * SimplifiedAndroidUtils.assetName. GetRemoteAsset starts ImageDownloadThread and polls the shared
 * static fields until cachedBitmap or remoteAssetReady is set or the wait runs out. Network and
 * JSON failures are caught and end in null or false.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import com.solsatra.android.GAND.GloftDA001.UtilsWrapper;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteImageManager {
    /**
     * Holds the last loaded image, which GetAsset returns; each load sets it to null before it
     * starts.
     */
    static Bitmap cachedBitmap;
    /**
     * Caches the environment URL under the key "pandora". It is created lazily, and only non-empty
     * values are stored, so a failed lookup is tried again on the next call.
     */
    private static HashMap<String, String> environmentUrls;
    /**
     * Polled by GetRemoteAsset as a second way, besides cachedBitmap, to end its wait early.
     */
    static Boolean remoteAssetReady = false;
    /**
     * Set to null both before and after each remote load.
     */
    static String irisUrl = null;
    private static String datacenterHost = null;

    public static Bitmap GetAsset() {
        return cachedBitmap;
    }

    static String GetAssetURL(Context context) {
        String irisService = GetIrisServiceFromPreference(context);
        // Only a missing preference key triggers the network lookup; any stored value is used as
        // is.
        if (irisService == null) {
            irisService = GetIrisService(context);
        }
        if (irisService != null) {
            return "https://" + irisService + "/assets/" + UtilsWrapper.getAppProperty("PN_CLIENT_ID") + "/" + SimplifiedAndroidUtils.assetName;
        }
        return null;
    }

    /**
     * The configuration service of this client: the settings PN_CONFIG_BASE and PN_CLIENT_ID.
     */
    private static String GetConfigURL() {
        // No separator is placed between the base and the client id, so any separator must already
        // be part of PN_CONFIG_BASE. A slash is appended so that paths such as "datacenters" can
        // follow.
        return UtilsWrapper.getAppProperty("PN_CONFIG_BASE") + UtilsWrapper.getAppProperty("PN_CLIENT_ID") + "/";
    }

    /**
     * Returns null on any response other than 200, on any exception, and when no entry qualifies.
     */
    private static String GetDatacenter() {
        String name;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(GetConfigURL() + "datacenters").openConnection();
            if (httpURLConnection.getResponseCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                    // Lines are joined with '\r', which the JSON parser skips as whitespace
                    // between tokens.
                    stringBuffer.append('\r');
                }
                bufferedReader.close();

                try {
                    // A single JSON object is taken as the datacenter directly, without checking
                    // status or preferred.
                    return new JSONObject(stringBuffer.toString()).getString("name");
                } catch (JSONException e) {
                    // Fall back to a list of datacenters and pick the preferred active one
                    try {
                        JSONArray datacenters = new JSONArray(stringBuffer.toString());
                        for (int i = 0; i < datacenters.length(); i++) {
                            JSONObject datacenter = datacenters.getJSONObject(i);
                            name = datacenter.getString("name");
                            String status = datacenter.getString("status");
                            // The first entry that is both preferred and active wins. An entry
                            // that lacks one of these keys throws, which ends the scan and returns
                            // null.
                            if (datacenter.getBoolean("preferred") && status.equals("active")) {
                                return name;
                            }
                        }
                    } catch (JSONException e2) {

                    }
                }
            }
        } catch (Exception e3) {

        }
        return null;
    }

    private static String GetEnvironment() {
        if (environmentUrls == null) {
            environmentUrls = new HashMap<>();
        }
        // A cached value skips both network requests.
        String environment = environmentUrls.get("pandora");
        if (environment != null && !environment.isEmpty()) {
            return environment;
        }
        try {
            String datacenter = GetDatacenter();
            if (datacenter != null) {
                // The second request asks for the URL list of the datacenter chosen by the first
                // request.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(GetConfigURL() + "datacenters/" + datacenter + "/urls").openConnection();
                if (httpURLConnection.getResponseCode() == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuffer.append(readLine);
                        stringBuffer.append('\r');
                    }
                    bufferedReader.close();
                    try {
                        environment = new JSONObject(stringBuffer.toString()).getString("pandora");
                    } catch (JSONException e) {
                        try {
                            // When the response is an array, the "pandora" value of its first
                            // element is used.
                            environment = new JSONObject(new JSONArray(stringBuffer.toString()).get(0).toString()).getString("pandora");
                        } catch (JSONException e2) {
                        }
                    }
                    if (environment != null && !environment.isEmpty()) {
                        environmentUrls.put("pandora", environment);
                    }
                }
                // Disconnect runs only when a datacenter was found and no exception occurred
                // before this point.
                httpURLConnection.disconnect();
            }
        } catch (Exception e3) {

        }
        return environment;
    }

    public static String GetIrisService(Context context) {
        String environment = GetEnvironment();
        String irisService = null;
        if (environment != null && !environment.isEmpty()) {
            try {
                // The locate request uses Apache HttpClient, and the whole response body is taken
                // as the asset host name.
                HttpEntity entity = new DefaultHttpClient().execute(new HttpGet(environment + "/locate?service=asset")).getEntity();
                // Only a non-empty body is saved. commit writes synchronously, so the next
                // GetIrisServiceFromPreference call sees the value.
                if (!(entity == null || (irisService = EntityUtils.toString(entity)) == null || irisService.isEmpty())) {
                    SharedPreferences.Editor edit = Prefs.get(context).edit();
                    edit.putString("iris_service", irisService);
                    edit.commit();
                }
            } catch (Exception e) {

            }
        }
        return irisService;
    }

    private static String GetIrisServiceFromPreference(Context context) {
        SharedPreferences sharedPreferences = Prefs.get(context);
        sharedPreferences.edit();
        // Checking contains separates an absent key, which gives null, from a stored value.
        if (sharedPreferences.contains("iris_service")) {
            return sharedPreferences.getString("iris_service", "");
        }
        return null;
    }

    public static boolean GetLocalAsset(Context context) {
        int resourceId = 0;
        cachedBitmap = null;
        try {
            // getIdentifier returns 0 when no raw resource has that name, and the check below
            // rejects that case.
            resourceId = context.getResources().getIdentifier(SimplifiedAndroidUtils.assetName, "raw", context.getPackageName());
            cachedBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        } catch (Exception e) {
            cachedBitmap = null;
        }
        // Success needs both a decoded bitmap and a positive resource id.
        if (cachedBitmap == null || resourceId <= 0) {
            return false;
        }
        return true;
    }

    public static boolean GetRemoteAsset(Context context) {
        // These fields are cleared first so a result from an earlier load cannot end the wait
        // below.
        cachedBitmap = null;
        irisUrl = null;
        remoteAssetReady = false;
        new ImageDownloadThread(context).start();
        int i = 0;
        // Poll for the download result, giving up after about ten seconds
        while (cachedBitmap == null && !remoteAssetReady) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            i++;
            if (i > 20) {
                break;
            }
        }
        irisUrl = null;
        // If remoteAssetReady is set without a bitmap, the method still returns false.
        if (cachedBitmap != null) {
            return true;
        }
        return false;
    }
}
