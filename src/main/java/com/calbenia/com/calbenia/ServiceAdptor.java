/*
 * Binds ServiceDataModel items to card_service cards: each card shows the name and service id, and
 * loads its picture from the item's URL with a DownLoadImageTask started on each bind. Holders
 * cache the card's views so binding only reads fields. Each card takes Services.myOnClickListener
 * as it is when the card is inflated.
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

public class ServiceAdptor extends RecyclerView.Adapter<ServiceAdptor.MyViewHolder> {

    private ArrayList<ServiceDataModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        TextView URL;
        ImageView imageView;
        TextView serviceid;


        public MyViewHolder(View itemView) {
            super(itemView);

            this.txtName = (TextView) itemView.findViewById(R.id.txtName);
            this.URL = (TextView) itemView.findViewById(R.id.URL);
            this.imageView = (ImageView)itemView.findViewById(R.id.imageView);
            this.serviceid = (TextView)itemView.findViewById(R.id.serviceid);
        }
    }

    public ServiceAdptor(ArrayList<ServiceDataModel> data) {
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_service, parent, false);

        // A null value here leaves the card without a click handler, and cards already made keep
        // the old value.
        view.setOnClickListener(Services.myOnClickListener);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView txtName = holder.txtName;
        TextView URL = holder.URL;
        ImageView imageView = holder.imageView;
        TextView serviceid = holder.serviceid;

        txtName.setText(dataSet.get(listPosition).getName());
        serviceid.setText(dataSet.get(listPosition).getServiceID());
        String url = dataSet.get(listPosition).getURL();
        // One download per bind. When a holder is rebound, the new task replaces the view's tag,
        // so the earlier task's bitmap is ignored when it arrives.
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
            // Tagging with the task object lets onPostExecute tell by identity whether it is still
            // the latest download for this view.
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
                // Any failure to open or decode is caught below, leaving logo null.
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
            // A null return reaches onPostExecute, and if the tag still matches, the view's image
            // is cleared.
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
         */
        protected void onPostExecute(Bitmap result) {
            if (imageView.getTag() == this) {
                imageView.setImageBitmap(result);
            }
        }
    }
}
