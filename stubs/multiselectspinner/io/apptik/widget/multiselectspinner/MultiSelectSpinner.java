/*
 * Stand-in for the MultiSelectSpinner library (see BaseMultiSelectSpinner): takes its choices from
 * a list adapter.
 */
package io.apptik.widget.multiselectspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class MultiSelectSpinner extends BaseMultiSelectSpinner {

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectSpinner setListAdapter(ListAdapter adapter) {
        listAdapter = adapter;
        selected = new boolean[adapter.getCount()];
        return this;
    }
}
