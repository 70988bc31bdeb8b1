/*
 * Fetches reward items for a game from the promotion server and reports them through a
 * RewardsCallback. It builds a query URL from the game code, language index and device id, then
 * parses the JSON reply. It calls onItemRetrieved once per item and then onMessageRetrieved with
 * the reply's message, or it calls onFailure with a status and text. Network, parsing and
 * bad-index errors all end in onFailure with -1.
 */
package com.solsatra.igp;

import com.solsatra.android.GAND.GloftDA001.GLUtils.Device;

import org.json.JSONArray;
import org.json.JSONObject;

final class FetchRewardsRunnable implements Runnable {

    final String gameCode;
    final int langIndex;
    final IGPFreemiumActivity.RewardsCallback callback;

    FetchRewardsRunnable(String gameCode, int langIndex, IGPFreemiumActivity.RewardsCallback callback) {
        this.gameCode = gameCode;
        this.langIndex = langIndex;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String serverResponse = IGPFreemiumActivity.getHttpResponse(IGPFreemiumActivity.baseUrl + "/redir/rewards.php?action=retrieveItems" +
                    "&game_code=" + gameCode +
                    "&game_ver=1.0.8" +
                    "&lang=" + IGPFreemiumActivity.languageCodes[langIndex] +
                    "&hdidfv=" + Device.getHDIDFV());
            // A null reply is treated as a network problem and reported with status -1.
            if (serverResponse != null) {
                JSONObject response = new JSONObject(serverResponse);
                int status = response.getInt("status");
                // Status 0 means success. Any other status comes with a message string, so a reply
                // with status 2 ends in onFailure(2, message).
                if (status == 0) {
                    JSONArray items = response.getJSONArray("items");
                    // Items are reported one at a time. If an item lacks a field, the earlier
                    // items have already been delivered when onFailure(-1, ...) follows.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonItem = items.getJSONObject(i);
                        int id = jsonItem.getInt("id");
                        String type = jsonItem.getString("type");
                        int amount = jsonItem.getInt("amount");
                        int installed = jsonItem.getInt("isInstall");
                        String destGameCode = jsonItem.getString("destGameCode");
                        String creation = jsonItem.getString("creation");
                        callback.onItemRetrieved(id, type, amount, installed, destGameCode, creation);
                    }
                    // An empty item list is reported as a failure, but with status 0, so onFailure
                    // can receive 0.
                    if (items.length() != 0) {
                        JSONObject jsonMessage = response.getJSONObject("message");
                        String title = jsonMessage.getString("title");
                        String message = jsonMessage.getString("content");
                        callback.onMessageRetrieved(title, message);
                    }
                    else {
                        callback.onFailure(status, "No items retrieved.");
                    }
                }
                else {
                    String message = response.getString("message");
                    callback.onFailure(status, message);
                }
            }
            else {
                callback.onFailure(-1, "Response is null. Check your network connection.");
            }
        }
        catch (Exception e) {
            // This also catches exceptions thrown by the callbacks themselves, so a throwing
            // onMessageRetrieved is followed by onFailure with -1.
            callback.onFailure(-1, "Exception occured: " + e.getMessage());
        }
        System.gc();
    }

}
