/*
 * Turns incoming Firebase data messages into local notifications. Helpshift gets each message
 * first. A message is then ignored if it has no data or if Prefs.isEnabled returns false.
 * Otherwise its data is copied into a Bundle, the title and type get defaults, blocked types are
 * dropped, and the icon, image and sound options are stored in static fields of
 * SimplifiedAndroidUtils before the notification is built. The notification code reads those
 * fields as shared state, so each message that gets that far overwrites the icon, image and sound
 * flags before generateNotification runs, and the raw data is then broadcast as a JSON string.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.R;
import com.solsatra.helpshift.Helpshift;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class FirebaseMessageService extends FirebaseMessagingService {
   
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A true return means Helpshift claimed the message, so no notification is built here.
        if (Helpshift.onMessageReceived(this, message))
            return;

        if (message.getData().size() > 0) {

            // Uses the application context from SUtils when one is set, and this service
            // otherwise.
            Context c = (SUtils.getApplicationContext() != null) ? SUtils.getApplicationContext() : this;
            if (Prefs.isEnabled(c)) {
                Bundle extras = new Bundle();

                // Each data entry is copied as a string; the catch means a failing put skips only
                // that key instead of dropping the whole message.
                for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                    try {
                        extras.putString(entry.getKey(), entry.getValue());
                    }
                    catch (Exception e) {
                    }
                }
                
                // Built from the raw data map before the defaults below are applied, so the
                // broadcast carries the data as received, without the added friend_id.
                JSONObject jsonObject = new JSONObject(message.getData());
                
                if (!extras.isEmpty()) {
                    // The title falls back from subject to title to the app name; for example, an
                    // empty subject with title "Sale" gives "Sale", and if both are missing the
                    // result is R.string.app_name.
                    String title = extras.getString("subject"),
                    dialogText = extras.getString("body"),
                    urlData = extras.getString("url"),
                    msgType = extras.getString("type"),
                    friendId = extras.getString("reply_to");
                    
                    if (title == null || title.length() == 0) {
                        title = extras.getString("title");
                        
                        if (title == null || title.length() <= 0) {
                            title = c.getString(R.string.app_name);
                        }
                    }
                    
                  
                    // An empty or missing type becomes "info", so msgType is never null after this
                    // line.
                    if (msgType == null || msgType.length() == 0)
                        msgType = "info";

                    // With msgType set by the default above, this only checks that the body is
                    // present; a message without a body builds nothing.
                    if (msgType != null && dialogText != null) {
                        if (SimplifiedAndroidUtils.isTypeBlock(msgType)) {
                            return;
                        }
                                
            
                        // For play messages, the reply_to value is copied into the extras under
                        // friend_id, which the launch intent and notification built below receive.
                        if (msgType.equals("play")) {
                            if (friendId != null) {
                                extras.putString("friend_id", friendId);
                            }
                        }
                        
                     
                        // These fields are static and keep their values between messages, so the
                        // else branches clear them to keep one message's icon, image or sound from
                        // carrying over to the next.
                        if (extras.containsKey("customIcon")) {
                            SimplifiedAndroidUtils.hasCustomIcon = true;
                            SimplifiedAndroidUtils.customIcon = extras.getString("customIcon");
                        }
                        else {
                          
                            SimplifiedAndroidUtils.hasCustomIcon = false;
                            SimplifiedAndroidUtils.customIcon = null;  
                        }
                        
                        if (extras.containsKey("image")) {
                            SimplifiedAndroidUtils.hasImage = true;
                            SimplifiedAndroidUtils.imageName = extras.getString("image");
                            SimplifiedAndroidUtils.assetName = SimplifiedAndroidUtils.imageName;
                            
                            // When GetLocalAsset returns false, the image map is loaded, passed
                            // through both cleanup calls and saved, in that order, so the saved
                            // map holds their changes before GetRemoteAsset runs.
                            if (!RemoteImageManager.GetLocalAsset(c)) {
                                PNImageHelper.loadMap(c);
                                PNImageHelper.checkAndRemoveExpiredResouce(c);
                                PNImageHelper.checkAndRemoveIfReachLimitedResourceAmount(c);
                                PNImageHelper.saveMap(c);
                                RemoteImageManager.GetRemoteAsset(c);
                            }
                        }
                        else {
                            // Reset
                            SimplifiedAndroidUtils.hasImage = false;
                            SimplifiedAndroidUtils.imageName = null;
                            
                        }
                        
                        if (extras.containsKey("sound")) {
                            SimplifiedAndroidUtils.hasCustomSound = true;
                            SimplifiedAndroidUtils.customSound = extras.getString("sound");
                        }
                        else {
                            // Reset
                            SimplifiedAndroidUtils.hasCustomSound = false;
                            SimplifiedAndroidUtils.customSound = null;
                        }
                        
                        // The launch intent is built first because generateNotification takes it
                        // as an argument.
                        Intent launchIntent = SimplifiedAndroidUtils.getLaunchIntent(c, dialogText, msgType, urlData, extras);
                        SimplifiedAndroidUtils.generateNotification(c, dialogText, title, msgType, launchIntent, extras);
                        try {
                            // The broadcast goes out after the notification, and any failure while
                            // sending it is swallowed, so it cannot affect the notification
                            // already posted.
                            Intent localIntent = new Intent("com.solsatra.android.GAND.GloftDA001_pushbroadcast");
                            localIntent.putExtra("get_broadcast_push", jsonObject.toString());
                            c.sendBroadcast(localIntent);
                        }
                        catch (Exception e2)
                        {
                        }
                    }
                }
            }
        }
    }
}
