package com.obveria.imfit.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The phone's position (Android's LocationManager) and its address (Geocoder), and whether Google
 * Play services are there (the Google map screens need them).
 */
public class LocationAndGeocoderUtil {
    private static LocationAndGeocoderUtil instance;
    private final Context context;
    private final LocationManager locationManager;

    private LocationAndGeocoderUtil(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationAndGeocoderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationAndGeocoderUtil(context);
        }
        return instance;
    }

    /**
     * True when Google Play services are installed and usable on this phone.
     */
    public static boolean onCheckGooglePlayServices(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public boolean isLocationProviderEnabled() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The newest last-known position of provider, or of every enabled provider when provider is
     * null. A listener, when given, is also sent the provider's next fix (once, on the main
     * thread). Null when there is no position or no location permission.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(String provider, LocationListener listener) {
        if (locationManager == null) {
            return null;
        }
        try {
            List<String> providers = provider != null
                    ? Collections.singletonList(provider)
                    : locationManager.getProviders(true);
            Location best = null;
            for (String p : providers) {
                Location location = locationManager.getLastKnownLocation(p);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (listener != null) {
                locationManager.requestSingleUpdate(provider != null ? provider : LocationManager.GPS_PROVIDER,
                        listener, Looper.getMainLooper());
            }
            return best;
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtils.e("gy", "LocationAndGeocoderUtil getLocation: " + e.getMessage());
            return null;
        }
    }

    /**
     * {address, country ISO code} of the position, each "" when the geocoder finds nothing (or
     * there is no network). With fullAddress the address is the whole first address line,
     * otherwise the locality (city) only.
     */
    public String[] getLocationAddress(Location location, boolean fullAddress) {
        String[] result = {"", ""};
        if (location == null || !Geocoder.isPresent()) {
            return result;
        }
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String text = fullAddress ? address.getAddressLine(0) : address.getLocality();
                result[0] = text == null ? "" : text;
                result[1] = address.getCountryCode() == null ? "" : address.getCountryCode();
            }
        } catch (Exception e) {
            LogUtils.e("gy", "LocationAndGeocoderUtil getLocationAddress: " + e.getMessage());
        }
        return result;
    }
}
