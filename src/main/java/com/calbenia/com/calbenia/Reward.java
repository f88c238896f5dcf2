/*
 * Lists the loyalty rewards for the session's location. onCreate reads the location, picks a logo,
 * shows a progress dialog and runs AsyncCallWS. The task gets the reply text from
 * WebService.Rawards on a worker thread. onPostExecute shows that text as an alert, or turns a
 * JSON array reply into RewardDataModel rows displayed by RewardDataAdaptor. Back exits only when
 * pressed twice within two seconds.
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reward  extends BaseActivity implements View.OnClickListener{

    String displayText;
    Drawable drawable;

    /**
     * Static, unlike in ProductDetails, so the view found by the latest successful load is shared
     * by all Reward instances.
     */
    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<RewardDataModel> data;
    static View.OnClickListener myOnClickListener;
    private static ArrayList<Integer> removedItems;
    boolean doubleBackToExitPressedOnce = false;
    private ProgressDialog progressDialog = null;
    public String Loaction;

    ArrayList<Integer> array_image = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        SessionManager session = new SessionManager(Reward.this);

        HashMap<String, String> user = session.getLocationDeatils();

      // A null location would make the equals calls below throw, so the session is expected to
      // supply "username".
      Loaction = user.get("username");

        // Only "TX" and "TN" add a logo. Every reward row takes array_image.get(0), or no logo for
        // any other location.
        if(Loaction.equals("TX"))
        {
            array_image.add(R.drawable.txlogoblack);
        }
        if(Loaction.equals("TN"))
        {
            array_image.add(R.drawable.logotn);
        }

        progressDialog = new ProgressDialog(Reward.this);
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
        // Trace: the first press sets the flag and shows the toast. A second press within 2000 ms
        // reaches super and closes the screen, while a press after the Runnable has cleared the
        // flag starts over.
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
            // The reply text is kept in displayText for onPostExecute, which AsyncTask runs after
            // this method returns.
            displayText= WebService.Rawards(Loaction,"Rawards");
            progressDialog.dismiss();


            return null;
        }


        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Only these two texts are handled as messages. Any other text that is not JSON fails
            // to parse below, and then it is shown instead of a list.
            if (displayText.equals("Invalid UserName or Password.") || displayText.equals("No Network Found")) {
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(Reward.this);
                dlgAlert.setTitle("Result");
                dlgAlert.setMessage(displayText);

                dlgAlert.create().show();
            }
            else {
                try {
                    // A reply that is not a JSON array throws here, before any view setup.
                    JSONArray jsonArray = new JSONArray(displayText);

                    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                    recyclerView.setHasFixedSize(true);

                    layoutManager = new LinearLayoutManager(Reward.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());


                    data = new ArrayList<RewardDataModel>();



                    // Each element must carry LoyaltyPointTitle, Point and Price, or the whole
                    // list is dropped and the reply shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Example: {"LoyaltyPointTitle":"Gold","Point":"200","Price":"10"} under
                        // "TN" becomes a row with title Gold, point 200, price 10 and the logotn
                        // id. The card then reads "Price: $10 | Points: 200".
                        data.add(new RewardDataModel(jsonObj.getString("LoyaltyPointTitle"), jsonObj.getString("Point"), array_image.isEmpty() ? 0 : array_image.get(0), jsonObj.getString("Price")));

                    }

                    removedItems = new ArrayList<Integer>();


                    // The adapter keeps this same list, so the rows are not copied.
                    adapter = new RewardDataAdaptor(data);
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
