/*
 * Fetches the service heads for the session's location and shows each as a card. onCreate reads
 * the location from SessionManager, shows a wait dialog and starts AsyncCallWS. Its background
 * step calls WebService.ServiceHead, and on the main thread the reply either goes to an alert or
 * is parsed into ServiceDataModel rows for ServiceAdptor. Taps reach the static myOnClickListener,
 * which finds the tapped card in the static recyclerView and starts ServiceDetails with that
 * card's id.
 */
package com.calbenia.com.calbenia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the service heads for the session's location. Tapping a row opens ServiceDetails for it.
 */
public class Services extends BaseActivity {

    /**
     * Reply of WebService.ServiceHead, set in doInBackground and read afterwards on the main
     * thread.
     */
    String displayText;
    boolean doubleBackToExitPressedOnce = false;
    private ProgressDialog progressDialog = null;

    /**
     * Static so the static click listener can reach the list; each successful load rebuilds it.
     */
    private static RecyclerView recyclerView;
    private static ArrayList<ServiceDataModel> data;
    /**
     * Static so the adapter's cards can attach it; each onCreate binds a new one to the current
     * screen.
     */
    static View.OnClickListener myOnClickListener;
    /**
     * Location code from the session, sent to the service with each request.
     */
    public String Location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        myOnClickListener = new MyOnClickListener(this);
        // Read under the location details key "username", the same key ServiceDetails uses for the
        // code.
        Location = new SessionManager(this).getLocationDeatils().get("username");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.show();

        // The background step dismisses the wait dialog once the reply arrives.
        new AsyncCallWS().execute();
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // After 2000 ms the flag resets, so only two presses within that window leave the screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // The reply is a plain-text message or a JSON array of service heads.
            displayText = WebService.ServiceHead(Location, "ServiceHead");
            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // These two replies are plain text, so they go to an alert instead of the parser.
            if (displayText.equals("No Service Found") || displayText.equals("No Network Found")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Services.this);
                alert.setTitle("Result");
                alert.setMessage(displayText);
                alert.create().show();
            } else {
                try {
                    JSONArray Jarray = new JSONArray(displayText);

                    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Services.this));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    data = new ArrayList<ServiceDataModel>();

                    for (int i = 0; i < Jarray.length(); i++) {
                        JSONObject object = Jarray.getJSONObject(i);
                        // Each row needs ServiceHead, Imageurlservices and ServiceHeadID, and
                        // every row gets the same R.drawable.services image. A missing key throws
                        // into the catch, which shows the reply.
                        data.add(new ServiceDataModel(
                                object.getString("ServiceHead"),
                                object.getString("Imageurlservices"),
                                R.drawable.services,
                                object.getString("ServiceHeadID")));
                    }

                    // Set only after all rows parse, so a failure partway through leaves the list
                    // without an adapter and without cards.
                    recyclerView.setAdapter(new ServiceAdptor(data));
                } catch (Exception e) {
                    e.printStackTrace();
                    showResult(displayText);
                }
            }
        }
    }

    /**
     * Reads the service head id back from the tapped card and opens its services.
     */
    private static class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Position of the tapped card in the shared list; findViewHolderForPosition then gives
            // the holder whose serviceid text view is read.
            int selectedItemPosition = recyclerView.getChildPosition(v);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForPosition(selectedItemPosition);
            TextView serviceid = (TextView) viewHolder.itemView.findViewById(R.id.serviceid);

            Intent intent = new Intent(context, ServiceDetails.class);
            // ServiceDetails reads this same extra name, ServiceHeadID, in its onCreate.
            intent.putExtra("ServiceHeadID", serviceid.getText().toString());
            context.startActivity(intent);
        }
    }
}
