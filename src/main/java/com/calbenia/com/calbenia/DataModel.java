/*
 * Holds one card's name, version, id, image resource, validity and discount text, set once by the
 * constructor. Callers must pass the constructor's order (name, version, id, image, validtill,
 * disscount), which differs from the field order.
 */
package com.calbenia.com.calbenia;

public class DataModel {

    int id_;

    String name;
    String version;
    String validtill;
    String disscount;
    int image;

    public DataModel(String name, String version,int id_,int image,String validtill,String disscount)
    {
        this.name=name;
        this.version=version;
        this.validtill=validtill;
        this.disscount=disscount;

        this.id_=id_;
        this.image=image;

    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return version;
    }
    public String getvalidtill(){return  validtill;}
    public String getdisscount(){return  disscount;}

    public int getImage()
    {
        return image;
    }
    public int getId()
    {
        return id_;
    }
}
