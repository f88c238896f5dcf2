/*
 * Holds one drawer entry: a title string and an int image value, each readable and replaceable
 * through its getter and setter.
 */
package com.calbenia.com.calbenia.Model;

public class DrawerItems {

    private String title;
    private int image;

    /**
     * Leaves title null and image 0 until the setters run.
     */
    public DrawerItems(){

    }

    public DrawerItems(String item_name, int imag) {
        this.title =item_name;
        this.image = imag;
    }



    public String getTittle() {
        return title;
    }
    public void setTittle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return image;
    }
    public void setIcons(int image) {
        this.image = image;
    }
}
