/*
 * Runs on a worker thread. It reads the device values, POSTs them with the installed version as a
 * form, parses the JSON reply and stores its fields in AutoUpdate's static state. Because
 * versionCheckDone is set in finally, a caller waiting on it stops waiting even after an error.
 */
package com.solsatra.android2d.AutoUpdate;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the installed version and the device's network values to the update URL. The reply is a
 * JSON object: {"status": int, "link": "package URL", "errorCode": int, "infoMessage": "text"}.
 * The status, the link and its size are stored; versionCheckDone is set in every case.
 */
class VersionCheckRunnable implements Runnable {
    final String fileUrl;

    VersionCheckRunnable(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public void run() {
        try {
            // Must run first, since the form below reads the fields it fills.
            AutoUpdate.InitDeviceValues();
            // Each text value is URL-encoded: an operator name "A B" is sent as "A+B".
            // networkRoaming is appended as it is.
            String body = "version=" + URLEncoder.encode(SUtils.getVersionInstalled(), "UTF-8")
                    + "&networkOperator=" + URLEncoder.encode(AutoUpdate.networkOperator, "UTF-8")
                    + "&networkOperatorName=" + URLEncoder.encode(AutoUpdate.networkOperatorName, "UTF-8")
                    + "&simOperator=" + URLEncoder.encode(AutoUpdate.simOperator, "UTF-8")
                    + "&simOperatorName=" + URLEncoder.encode(AutoUpdate.simOperatorName, "UTF-8")
                    + "&networkCountryIso=" + URLEncoder.encode(AutoUpdate.networkCountryIso, "UTF-8")
                    + "&simCountryIso=" + URLEncoder.encode(AutoUpdate.simCountryIso, "UTF-8")
                    + "&networkRoaming=" + AutoUpdate.networkRoaming;
            HttpURLConnection con = (HttpURLConnection) new URL(fileUrl).openConnection();
            con.setRequestMethod("POST");
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = con.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Reads the whole reply body as one string before parsing.
            JSONObject reply = new JSONObject(AutoUpdate.convertStreamToString(con.getInputStream()));
            con.disconnect();

            // optString gives "" when "link" is absent; the link and its size are saved only when
            // isInfoInvalid rejects nothing.
            String link = reply.optString("link");
            if (!AutoUpdate.isInfoInvalid(link)) {
                AutoUpdate.saveDownloadLink(link);
                AutoUpdate.saveDownloadSize(link);
            }
            // A missing status reads as 0. The status is stored before the launch counter is
            // updated.
            AutoUpdate.SetStatus(reply.optInt("status", 0));
            AutoUpdate.updateLaunchCounter(AutoUpdate.gameLaunches);
            AutoUpdate.errorCode = reply.optInt("errorCode", 0);
            AutoUpdate.infoMessage = reply.optString("infoMessage");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AutoUpdate.versionCheckDone = true;
        }
    }
}
