/*
 * Shares one Integer image position across the whole process through a static field with a static
 * getter and setter.
 */
package com.calbenia.com.calbenia.Singleton;

public class DrawerListInstance {

    private static Integer imagePositionInstance;


    /**
     * Returns null until a setter call stores a value.
     */
    public static Integer getDrawerItemListImagePositionInstances(){
        return imagePositionInstance;
    }
    public static void setDrawerItemListImagePositionInstances(Integer imagePositions){
        imagePositionInstance = imagePositions;
    }
}
