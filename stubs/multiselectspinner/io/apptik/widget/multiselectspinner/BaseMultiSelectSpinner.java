/*
 * Stand-in for the MultiSelectSpinner library, which no reachable registry serves: only the members
 * that Appointment calls. A Spinner whose tap opens a multiple-choice list; it then shows and
 * reports through onItemSelected the chosen names joined by ",", or the all-unchecked text.
 */
package io.apptik.widget.multiselectspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseMultiSelectSpinner extends Spinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    ListAdapter listAdapter;
    boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;
    private String allUncheckedText = "";
    private int minSelectedItems;
    private final ArrayAdapter<String> shown;

    public BaseMultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
        shown = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new ArrayList<String>());
        setAdapter(shown);
    }

    public BaseMultiSelectSpinner setListener(MultiSpinnerListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseMultiSelectSpinner setAllUncheckedText(String text) {
        allUncheckedText = text;
        refresh();
        return this;
    }

    public BaseMultiSelectSpinner setSelectAll(boolean all) {
        Arrays.fill(selected, all);
        refresh();
        return this;
    }

    public BaseMultiSelectSpinner selectItem(int item, boolean value) {
        selected[item] = value;
        refresh();
        return this;
    }

    public BaseMultiSelectSpinner setMinSelectedItems(int count) {
        minSelectedItems = count;
        return this;
    }

    @Override
    public boolean performClick() {
        final boolean[] choice = selected.clone();
        CharSequence[] items = new CharSequence[choice.length];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(listAdapter.getItem(i));
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, choice, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        choice[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int count = 0;
                        for (boolean b : choice) if (b) count++;
                        if (count < minSelectedItems) return;
                        selected = choice;
                        refresh();
                        if (listener != null) listener.onItemsSelected(selected);
                        if (getOnItemSelectedListener() != null) {
                            getOnItemSelectedListener().onItemSelected(BaseMultiSelectSpinner.this, getSelectedView(), 0, 0);
                        }
                    }
                })
                .show();
        return true;
    }

    private void refresh() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) text.append(text.length() == 0 ? "" : ",").append(listAdapter.getItem(i));
        }
        shown.clear();
        shown.add(text.length() == 0 ? allUncheckedText : text.toString());
    }
}
