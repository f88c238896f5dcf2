/*
 * Shows the branches for the session's location code as a list and opens map directions from the
 * device to a tapped branch. onCreate sets the static click listener, reads the code, asks for
 * fine location permission and stores the GPSTracker position as strings. It then shows a wait
 * dialog and starts AsyncCallWS, whose background step stores the reply from WebService.Location
 * and closes the dialog. onPostExecute shows an alert for the two known error replies or builds
 * LocationModel rows, each carrying the device position, for a LocationAdapter. The static
 * recyclerView links the list to the static listener, which reads a tapped row's text views to
 * form the directions link.
 */
package com.calbenia.com.calbenia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Location extends BaseActivity implements View.OnClickListener {

    /**
     * Static so that the static MyOnClickListener can reach it; it holds whichever list the latest
     * onPostExecute looked up.
     */
    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<Integer> removedItems;
    String displayText;
    public String location;
    /**
     * Empty until a GPS fix is read; with no fix, every row's device position becomes just ",".
     */
    String DeviceLatitude="";
    String DeviceLongitude="";
   GPSTracker gps;
    private static ArrayList<LocationModel> data;
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Each row view takes this listener when LocationAdapter creates it, so it must be set
        // before rows exist; setting it here, before the task starts, ensures that.
        myOnClickListener = new MyOnClickListener(this);
        SessionManager sessionManager = new SessionManager(Location.this);
        // location holds the session's "username" entry, the location code sent to
        // WebService.Location.
        location = sessionManager.getLocationDeatils().get("username");
        LocationManager locationManager=(LocationManager)getSystemService(LOCATION_SERVICE);
        // The user answers this request later through the permission callback, and the GPS reads
        // below do not wait for that answer; 1 is the request code.
        ActivityCompat.requestPermissions(Location.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
          1);

        gps = new GPSTracker(Location.this);

        // Example: latitude 30.1 and longitude -97.7 become the strings "30.1" and "-97.7", which
        // are joined later as "30.1,-97.7".
        if(gps.canGetLocation()){

            DeviceLatitude = String.valueOf(gps.getLatitude());
            DeviceLongitude = String.valueOf(gps.getLongitude());

        }else{
            // With no position the fields stay empty, and the fetch still runs.
            gps.showSettingsAlert();
        }

        progressDialog = new ProgressDialog(Location.this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.show();
        Location.AsyncCallWS task = new Location.AsyncCallWS();
        // Call execute
        task.execute();
    }

    @Override
    public void onClick(View v) {
    }

    static View.OnClickListener myOnClickListener ;

    // Opens driving directions from the user's position to the tapped branch
    private static class MyOnClickListener implements View.OnClickListener {

        /**
         * Used only to start the directions activity.
         */
        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            openDirections(v);
        }

        private void openDirections(View v) {
            // Maps the tapped view back to its holder through the static recyclerView, so the tap
            // must come from a row of that list.
            int selectedItemPosition = recyclerView.getChildPosition(v);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForPosition(selectedItemPosition);
            TextView Location_Latitude = (TextView) viewHolder.itemView.findViewById(R.id.txtLatitude);
            String Latitude = (String) Location_Latitude.getText();
            TextView Location_Longitude = (TextView) viewHolder.itemView.findViewById(R.id.txtLongitude);
            String Longitude = (String) Location_Longitude.getText();
            // Despite its id, this view holds the device position that LocationAdapter binds from
            // getDeviceLatLong, so it becomes the start point.
            TextView Location_Device = (TextView) viewHolder.itemView.findViewById(R.id.txtBranchLongitude);
            String DevicePosition = (String) Location_Device.getText();

            // Example: device "30.1,-97.7" and branch "29.9", "-95.3" give saddr=30.1,-97.7 and
            // daddr=29.9,-95.3; the row texts go in as they are, unencoded.
            String uri = "http://maps.google.com/maps?saddr=" +DevicePosition+ "&daddr="+Latitude+","+Longitude;
            // ACTION_VIEW lets the system choose an app that handles the link.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));

            context.startActivity(intent);
        }
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Runs off the main thread; AsyncTask runs onPostExecute afterwards on the main
            // thread, where displayText is read.
            displayText = WebService.Location(location,"Location");
            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Only these two exact strings take the alert path; any other non-JSON text fails in
            // the parse and reaches showResult.
            if (displayText.equals("No Location Found") || displayText.equals("No Network Found")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Location.this);
                alert.setTitle("Result");
                alert.setMessage(displayText);
                alert.create().show();
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(displayText);
                    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                    recyclerView.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(Location.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Rebuilt on each fetch; an empty array [] gives an empty list rather than an
                    // alert.
                    data = new ArrayList<LocationModel>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject row = jsonArray.getJSONObject(i);
                       // Each row needs all four keys; a missing key throws, and the catch shows
                       // the reply and leaves the list without an adapter. The current device
                       // position is copied into every row here.
                       data.add(new LocationModel(row.getString("Heading"), row.getString("Content"),row.getString("Latitude"), row.getString("Longitude"),(DeviceLatitude+","+DeviceLongitude)));
                    }
                    removedItems = new ArrayList<Integer>();
                    adapter = new LocationAdapter(data);
                    // Taps can open directions only once the adapter's rows exist, since the
                    // listener reads their views.
                    recyclerView.setAdapter(adapter);
                    // Repeats the permission request and position read from onCreate, which
                    // updates the device fields after the rows above were built from the earlier
                    // values.
                    LocationManager locationManager=(LocationManager)getSystemService(LOCATION_SERVICE);
                    ActivityCompat.requestPermissions(Location.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);

                    gps = new GPSTracker(Location.this);

                    if(gps.canGetLocation()){

                        DeviceLatitude = String.valueOf(gps.getLatitude());
                        DeviceLongitude = String.valueOf(gps.getLongitude());

                    }else{
                        gps.showSettingsAlert();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    showResult(displayText);
                }
            }
        }
    }
}
