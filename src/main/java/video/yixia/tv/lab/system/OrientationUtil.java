/*
 * Reports whether the given context's current configuration is landscape, treating a null context
 * as not landscape.
 */
package video.yixia.tv.lab.system;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Formatter;
import java.util.Locale;

public class OrientationUtil {

	private static StringBuilder sb = new StringBuilder();
	/**
	 * 格式化Formatter
	 */
	private static Formatter formatter = new Formatter(sb, Locale.getDefault());

	
	public static boolean isLandscape(Context context) {
		if(null != context) {
			return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation;
		}
		return false;
	}

}
