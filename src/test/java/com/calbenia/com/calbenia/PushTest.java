/*
 * Feeds messages to MyFirebaseMessagingService under Robolectric and inspects the notification it
 * posts: its channel, title, text, big picture and the screen its tap opens. deliver builds a
 * message with notification fields and an optional picture URL, while the data-only test sends
 * just the picture. The last test checks the vibration set off by the push broadcast itself.
 */
package com.calbenia.com.calbenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    private static Notification deliver(String picture) {
        Bundle message = new Bundle();
        // The gcm.n. keys form the message's notification part, carrying title and body; the
        // picture travels as a plain data key.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Your turn soon");
        message.putString("gcm.n.body", "Please head to the Forum front desk");
        message.putString("from", "000000000000");
        if (picture != null) message.putString("picture", picture);
        // The service is created through Robolectric so its context is set before
        // onMessageReceived runs.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under ID 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("salon_notifications", notification.getChannelId());
        assertEquals("Your turn soon", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Please head to the Forum front desk", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    @Test
    public void aPushPostsANotificationWithItsPictureThatOpensCheckIn() throws Exception {
        String picture = service.base() + "/images/promo.png";
        Notification notification = deliver(picture);
        // A 64-pixel-wide big picture shows the picture was fetched from the URL and attached.
        assertEquals(64, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());

        // Firing the tap intent must open CheckIn and pass the picture URL on to it.
        notification.contentIntent.send();
        Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckIn.class.getName(), opened.getComponent().getClassName());
        assertEquals(picture, opened.getStringExtra("picture"));
    }

    @Test
    public void aPushWithoutPicturePostsWithoutBigPicture() {
        Notification notification = deliver(null);
        assertFalse(notification.extras.containsKey(Notification.EXTRA_PICTURE));
        // Without a picture the tap intent carries no picture extra.
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("picture"));
    }

    @Test
    public void aDataOnlyPushPostsANotificationWithItsPicture() {
        // A data-only message, with no gcm.n. keys, must still produce a notification with the
        // picture.
        Bundle message = new Bundle();
        message.putString("from", "000000000000");
        message.putString("picture", service.base() + "/images/promo.png");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(64, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    }

    @Test
    public void thePushBroadcastVibratesForThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        // A broadcast with the push receive action must make the app vibrate for 3000 ms.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        waitFor(() -> true);
        assertEquals(3000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
