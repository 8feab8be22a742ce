/*
 * Receives Firebase Cloud Messaging events and turns each message into a system notification that
 * opens SplashActivity. A new token is rebroadcast under the LOADADSBANNER action, with the token
 * in the "fcm" extra. A message with a notification block uses that block's title and body.
 * Otherwise the data map supplies title, body, click_action, game_url and an optional img_url, and
 * the click action and game url travel to SplashActivity as extras. showNotification builds and
 * posts the notification, fetching a picture through getBitmapfromUrl when an image url is
 * present.
 */
package com.soltelin.gamesjackpot.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.soltelin.gamesjackpot.Activities.SplashActivity;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppConstants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class FCMservice extends FirebaseMessagingService {

  //broadcast the newly generated fcm token
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Intent resultIntent = new Intent(AppConstants.LOADADSBANNER);
        resultIntent.putExtra("fcm", token);
        // This is an implicit broadcast, so only receivers registered for the LOADADSBANNER action
        // get the token.
        sendBroadcast(resultIntent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //Condition check for notification
        if (remoteMessage.getNotification() != null) {
            //create custom intent to open splash screen
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces the flag added on the line above, so the final flags are CLEAR_TOP
            // and SINGLE_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            showNotification(getApplicationContext(), remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(), intent, "");
        } else {
            if (remoteMessage.getData() != null) {
                //Get data payload from remote message
                Map<String, String> params = remoteMessage.getData();
                // Wrapping the map lets optString supply "" for any missing key. A data message
                // without a title or body still posts a notification, with empty text.
                JSONObject object = new JSONObject(params);
                //Get title from json object
                String title = object.optString("title");
                //Get body from json object
                String body = object.optString("body");
                //Get click action from json object
                String click_action = object.optString("click_action");
                //Get game url from json object
                String game_url = object.optString("game_url");
                //Get image url from remote message
                String img_url = object.optString("img_url", "");
                // Unlike the notification branch, this intent carries only CLEAR_TOP, plus the two
                // extras SplashActivity can read.
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("click_action", click_action);
                intent.putExtra("game_url", game_url);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                showNotification(getApplicationContext(), title, body, intent, img_url);

            }
        }

    }

    /**
     * Builds and posts one notification. Every call uses notification id 1, so a new message
     * replaces any earlier one still on screen.
     */
    public void showNotification(Context context, String title, String body, Intent intent,String img_path) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId = 1;

        //Set channel id and name
        String channelId = "gamejackpot";
        String channelName = "gamejackpot";
        // On Android O and later, importance comes from the channel. On older versions, the
        // builder's PRIORITY_DEFAULT applies instead.
        int importance = NotificationManager.IMPORTANCE_HIGH;

        //Condition to check if API version greater then or equal to Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, the channel must exist before notify or the notification is not
            // shown. Creating it again with the same id keeps the existing channel.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setContentTitle(title)
                        .setSmallIcon(R.mipmap.ic_push)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setContentText(body);

        //Condition to check if notification content having image or not
        if (!TextUtils.isEmpty(img_path)) {
            // The download runs synchronously inside this call. If it fails, the style receives a
            // null bitmap.
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapfromUrl(img_path)));
        } else {
            // Without an image, BigTextStyle lets a long body expand instead of being cut to one
            // line.
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(sound);
        // The back stack holds only this intent, so leaving SplashActivity returns to the launcher
        // or previous task.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Each new notification
        // overwrites the extras of the previous one.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        //Generate push notification
        notificationManager.notify(notificationId, mBuilder.build());

    }

    //Download the image at the given url as a bitmap
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                return bitmap;
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;

        }
        return null;
    }



}
