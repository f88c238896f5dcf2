/*
 * Exercises the check-in screen under Robolectric: each test signs in a new customer, places the
 * phone with a simulated GPS fix near a branch or far from all of them, opens CheckIn and presses
 * its button. Results are read from toasts, from CheckIn's public fields and from whether the
 * service accepts a call to the service room for that customer. Tests with a booking move the
 * service clock to the booking day, and the @After method restores real time. The last test checks
 * that the Location screen lists branches and opens directions from the phone's fix.
 */
package com.calbenia.com.calbenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends AppTestSupport {
    /**
     * Latitude and longitude pairs: two near branches and one far from every branch.
     */
    static final double[] FORUM = {29.5993, -98.2770}, ARBOR_PARK = {29.5560, -98.6640}, FAR = {30.2672, -97.7431};
    private static int customers;

    @After
    public void realClock() {
        // Tests that book an appointment pin the service clock to that day, so it is put back to
        // now after each test to keep later tests on real time.
        service.setClock(LocalDateTime.now());
    }

    /** A new customer, signed in on this phone. */
    private static String newCustomer() throws Exception {
        String name = "Guest" + (++customers);
        JSONObject row = new JSONArray(WebService.CreateCustomer(name, "Tester", name + "@example.com", "31255501" + customers,
                "pw", "", "CreateCustomer")).getJSONObject(0);
        signedIn("TX", row.getString("CustomerID"), name, "Tester");
        return row.getString("CustomerID");
    }

    static void position(double[] at) {
        Context app = RuntimeEnvironment.getApplication();
        // Grants the permission and turns GPS on before sending the fix, so the screen can receive
        // it through the location manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    private static CheckIn open() {
        CheckIn checkIn = launch(CheckIn.class);
        // Returns only once the screen has set Checkapk to "1", so tests press the button after
        // that point.
        waitFor(() -> checkIn.Checkapk.equals("1"));
        return checkIn;
    }

    private static void press(CheckIn checkIn) {
        checkIn.findViewById(R.id.btnCheckIn).performClick();
        // The condition is already true, so this call serves only for the wait itself after the
        // click.
        waitFor(() -> true);
    }

    /** Books 10:00 AM at Forum with Anita on the next weekday, through the app's own call. */
    private LocalDate booked(String userId) {
        LocalDate day = LocalDate.now().plusDays(1);
        // If tomorrow is a Sunday the booking moves to Monday; a Saturday is kept.
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY) day = day.plusDays(1);
        assertEquals("Appointment Created Successfully", WebService.MakeAppointment(userId, "Eyebrow Threading", "10", "10:00 AM", "1",
                day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), "TX", "MakeAppointment"));
        return day;
    }

    @Test
    public void walkInNearABranchPicksServiceAndEmployeeAndChecksIn() throws Exception {
        String user = newCustomer();
        position(FORUM);
        CheckIn checkIn = open();
        assertEquals(View.VISIBLE, checkIn.findViewById(R.id.sproption).getVisibility());
        // Waits for getEmp to be "1" before pressing, so the refusal below comes from the empty
        // spinners.
        waitFor(() -> checkIn.getEmp.equals("1"));
        press(checkIn);
        assertEquals("Please Select All Fields", ShadowToast.getTextOfLatestToast());

        choose((Spinner) checkIn.findViewById(R.id.sproption), 2);
        choose((Spinner) checkIn.findViewById(R.id.sproption2), 2);
        assertEquals("2", checkIn.EMPID);
        press(checkIn);
        follow(checkIn, MainActivity.class);
        assertEquals("You're checked in successfully.", ShadowToast.getTextOfLatestToast());
        // The service must now accept a call to the service room for this customer, which it
        // refuses in the cases where no check-in was made.
        assertTrue(service.callToServiceRoom(user));
    }

    @Test
    public void farFromEveryBranchIsRefused() throws Exception {
        String user = newCustomer();
        position(FAR);
        CheckIn checkIn = open();
        press(checkIn);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("still far"));
        assertFalse(service.callToServiceRoom(user));
    }

    @Test
    public void todaysAppointmentTooEarlyAtAnotherBranchThenOnTime() throws Exception {
        String user = newCustomer();
        LocalDate day = booked(user);

        // At 9:30 the customer is 30 minutes before the 10:00 booking, which the screen reports as
        // Time Not Match and refuses as too early.
        service.setClock(day.atTime(LocalTime.of(9, 30)));
        position(FORUM);
        CheckIn early = open();
        assertEquals("Time Not Match", early.Message);
        press(early);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("too early"));

        // At 9:55, five minutes before, the time is accepted, but the fix is at Arbor Park while
        // the booking is at Forum, so the refusal names Forum.
        service.setClock(day.atTime(LocalTime.of(9, 55)));
        position(ARBOR_PARK);
        CheckIn elsewhere = open();
        press(elsewhere);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("still far. Please come closer to our Forum location"));
        assertFalse(service.callToServiceRoom(user));

        position(FORUM);
        CheckIn onTime = open();
        assertEquals("Distance Match Time Match", onTime.Message);
        waitFor(() -> onTime.getEmp.equals("1"));
        // Opening the screen alone must not check the customer in; only the press does.
        assertFalse(service.callToServiceRoom(user));
        press(onTime);
        follow(onTime, MainActivity.class);
        assertEquals("You're checked in successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alreadyCheckedInPollsUntilTheStaffCallAndVibratesOnce() throws Exception {
        String user = newCustomer();
        position(FORUM);
        // The check-in is made through the app's own call before the screen opens, so CheckIn
        // starts in its checked-in state.
        assertEquals("Checked In", WebService.insetwithotappinmnet(user, "10", "Waxing", "2", "insetwithotappinmnet"));
        // Built through a controller rather than launch so the test can later pause, stop and
        // destroy this very instance.
        ActivityController<CheckIn> screen = Robolectric.buildActivity(CheckIn.class).setup();
        CheckIn checkIn = screen.get();
        waitFor(() -> checkIn.IsCheckIN);
        assertEquals("Hi " + checkIn.FullName + "! You are checked in at Forum location. Below mentioned are your service details",
                text(checkIn, R.id.txtResult));
        assertEquals(View.VISIBLE, checkIn.findViewById(R.id.webView).getVisibility());

        long calledAt = System.currentTimeMillis();
        assertTrue(service.callToServiceRoom(user));
        waitFor(() -> checkIn.IsServiceAdded);
        // The staff call must be noticed within 11 seconds, which bounds how slowly the screen may
        // poll.
        assertTrue(System.currentTimeMillis() - calledAt < 11000);
        assertEquals("Hi " + checkIn.FullName + "! We are ready to provide you services. Kindly proceed to service area.",
                text(checkIn, R.id.txtResult));
        Vibrator vibrator = (Vibrator) checkIn.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        // After the screen is destroyed its polling thread must end within the one-second join.
        screen.pause().stop().destroy();
        checkIn.pollingThread.join(1000);
        assertFalse(checkIn.pollingThread.isAlive());
    }

    @Test
    public void noPositionOffersTheLocationSettings() throws Exception {
        newCustomer();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CheckIn checkIn = launch(CheckIn.class);
        // Takes the first dialog that is not a ProgressDialog, since a progress dialog may be
        // shown alongside the settings prompt.
        AlertDialog settings = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> !(d instanceof ProgressDialog)).findFirst().get();
        assertEquals("GPS is not enabled. Do you want to go to settings menu?", shadowOf(settings).getMessage().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next.getAction());
        // With the permission denied there is no fix, so Latitude stays empty.
        assertEquals("", checkIn.Latitude);

        waitFor(() -> checkIn.Checkapk.equals("1"));
        position(FORUM);
        // The permission callback is called directly with a grant, standing for the user's answer,
        // after a fix at Forum is in place.
        checkIn.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Without a booking only the distance is matched, so the message has no time part.
        waitFor(() -> checkIn.Message.equals("Distance Match"));
        assertEquals("Forum", checkIn.BranchName);
    }

    @Test
    public void locationListsTheBranchesAndOpensDirectionsToATappedOne() {
        location("TX");
        position(ARBOR_PARK);
        Location branches = launch(Location.class);
        androidx.recyclerview.widget.RecyclerView list = list(branches, 3);
        assertEquals("Alamo Ranch", text(row(list, 2), R.id.txtHeading));
        row(list, 2).performClick();
        Intent directions = shadowOf(branches).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The start address is the fix as Java prints doubles, so 29.5560 shows as 29.556, and the
        // end address belongs to the tapped third branch.
        assertEquals("http://maps.google.com/maps?saddr=29.556,-98.664&daddr=29.4760,-98.7320", directions.getDataString());
    }
}
