/*
 * Creates a customer account from five form fields and signs the new customer in. createaccount
 * copies the fields into instance strings, refuses when any is empty and starts AsyncCallWS. Its
 * background step sends the fields and the Firebase device token to WebService.CreateCustomer. On
 * the main thread, a reply that parses as a JSON array with the customer first is stored through
 * SessionManager.createLogin and MainActivity opens; any other reply goes to an alert.
 */
package com.calbenia.com.calbenia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calbenia.com.calbenia.SessionManager.SessionManager;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login's sign-up: creates the customer with CreateCustomer, then signs in as Login does.
 */
public class SignUp extends BaseActivity {
    String displayText;
    /**
     * Filled by createaccount just before the task starts, then read by the background step.
     */
    String FirstName = "", LastName = "", Email = "", CellNumber = "", Password = "";
    /**
     * Token read in onCreate; it can be null when Firebase has none yet, and it is sent as it is.
     */
    String DeviceTocken = "";
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        DeviceTocken = FirebaseInstanceId.getInstance().getToken();
    }

    public void createaccount(View v) {
        FirstName = ((EditText) findViewById(R.id.txtFirstName)).getText().toString();
        LastName = ((EditText) findViewById(R.id.txtLastName)).getText().toString();
        Email = ((EditText) findViewById(R.id.txtEmail)).getText().toString();
        CellNumber = ((EditText) findViewById(R.id.txtCellNumber)).getText().toString();
        Password = ((EditText) findViewById(R.id.txtPassword)).getText().toString();

        // Only empty strings are refused, so a field holding just spaces passes.
        if (FirstName.equals("") || LastName.equals("") || Email.equals("") || CellNumber.equals("") || Password.equals("")) {
            Toast.makeText(this, "Please Enter All Fields", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.show();
        new AsyncCallWS().execute();
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            displayText = WebService.CreateCustomer(FirstName, LastName, Email, CellNumber, Password, DeviceTocken, "CreateCustomer");
            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // The first element of the reply's array is the created customer; a plain-text
                // reply fails here and lands in the catch.
                JSONObject object = new JSONArray(displayText).getJSONObject(0);
                String First = object.getString("FirstName");
                String Last = object.getString("LastName");
                // Stored as id, display name, first name and last name; Nadia and Khan give the
                // name "Nadia Khan", which the session then returns as UserName.
                new SessionManager(SignUp.this).createLogin(object.getString("CustomerID"), First + " " + Last, First, Last);
                // SignUp is not finished, so it stays on the back stack under MainActivity.
                startActivity(new Intent(SignUp.this, MainActivity.class));
            } catch (Exception e) {
                // Any reply that is not the new customer is the service's refusal, shown as it is.
                AlertDialog.Builder alert = new AlertDialog.Builder(SignUp.this);
                alert.setTitle("Result");
                alert.setMessage(displayText);
                alert.create().show();
            }
        }
    }
}
