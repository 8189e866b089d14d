// Stand-in for the base library's NavigationBarConfig (lib.core.base.util.config), which no
// registry serves. overrideFlag: "1" forces the navigation bar off, "0" forces it on, null keeps
// what the system reports.
package lib.core.base.util.config;

public class NavigationBarConfig {

    public static String overrideFlag;
}
