/*
 * Provides one shared instance, created through a holder class, whose getters each return a fixed
 * constant (empty string, -1 or 0) whatever device the code runs on.
 */
package app.info;

public class DeviceInfo {

    public static DeviceInfo getInstance() {
        return SingleHolder.instance;
    }

    private DeviceInfo() {
    }

    /**
     * The JVM runs this nested class's initializer on first access, so the instance is created
     * lazily once, without explicit locking.
     */
    private static class SingleHolder {
        static DeviceInfo instance = new DeviceInfo();
    }

    public String getLabel() {
        return "";
    }

    public String getTag() {
        return "";
    }

    public int getCode() {
        return -1;
    }

    public double getScale() {
        return 0;
    }

    public double getRatio() {
        return 0;
    }
}
