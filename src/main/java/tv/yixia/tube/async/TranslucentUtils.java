/*
 * Switches an Activity between translucent and opaque by calling hidden Activity methods through
 * reflection. makeTranslucent picks the API 21 path, which also passes the activity's
 * ActivityOptions, or the older path with only a listener argument. Both translucent paths pass a
 * null listener and record any failure in the static supported flag. makeOpaque reports success or
 * failure through its return value instead.
 */
package tv.yixia.tube.async;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 常用工具类
 *
 */
public class TranslucentUtils {

	/**
	 * Starts true and is set to false whenever either translucent conversion throws; makeOpaque
	 * leaves it alone.
	 */
	private static boolean supported = true;

	/**
	 * 透明化 一个Activity
	 *
	 * @param activity
	 */
	public static void makeTranslucent(Activity activity) {
		if (Build.VERSION.SDK_INT >= 21) {
			makeTranslucentApi21(activity);
			return;
		}
		makeTranslucentLegacy(activity);
	}

	/**
	 * 透明化 一个Activity (API 21以下)
	 *
	 * @param activity
	 */
	public static void makeTranslucentLegacy(Activity activity) {
		try {
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			// Keeps the last nested Activity class whose simple name contains the listener name,
			// so the method lookup below can be matched by parameter type.
			for (Class clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;

				}
			}
			Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
			method.setAccessible(true);
			// Wrapping null in an Object[] passes one null argument; a bare null here would be
			// read as an empty argument list.
			method.invoke(activity, new Object[] {
					null
			});
		} catch (Throwable e) {
			// 出问题 设置不支持
			supported = false;
		}
	}

	/**
	 * 透明化 一个Activity (api21才支持)
	 *
	 * @param activity
	 */
	private static void makeTranslucentApi21(Activity activity) {
		try {
			// The current options are read first so they can be handed to the two-argument
			// convertToTranslucent below.
			Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
			getActivityOptions.setAccessible(true);
			Object options = getActivityOptions.invoke(activity);

			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			for (Class clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
					translucentConversionListenerClazz, ActivityOptions.class);
			convertToTranslucent.setAccessible(true);
			// With two varargs values, null is passed as the listener argument and options as the
			// second.
			convertToTranslucent.invoke(activity, null, options);
		} catch (Throwable t) {
			// 出问题 设置不支持
			supported = false;
		}

	}

	/**
	 * 透明化还原
	 *
	 * @param activity
	 */
	public static boolean makeOpaque(Activity activity) {
		// Returns true only if convertFromTranslucent was found and ran; any error gives false.
		try {
			Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
			method.setAccessible(true);
			method.invoke(activity);
			return true;
		} catch (Throwable e) {
			return false;
		}

	}




}
