/*
 * Holds one category row: its name, image URL, drawable id and master id. All are set once in the
 * constructor and read through getters.
 */
package com.calbenia.com.calbenia;

public class ProductDataModel {
    String CategoryName;
    int image;
    String CategoryMasterId;
    String Imageurlservices;

    /**
     * The parameter order differs from the field order: the URL comes second and the master id
     * last.
     */
    public ProductDataModel(String CategoryName,String Imageurlservices,int image,String CategoryMasterId) {

        this.CategoryName=CategoryName;
        this.Imageurlservices=Imageurlservices;
        this.image=image;
        this.CategoryMasterId=CategoryMasterId;

    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getImageurlservices() {
        return Imageurlservices;
    }

    public int getImage() {
        return image;
    }

    public String getCategoryMasterId() {
        return CategoryMasterId;
    }
}
