/*
 * Holds the fields of one coupon, which are set once in the constructor and read through getters.
 * The discounts and the expiry are kept as text, and the image is an int resource ID.
 */
package com.calbenia.com.calbenia;

public class CoupenModel {

    String Description;
    /**
     * The adapter parses this as a number, so it must hold one, for example "0" to show
     * PercentDiscount instead.
     */
    String CurrencyDiscount;
    String PercentDiscount;
    String Expires;
    String CouponCode;
    String URL;
    int image;

    public CoupenModel(String Description, String CurrencyDiscount, String PercentDiscount, String Expires, String CouponCode, String URL, int image) {

        this.Description = Description;
        this.CurrencyDiscount = CurrencyDiscount;
        this.image = image;
        this.PercentDiscount = PercentDiscount;
        this.Expires = Expires;
        this.CouponCode = CouponCode;
        this.URL = URL;
    }

    public String getDescription() {
        return Description;
    }

    public String getCurrencyDiscount() {
        return CurrencyDiscount;
    }

    public int getImage() {
        return image;
    }

    public String getPercentDiscount() {
        return PercentDiscount;
    }

    public String getExpires() {
        return Expires;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public String getURL() {
        return URL;
    }
}
