/*
 * Shows the package list for the user's stored location. onCreate reads the location, picks a
 * logo, shows a progress dialog and starts AsyncCallWS. The task fetches the list from
 * WebService.Package in the background, then on the UI thread turns the JSON array into DataModel
 * rows shown in a RecyclerView through CustomAdapter. The two known error replies are shown in an
 * alert, and a reply that does not parse is passed to showResult.
 */
package com.calbenia.com.calbenia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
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

public class Package extends BaseActivity implements View.OnClickListener {

    String displayText ;
    boolean doubleBackToExitPressedOnce = false;
    private ProgressDialog progressDialog = null;

    /**
     * These static fields are shared by every Package instance and are replaced on each successful
     * load.
     */
    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<DataModel> data;
    static View.OnClickListener myOnClickListener;
    private static ArrayList<Integer> removedItems;
    Drawable drawable;
    /**
     * Holds at most one logo drawable id. Its first entry goes into every row.
     */
    ArrayList<Integer> array_image = new ArrayList<Integer>();
    public String Location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);

        // The "username" session entry holds the location code, which is sent to the web service
        // as well as used for the logo.
        Location = new SessionManager(this).getLocationDeatils().get("username");

        // Exactly one logo is added for "TX" or "TN". Any other location leaves array_image empty,
        // and the rows below then show no logo.
        if(Location.equals("TX")) {

            array_image.add(R.drawable.txlogoblack);
        }
        if(Location.equals("TN")) {

            array_image.add(R.drawable.logotn);

        }


        // The dialog is shown before the task starts and is dismissed in doInBackground once the
        // reply arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.show();

        new AsyncCallWS().execute();

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {


        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * The task is started once per onCreate. It writes displayText in the background and reads it
     * in onPostExecute.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {




        @Override
        protected Void doInBackground(String... params) {

            displayText = WebService.Package(Location,"Package");

            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Only these two exact strings count as errors; every other reply is parsed as JSON.
            if(displayText.equals("Invalid UserName or Password." ) || displayText.equals("No Network Found")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Package.this);
                alert.setTitle("Result");
                alert.setMessage(displayText);
                alert.create().show();
            }
            else
            {
                try {

                    JSONArray Jarray = new JSONArray(displayText);


                    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                    recyclerView.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(Package.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    data = new ArrayList<DataModel>();

                    for (int i = 0; i < Jarray.length(); i++) {
                        JSONObject object = Jarray.getJSONObject(i);

                        // Each record fills one row, and its price is used twice plus once in a
                        // label: a "price" of "49" gives the label "Price: $49". A record missing
                        // "Title" or "price" throws, so the whole list is replaced by the
                        // showResult message.
                        data.add(new DataModel(
                                object.getString("Title"),
                                object.getString("price"),
                                0,
                                array_image.isEmpty() ? 0 : array_image.get(0),object.getString("price"),
                                "Price: $"+object.getString("price")
                        ));

                    }



                    removedItems = new ArrayList<Integer>();


                    // A new adapter is set on every load, so the list shows exactly the latest
                    // reply's records.
                    adapter = new CustomAdapter(data);
                    recyclerView.setAdapter(adapter);


                } catch (Exception e) {
                    e.printStackTrace();
                    showResult(displayText);
                }

            }

        }


    }
}
