/*
 * Vibrates the device for 3000 milliseconds each time a broadcast reaches this receiver, whatever
 * the intent holds; onReceive starts no service.
 */
package com.calbenia.com.calbenia;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class FirebaseBackgroundService extends WakefulBroadcastReceiver{
    private static final String TAG = "FirebaseService";

    public FirebaseBackgroundService() {
    }

    public boolean service = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        // vibrate(long) takes milliseconds, so this lasts three seconds.
        vibrator.vibrate(3000);
    }
}
