/*
 * Stand-in for the HorizontalCalendar library (see HorizontalCalendarListener): shows the days from
 * startDate to endDate in the view, and selects and reports a tapped day with its position.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HorizontalCalendar {
    private final Builder builder;
    private final HorizontalCalendarView view;
    private HorizontalCalendarListener listener;
    private int selected;

    private HorizontalCalendar(Builder builder) {
        this.builder = builder;
        view = (HorizontalCalendarView) builder.activity.findViewById(builder.viewId);
        Calendar day = Calendar.getInstance();
        day.setTime(builder.startDate);
        int width = builder.activity.getResources().getDisplayMetrics().widthPixels / builder.datesNumberOnScreen;
        for (int position = 0; !day.getTime().after(builder.endDate); position++) {
            final Date date = day.getTime();
            final int index = position;
            TextView cell = new TextView(builder.activity);
            String text = new SimpleDateFormat(builder.dayNumberFormat).format(date);
            if (builder.showDayName) text = new SimpleDateFormat(builder.dayNameFormat).format(date) + "\n" + text;
            if (builder.showMonthName) text = text + "\n" + new SimpleDateFormat(builder.monthFormat).format(date);
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            cell.setWidth(width);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) listener.onDateSelected(date, index);
                }
            });
            view.days.addView(cell);
            day.add(Calendar.DATE, 1);
        }
        select(0);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < view.days.getChildCount(); i++) {
            TextView cell = (TextView) view.days.getChildAt(i);
            boolean isSelected = i == selected;
            cell.setTextColor(isSelected ? builder.selectedTextColor : builder.textColor);
            // The library fills only the selected day with selectedDateBackground, leaves the
            // other days transparent and shows a bar in selectorColor under the selected day. This
            // stub fills the selected cell with selectorColor and every other cell with
            // selectedDateBackground.
            cell.setBackgroundColor(isSelected ? builder.selectorColor : builder.selectedDateBackground);
        }
    }

    public static class Builder {
        final Activity activity;
        final int viewId;
        Date startDate, endDate;
        int datesNumberOnScreen = 5;
        String dayNameFormat = "EEE", dayNumberFormat = "dd", monthFormat = "MMM";
        boolean showDayName = true, showMonthName = true;
        int textColor, selectedTextColor, selectedDateBackground, selectorColor;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder startDate(Date startDate) { this.startDate = startDate; return this; }
        public Builder endDate(Date endDate) { this.endDate = endDate; return this; }
        public Builder datesNumberOnScreen(int count) { this.datesNumberOnScreen = count; return this; }
        public Builder dayNameFormat(String format) { this.dayNameFormat = format; return this; }
        public Builder dayNumberFormat(String format) { this.dayNumberFormat = format; return this; }
        public Builder monthFormat(String format) { this.monthFormat = format; return this; }
        public Builder showDayName(boolean show) { this.showDayName = show; return this; }
        public Builder showMonthName(boolean show) { this.showMonthName = show; return this; }
        public Builder textColor(int color, int selectedColor) { this.textColor = color; this.selectedTextColor = selectedColor; return this; }
        public Builder selectedDateBackground(int color) { this.selectedDateBackground = color; return this; }
        public Builder selectorColor(int color) { this.selectorColor = color; return this; }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
