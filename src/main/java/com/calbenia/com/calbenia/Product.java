/*
 * Lists the product categories for the user's location and opens ProductDetails for the tapped
 * one. onCreate sets the static click listener, reads the location and starts AsyncCallWS. The
 * task fetches the categories from WebService.Product and, on the UI thread, builds
 * ProductDataModel rows shown through ProductAdptor. MyOnClickListener reaches the list through
 * the static recyclerView, so a tap can only be handled after a load has set that field.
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

public class Product extends BaseActivity implements View.OnClickListener {


    String displayText ;
    boolean doubleBackToExitPressedOnce = false;
    private ProgressDialog progressDialog = null;

    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<ProductDataModel> data;
    /**
     * Kept static so it can be reached without a reference to this activity. It is replaced on
     * each onCreate, together with the context it holds.
     */
    static View.OnClickListener myOnClickListener;
    private static ArrayList<Integer> removedItems;
    public String Location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // The listener is set before the load starts, so it exists by the time any row is shown.
        myOnClickListener = new MyOnClickListener(this);

        Location = new SessionManager(this).getLocationDeatils().get("username");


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

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {




        @Override
        protected Void doInBackground(String... params) {

            // The location code is the only input, so two users with the same location get the
            // same category list.
            displayText = WebService.Product(Location,"Product");

            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A screen already left or rotated away shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if(displayText.equals("Invalid UserName or Password." ) || displayText.equals("No Network Found")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Product.this);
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
                    layoutManager = new LinearLayoutManager(Product.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    data = new ArrayList<ProductDataModel>();

                    for (int i = 0; i < Jarray.length(); i++) {
                        JSONObject object = Jarray.getJSONObject(i);
                        // Every row gets the same bride drawable whatever the category. A record
                        // missing one of the three keys throws, and the reply is then passed to
                        // showResult.
                        data.add(new ProductDataModel(
                                object.getString("CategoryName"),
                                object.getString("Imageurlservices"),
                                R.drawable.bride,
                                object.getString("CategoryMasterId")));

                    }



                    removedItems = new ArrayList<Integer>();


                    adapter = new ProductAdptor(data);
                    recyclerView.setAdapter(adapter);


                } catch (Exception e) {
                    e.printStackTrace();
                    showResult(displayText);
                }

            }

        }


    }

    /**
     * A static nested class, so it holds only the Context given at creation and reads the list
     * through the static recyclerView.
     */
    private static class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            openDetails(v);
        }

        // opens the details of the tapped category
        private void openDetails(View v) {
            // The tapped view's adapter position is used to find its view holder. The tapped row
            // is on screen, so a holder is found for it.
            int selectedItemPosition = recyclerView.getChildPosition(v);
            RecyclerView.ViewHolder viewHolder
                    = recyclerView.findViewHolderForPosition(selectedItemPosition);


            // The category id is read back from the row's txtCategoryMasterId text rather than
            // from data, so it is whatever that row displays.
            TextView txtCategoryMasterId =  (TextView) viewHolder.itemView.findViewById(R.id.txtCategoryMasterId);
            String MasterID = (String) txtCategoryMasterId.getText();

            // ProductDetails receives the id under the extra key "CategoryMasterId".
            Intent intent = new Intent(context, ProductDetails.class);
            intent.putExtra("CategoryMasterId", MasterID);

            context.startActivity(intent);
        }
    }
}
