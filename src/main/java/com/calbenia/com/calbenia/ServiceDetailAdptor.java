/*
 * Binds ServiceDetailDataModel items to card_servicedetails cards, showing name, description,
 * price and id. The item's drawable is set at once, then a DownLoadImageTask fetches the item's
 * URL and may replace it. ProductDetails uses this adapter for its product rows. Every card takes
 * ServiceDetails.myOnClickListener, whichever activity created the adapter, read when the card is
 * inflated.
 */
package com.calbenia.com.calbenia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ServiceDetailAdptor extends RecyclerView.Adapter<ServiceDetailAdptor.MyViewHolder> {

    private ArrayList<ServiceDetailDataModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtServiceName;
        TextView txtDescription;
        ImageView imageView;
        TextView txtPrice;
        TextView txtServiceid;


        public MyViewHolder(View itemView) {
            super(itemView);

            this.txtServiceName = (TextView) itemView.findViewById(R.id.txtServiceName);
            this.txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            this.imageView = (ImageView)itemView.findViewById(R.id.imageView);
            this.txtPrice = (TextView)itemView.findViewById(R.id.txtPrice);
            this.txtServiceid = (TextView)itemView.findViewById(R.id.txtServiceid);
        }
    }

    public ServiceDetailAdptor(ArrayList<ServiceDetailDataModel> data) {
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_servicedetails, parent, false);

        view.setOnClickListener(ServiceDetails.myOnClickListener);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView txtServiceName = holder.txtServiceName;
        TextView txtDescription = holder.txtDescription;
        ImageView imageView = holder.imageView;
        TextView txtPrice = holder.txtPrice;
        TextView txtServiceid = holder.txtServiceid;


        txtServiceName.setText(dataSet.get(listPosition).getServiceName());
        txtDescription.setText(dataSet.get(listPosition).getDescription());
        // The price is shown as given, with a fixed prefix: "25" shows as "Price: $25".
        txtPrice.setText("Price: $"+dataSet.get(listPosition).getPrice());
        txtServiceid.setText(dataSet.get(listPosition).getServiceid());
        // The logo shows right away. The download below replaces it, or clears it with null if the
        // fetch fails and the tag still matches.
        imageView.setImageResource(dataSet.get(listPosition).getImage());
        String url = dataSet.get(listPosition).getURL();
        // Rebinding a recycled holder starts another task and retags the view, so the slower
        // earlier task's bitmap is thrown away.
        new DownLoadImageTask(imageView).execute(url);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Fetches one bitmap from a URL off the UI thread and hands it to the ImageView it was built
     * with, unless a later bind has started another download for that view.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView) {
            this.imageView = imageView;
            // The task itself is the tag, and onPostExecute compares against it by identity.
            imageView.setTag(this);
        }

        /*
            doInBackground(Params... params)
                Override this method to perform a computation on a background thread.
         */
        protected Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try {
                InputStream is = new URL(urlOfImage).openStream();
                /*
                    decodeStream(InputStream is)
                        Decode an input stream into a bitmap.
                 */
                logo = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) { // Catch the download exception
                e.printStackTrace();
            }
            // Null after any caught failure, which onPostExecute still applies to a matching view.
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
         */
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread. A different tag means a newer bind owns the view.
            if (imageView.getTag() == this) {
                imageView.setImageBitmap(result);
            }
        }
    }
}
