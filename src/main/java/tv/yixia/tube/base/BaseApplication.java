/*
 * Application subclass that declares no members, so it behaves exactly like Application.
 */
package tv.yixia.tube.base;

import android.app.Application;

public class BaseApplication extends Application {

}
