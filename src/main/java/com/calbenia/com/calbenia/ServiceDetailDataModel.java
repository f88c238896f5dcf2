/*
 * Holds one detail row: its name, description, drawable id, price, picture URL and id. All are set
 * once by the constructor and read through getters by ServiceDetailAdptor.
 */
package com.calbenia.com.calbenia;

public class ServiceDetailDataModel {
    String ServiceName;
    String Description;
    int image;
    String Price;
    String URL;
    String Serviceid;

    /**
     * The price comes before the URL, and the id is last. ProductDetails passes ProductName,
     * Description, logo, Price, Imageurl and ProductID in that order.
     */
    public ServiceDetailDataModel(String ServiceName,String Description,int image,String Price,String URL,String Serviceid) {

        this.ServiceName=ServiceName;
        this.Description=Description;
        this.image=image;
        this.Price=Price;
        this.URL=URL;
        this.Serviceid=Serviceid;

    }

    public String getServiceName() {
        return ServiceName;
    }

    public String getDescription() {
        return Description;
    }

    public int getImage() {
        return image;
    }

    public String getPrice() {
        return Price;
    }

    public String getURL() {
        return URL;
    }

    public String getServiceid() {
        return Serviceid;
    }
}
