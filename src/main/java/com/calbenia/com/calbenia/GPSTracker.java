/*
 * Holds one device position for callers that poll it. Construction checks the fine-location
 * permission, then tries the GPS and network providers in that order, registering this object for
 * updates on each enabled one it reaches and keeping the first non-null last known fix.
 * canGetLocation and the latitude and longitude getters read the shared location field, which
 * onLocationChanged replaces whenever an update arrives. showSettingsAlert does not touch that
 * state; it only offers the system location settings.
 */
package com.calbenia.com.calbenia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Reads the device's position from the GPS provider, else the network provider: the last known
 * fix, then updates while it lives. Without the location permission it reports no position.
 */
public class GPSTracker implements LocationListener {

    /**
     * Passed to requestLocationUpdates as the minimum interval, 60000 ms (one minute), and the
     * minimum distance, 10 metres, between updates.
     */
    private static final long MIN_TIME_BW_UPDATES = 60000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private LocationManager locationManager;
    /**
     * Latest fix, or null until a provider yields a last known location or an update; the getters
     * fall back to 0 while it is null.
     */
    private android.location.Location location;
    /**
     * Set only on storing a fix; no shown path sets it back to false.
     */
    private boolean canGetLocation = false;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        // Without the permission the method returns before LocationManager is fetched, so
        // locationManager and location stay null, canGetLocation stays false and the getters
        // report 0, 0.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // GPS comes first. An enabled provider with no cached fix stays registered and the loop
        // moves on: GPS on with no fix plus network on with a fix registers both and keeps the
        // network fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                // Read after registering, so an enabled provider still gets updates when it has no
                // cached fix yet.
                location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    canGetLocation = true;
                    return;
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // A stored fix and an absent one both return a number, so callers tell them apart through
        // canGetLocation.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Offers the location settings, where the user can turn a provider on.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        // Each update replaces the stored fix, so the getters give the newest position, and it
        // marks a position available even when construction found none.
        this.location = location;
        canGetLocation = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
