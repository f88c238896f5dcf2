/*
 * Stand-in for the HorizontalCalendar library, which no reachable registry serves: only the
 * members that Appointment calls. Told when a day is tapped.
 */
package devs.mulham.horizontalcalendar;

import java.util.Date;

public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Date date, int position);
}
