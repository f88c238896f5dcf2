/*
 * Binds a list of CoupenModel coupons to card_coupen cards in a RecyclerView. onCreateViewHolder
 * inflates a card, gives it the click listener held in Coupon.myOnClickListener and caches its
 * views in MyViewHolder. onBindViewHolder then fills those views from the coupon at the given
 * position. The discount shows as a dollar amount when the currency value is non-zero and as a
 * percentage otherwise. A nested AsyncTask can load a bitmap from a URL into an ImageView off the
 * main thread.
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

public class CoupenDataAdptor extends RecyclerView.Adapter<CoupenDataAdptor.MyViewHolder> {

    /**
     * The list passed to the constructor is kept, not copied, and getItemCount reads its size on
     * each call.
     */
    private ArrayList<CoupenModel> dataSet;

    /**
     * Looks up the five views once per inflated card, so binding makes no findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtDescription;
        TextView txtDiscount;
        ImageView imageView;
        TextView txtExpires;
        TextView txtCouponCode;


        public MyViewHolder(View itemView) {
            super(itemView);

            this.txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            this.txtDiscount = (TextView) itemView.findViewById(R.id.txtDiscount);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
            this.txtExpires = (TextView) itemView.findViewById(R.id.txtExpires);
            this.txtCouponCode = (TextView) itemView.findViewById(R.id.txtCouponCode);
        }
    }

    public CoupenDataAdptor(ArrayList<CoupenModel> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_coupen, parent, false);

        // All cards share this one listener, which receives the clicked card as its view.
        view.setOnClickListener(Coupon.myOnClickListener);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView txtDescription = holder.txtDescription;
        TextView txtDiscount = holder.txtDiscount;
        ImageView imageView = holder.imageView;
        TextView txtExpires = holder.txtExpires;
        TextView txtCouponCode = holder.txtCouponCode;

        txtDescription.setText(dataSet.get(listPosition).getDescription());
        txtExpires.setText("Expires: "+dataSet.get(listPosition).getExpires());
        txtCouponCode.setText("Code: "+dataSet.get(listPosition).getCouponCode());

        // CurrencyDiscount must be numeric text, because parseDouble throws otherwise. For
        // example, "5" shows "Discount: $5", while "0" with PercentDiscount "10" shows "Discount:
        // 10%".
        if(Double.parseDouble(dataSet.get(listPosition).getCurrencyDiscount()) != 0.0) {
            txtDiscount.setText("Discount: $" +dataSet.get(listPosition).getCurrencyDiscount());
        }else {
            txtDiscount.setText("Discount: " +dataSet.get(listPosition).getPercentDiscount()+"%");
        }

        // The image is a resource ID and is set directly, with no download.
        imageView.setImageResource(dataSet.get(listPosition).getImage());

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Downloads the image at the given URL on a background thread and sets it on the view passed
     * to the constructor.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap>{
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView){
            this.imageView = imageView;
        }

        /*
                doInBackground(Params... params)
                    Override this method to perform a computation on a background thread.
             */
        protected Bitmap doInBackground(String...urls){
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try{
                InputStream is = new URL(urlOfImage).openStream();
                /*
                    decodeStream(InputStream is)
                        Decode an input stream into a bitmap.
                 */
                logo = BitmapFactory.decodeStream(is);
            }catch(Exception e){ // Catch the download exception
                // Any failure leaves logo null, so onPostExecute clears the image.
                e.printStackTrace();
            }
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
         */
        protected void onPostExecute(Bitmap result){
            imageView.setImageBitmap(result);
        }
    }

}
