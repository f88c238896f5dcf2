package com.calbenia.com.calbenia;

/**
 * One branch row. Coordinates stay strings exactly as received, and DeviceLatLong is the device
 * position as "lat,long".
 */
class LocationModel {
    String Heading;
    String Content;
    String Latitude;
    String Longitude;
    String DeviceLatLong;


    public LocationModel(String Heading, String Content, String Latitude, String Longitude,String DeviceLatLong) {
        this.Heading = Heading;
        this.Content = Content;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.DeviceLatLong= DeviceLatLong;

    }

    public String getHeading() {
        return Heading;
    }

    public String getContent() {
        return Content;
    }
    public String getLatitude() {
        return Latitude;
    }
    public String getLongitude() {
        return Longitude;
    }
    public String getDeviceLatLong() {
        return DeviceLatLong;
    }

}
