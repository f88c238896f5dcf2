/*
 * Binds RewardDataModel items to card_reward cards, one card per item, in the order of the list
 * passed in. A card shows the title, a combined price and points line, and the item's drawable,
 * all set directly on bind with no download.
 */
package com.calbenia.com.calbenia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RewardDataAdaptor extends RecyclerView.Adapter<RewardDataAdaptor.MyViewHolder> {

    private ArrayList<RewardDataModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtLoyaltyPointTitle;
        TextView txtPoints;
        ImageView imageView;


        public MyViewHolder(View itemView) {
            super(itemView);

            this.txtLoyaltyPointTitle = (TextView) itemView.findViewById(R.id.txtLoyaltyPointTitle);
            this.txtPoints = (TextView) itemView.findViewById(R.id.txtPoints);
            this.imageView = (ImageView)itemView.findViewById(R.id.imageView);

        }
    }

    public RewardDataAdaptor(ArrayList<RewardDataModel> data) {
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_reward, parent, false);

        // Read when the card is inflated. A null value or a later change to
        // Reward.myOnClickListener does not reach cards already created.
        view.setOnClickListener(Reward.myOnClickListener);

        RewardDataAdaptor.MyViewHolder myViewHolder = new RewardDataAdaptor.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView txtLoyaltyPointTitle = holder.txtLoyaltyPointTitle;
        TextView txtPoints = holder.txtPoints;
        ImageView imageView = holder.imageView;


        txtLoyaltyPointTitle.setText(dataSet.get(listPosition).getLoyaltyPointTitle());
        // Builds one text from two fields. Price "10" and point "200" show as "Price: $10 |
        // Points: 200".
        txtPoints.setText("Price: $"+dataSet.get(listPosition).getPrice()+" | "+"Points: "+dataSet.get(listPosition).getPoint());
        imageView.setImageResource(dataSet.get(listPosition).getImage());

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
