/*
 * Binds a list of ProductDataModel items to card_product cards in a RecyclerView. Each card shows
 * the category name and master id, and gets its picture from the item's image URL through a
 * DownLoadImageTask started on every bind. Holders look up their three views once per inflated
 * card, so binding only reads fields. The adapter keeps the caller's list by reference, so later
 * edits to that list show only once the RecyclerView is told to refresh.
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

public class ProductAdptor extends RecyclerView.Adapter<ProductAdptor.MyViewHolder> {

    /**
     * Same list object the caller passed in. Positions given to onBindViewHolder index straight
     * into it.
     */
    private ArrayList<ProductDataModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtCategoryName;
        ImageView imageView;
        TextView txtCategoryMasterId;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            this.imageView = (ImageView)itemView.findViewById(R.id.imageView);
            this.txtCategoryMasterId = (TextView)itemView.findViewById(R.id.txtCategoryMasterId);
        }
    }

    public ProductAdptor(ArrayList<ProductDataModel> data) {
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_product, parent, false);

        // The listener is read when the card is inflated. If Product.myOnClickListener is null at
        // that moment, the card gets no click handler, and assigning the field later does not
        // reach cards already made.
        view.setOnClickListener(Product.myOnClickListener);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView txtCategoryNmae = holder.txtCategoryName;
        ImageView imageView = holder.imageView;
        TextView txtCategoryMasterId = holder.txtCategoryMasterId;
        txtCategoryNmae.setText(dataSet.get(listPosition).getCategoryName());
        txtCategoryMasterId.setText(dataSet.get(listPosition).getCategoryMasterId());
        String url = dataSet.get(listPosition).getImageurlservices();
        // Every bind starts a fresh download, even for a URL already fetched. For example, a
        // holder bound to row 2 starts task A. It is then recycled for row 9, which starts task B
        // and retags the view, so A's late bitmap is dropped.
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
            // The tag is the task object itself, so onPostExecute checks the winner by identity
            // and not by URL.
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
                // A bad URL or a network error throws here. The catch below then leaves logo as
                // null.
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
            // Null means the download or decode failed. onPostExecute still passes it on, which
            // clears the view's image.
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
         */
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread, so touching the view here is allowed.
            if (imageView.getTag() == this) {
                imageView.setImageBitmap(result);
            }
        }
    }
}
