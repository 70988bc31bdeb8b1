/*
 * Handles a push from arrival to game launch. Init binds the application context once and
 * registers the receiver; GetRegistrationID stores the FCM token in the push database;
 * generateNotification posts the notification and then records a message row in the same lazily
 * opened store. The public custom-icon, sound and image fields are read at build time, so they
 * must be set before generateNotification is called, and nothing in this class clears them. The
 * launch methods copy the push extras into pushData and raise trackingResetPending before starting
 * MainActivity.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.R;

import java.lang.ref.WeakReference;

/**
 * Push notification helpers: registration, notification building and the launch from a push.
 * The hasCustomIcon, hasCustomSound and hasImage flags tell whether the current push has a custom
 * icon, sound and image; customIcon, customSound and imageName hold them.
 */
public class SimplifiedAndroidUtils {
    /**
     * Held weakly so this static field does not keep the context alive; getContext falls back to
     * SUtils when it is null or cleared.
     */
    public static WeakReference<Context> contextRef = null;
    /**
     * Read only inside generateNotification; a value stays until something assigns it again, so a
     * later push without a custom icon must clear hasCustomIcon.
     */
    public static boolean hasCustomIcon, hasCustomSound, hasImage;
    public static String customIcon, customSound, imageName;
    /** The push image's asset name. */
    public static String assetName = null;
    /** The data of the push the game was opened from; null otherwise. */
    public static Bundle pushData = null;
    /**
     * Set to true by every launch from a push; nothing in this class sets it back to false.
     */
    public static boolean trackingResetPending = false;
    /**
     * The store and the application context it was opened for; getStore opens a new one when a
     * different context arrives.
     */
    private static PushMessageStore store = null;
    private static Context storeContext = null;

    /**
     * Implemented in native code; calling any of these before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void nativeSendPNData(String json);

    public static native void nativeResetPNDataTracking();

    public static native void nativeSendPNDataToTracking(int type, String data);

    /**
     * Once per application: keeps its context, registers the receiver that hands push data to
     * native, and locates the image service in the background.
     */
    public static void Init(Activity activity) {
        Context context = activity.getApplicationContext();
        // A second call with the same application context does nothing, so the receiver and the
        // service thread are set up only once.
        if (contextRef == null || contextRef.get() != context) {
            contextRef = new WeakReference<>(context);
            IntentFilter filter = new IntentFilter("com.solsatra.android.GAND.GloftDA001_pushbroadcast");
            // From API 33 the flag can be passed, and RECEIVER_NOT_EXPORTED limits the receiver to
            // broadcasts sent from within this app.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(new PushBroadcastReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(new PushBroadcastReceiver(), filter);
            }
            new IrisServiceThread().start();
        }
    }

    private static Context getContext() {
        return contextRef != null && contextRef.get() != null ? contextRef.get() : SUtils.getApplicationContext();
    }

    /**
     * The push database of the application, opened once.
     */
    private static synchronized PushMessageStore getStore(Context context) {
        Context application = context.getApplicationContext();
        // The contexts are compared by reference; the first call, or a different application
        // context, opens a new store.
        if (store == null || storeContext != application) {
            store = new PushMessageStore(application);
            store.open();
            storeContext = application;
        }
        return store;
    }

    /**
     * The push token, also kept as the Endpoint row of the push database.
     */
    public static String GetRegistrationID() {
        // The token can be null before Firebase has generated one; then nothing is saved and null
        // is returned.
        String token = FirebaseInstanceId.getInstance().getToken();
        Context context = getContext();
        if (token != null && !token.isEmpty() && context != null) {
            ContentValues values = new ContentValues();
            // The ID is fixed at 0 for every save, with "fcm" as the transport.
            values.put(PushDatabaseHelper.Endpoint.ID, 0);
            values.put(PushDatabaseHelper.Endpoint.TRANSPORT, "fcm");
            values.put(PushDatabaseHelper.Endpoint.REG_ID, token);
            getStore(context).saveEndpoint(values);
        }
        return token;
    }

    /**
     * A type is blocked when the push preferences hold "block_" + type as true.
     */
    public static boolean isTypeBlock(String type) {
        Context context = getContext();
        // For type "promo" the key read is "block_promo"; without a context the type counts as not
        // blocked.
        return context != null && Prefs.get(context).getBoolean("block_" + type, false);
    }

    public static Intent getLaunchIntent(Context context, String body, String type, String url, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
        // The extras are added first, so the body, type and url put afterwards replace same-named
        // keys from extras. The url is added only when it is non-null.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("body", body);
        intent.putExtra("type", type);
        if (url != null) {
            intent.putExtra("url", url);
        }
        return intent;
    }

    /**
     * Posts the push and keeps it in the message store. A tap goes through LaunchPushService and a
     * dismissal through DeletePushService. In quiet hours it goes to the silent channel.
     */
    public static void generateNotification(Context context, String body, String title, String type, Intent launchIntent, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean quiet = DontDisturbPolicy.isDontDisturbeTime(context);
        String channelId = context.getString(quiet ? R.string.pn_channel_quiet_id : R.string.pn_channel_id);
        Notification.Builder builder;
        // Channels exist from API 26 on. Creating a channel that already exists does not change
        // its importance, so both channels are created again on every post.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(context.getString(R.string.pn_channel_id),
                    context.getString(R.string.pn_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel(context.getString(R.string.pn_channel_quiet_id),
                    context.getString(R.string.pn_channel_quiet_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // The time is truncated to int. The value is the notification id and the request code of
        // both PendingIntents, so each post gets its own intents. Two posts in the same
        // millisecond share an id.
        int id = (int) System.currentTimeMillis();
        // From API 31 every PendingIntent must declare its mutability; FLAG_UPDATE_CURRENT
        // refreshes the extras of an intent with an equal request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // getIdentifier returns 0 when the drawable name is not found, so the app icon is used in
        // that case.
        int icon = hasCustomIcon ? context.getResources().getIdentifier(customIcon, "drawable", context.getPackageName()) : 0;
        builder.setSmallIcon(icon != 0 ? icon : R.drawable.icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getService(context, id,
                        new Intent(context, LaunchPushService.class).putExtras(launchIntent), flags))
                .setDeleteIntent(PendingIntent.getService(context, id,
                        new Intent(context, DeletePushService.class).putExtras(launchIntent), flags));
        // Quiet hours set no sound at all, on top of the low-importance channel.
        if (!quiet) {
            int sound = hasCustomSound ? context.getResources().getIdentifier(customSound, "raw", context.getPackageName()) : 0;
            builder.setSound(sound != 0 ? Uri.parse("android.resource://" + context.getPackageName() + "/" + sound)
                    : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        // If no bitmap is available, the notification is posted without the big-picture style.
        Bitmap picture = hasImage ? RemoteImageManager.GetAsset() : null;
        if (picture != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture).setSummaryText(body));
        }
        manager.notify(id, builder.build());

        // The row is written after notify. The alarm id is the notification id as a string, both
        // times are the current time, and the group is "pn_group_ID" or "" when it is absent.
        ContentValues values = new ContentValues();
        values.put(PushDatabaseHelper.Message.ALARM_ID, String.valueOf(id));
        values.put(PushDatabaseHelper.Message.CREATION_TIME, String.valueOf(System.currentTimeMillis()));
        values.put(PushDatabaseHelper.Message.SCHEDULE_TIME, String.valueOf(System.currentTimeMillis()));
        values.put(PushDatabaseHelper.Message.MESSAGE_GROUP, extras != null && extras.getString("pn_group_ID") != null ? extras.getString("pn_group_ID") : "");
        values.put(PushDatabaseHelper.Message.TYPE, type);
        values.put(PushDatabaseHelper.Message.MESSAGE_CONTENT, body);
        getStore(context).insertMessage(values);
    }

    /**
     * Opens the game with the push's data, which PushNotificationPlugin reports on resume.
     */
    public static void LaunchAppFromPN(Context context, Intent intent) {
        launch(context, intent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Like LaunchAppFromPN, on a fresh task.
     */
    public static void LaunchPNClearStack(Context context, Intent intent) {
        launch(context, intent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static void launch(Context context, Intent intent, int flags) {
        // Replaced on every launch, so it holds only the latest push. It is null when the intent
        // had no extras.
        pushData = intent.getExtras();
        trackingResetPending = true;
        Intent launch = new Intent(context, MainActivity.class);
        if (pushData != null) {
            launch.putExtras(pushData);
        }
        // NEW_TASK is needed because the context may be a service rather than an activity.
        launch.addFlags(flags);
        context.startActivity(launch);
    }
}
