package com.calbenia.com.calbenia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbenia.com.calbenia.SessionManager.SessionManager;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import salonservice.SalonService;

/**
 * What the host does for every test: the stand-in service on this machine, Firebase's init
 * provider, and ways to let the app's background calls finish.
 */
public abstract class AppTestSupport {
    protected SalonService service;

    @Before
    public void startHost() throws Exception {
        service = SalonService.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.calbenia.com.calbenia.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds, while background calls go on. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Picks an entry as the user would; the spinner reports it when the looper runs. */
    protected static void choose(AdapterView<?> spinner, int position) {
        waitFor(() -> true);
        spinner.setSelection(position);
        waitFor(() -> true);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The screen's list once the service's rows are in it. */
    protected static RecyclerView list(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(rows - 1) != null);
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last alert shown, the wait dialogs aside, or null. */
    protected static AlertDialog lastAlert() {
        AlertDialog alert = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) alert = (AlertDialog) d;
        }
        return alert;
    }

    /** The message of the last alert shown, once it shows. */
    protected static String alertMessage() {
        waitFor(() -> lastAlert() != null);
        return shadowOf(lastAlert()).getMessage().toString();
    }

    protected static void location(String code) {
        new SessionManager(RuntimeEnvironment.getApplication()).createLocation(code);
    }

    protected static void signedIn(String code, String id, String first, String last) {
        location(code);
        new SessionManager(RuntimeEnvironment.getApplication()).createLogin(id, first + " " + last, first, last);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Waits until the expected screen is started (passing over permission requests and earlier
     * starts still queued), then launches it as the system would.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return launch(expected, next[0]);
    }
}
