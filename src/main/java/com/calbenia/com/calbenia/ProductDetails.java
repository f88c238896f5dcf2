/*
 * Shows the products of one category for the session's location. onCreate reads CategoryMasterId
 * from the launching intent and the location from the session, picks a logo, shows a progress
 * dialog and starts AsyncCallWS. The task fetches the reply text with WebService.ProductDetails
 * off the UI thread and stores it in displayText. onPostExecute then either shows that text in an
 * alert, or parses it as a JSON array into ServiceDetailDataModel rows listed through
 * ServiceDetailAdptor. Leaving needs two back presses within two seconds.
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetails extends BaseActivity implements View.OnClickListener {
    String displayText;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so every ProductDetails instance shares it, and each successful load replaces what
     * an earlier screen stored.
     */
    private static RecyclerView.Adapter adapter;
    private static ArrayList<ServiceDetailDataModel> data;
    static View.OnClickListener myOnClickListener;
    private static ArrayList<Integer> removedItems;
    boolean doubleBackToExitPressedOnce = false;
    private ProgressDialog progressDialog = null;
    public String CategoryMasterId="";
    public String Loaction;
    ArrayList<Integer> array_image = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        // getStringExtra returns null when the intent carries no such extra, and that null is
        // passed on to the web call.
        CategoryMasterId = getIntent().getStringExtra("CategoryMasterId");
        SessionManager session = new SessionManager(ProductDetails.this);

        HashMap<String, String> user = session.getLocationDeatils();

        // Loaction must be non-null for the equals checks below, so the session map is expected to
        // hold a "username" entry.
        Loaction = user.get("username");

        // Only "TX" and "TN" add a logo. Every product row takes array_image.get(0), or no logo for
        // any other location.
        if(Loaction.equals("TX"))
        {
            array_image.add(R.drawable.txlogoblack);
        }
        if(Loaction.equals("TN"))
        {
            array_image.add(R.drawable.logotn);
        }


        progressDialog = new ProgressDialog(ProductDetails.this);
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
        // Worked trace: a press at 0 ms sets the flag and shows the toast. A press at 1500 ms
        // finds the flag set and leaves. A press at 2500 ms finds it reset by the delayed
        // Runnable, so it only toasts again.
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

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        protected Void doInBackground(String... params) {
            // Runs on a worker thread. AsyncTask calls onPostExecute only after this returns, so
            // the reply stored in displayText is there when it is read.
            displayText= WebService.ProductDetails(Loaction,CategoryMasterId,"ProductDetails");
            progressDialog.dismiss();

            return null;
        }


        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // These are exact, case-sensitive matches. A message that differs even in spacing goes
            // on to the JSON parse.
            if (displayText.equals("No Product Found") || displayText.equals("No Network Found")) {
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ProductDetails.this);
                dlgAlert.setTitle("Result");
                dlgAlert.setMessage(displayText);

                dlgAlert.create().show();
            } else {
                try {
                    // Throws unless the text is a JSON array, for example when it is a JSON object
                    // or a plain message. The catch then shows the text.
                    JSONArray jsonArray = new JSONArray(displayText);

                    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                    recyclerView.setHasFixedSize(true);

                    layoutManager = new LinearLayoutManager(ProductDetails.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());


                    data = new ArrayList<ServiceDetailDataModel>();


                    // Each element must carry ProductName, Description, Price, Imageurl and
                    // ProductID. A missing key throws, and then the reply is shown instead.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Worked example: for "TX", array_image holds txlogoblack, so every row
                        // carries that id. For "NY" the list is empty and every row gets 0.
                        data.add(new ServiceDetailDataModel(jsonObj.getString("ProductName"), jsonObj.getString("Description"), array_image.isEmpty() ? 0 : array_image.get(0), jsonObj.getString("Price"), jsonObj.getString("Imageurl"),jsonObj.getString("ProductID")));

                    }

                    removedItems = new ArrayList<Integer>();

                    // Rows are shown by ServiceDetailAdptor, so cards get
                    // ServiceDetails.myOnClickListener and not this class's field.
                    adapter = new ServiceDetailAdptor(data);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {


                    // Any parse error leaves the screen without a list and shows the reply.
                    e.printStackTrace();
                    showResult(displayText);
                }
            }
        }
    }
}
