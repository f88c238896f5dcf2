/*
 * Fetches the services of the service head named by the "ServiceHeadID" extra for the session's
 * location and shows them as cards. onCreate reads both values and picks the location's logo,
 * shows a wait dialog, then starts AsyncCallWS. Its background step calls
 * WebService.ServiceDetails, and on the main thread the reply either goes to an alert or is parsed
 * into the list. The static recyclerView and myOnClickListener tie the cards to the tap handler,
 * which reads whichever list was built last.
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
 * Lists the services of one service head. Tapping a service books it in Appointment, or opens
 * Login for a guest.
 */
public class ServiceDetails extends BaseActivity {
    /**
     * Raw reply of the web service, written on the background thread and read in onPostExecute.
     */
    String displayText;

    /**
     * Static so the static nested MyOnClickListener can map a tapped card back to its position; it
     * holds the list from the latest successful load.
     */
    private static RecyclerView recyclerView;
    private static ArrayList<ServiceDetailDataModel> data;
    /**
     * Static so the card adapter can attach it; each onCreate replaces it with a listener bound to
     * the newest ServiceDetails.
     */
    static View.OnClickListener myOnClickListener;
    /**
     * True for two seconds after a first Back press; a second press inside that window leaves the
     * screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    private ProgressDialog progressDialog = null;
    public String ServiceHeadID = "";
    public String Loaction;
    /**
     * Holds at most one logo: TX and TN each add their own, and any other code leaves it empty, so
     * the cards get 0 as their image.
     */
    ArrayList<Integer> array_image = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        myOnClickListener = new MyOnClickListener(this);
        ServiceHeadID = getIntent().getStringExtra("ServiceHeadID");
        // Location code stored under the key "username"; it picks the logo and is sent to the
        // service.
        Loaction = new SessionManager(this).getLocationDeatils().get("username");

        if (Loaction.equals("TX")) {
            array_image.add(R.drawable.txlogoblack);
        }
        if (Loaction.equals("TN")) {
            array_image.add(R.drawable.logotn);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.show();

        // The background step dismisses the wait dialog once the reply is in.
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

        // Clears the flag after 2000 ms, so presses further apart each only show the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        protected Void doInBackground(String... params) {
            // Runs off the main thread; the reply is one of the two messages checked below or a
            // JSON array of services.
            displayText = WebService.ServiceDetails(Loaction, ServiceHeadID, "ServiceDetails");
            progressDialog.dismiss();
            return null;
        }

        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // These two replies are plain text, not JSON, so they are shown as they are instead of
            // parsed.
            if (displayText.equals("No Service Found") || displayText.equals("No Network Found")) {
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ServiceDetails.this);
                dlgAlert.setTitle("Result");
                dlgAlert.setMessage(displayText);
                dlgAlert.create().show();
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(displayText);

                    // The list is set up only after the reply parses as a JSON array, so a reply
                    // that does not parse leaves it without cards.
                    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ServiceDetails.this));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    data = new ArrayList<ServiceDetailDataModel>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Each object must carry ServiceName, Description, Price, Imageurl and
                        // ServiceID; a missing key throws into the catch. For TX every card gets
                        // txlogoblack, the one logo held.
                        data.add(new ServiceDetailDataModel(jsonObj.getString("ServiceName"), jsonObj.getString("Description"), array_image.isEmpty() ? 0 : array_image.get(0), jsonObj.getString("Price"), jsonObj.getString("Imageurl"), jsonObj.getString("ServiceID")));
                    }

                    recyclerView.setAdapter(new ServiceDetailAdptor(data));
                } catch (Exception e) {
                    e.printStackTrace();
                    showResult(displayText);
                }
            }
        }
    }

    /**
     * Reads the service back from the tapped card. Appointment takes it as the "Serviceid" extra,
     * shows it and sends it on as the chosen service, so it carries the service's name.
     */
    private static class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // ServiceDetailAdptor gives this listener to ProductDetails' cards too; they book nothing.
            if (v.getParent() != recyclerView) {
                return;
            }
            // The card's position in the shared list gives its holder, whose txtServiceName view
            // supplies the name.
            int selectedItemPosition = recyclerView.getChildPosition(v);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForPosition(selectedItemPosition);
            TextView serviceName = (TextView) viewHolder.itemView.findViewById(R.id.txtServiceName);

            // A session with no UserName is a guest and goes to Login; the tapped service is not
            // carried over.
            if (new SessionManager(context).getuserDeatils().get("UserName") == null) {
                context.startActivity(new Intent(context, Login.class));
            } else {
                Intent intent = new Intent(context, Appointment.class);
                // The name is read from the card's text view, so it is exactly the text the
                // adapter bound.
                intent.putExtra("Serviceid", serviceName.getText().toString());
                context.startActivity(intent);
            }
        }
    }
}
