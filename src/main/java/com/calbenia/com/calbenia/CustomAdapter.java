/*
 * Binds DataModel items into cards_layout views, each showing a name, a discount text and an image
 * resource. Every row view gets the listener held in Package.myOnClickListener when it is created,
 * and each bind fills the three cached views from the item at the row's position.
 */
package com.calbenia.com.calbenia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    private ArrayList<DataModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textdisscount;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here and reused on every later bind of this holder.
            this.textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            this.textdisscount = (TextView) itemView.findViewById(R.id.textdisscount);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);

        }
    }

    public CustomAdapter(ArrayList<DataModel> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.cards_layout, parent, false);
        // The listener is read when each row view is created, so it must be set before the list
        // first lays out its rows.
        view.setOnClickListener(Package.myOnClickListener);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        TextView textdisscount  = holder.textdisscount;
        ImageView imageView = holder.imageView;

        textViewName.setText(dataSet.get(listPosition).getName());
        textdisscount.setText(dataSet.get(listPosition).getdisscount());
        imageView.setImageResource(dataSet.get(listPosition).getImage());

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter keeps by reference.
        return dataSet.size();
    }
}
