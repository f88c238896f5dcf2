/*
 * Holds one service row: its name, picture URL, drawable id and service id, fixed by the
 * constructor and read through getters.
 */
package com.calbenia.com.calbenia;

public class ServiceDataModel {
    String name;
    String URL;
    int image;
    String ServiceID;

    public ServiceDataModel(String name,String URL,int image,String ServiceID) {

        this.name=name;
        this.URL=URL;
        this.image=image;
        this.ServiceID=ServiceID;

    }

    public String getName() {
        return name;
    }

    public String getURL() {
        return URL;
    }

    public int getImage() {
        return image;
    }

    public String getServiceID() {
        return ServiceID;
    }
}
