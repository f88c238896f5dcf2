/*
 * Books a salon appointment in steps. It loads the service and branch lists, then the employees
 * for the chosen date, branch and service, then the time slots for the chosen employee, and
 * finally sends the booking. One task class, AsyncCallWS, makes every server call. Which calls it
 * makes depends on shared string flags (Service, Branch, EMP, Time, make) and on the current
 * selections. onPostExecute fills only the lists whose flag is still empty, then sets that flag to
 * "1" so later runs skip them. Changing the date, branch, service or employee clears EMP or Time
 * and starts a new task. After a successful booking, addReminder puts an event in the device
 * calendar and MainActivity opens.
 */
package com.calbenia.com.calbenia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarListener;

import io.apptik.widget.multiselectspinner.BaseMultiSelectSpinner;
import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Appointment extends BaseActivity implements View.OnClickListener {

    /**
     * Stays "" until the service spinner has been filled from the server reply. After that it is
     * "1", and the service list is no longer requested.
     */
    public String Service = "";
    /**
     * Stays "" until the branch spinner is filled, then becomes "1". The branch list is built
     * once, so its placeholder row is added only once.
     */
    public String Branch = "";

    /**
     * BranchID of the selected branch row. It is "" before any selection and "0" for the "Select
     * Branch" placeholder. GetEmp and Gettime do nothing while it is "0".
     */
    public String getBranch = "";
    /**
     * Text of the selected time row. The placeholder "Select Time" or the Sunday message blocks
     * submission.
     */
    public String getTime="";

    public String Location = "";
    /**
     * "" means the time list must be fetched again and rebuilt. It becomes "1" once the time
     * spinner holds the reply.
     */
    public String Time = "";
    /**
     * Employees are fetched in any state except "1". The list is rebuilt only when this is "", so
     * GetEmp clears it before each refresh.
     */
    public String EMP = "";
    /**
     * Employee id taken from EMPIDList at the selected position. It is "0" for the placeholder row
     * and "" before any selection, and no time list is requested while it is "".
     */
    public String EMPID ="";
    /**
     * Chosen day as yyyy/MM/dd. It starts as tomorrow and is replaced on each calendar pick.
     */
    public String Date = "";
    public String UserID = "";
    public String ServiceID = "";
    public String ServiceName = "";
    public String BranchName = "";
    public String b = "";

    /**
     * Service descriptions in reply order. ServiceIDList holds the ServiceMasterID at the same
     * index.
     */
    ArrayList<String> options = new ArrayList<String>();

    ArrayList<String> Branchl = new ArrayList<String>();
    /**
     * Parallel to Branchl. Both start with a placeholder (text "Select Branch", id "0"), so one
     * spinner position indexes both lists.
     */
    ArrayList<String> BranchID = new ArrayList<String>();
    ArrayList<String> Timel = new ArrayList<String>();
    ArrayList<String> EMPl = new ArrayList<String>();
    /**
     * Parallel to EMPl, with "0" at index 0 for the "Select Employee" row.
     */
    ArrayList<String> EMPIDList = new ArrayList<String>();
    ArrayList<String> ServiceIDList = new ArrayList<String>();

    private ProgressDialog progressDialog = null;

    /**
     * Raw replies, kept between tasks: displayText is the service list, displayText1 branches,
     * displayText2 time slots, displayText3 employees and displayText4 the booking result. An
     * onPostExecute block parses a reply only while its flag is empty and the text is not "".
     */
    String displayText = "";
    String displayText1 = "";
    String displayText2 = "";
    String displayText3 = "";
    String displayText4 = "";
    /**
     * Tomorrow's date, fixed at creation. It is sent to SelectTime together with the chosen Date.
     */
    String startdate = "";
    /**
     * Set to "1" only after submit validation passes, so the next task books; that task sets it to
     * "2", and onPostExecute acts on the MakeAppointment reply once, then clears it.
     */
    String make = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        // Calendar access is needed by addReminder, which inserts an event and its reminder. Both
        // go in one request, as a second request would be refused while the first is showing.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);

        // The selectable range runs from tomorrow to one month from today, so today itself cannot
        // be picked.
        Calendar endate = Calendar.getInstance();
        endate.add(Calendar.MONTH, 1);

        Calendar sdate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        sdate.add(Calendar.DATE, 1);
        Date = format.format(sdate.getTime());
        startdate = format.format(sdate.getTime());

        final HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .startDate(sdate.getTime())
                .endDate(endate.getTime())
                .datesNumberOnScreen(5)
                .dayNameFormat("EEE")
                .dayNumberFormat("dd")
                .monthFormat("MMM")
                .showDayName(true)
                .showMonthName(true)
                .textColor(Color.BLACK, Color.WHITE)
                .selectedDateBackground(Color.TRANSPARENT)
                .selectorColor(Color.RED)
                .build();

        // A pick clears Time and starts one task. GetEmp then clears EMP and starts another when a
        // real branch is chosen, so two tasks can run for one pick.
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(java.util.Date date, int position) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                Date = format.format(date.getTime());

                Time = "";
                AsyncCallWS task = new AsyncCallWS();
                task.execute();

                GetEmp();
            }
        });

        // Location comes from the stored location details under the "username" key and is sent
        // with every request.
        SessionManager session = new SessionManager(this);
        Location = session.getLocationDeatils().get("username");
        HashMap<String, String> user = session.getuserDeatils();

        String FN = user.get("FirstName");
        String LN = user.get("LastName");
        UserID = user.get("id");

        EditText fname = (EditText) findViewById(R.id.txtFirstName);
        EditText lname = (EditText) findViewById(R.id.txtLastName);
        fname.setText(FN);
        lname.setText(LN);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.show();
        // The first task fetches services and branches. It skips employees because getBranch is
        // still "", and skips times because EMPID is "".
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        Spinner branchSpinner = (Spinner) findViewById(R.id.sprBranch);
        branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BranchName = (String) parent.getItemAtPosition(position);

                // The position indexes BranchID directly because Branchl and BranchID were filled
                // in the same order. GetEmp itself returns at once for the "0" row.
                getBranch = BranchID.get(position);
                GetEmp();
                // The employee spinner becomes visible only once a real branch is chosen.
                if (!getBranch.equals("0")) {
                    Spinner employeeSpinner = (Spinner) findViewById(R.id.sprEmp);
                    employeeSpinner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner employeeSpinner = (Spinner) findViewById(R.id.sprEmp);
        employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Time slots are requested only for a real employee, not for the placeholder at
                // position 0.
                EMPID = EMPIDList.get(position);
                if (!EMPID.equals("0")) {
                    Gettime();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        MultiSelectSpinner serviceSpinner = (MultiSelectSpinner) findViewById(R.id.multipleService);
        serviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ServiceID takes the same displayed text as ServiceName. Before booking, any
                // commas in it become "+".
                ServiceName = (String) parent.getItemAtPosition(position);
                ServiceID = ServiceName;
                GetEmp();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        Spinner timeSpinner = (Spinner) findViewById(R.id.sprTime);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getTime = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });




        final TextView textView = (TextView) findViewById(R.id.txtappinment);

        // When the screen opens with a "Serviceid" extra, that service is fixed: the picker is
        // hidden and a label shows it. Otherwise the picker shows and the label is hidden.
        if (getIntent().getExtras() != null) {
            ServiceID = getIntent().getStringExtra("Serviceid");
            serviceSpinner.setVisibility(View.GONE);
            textView.setText("Service: " + ServiceID);

        } else {
            serviceSpinner.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Clears EMP so the next task fetches and rebuilds the employee list. A new dialog replaces
     * the field, so the task closes the latest dialog.
     */
    public void GetEmp() {
        if (!getBranch.equals("0")) {
            EMP = "";
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait.");
            progressDialog.show();
            new AsyncCallWS().execute();
        }
    }

    /**
     * Clears Time so the next task refetches slots. The fetch still needs a non-empty EMPID as
     * well as a real branch.
     */
    public void Gettime() {
        if (!getBranch.equals("0")) {
            Time = "";
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait.");
            progressDialog.show();
            new AsyncCallWS().execute();
        }
    }

    public void submitappinment(View v) {
        // No appointments are taken on these dates
        if (!Date.equals("2018/12/24")) {
            if (!Date.equals("2018/12/25")) {
                if (!Date.equals("2018/12/31")) {
                    // The time list can contain this message row from the server. If it is chosen,
                    // it is refused here instead of being booked.
                    if (!getTime.equals("Service not available on sunday")) {
                        // Every placeholder is rejected: "Select Service", branch "0", "Select
                        // Time" and employee "0".
                        if (!ServiceID.equals("Select Service") && !getBranch.equals("0") && !getTime.equals("Select Time") && !EMPID.equals("0")) {
                            // The button is hidden to stop a second submit while the booking runs.
                            // onPostExecute shows it again if the booking is refused.
                            v.setVisibility(View.GONE);
                            progressDialog = new ProgressDialog(this);
                            progressDialog.setMessage("Please Wait.");
                            progressDialog.show();
                            // make is set before execute so the background step sees it and sends
                            // the booking.
                            make = "1";
                            new AsyncCallWS().execute();
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "Please Select All Fields", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "Service not available on sunday", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "appointment not available on " + Date, Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "appointment not available on " + Date, Toast.LENGTH_SHORT);
                toast.show();
            }

        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "appointment not available on " + Date, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // A second back press within 2000 ms leaves the screen. The delayed runnable clears the
        // flag after that window, so a later press starts over.
        this.doubleBackToExitPressedOnce = true;

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Every request goes through this one task. Each call in doInBackground runs only when its
     * condition holds, so a single run can fetch several lists and also book.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            if (Service == "") {
                displayText = WebService.SelectService(Location, "SelectService");
            }

            if (Branch == "") {
                displayText1 = WebService.SelectBranch(Location, "SelectBranch");
            }

            // Employees are requested for the current Date, branch and ServiceID unless the list
            // is already marked "1".
            if (!EMP.equals("1") && !getBranch.equals("0") && !getBranch.equals("")) {
                displayText3 = WebService.SelectEmployee(Date, getBranch, ServiceID, "SelectEmployee");
            }

            // The current clock time HH:mm:ss is sent with the chosen Date and startdate, so slots
            // can be judged against the present moment.
            if (Time == "" && EMPID != "") {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String currentTime = sdf.format(new java.util.Date());
                displayText2 = WebService.SelectTime(currentTime, Date, startdate, EMPID, "SelectTime");
            }

            // Books only after submitappinment set make, not on every list refresh.
            if (make.equals("1") && !ServiceID.equals("Select Service") && !getBranch.equals("0") && !getTime.equals("Select Time") && !EMPID.equals("0") &&  !EMPID.equals("")) {
                // Commas become "+" in ServiceID itself, so the changed value is what remains
                // afterwards.
                ServiceID = ServiceID.replace(",", "+");
                // "2" marks that the booking was sent, so onPostExecute reads displayText4 as the
                // booking reply.
                make = "2";
                displayText4 = WebService.MakeAppointment(UserID, ServiceID, getBranch, getTime, EMPID, Date, Location, "MakeAppointment");
            }
            // Dismisses whichever dialog the field points to at that moment, which is the one
            // created most recently.
            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only the service reply is checked for these two error texts. If either is found,
            // nothing is filled and the text is shown in a dialog.
            if (!displayText.equals("Invalid Appointment") && !displayText.equals("No Network Found")) {
                // Each row adds its Description to options and its ServiceMasterID to
                // ServiceIDList at the same index.
                if (Service.equals("") && !displayText.equals("")) {
                    try {

                        JSONArray m_jArry = new JSONArray(displayText);

                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);

                            options.add(jo_inside.getString("Description") );
                            ServiceIDList.add(jo_inside.getString("ServiceMasterID"));
                        }

                        MultiSelectSpinner serviceSpinner = (MultiSelectSpinner) findViewById(R.id.multipleService);
                        ArrayAdapter<String> serviceAdapter = new ArrayAdapter<String>(Appointment.this, android.R.layout.simple_list_item_multiple_choice, options);
                        // The picker shows "Select Service" when nothing is checked and requires
                        // at least one checked item.
                        serviceSpinner.setListAdapter(serviceAdapter)
                                .setListener(new BaseMultiSelectSpinner.MultiSpinnerListener() {
                                    @Override
                                    public void onItemsSelected(boolean[] selected) {
                                    }
                                })
                                .setAllUncheckedText("Select Service")
                                .setSelectAll(false)
                                .selectItem(0, false)
                                .setMinSelectedItems(1)
                                .setBackgroundColor(Color.GREEN);
                        // Set only after parsing succeeds. On a JSON error the flag stays "", so
                        // the next task fetches the list again.
                        Service = "1";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (Branch.equals("") && !displayText1.equals("")) {
                    try {

                        JSONArray m_jArry = new JSONArray(displayText1);

                        // The placeholder goes first so that position 0 maps to id "0".
                        Branchl.add("Select Branch");
                        BranchID.add("0");

                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);

                            Branchl.add(jo_inside.getString("BranchName"));
                            BranchID.add(jo_inside.getString("BranchID"));
                        }

                        Spinner branchSpinner = (Spinner) findViewById(R.id.sprBranch);
                        ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(Appointment.this, android.R.layout.simple_spinner_item, Branchl);
                        branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        branchSpinner.setAdapter(branchAdapter);
                        branchSpinner.setBackgroundColor(Color.GREEN);
                        Branch = "1";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (Time.equals("") && !displayText2.equals("")) {
                    try {
                        JSONArray m_jArry = new JSONArray(displayText2);

                        // Cleared before refilling so slots from an earlier date or employee are
                        // replaced rather than appended. Slot text is read from the "CountryName"
                        // key.
                        Timel.clear();
                        Timel.add("Select Time");

                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);

                            Timel.add(jo_inside.getString("CountryName"));
                        }

                        Spinner timeSpinner = (Spinner) findViewById(R.id.sprTime);
                        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(Appointment.this, android.R.layout.simple_spinner_item, Timel);
                        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        timeSpinner.setAdapter(timeAdapter);
                        timeSpinner.setBackgroundColor(Color.GREEN);
                        Time = "1";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (EMP.equals("") && !displayText3.equals("")) {
                    try {

                        JSONArray m_jArry = new JSONArray(displayText3);
                        // Both lists are cleared and refilled together so their indexes stay
                        // aligned. Names come from "CustomerName" and ids from "EmployeeID".
                        EMPl.clear();
                        EMPIDList.clear();
                        EMPl.add("Select Employee");
                        EMPIDList.add("0");
                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);

                            EMPl.add(jo_inside.getString("CustomerName"));
                            EMPIDList.add(jo_inside.getString("EmployeeID"));
                        }

                        Spinner employeeSpinner = (Spinner) findViewById(R.id.sprEmp);
                        ArrayAdapter<String> employeeAdapter = new ArrayAdapter<String>(Appointment.this, android.R.layout.simple_spinner_item, EMPl);
                        employeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        employeeSpinner.setAdapter(employeeAdapter);
                        employeeSpinner.setBackgroundColor(Color.GREEN);
                        EMP = "1";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // make is cleared first so the same reply is acted on only once.
                if (make.equals("2") && !displayText4.equals("")) {
                    make = "";
                    if (displayText4.equals("Appointment Created Successfully")) {
                        // Date is yyyy/MM/dd, so [0] is the year, [1] the month and [2] the day. A
                        // month of "03" gives 3, which addReminder turns into Calendar month 2.
                        String[] separated = Date.split("/");

                        int day = Integer.parseInt(separated[2]);
                        int month = Integer.parseInt(separated[1]);
                        int year = Integer.parseInt(separated[0]);

                        // Drops the placeholder text if it appears at the start of the selected
                        // service text.
                        ServiceName = ServiceName.replace("Select Service,","");
                        String desc = "You have a " + ServiceName + " appointment at Studio Nova";
                        addReminder(year, month, day, "You have a salon appointment", desc);


                        Toast toast = Toast.makeText(getApplicationContext(), "Appointment Created Successfully", Toast.LENGTH_SHORT);
                        toast.show();
                        Intent intent = new Intent(Appointment.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        // A refused booking is shown, and Submit comes back for another try.
                        findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        showResult(displayText4);
                    }
                    displayText4 = "";
                }

            } else {

                // Shows the error text from the service reply.
                AlertDialog alertDialog = new AlertDialog.Builder(
                        Appointment.this).create();

                // Setting Dialog Title
                alertDialog.setTitle("Result");

                // Setting Dialog Message
                alertDialog.setMessage(displayText);

                // Showing Alert Message
                alertDialog.show();
            }

        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adds a calendar event on the booked day with a 10-minute alert, when calendar access was
     * granted.
     */
    public void addReminder(int year, int month, int day, String title, String desc) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only year, month and day are set, so c keeps the current time of day. A call at 14:30:00
        // gives an event from 14:31 to 14:32 on the booked day, with an alert at 14:21.
        Calendar c = Calendar.getInstance();

        // Calendar recomputes its fields together when getTimeInMillis is called, so the order of
        // these set calls does not change the result.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month-1);

        Uri eventsUri = Uri.parse(getCalendarUriBase(true) + "events");
        ContentResolver contentResolver = getContentResolver();

        TimeZone timeZone = TimeZone.getDefault();
        //Adding event
        ContentValues eventValues = new ContentValues();
        // Calendar id 1 is fixed, so the event is inserted into the calendar with that id.
        eventValues.put(CalendarContract.Events.CALENDAR_ID, 1); // a user may have more than one calendar
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, desc);
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, BranchName);
        eventValues.put(CalendarContract.Events.ALL_DAY, 0);
        eventValues.put(CalendarContract.Events.DTSTART, (c.getTimeInMillis() + 60 * 1000));
        eventValues.put(CalendarContract.Events.DTEND, (c.getTimeInMillis() + 120 * 1000));
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1);

        // insert event to calendar
        Uri eventUri = contentResolver.insert(eventsUri, eventValues);
        // If the insert returns no uri, no reminder is added.
        if (eventUri == null) {
            return;
        }

        // Reminder Insert
        Uri remindersUri = Uri.parse(getCalendarUriBase(true) + "reminders");

        ContentValues reminderValues = new ContentValues();
        // The new event's id is the last path segment of the uri returned by the event insert.
        reminderValues.put("event_id", Long.parseLong(eventUri.getLastPathSegment()));
        // minutes counts back from DTSTART.
        reminderValues.put("method", CalendarContract.Reminders.METHOD_ALERT);
        reminderValues.put("minutes", 10);

        contentResolver.insert(remindersUri, reminderValues);
    }

    /**
     * API level 7 and below use the "calendar" authority, and later levels use
     * "com.android.calendar". With true, the base ends in "/" so that "events" or "reminders" can
     * be appended.
     */
    private String getCalendarUriBase(boolean eventUri) {
        Uri calendarURI = null;
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
                calendarURI = (eventUri) ? Uri.parse("content://calendar/") : Uri.parse("content://calendar/calendars");

            } else {
                calendarURI = (eventUri) ? Uri.parse("content://com.android.calendar/") : Uri.parse("content://com.android.calendar/calendars");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendarURI.toString();
    }

}
