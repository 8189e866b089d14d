package app.location;

/**
 * The device location sent with each request. The app has no location source, so every value
 * is the "unknown" default.
 */
public final class LocationInfo {

    private static final LocationInfo instance = new LocationInfo();

    public static LocationInfo getInstance() {
        return instance;
    }

    public int getLac() {
        return 0;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getCityCode() {
        return "";
    }

    public String getAdcode() {
        return "";
    }
}
