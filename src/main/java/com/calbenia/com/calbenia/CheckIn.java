/*
 * Runs a customer check-in screen that asks a web service about the signed-in user's appointment
 * and position. It then shows either a walk-in form (service and employee spinners) or the
 * appointment page in a WebView. One AsyncTask class makes every server call; which call it makes
 * depends on shared string and boolean fields, and its onPostExecute writes the replies back into
 * those same fields and the views. The first reply sets Result, Message, BranchID and Aid, which
 * later drive the employee lookup, the insert call started from makecheckin and, once checked in,
 * a 10 second poll that waits for the service room reply and then stops. Service room progress is
 * stored through SessionManager, so a later visit shows the matching text.
 */
package com.calbenia.com.calbenia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckIn extends BaseActivity implements View.OnClickListener {
    /**
     * Stays "" until a GPS fix is read; onRequestPermissionsResult uses an empty Latitude to tell
     * that the first read failed.
     */
    public String Latitude = "";
    public String Longitude = "";
    GPSTracker gps;
    Handler handler;
    boolean doubleBackToExitPressedOnce = false;
    private String TAG = "TAG";
    final String gpsLocationProvider = LocationManager.GPS_PROVIDER;
    final String networkLocationProvider = LocationManager.NETWORK_PROVIDER;
    String wantPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private ProgressDialog progressDialog = null;
    LocationManager locationManager;

    /**
     * displayText holds the CheckAppinment reply, displayText2 the CheckServiceRoom reply,
     * displayText3 the insert reply and displayText4 the employee list, and each keeps its last
     * value across runs. getEmp is "0" until the employee list is built, and EMPID is "0" until an
     * employee is picked.
     */
    String displayText = "", displayText2 = "", displayText3 = "", displayText4 = "", getEmp = "0", EMPID = "0";

    public String UserID = "";
    ArrayList<String> options = new ArrayList<String>();
    ArrayList<String> emplist = new ArrayList<String>();
    ArrayList<String> emplistID = new ArrayList<String>();
    WebView web;
    /**
     * Checkapk is "" until the first CheckAppinment reply has been parsed, then "1"; it decides
     * which call the next task makes.
     */
    String Checkapk = "", Location = "";

    /**
     * Result, Message, Aid, BranchID and BranchName are copied from the first reply, and BranchID
     * "0" means no branch. Service starts equal to the first spinner entry, so an untouched
     * spinner counts as no choice. Submit becomes "Yes" only in makecheckin.
     */
    public String ISButonPress = "Yes", Message = "", Result = "", FullName = "", IsAppinment = "", Aid = "", BranchID = "0", BranchName = "", Service = "Select Service", Submit = "";
    /**
     * Set by the already-checked-in reply; while IsServiceAdded is still false, it lets go() poll
     * the service room.
     */
    public boolean IsCheckIN = false;
    /**
     * Becomes true on the "Added In Service Room" reply, which ends the polling.
     */
    public boolean IsServiceAdded = false;
    Thread pollingThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        // Created on the main thread, so runnables posted from the polling thread run go() on the
        // UI thread.
        handler = new Handler();
        // Polls the check-in state every 10 seconds until onDestroy interrupts it
        pollingThread = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        handler.post(new Runnable() {
                            public void run() {

                                go();
                            }
                        });

                        // The first go() is posted before any sleep, at start, when IsCheckIN is
                        // still false, so it does nothing.
                        TimeUnit.SECONDS.sleep(10);


                    } catch (InterruptedException e) {
                        // Interrupted by onDestroy; returning ends the loop.
                        return;
                    }
                }
            }
        });

        pollingThread.start();

        SessionManager session = new SessionManager(CheckIn.this);
        HashMap<String, String> user = session.getuserDeatils();
        // UserID comes from the stored login and goes into every server call and the WebView page
        // address.
        UserID = user.get("id");
        FullName = user.get("UserName");

        web = (WebView) findViewById(R.id.webView);
        web.setWebViewClient(new CheckIn.myWebClient());
        web.getSettings().setJavaScriptEnabled(true);
        // The page is first loaded with checkin=yes; the already-checked-in branch reloads it with
        // checkin=no.
        web.loadUrl("https://www.appointments.example/software/Todays-Appointment.aspx?id=" +UserID +"&&checkin=yes");

        HashMap<String, String> locationuser = session.getLocationDeatils();
        Location = locationuser.get("username");
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // The request is asynchronous; the answer arrives in onRequestPermissionsResult, which
        // retries the lookup if no position was read here.
        ActivityCompat.requestPermissions(CheckIn.this, new String[]{wantPermission}, 1);

        gps = new GPSTracker(CheckIn.this);

        // Read before the first task starts so CheckAppinment gets the coordinates; without a fix
        // both stay "" and are sent empty.
        if (gps.canGetLocation()) {

            Latitude = String.valueOf(gps.getLatitude());
            Longitude = String.valueOf(gps.getLongitude());


        } else {
            gps.showSettingsAlert();

        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        // Closed at the end of doInBackground of the task started below.
        progressDialog.show();

        // Index 0 is the placeholder matching Service's default, and makecheckin rejects it for
        // walk-ins.
        options.add("Select Service");
        options.add("Threading");
        options.add("Waxing");
        options.add("Facial");
        options.add("Permanent Makeup");
        options.add("Eyelashes");
        options.add("Any");

        Spinner spinner = (Spinner) findViewById(R.id.sproption);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, options);


        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
        spinner.setBackgroundColor(Color.GREEN);

        // Checkapk is still "", so this run calls CheckAppinment.
        AsyncCallWS task = new AsyncCallWS();
        task.execute();


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {

                // Choosing the first entry again sets Service back to "Select Service".
                Service = parent.getItemAtPosition(position).toString();


            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        Spinner spinner2 = (Spinner) findViewById(R.id.sproption2);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {

                // emplist and emplistID are filled in the same order, so the position picks the
                // matching ID; position 0 gives the placeholder "0".
                EMPID = emplistID.get(position);


            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Runs on the UI thread every 10 seconds. It starts a task only after the already-checked-in
     * reply and before the service room reply. Such a task, with Checkapk "1", also retries the
     * employee lookup if the list is still missing and a branch is known.
     */
    public void go() {

        if (IsServiceAdded == false && IsCheckIN == true) {
            AsyncCallWS task = new AsyncCallWS();
            task.execute();
        }
    }

    /**
     * Called once the first reply is parsed; with Checkapk now "1", the task it starts asks for
     * the employees of BranchID.
     */
    public void loademp() {

        if (getEmp.equals("0")) {
            AsyncCallWS task = new AsyncCallWS();
            task.execute();
        }
    }

    /**
     * Checks the state in Result and Message from the last parsed reply. States that allow
     * check-in need a branch; they set Submit to "Yes", show a dialog and start a task whose
     * insert call follows the same mapping. States that refuse clear Submit and show a toast. Any
     * other state, such as the empty strings before the first reply, does nothing.
     */
    public void makecheckin(View v) {
        // This pair shows the walk-in form in onPostExecute, but the tap is refused here with the
        // distance message.
        if (Result.equals("Appoinment Not Found") && Message.equals("Appoinment Not Found")) {
            Submit = "";
            Toast.makeText(CheckIn.this, "Cannot Check In !\nLooks like you're still far. Please come closer to our any location and try again.", Toast.LENGTH_SHORT).show();
        } else if (Result.equals("Appoinment Not Found") && Message.equals("Distance Match")) {
            // A walk-in needs both a branch and a real service; the employee may stay at "0".
            if (BranchID.equals("0") || Service.equals("Select Service")) {
                Toast.makeText(CheckIn.this, "Please Select All Fields", Toast.LENGTH_SHORT).show();
            } else {
                Submit = "Yes";
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait.");
                progressDialog.show();

                AsyncCallWS task = new AsyncCallWS();
                task.execute();
            }
        } else if (Message.equals("Distance Match Time Match")) {
            // The appointment states need only the branch, which comes from the reply.
            if (BranchID.equals("0")) {
                Toast.makeText(CheckIn.this, "Please Select Branch", Toast.LENGTH_SHORT).show();
            } else {
                Submit = "Yes";
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait.");
                progressDialog.show();

                AsyncCallWS task = new AsyncCallWS();
                task.execute();
            }
        } else if (Message.equals("Time Not Match")) {
            Submit = "";
            Toast.makeText(CheckIn.this, "Cannot Check In !\nLooks like you're too early for the appointment. You can check in on your appointment time or 10 minutes earlier than your appointment time", Toast.LENGTH_SHORT).show();
        } else if (Message.equals("Time Max")) {
            // "Time Max" is handled like a matched appointment and leads to the insert call that
            // sends Aid.
            if (BranchID.equals("0")) {
                Toast.makeText(CheckIn.this, "Please Select Branch", Toast.LENGTH_SHORT).show();
            } else {
                Submit = "Yes";
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait.");
                progressDialog.show();

                AsyncCallWS task = new AsyncCallWS();
                task.execute();
            }
        } else if (Message.equals("Distance Not Match")) {
            Submit = "";
            // BranchName from the reply fills in the location in this message.
            Toast.makeText(CheckIn.this, "Cannot Check In !\nLooks like you're still far. Please come closer to our " + BranchName + " location and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so true is returned without a check.
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(CheckIn.this, permission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Every server call is made here in the background, and its result is stored in a displayText
     * field; onPostExecute then reads the fields on the UI thread. Each use needs a new instance,
     * because an AsyncTask runs only once.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {

            // Until the first reply is parsed, each run sends the current coordinates to
            // CheckAppinment and fetches nothing else.
            if (Checkapk == "") {
                displayText = WebService.CheckAppinment(UserID, Latitude, Longitude, "CheckAppinment");
            } else {

                if (getEmp.equals("0")) {
                    // With no branch, the employee list is not requested, displayText4 stays ""
                    // and the list is not built.
                    if (BranchID.equals("0")) {


                    } else {
                        displayText4 = WebService.SelectEmployeeCheckin("", BranchID, "SelectEmployee");
                    }
                }
            }

            // Once makecheckin has set Submit, the insert call follows the last parsed Result and
            // Message, using the same mapping as makecheckin. A walk-in sends Service and EMPID;
            // the two appointment states send Aid.
            if (Submit.equals("Yes") && Result.equals("Appoinment Not Found") && Message.equals("Distance Match")) {
                displayText3 = WebService.insetwithotappinmnet(UserID, BranchID, Service, EMPID, "insetwithotappinmnet");
            } else if (Submit.equals("Yes") && Message.equals("Distance Match Time Match")) {
                displayText3 = WebService.insetwithappinmnet(UserID, BranchID, Aid, "insetwithappinmnet");
            } else if (Submit.equals("Yes") && Message.equals("Time Max")) {
                displayText3 = WebService.insetwithappinmnet(UserID, BranchID, Aid, "insetwithappinmnet");
            }

            // Asked only between check-in and the "Added In Service Room" reply, so each go() run
            // in that window makes this call.
            if (IsServiceAdded == false && IsCheckIN == true) {
                displayText2 = WebService.CheckServiceRoom(UserID, "CheckServiceRoom");
            }
            // Reached on every run, so the dialog from onCreate or makecheckin is closed even when
            // no call was made.
            progressDialog.dismiss();

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // displayText keeps the last CheckAppinment reply, so once it holds one of these
            // texts, every later run shows the dialog again and handles nothing below.
            if (displayText.equals("Invalid Login") || displayText.equals("No Network Found")) {


                AlertDialog.Builder builder = new AlertDialog.Builder(CheckIn.this);
                builder.setTitle("Result");
                builder.setMessage(displayText);
                AlertDialog alert = builder.create();
                alert.show();

            } else {
                // Only the first non-empty CheckAppinment reply is parsed. Checkapk becomes "1" at
                // the end of the try, so later runs skip this block. If parsing throws, Checkapk
                // stays "" and the reply is shown instead.
                if (Checkapk.equals("") && !displayText.equals("")) {
                    try {


                        JSONArray jsonarr = new JSONArray(displayText);

                        // Each element overwrites the fields, so with two elements the second
                        // one's Result, Message and BranchID are kept.
                        for (int i = 0; i < jsonarr.length(); i++) {

                            JSONObject json_data = jsonarr.getJSONObject(i);

                            ISButonPress = json_data.getString("ISButonPress");
                            Result = json_data.getString("Result");
                            Message = json_data.getString("Message");
                            Aid = json_data.getString("Aid");

                            BranchID = json_data.getString("BranchID");
                            BranchName = json_data.getString("BranchName");
                        }


                        TextView txtResult = (TextView) findViewById(R.id.txtResult);
                        TextView txtWelcome = (TextView) findViewById(R.id.txtWelcome);
                        Spinner sproption = (Spinner) findViewById(R.id.sproption);
                        TextView txtWelcome2 = (TextView) findViewById(R.id.txtWelcome2);

                        Spinner sproption2 = (Spinner) findViewById(R.id.sproption2);
                        Button btnCheckIn = (Button) findViewById(R.id.btnCheckIn);

                        web = (WebView) findViewById(R.id.webView);
                        // Walk-in form shown, appointment page hidden.
                        if (Result.equals("Appoinment Not Found") && Message.equals("Appoinment Not Found")) {
                            txtResult.setText("Hi " + FullName + " ! Please Check In below");
                            IsAppinment = "Without Appointment";

                            txtWelcome.setVisibility(View.VISIBLE);
                            sproption.setVisibility(View.VISIBLE);
                            txtWelcome2.setVisibility(View.VISIBLE);
                            sproption2.setVisibility(View.VISIBLE);
                            btnCheckIn.setVisibility(View.VISIBLE);
                            web.setVisibility(View.INVISIBLE);
                        } else if (Result.equals("already checked out") && Message.equals("already checked out")) {
                            SessionManager session = new SessionManager(CheckIn.this);
                            HashMap<String, String> user = session.getServiceDeatils();

                            String serviceRoom = user.get("KEY_serviceRoom");
                            if (serviceRoom == null) {
                                serviceRoom = "";
                            }
                            if (serviceRoom.equals("AlReady CheckIn")) {
                                txtResult.setText("Hi " + FullName + "! You are already checked in at " + BranchName + " location. Below mentioned are your service details.");
                                session.createServiceRoom("AlReady CheckIn");
                            } else if (serviceRoom.equals("AlReady CheckIn and Added In servive Room")) {
                                txtResult.setText("Hi " + FullName + "! You're already checked in and called in service area. Enjoy your services.");
                                session.createServiceRoom("AlReady CheckIn and Added In servive Room");
                            } else {
                                // No stored state yet, as on a first visit: it records "AlReady
                                // CheckIn", so the later service room reply knows to vibrate.
                                txtResult.setText("Hi " + FullName + "! You are checked in at " + BranchName + " location. Below mentioned are your service details");
                                session.createServiceRoom("AlReady CheckIn");
                            }

                            IsAppinment = "Without Appointment";

                            txtWelcome.setVisibility(View.INVISIBLE);
                            sproption.setVisibility(View.INVISIBLE);
                            txtWelcome2.setVisibility(View.INVISIBLE);
                            sproption2.setVisibility(View.INVISIBLE);
                            btnCheckIn.setVisibility(View.INVISIBLE);
                            web.setVisibility(View.VISIBLE);
                            // Reloaded with checkin=no to show the service details for the
                            // existing check-in.
                            web = (WebView) findViewById(R.id.webView);
                            web.setWebViewClient(new CheckIn.myWebClient());
                            web.getSettings().setJavaScriptEnabled(true);
                            web.loadUrl("https://www.appointments.example/software/Todays-Appointment.aspx?id=" + UserID + "&&checkin=no");
                            // From now on, go() starts tasks that ask CheckServiceRoom until the
                            // service room reply arrives.
                            IsCheckIN = true;
                        } else if (Result.equals("Appoinment Not Found") && Message.equals("Distance Match")) {
                            txtResult.setText("Hi " + FullName + " ! Please Check In below");
                            IsAppinment = "Without Appointment";
                            txtWelcome.setVisibility(View.VISIBLE);
                            sproption.setVisibility(View.VISIBLE);
                            txtWelcome2.setVisibility(View.VISIBLE);
                            sproption2.setVisibility(View.VISIBLE);
                            btnCheckIn.setVisibility(View.VISIBLE);
                            web.setVisibility(View.INVISIBLE);
                        } else {
                            // Any other pair is taken as a found appointment: the selectors are
                            // removed and the page is shown, while the check-in button keeps the
                            // visibility it already has.
                            txtResult.setText("Hi " + FullName + " ! We found your appointment with us as mentioned below. Please Check In.");
                            txtWelcome.setVisibility(View.GONE);
                            sproption.setVisibility(View.GONE);
                            txtWelcome2.setVisibility(View.GONE);
                            sproption2.setVisibility(View.GONE);
                            web.setVisibility(View.VISIBLE);
                            IsAppinment = "With Appointment";
                        }
                        Checkapk = "1";
                        // Starts the employee lookup for the BranchID just parsed.
                        loademp();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showResult(displayText);
                    }
                }

                // Built once, from the first employee reply. The list starts with the placeholder
                // pair "Select Employee" and "0", so EMPID stays "0" until a real employee is picked.
                if (getEmp.equals("0") && !(displayText4.equals(""))) {
                    // Set before parsing, so a reply that fails to parse is not requested again,
                    // and the spinner gets no adapter.
                    getEmp = "1";

                    emplist.add("Select Employee");
                    emplistID.add("0");

                    try {


                        JSONArray jsonarr4 = new JSONArray(displayText4);

                        for (int i = 0; i < jsonarr4.length(); i++) {

                            JSONObject json_data4 = jsonarr4.getJSONObject(i);

                            // Each entry adds a name and its ID at the same index, which the
                            // employee spinner listener relies on.
                            emplist.add(json_data4.getString("CustomerName"));
                            emplistID.add(json_data4.getString("EmployeeID"));
                        }

                        Spinner spinner2 = (Spinner) findViewById(R.id.sproption2);
                        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(CheckIn.this,
                                android.R.layout.simple_spinner_item, emplist);


                        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        spinner2.setAdapter(dataAdapter2);
                        spinner2.setBackgroundColor(Color.GREEN);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Any non-empty insert reply counts as success, after which MainActivity is
                // opened.
                if (Submit.equals("Yes") && !(displayText3.equals(""))) {
                    Toast.makeText(CheckIn.this, "You're checked in successfully.", Toast.LENGTH_SHORT).show();

                    Intent ins = new Intent(CheckIn.this, MainActivity.class);
                    startActivity(ins);
                }


                if (IsServiceAdded == false && IsCheckIN == true && !(displayText2.equals(""))) {
                    TextView txtResult = (TextView) findViewById(R.id.txtResult);
                    // Any other reply leaves the text and flags as they were, so the next go()
                    // asks again.
                    if (displayText2.equals("Added In Service Room")) {
                        // Stops go() from starting more tasks.
                        IsServiceAdded = true;
                        SessionManager session = new SessionManager(CheckIn.this);
                        HashMap<String, String> user = session.getServiceDeatils();

                        String serviceRoom = user.get("KEY_serviceRoom");
                        if (serviceRoom == null) {
                            serviceRoom = "";
                        }

                        if (serviceRoom.equals("AlReady CheckIn")) {
                            // First call into the service area: the message changes and the phone
                            // vibrates once.
                            txtResult.setText("Hi " + FullName + "! We are ready to provide you services. Kindly proceed to service area.");
                            // Vibrate for 500 milliseconds
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                // deprecated in API 26
                                v.vibrate(500);
                            }
                        } else if (serviceRoom.equals("AlReady CheckIn and Added In servive Room")) {
                            // Already called on an earlier visit, so there is no vibration.
                            txtResult.setText("Hi " + FullName + "! You're already checked in and called in service area. Enjoy your services.");
                        }
                        // Stored in both cases, so the next visit takes the already-called text in
                        // the checked-in branch.
                        session.createServiceRoom("AlReady CheckIn and Added In servive Room");
                    }
                }
            }
        }
    }

    /**
     * Keeps page navigation inside this screen's WebView.
     */
    public class myWebClient extends WebViewClient {

        public myWebClient() {
            super();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in the same view; returning true stops the system from handing it to
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }

    /**
     * Does nothing beyond the base class, so the polling thread keeps running while the screen is
     * stopped, until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Ends the polling thread and drops the checks it posted, so nothing runs on a closed screen.
     */
    @Override
    protected void onDestroy() {
        pollingThread.interrupt();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Once the location permission is first granted, the position that was missing at start is
     * read and CheckAppinment is asked again with it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If a position was read in onCreate, this is skipped and the lookup is not repeated.
        if (Latitude.equals("") && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gps = new GPSTracker(CheckIn.this);
            if (gps.canGetLocation()) {
                Latitude = String.valueOf(gps.getLatitude());
                Longitude = String.valueOf(gps.getLongitude());
                // Cleared so the new task calls CheckAppinment again and its reply is parsed and
                // shown.
                Checkapk = "";
                new AsyncCallWS().execute();
            }
        }
    }

    /**
     * Exits only on a second press within 2 seconds. For example, presses at 0 s and 1.5 s exit,
     * while a second press at 2.5 s only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Runs 2000 ms after the first press and re-arms the toast.
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
