/*
 * Runs a two-stage sign-in screen. The user first enters an email or phone, and the reply decides
 * whether they set a new password or enter their existing one; a second call then sets the
 * password or signs them in and opens MainActivity. GetResult holds the current stage. Both button
 * handlers start the same AsyncCallWS, which picks the web-service call from that stage and then
 * parses the JSON reply on the UI thread. For location "TX", a branch from the spinner is also
 * required unless the first reply's count is "1".
 */
package com.calbenia.com.calbenia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.calbenia.com.calbenia.SessionManager.SessionManager;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends BaseActivity implements  View.OnClickListener {
    String displayText ;
    boolean doubleBackToExitPressedOnce = false;

    public String MobileNo = "";
    public String Password = "";
    public String UserID = "";
    private ProgressDialog progressDialog = null;
    /**
     * Stage marker, compared by exact string in AsyncCallWS. It starts at "Fisrt Login" and
     * changes only in onPostExecute, to "Change Password" when the first reply's Result is "No" or
     * to "Login" when it is "Yes".
     */
    String GetResult = "Fisrt Login";

    /**
     * Firebase token read once in onCreate and sent only with the CreateLoogin call.
     */
    String DeviceTocken = "" ;
    /**
     * Value of the session's "username" entry. "TX" and "TN" pick the logo, and only "TX" turns on
     * the branch rule in login().
     */
    public String LoctionName = "";

    /**
     * Kept parallel to branch, so a spinner position picks the id at the same index: "Arbor Park"
     * at position 2 gives "11", and the "Select Branch" prompt at position 0 gives "0".
     */
    ArrayList<String> branchid = new ArrayList<String>();
    String[] branch = { "Select Branch","Forum", "Arbor Park","Alamo Ranch" };

    /**
     * The "count" value from the first-stage reply. "1" lets a TX user sign in without choosing a
     * branch.
     */
    public String Count = "" ;

    /**
     * Stays "0" until a real branch is picked. It is sent as the branch with CreateLoogin.
     */
    public String BranchIDSelection = "0";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The location is read again on each create, so a changed session location is seen the
        // next time this screen is built.
        LoctionName = new SessionManager(this).getLocationDeatils().get("username");


        ImageView imageview = ( ImageView ) findViewById(R.id.imageView2);
        if(LoctionName.equals("TX")) {
            imageview.setBackground(getResources().getDrawable(R.drawable.txlogo));
        }

        if(LoctionName.equals("TN")) {
            imageview.setBackground(getResources().getDrawable(R.drawable.logotn));
        }

        DeviceTocken = FirebaseInstanceId.getInstance().getToken();


        Spinner s = (Spinner) findViewById(R.id.sprBranch);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, branch);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);
        s.setBackgroundColor(Color.GREEN);

        // These must be added in the same order as the branch entries, because onItemSelected
        // looks them up by position alone.
        branchid.add("0");
        branchid.add("10");
        branchid.add("11");
        branchid.add("12");




        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Picking the prompt again puts the value back to "0", which login() treats as no
                // branch.
                BranchIDSelection = branchid.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Both calendar permissions are asked for in one request, code 1, as a second request
        // would be refused while the first is still showing.
        ActivityCompat.requestPermissions(this, new String[]{ "android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR" }, 1);

    }




    /**
     * First-stage handler. Only the username is needed here, and GetResult is still "Fisrt Login",
     * so the task calls CheckUserExsit. The validate button is hidden once the stage moves on, so
     * this runs only in the first stage.
     */
    public void vaildateaccount(View v)
    {

        EditText txtUserName = (EditText) findViewById(R.id.txtUserName);
        MobileNo = txtUserName.getText().toString();

        if(!MobileNo.equals("")) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait.");
            progressDialog.show();
            new AsyncCallWS().execute();
        }
        else
        {
            Toast.makeText(this,"Please Enter Email or Phone",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second-stage handler for both setting a password and signing in. The stage in GetResult
     * decides which call the task makes, so this method only checks the inputs.
     */
    public void login(View v)
    {
        EditText txtUserName = (EditText) findViewById(R.id.txtUserName);
        MobileNo = txtUserName.getText().toString();
        EditText txtPassword = (EditText) findViewById(R.id.txtPassword);
        Password = txtPassword.getText().toString();


        if (!MobileNo.equals("") && !Password.equals(""))
        {
            if(LoctionName.equals("TX")) {
                // A TX user needs a single-branch account or a chosen branch. Count "3" with
                // BranchIDSelection "0" shows the toast; Count "1" goes ahead even when the branch
                // is "0".
                if (Count.equals("1") || !BranchIDSelection.equals("0")) {

                    // Both arms do the same thing, so the only effect of the check above is the
                    // toast.
                    if (Count.equals("1")) {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Please Wait.");
                        progressDialog.show();

                        new AsyncCallWS().execute();
                    } else {

                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Please Wait.");
                        progressDialog.show();

                        new AsyncCallWS().execute();
                    }

                } else {
                    Toast.makeText(this, "Please Select Branch", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait.");
                progressDialog.show();

                new AsyncCallWS().execute();
            }

        }
        else
        {
            Toast.makeText(this,"Please Enter Email or Phone and Password",Toast.LENGTH_SHORT).show();
        }
    }



    public void singup(View v)
    {
        Intent intent = new Intent(this, SignUp.class);

        startActivity(intent);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A first press only arms the flag and shows a hint. A second press within 2000 ms leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The flag is cleared after 2 seconds, so a later single press asks again instead of
        // exiting.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }


    /**
     * Each click creates a new instance, because an AsyncTask can run only once. The task reads
     * and writes the activity's fields directly.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {




        @Override
        protected Void doInBackground(String... params) {

            // GetResult only ever holds one of these three strings, so exactly one web call runs
            // and sets displayText.
            if(GetResult.equals("Fisrt Login"))
            {
                displayText = WebService.CheckUserExsit(MobileNo,LoctionName,"CheckUserExsit");
            }

            if(GetResult.equals("Login"))
            {

                displayText = WebService.CreateLoogin(MobileNo,Password,DeviceTocken,BranchIDSelection,"CreateLoogin");
            }

            if(GetResult.equals("Change Password"))
            {
                displayText = WebService.ChangePassword(UserID,Password,"ChangePassword");
            }

            // The dialog is dismissed before onPostExecute runs, so it is gone whatever the reply
            // turns out to be.
            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only these two exact strings are treated as errors. Every other reply is parsed as
            // JSON, and a reply that does not parse lands in the catch.
            if(displayText.equals("Invalid Login" ) || displayText.equals("No Network Found")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Login.this);
                alert.setTitle("Result");
                alert.setMessage(displayText);
                alert.create().show();
            }
            else
            {
                if(GetResult.equals("Fisrt Login")) {
                    try {

                        JSONArray Jarray = new JSONArray(displayText);


                        String Result = "";
                        String Name = "";

                        // only the first record is used
                        if (Jarray.length() > 0) {
                            JSONObject object = Jarray.getJSONObject(0);

                            // getString throws when a key is missing, so a record without one of
                            // these keys goes to the catch. Fields read before the missing key
                            // keep their new values.
                            Result = object.getString("Result");
                            Name = object.getString("Name");
                            // Kept for the ChangePassword call that the "No" branch prepares.
                            UserID = object.getString("CustomerID");
                            Count = object.getString("count");


                        }

                        TextView txtResult = (TextView) findViewById(R.id.txtResult);
                        TextView forgetpassword = (TextView) findViewById(R.id.txtForget);

                        EditText txtPassword = (EditText) findViewById(R.id.txtPassword);
                        Button btnValidate = (Button) findViewById(R.id.btnValidate);
                        Button btnSingIn = (Button) findViewById(R.id.btnSingIn);
                        Spinner s = ( Spinner )findViewById(R.id.sprBranch);


                        // No password set yet. The password field is reused for the new password,
                        // and the stage switches so that the next login() sends ChangePassword
                        // with UserID.
                        if(Result.equals("No"))
                        {
                            txtResult.setText("Welcome " + Name + " kindly set your password");
                            txtResult.setVisibility(View.VISIBLE);
                            txtPassword.setVisibility(View.VISIBLE);
                            btnValidate.setVisibility(View.INVISIBLE);
                            forgetpassword.setVisibility(View.GONE);
                            btnValidate.setVisibility(View.GONE);
                            btnSingIn.setVisibility(View.VISIBLE);
                            GetResult = "Change Password";
                            txtPassword.setHint("Set Your Password");
                            btnSingIn.setText("Change Password");

                            // For TX the branch spinner is shown only when the account has more
                            // than one branch, matching the Count check in login().
                            if(LoctionName.equals("TX")) {
                                if (!Count.equals("1")) {
                                    s.setVisibility(View.VISIBLE);
                                } else {
                                    s.setVisibility(View.GONE);
                                }
                            }
                        }

                        // An existing password. The next login() sends CreateLoogin with the
                        // password, device token and branch.
                        if(Result.equals("Yes"))
                        {
                            txtResult.setText("Welcome " + Name + " kindly login with your password.");
                            txtResult.setVisibility(View.VISIBLE);
                            txtPassword.setVisibility(View.VISIBLE);
                            forgetpassword.setVisibility(View.VISIBLE);
                            btnValidate.setVisibility(View.INVISIBLE);
                            btnValidate.setVisibility(View.GONE);
                            btnSingIn.setVisibility(View.VISIBLE);
                            GetResult = "Login";
                            txtPassword.setHint("Password");
                            btnSingIn.setText("Sign In");

                            if(LoctionName.equals("TX")) {
                                if (!Count.equals("1")) {
                                    s.setVisibility(View.VISIBLE);
                                } else {
                                    s.setVisibility(View.GONE);
                                }
                            }

                        }

                        // Only the message changes. GetResult stays "Fisrt Login", so validating
                        // again repeats the existence check. A Result other than these three
                        // leaves the screen unchanged.
                        if(Result.equals("Create Account"))
                        {
                            txtResult.setText("Details not found, kindly register with us.");
                            txtResult.setVisibility(View.VISIBLE);
                        }




                    } catch (Exception e) {
                        // A reply that does not parse is shown as it is, and the screen stays in
                        // its current step.
                        e.printStackTrace();
                        showResult(displayText);
                    }
                }
                else if(GetResult.equals("Change Password"))
                {
                    try {

                        JSONArray Jarray = new JSONArray(displayText);


                        String CustomerID = "";
                        String Name = "";
                        String FirstName = "";
                        String LastName = "";

                        // Each record overwrites the last, so only the final record is kept. An
                        // empty array finds no customer and is refused like a wrong sign-in.
                        for (int i = 0; i < Jarray.length(); i++) {
                            JSONObject object = Jarray.getJSONObject(i);

                            CustomerID = object.getString("CustomerID");
                            Name = object.getString("FirstName") + " " + object.getString("LastName");
                            FirstName = object.getString("FirstName");
                            LastName = object.getString("LastName");
                        }
                        if (CustomerID.equals("")) {
                            showResult("Invalid Login");
                            return;
                        }

                        // The customer is stored in the session before MainActivity starts.
                        SessionManager session = new SessionManager(Login.this);

                        session.createLogin(CustomerID,Name,FirstName,LastName);





                        Intent intent = new Intent(Login.this, MainActivity.class);
                        startActivity(intent);


                    } catch (Exception e) {
                        e.printStackTrace();
                        showResult(displayText);
                    }
                }
                else if(GetResult.equals("Login"))
                {
                    try {

                        JSONArray Jarray = new JSONArray(displayText);


                        String CustomerID = "";
                        String Name = "";
                        String FirstName = "";
                        String LastName = "";

                        // Same as the password-change branch: the last record wins and an empty
                        // array is refused.
                        for (int i = 0; i < Jarray.length(); i++) {
                            JSONObject object = Jarray.getJSONObject(i);

                            CustomerID = object.getString("CustomerID");
                            Name = object.getString("FirstName") + " " + object.getString("LastName");
                            FirstName = object.getString("FirstName");
                            LastName = object.getString("LastName");

                        }
                        if (CustomerID.equals("")) {
                            showResult("Invalid Login");
                            return;
                        }

                        SessionManager session = new SessionManager(Login.this);
                        session.createLogin(CustomerID,Name,FirstName,LastName);

                        Intent intent = new Intent(Login.this, MainActivity.class);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        showResult(displayText);
                    }
                }



            }

        }
    }

}
