/*
 * Binds LocationModel items into card_location views for the branch list. Each row view created
 * here takes Location.myOnClickListener. Each bind copies the heading, content, branch latitude
 * and longitude, and device position into five text views. The tap listener later reads three of
 * those views back to build directions, so the text shown is also the data it uses.
 */
package com.calbenia.com.calbenia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {
    /**
     * Holds the list Location built by reference; the constructor does not copy it.
     */
    private ArrayList<LocationModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtHeading;
        TextView txtContent;
        TextView txtLatitude;
        TextView txtLongitude;
        TextView txtBranchLongitude;

        /**
         * Each view is looked up once per row view, so binding reuses the references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtHeading= itemView.findViewById(R.id.txtHeading);
            this.txtContent= itemView.findViewById(R.id.txtContent);
            this.txtLatitude = itemView.findViewById(R.id.txtLatitude);
            this.txtLongitude= itemView.findViewById(R.id.txtLongitude);
            this.txtBranchLongitude= itemView.findViewById(R.id.txtBranchLongitude);

        }
    }

    public LocationAdapter(ArrayList<LocationModel> data) {
        this.dataSet = data;
    }

    @Override
    public LocationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_location, parent, false);
        // The static listener is read at creation time, so a row created before Location.onCreate
        // set it would get no listener.
        view.setOnClickListener(Location.myOnClickListener);
        LocationAdapter.MyViewHolder myViewHolder = new LocationAdapter.MyViewHolder(view);
        return myViewHolder;
    }
    @Override
    public void onBindViewHolder(LocationAdapter.MyViewHolder holder, final int listPosition) {

        TextView txtHeading = holder.txtHeading;
        TextView txtContent = holder.txtContent;
        TextView txtLatitude = holder.txtLatitude;
        TextView txtLongitude = holder.txtLongitude;
        TextView txtBranchLongitude = holder.txtBranchLongitude;

        txtHeading.setText(dataSet.get(listPosition).getHeading());
        txtContent.setText(dataSet.get(listPosition).getContent());
        txtLatitude.setText(dataSet.get(listPosition).getLatitude());
        txtLongitude.setText(dataSet.get(listPosition).getLongitude());
        // The device position goes into txtBranchLongitude, which the tap handler reads back as
        // the start point.
        txtBranchLongitude.setText(dataSet.get(listPosition).getDeviceLatLong());

    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the shared list.
        return dataSet.size();
    }
}
