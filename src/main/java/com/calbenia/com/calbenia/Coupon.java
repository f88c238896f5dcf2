/*
 * Fetches the coupon list for the location code stored in the session and shows it as a scrolling
 * list, and needs two back presses to leave the screen. onCreate reads the code, picks a logo for
 * TX or TN, shows a wait dialog and starts AsyncCallWS. Its background step stores the web service
 * reply in displayText and closes the dialog. onPostExecute, on the main thread, then either shows
 * an alert for the two known error replies or parses the reply as a JSON array into CoupenModel
 * rows for a CoupenDataAdptor.
 */
package com.calbenia.com.calbenia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Coupon extends BaseActivity implements View.OnClickListener {

    /**
     * The first back press sets this, and the posted runnable clears it 2000 ms later; while it is
     * true, the next back press leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * The list view is this screen's own; the statics below are shared by every instance, so each
     * fetch replaces what the previous screen set.
     */
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<Integer> removedItems;
    public String Location;
    /**
     * Raw reply from WebService.Coupen, written in doInBackground and read in onPostExecute;
     * AsyncTask runs the latter on the main thread after the former returns, so the read sees the
     * write.
     */
    String displayText;
    private ProgressDialog progressDialog = null;

    /**
     * Holds the logo given to every coupon row. Only TX and TN add one, so other locations leave
     * it empty and their rows show none.
     */
    ArrayList<Integer> array_image = new ArrayList<Integer>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        SessionManager sessionManager = new SessionManager(Coupon.this);
        // The location code is the session's "username" entry; it is sent to the web service and
        // compared with TX and TN below, so a null entry throws at the first equals call.
        Location = sessionManager.getLocationDeatils().get("username");
        progressDialog = new ProgressDialog(Coupon.this);
        progressDialog.setMessage("Please Wait.");
        // The dialog stays up until doInBackground dismisses it, once the reply is in.
        progressDialog.show();
        // The two tests are exclusive, so the list holds at most one logo, and each row takes its
        // first entry.
        if (Location.equals("TX")) {
            array_image.add(R.drawable.txlogoblack);
        }
        if (Location.equals("TN")) {
            array_image.add(R.drawable.logotn);
        }
        // The task must start after Location and array_image are set, since the background and
        // post steps read them.
        Coupon.AsyncCallWS task = new Coupon.AsyncCallWS();
        // Call execute
        task.execute();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast, and a second press at 1.5 s finishes through
        // super; a press at 2.5 s finds the flag cleared and shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Handler() binds to the looper of the thread that calls it, here the main thread, so the
        // reset runs on the same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    @Override
    public void onClick(View v) {
    }

    static View.OnClickListener myOnClickListener ;

    private static ArrayList<CoupenModel> data;

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            displayText = WebService.Coupen(Location,"Coupen");
            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Only these two exact strings take the alert path; any other text goes to the JSON
            // parse, and a failed parse ends in the catch and showResult.
            if (displayText.equals("No Copen Found") || displayText.equals("No Network Found")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Coupon.this);
                alert.setTitle("Result");
                alert.setMessage(displayText);
                alert.create().show();
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(displayText);
                    // The list view is looked up and set up only on this branch, so after an error
                    // alert the list has no layout manager or adapter.
                    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                    recyclerView.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(Coupon.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // A fresh list on each fetch; a reply of [] gives an empty adapter and a blank
                    // list rather than the alert.
                    data = new ArrayList<CoupenModel>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject row = jsonArray.getJSONObject(i);
                        // Every row must carry all six keys. A missing key throws, the catch
                        // shows the reply, and no adapter is set. An empty logo list gives rows
                        // without a logo.
                        data.add(new CoupenModel(row.getString("Description"), row.getString("CurrencyDiscount"), row.getString("PercentDiscount"), row.getString("Expires"), row.getString("Code"),row.getString("Location"),array_image.isEmpty() ? 0 : array_image.get(0)));
                    }
                   removedItems = new ArrayList<Integer>();
                   // The adapter is handed this list, so its rows show the data parsed here.
                   adapter = new CoupenDataAdptor(data);
                    recyclerView.setAdapter(adapter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showResult(displayText);
                }
            }
        }
    }

}
