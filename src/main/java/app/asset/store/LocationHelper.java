package app.asset.store;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

import app.boot.SdkManager;
import app.sdk.device.DeviceInfoProvider.AppProvider;

// The device's city (from the last known location, when allowed) and IP address.
public class LocationHelper {

    private static LocationHelper instance;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public String getCity() {
        Context context = SdkManager.getInstance3().getContext();
        if (context == null
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    return addresses.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            LogUtil.debug("LocationHelper", "getCity: " + e);
        }
        return "";
    }

    public String getIp() {
        Context context = SdkManager.getInstance3().getContext();
        if (context == null) {
            return "";
        }
        String ip = AppProvider.getIpAddress(context);
        return ip != null ? ip : "";
    }
}
