/*
 * Robolectric tests of the Appointment screen, run against the SalonService and signed in as
 * customer 1 in TX. The helpers follow the screen's order: open waits for the screen's Service and
 * Branch fields to read 1, tapDay taps a calendar day, pickServices ticks entries in the
 * multi-choice dialog, and pickBranchAndEmployee selects a branch, waits for its employees,
 * selects one and returns the time slots. The tests then submit and check what the service stored,
 * the calendar inserts, the toasts and alerts, and that a booked slot is no longer offered.
 */
package com.calbenia.com.calbenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends AppTestSupport {

    /**
     * Each call first writes a fresh TX session for customer 1, so the booked appointments are
     * looked up under id 1.
     */
    private static Appointment open(Intent intent) {
        signedIn("TX", "1", "Maria", "Lopez");
        Appointment appointment = launch(Appointment.class, intent);
        // Returns only once both fields read "1"; the tests rely on that before touching the
        // calendar or the spinners.
        waitFor(() -> appointment.Service.equals("1") && appointment.Branch.equals("1"));
        return appointment;
    }

    /** Taps the calendar's n-th bookable day that falls on a Sunday (or not), and returns it. */
    private static String tapDay(Appointment appointment, boolean sunday, int n) {
        // The calendar's first child holds one child per day, with index 0 taken as tomorrow.
        ViewGroup days = (ViewGroup) ((ViewGroup) appointment.findViewById(R.id.calendarView)).getChildAt(0);
        Calendar day = Calendar.getInstance();
        // Day 0 is tomorrow, since today is skipped.
        day.add(Calendar.DATE, 1);
        for (int i = 0; ; i++, day.add(Calendar.DATE, 1)) {
            // n counts down only on days of the wanted kind: with sunday false and n 1, the first
            // non-Sunday is passed over and the second is tapped, and Sundays go by without
            // counting.
            if ((day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) == sunday && n-- == 0) {
                days.getChildAt(i).performClick();
                waitFor(() -> true);
                // Returned as yyyy/MM/dd, the form the service stores, so it can be compared with
                // the stored Date.
                return new SimpleDateFormat("yyyy/MM/dd").format(day.getTime());
            }
        }
    }

    private static void pickServices(Appointment appointment, int... items) {
        appointment.findViewById(R.id.multipleService).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Items are ticked in the given order on the latest alert dialog, the one the
        // multiple-service button just opened.
        for (int item : items) shadowOf(dialog.getListView()).performItemClick(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close so the chosen names are in place before the next step.
        waitFor(() -> !dialog.isShowing());
    }

    private static List<String> pickBranchAndEmployee(Appointment appointment, int branch, int employee) {
        choose((Spinner) appointment.findViewById(R.id.sprBranch), branch);
        // EMP reads "1" once the branch's employees are loaded; Time does the same for the slots
        // after an employee is chosen.
        waitFor(() -> appointment.EMP.equals("1"));
        choose((Spinner) appointment.findViewById(R.id.sprEmp), employee);
        waitFor(() -> appointment.Time.equals("1"));
        // Copied, so later reloads of Timel do not change the list the test holds.
        return new ArrayList<>(appointment.Timel);
    }

    private static void submit(Appointment appointment) {
        appointment.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void bookingStoresTheAppointmentAddsAReminderAndTheSlotIsGone() throws Exception {
        // Only this test grants WRITE_CALENDAR, so only it expects an event and a reminder to be
        // inserted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        Appointment appointment = open(null);
        String day = tapDay(appointment, false, 1);
        pickServices(appointment, 0, 4);
        // Items 0 and 4 are joined with a comma for display; the service stores them joined with a
        // plus sign, as checked below.
        assertEquals("Eyebrow Threading,Gold Facial", appointment.ServiceName);
        List<String> slots = pickBranchAndEmployee(appointment, 1, 1);
        assertEquals("Anita", ((Spinner) appointment.findViewById(R.id.sprEmp)).getSelectedItem());
        // Entry 0 of each spinner is passed over throughout; entry 1 here is the first slot, 10:00
        // AM.
        assertEquals("10:00 AM", slots.get(1));
        choose((Spinner) appointment.findViewById(R.id.sprTime), 1);
        submit(appointment);
        follow(appointment, MainActivity.class);
        assertEquals("Appointment Created Successfully", ShadowToast.getTextOfLatestToast());
        List<JSONObject> booked = service.appointmentsOf("1");
        JSONObject stored = booked.get(booked.size() - 1);
        // Branch entry 1 is stored as branch 10, and Anita as employee 1.
        assertEquals(day + " 10:00 AM 10 1 Eyebrow Threading+Gold Facial", stored.getString("Date") + " " + stored.getString("Time")
                + " " + stored.getString("BranchID") + " " + stored.getString("EmployeeID") + " " + stored.getString("Service"));

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(appointment.getContentResolver()).getInsertStatements();
        // The second-last insert is the event and the last one its 10-minute reminder, so this
        // order is what the indexes rely on.
        ContentValues event = inserts.get(inserts.size() - 2).getContentValues();
        assertEquals("Forum", event.getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(day, new SimpleDateFormat("yyyy/MM/dd").format(event.getAsLong(CalendarContract.Events.DTSTART)));
        assertEquals(Integer.valueOf(10), inserts.get(inserts.size() - 1).getContentValues().getAsInteger("minutes"));

        // Back on the same screen, a tap on another day books nothing without Submit.
        tapDay(appointment, false, 2);
        // A new day reloads the employees and slots; the count of stored appointments must not
        // change.
        waitFor(() -> appointment.EMP.equals("1") && appointment.Time.equals("1"));
        assertEquals(booked.size(), service.appointmentsOf("1").size());

        // A second screen on the same day shows that only the booked hour is taken out, while the
        // next hour stays free.
        Appointment again = open(null);
        assertEquals(day, tapDay(again, false, 1));
        pickServices(again, 0);
        List<String> left = pickBranchAndEmployee(again, 1, 1);
        assertFalse(left.contains("10:00 AM"));
        assertTrue(left.contains("11:00 AM"));
    }

    @Test
    public void aFieldLeftAtItsPlaceholderIsRefused() throws Exception {
        Appointment appointment = open(null);
        tapDay(appointment, false, 0);
        pickServices(appointment, 0);
        pickBranchAndEmployee(appointment, 2, 1);
        choose((Spinner) appointment.findViewById(R.id.sprTime), 1);
        // Changing the day after a time was chosen reloads the employees, and the submit that
        // follows is refused until an employee and a time are chosen again.
        String day = tapDay(appointment, false, 1);
        waitFor(() -> appointment.EMP.equals("1"));
        submit(appointment);
        assertEquals("Please Select All Fields", ShadowToast.getTextOfLatestToast());
        assertTrue(service.appointmentsOf("1").stream().noneMatch(a -> a.optString("BranchID").equals("11")));

        assertEquals(View.VISIBLE, appointment.findViewById(R.id.btnSubmit).getVisibility());
        choose((Spinner) appointment.findViewById(R.id.sprEmp), 1);
        waitFor(() -> appointment.Time.equals("1"));
        choose((Spinner) appointment.findViewById(R.id.sprTime), 1);
        // Books the same slot for customer 2 straight through WebService, so the screen's submit
        // meets a slot that is already taken.
        WebService.MakeAppointment("2", "Waxing", "11", appointment.getTime, appointment.EMPID, day, "TX", "MakeAppointment");
        submit(appointment);
        waitFor(() -> appointment.make.isEmpty());
        assertEquals("Appointment Not Available", alertMessage());
        assertEquals(View.VISIBLE, appointment.findViewById(R.id.btnSubmit).getVisibility());

        // Slot 2 is still free, so the same screen then books it.
        choose((Spinner) appointment.findViewById(R.id.sprTime), 2);
        submit(appointment);
        follow(appointment, MainActivity.class);
        assertEquals("Appointment Created Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(service.appointmentsOf("1").stream().anyMatch(a -> a.optString("BranchID").equals("11")));
    }

    @Test
    public void theSundaySlotRefusesBooking() {
        Appointment appointment = open(null);
        // A Sunday offers one slot entry, the refusal text, and submitting it repeats that text as
        // a toast.
        tapDay(appointment, true, 0);
        pickServices(appointment, 2);
        List<String> slots = pickBranchAndEmployee(appointment, 1, 1);
        assertEquals("Service not available on sunday", slots.get(1));
        choose((Spinner) appointment.findViewById(R.id.sprTime), 1);
        submit(appointment);
        assertEquals("Service not available on sunday", ShadowToast.getTextOfLatestToast());
    }

    /** Without calendar access the booking still goes through, with no reminder. */
    @Test
    public void bookingATappedServiceSendsThatService() throws Exception {
        // The Serviceid extra carries a service name, as ServiceDetails sends it, so no service
        // dialog is used.
        Appointment appointment = open(new Intent().putExtra("Serviceid", "Leg Waxing"));
        String day = tapDay(appointment, false, 2);
        // Branch entry 3 is branch 12, with Lucia as its first employee; time entry 3 is 12:00 PM.
        pickBranchAndEmployee(appointment, 3, 1);
        assertEquals("Lucia", ((Spinner) appointment.findViewById(R.id.sprEmp)).getSelectedItem());
        choose((Spinner) appointment.findViewById(R.id.sprTime), 3);
        submit(appointment);
        follow(appointment, MainActivity.class);
        // No calendar access was granted, so no insert statements are expected, while the booking
        // itself is still stored.
        assertTrue(shadowOf(appointment.getContentResolver()).getInsertStatements().isEmpty());
        assertTrue(service.appointmentsOf("1").stream().anyMatch(a -> a.optString("Service").equals("Leg Waxing")
                && a.optString("Date").equals(day) && a.optString("Time").equals("12:00 PM") && a.optString("BranchID").equals("12")));
    }
}
