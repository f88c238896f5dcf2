/*
 * Turns each incoming Firebase Cloud Messaging message into one system notification that opens
 * CheckIn when tapped. onMessageReceived hands the message's notification part and data map to
 * sendNotification. That method builds the notification, adds a big picture when the data key
 * "picture" holds a URL, creates the channel on Android O and later, and posts the notification.
 * Every message is posted with ID 0, so each one replaces the notification shown before it.
 */
package com.calbenia.com.calbenia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {





    private static final String CHANNEL_NAME = "FCM" ;
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging" ;

    /**
     * This data key is both passed to CheckIn as the "picture" extra and downloaded as the big
     * picture.
     */
    public static final String FCM_PARAM = "picture";
    /**
     * Badge count kept per service instance. It is incremented before use, so the first
     * notification shows 1.
     */
    private int numMessages = 0;



    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        RemoteMessage.Notification notification = message.getNotification();
        Map<String, String> data = message.getData(); // use key-value pairs to extract info

        Log.d("FROM", message.getFrom());

        sendNotification(notification, data);
    }

    private void sendNotification(RemoteMessage.Notification messageBody, Map<String, String> data) {

        // Map.get returns null when the key is absent, so CheckIn may receive a null "picture"
        // extra.
        Bundle b =new Bundle();

        b.putString("picture",data.get(FCM_PARAM));

        Intent intent = new Intent(this, CheckIn.class);

        intent.putExtras(b);

        // With a fixed request code of 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused
        // and its extras are replaced by the latest message's values.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this, getString(R.string.notification_channel_id))
                        // A data-only message has no notification part, so no title or text.
                        .setContentTitle(messageBody != null ? messageBody.getTitle() : null)
                        .setContentText(messageBody != null ? messageBody.getBody() : null)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setContentInfo("Hello")
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setNumber(++numMessages)
                        .setSmallIcon(R.drawable.ic_notification);




                // The download blocks this call until it finishes. Any IOException, including a
                // malformed URL, is only logged, and the notification is then posted without a
                // picture.
                try {
                    String path = data.get("picture");
                    if (path != null && !"".equals(path)) {
                        URL url = new URL(path);
                        URLConnection connection = url.openConnection();
                        InputStream inputStream = connection.getInputStream();
                        Bitmap userImage = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(userImage);
                        bigPictureStyle.setSummaryText(messageBody != null ? messageBody.getBody() : null);
                        notificationBuilder.setStyle(bigPictureStyle);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }




        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every message is harmless, because the platform keeps the
            // settings of an existing channel with this ID and updates only its name and
            // description.
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id),
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESC);
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            notificationManager.createNotificationChannel(channel);
        }

        // A fixed ID of 0 means the newest notification always replaces the previous one, while
        // numMessages keeps counting up.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
