/*
 * Holds one reward row: its title, points, drawable id and price, set in the constructor and read
 * through getters.
 */
package com.calbenia.com.calbenia;

public class RewardDataModel {
    String LoyaltyPointTitle;
    String Point;
    int image;
    String Price;

    /**
     * Points come before the drawable id, and the price comes last.
     */
    public RewardDataModel(String LoyaltyPointTitle,String Point,int image,String Price) {

        this.LoyaltyPointTitle=LoyaltyPointTitle;
        this.Point=Point;
        this.image=image;
        this.Price=Price;

    }

    public String getLoyaltyPointTitle() {
        return LoyaltyPointTitle;
    }

    public String getPoint() {
        return Point;
    }

    public int getImage() {
        return image;
    }

    public String getPrice() {
        return Price;
    }
}
