/*
 * Turns durations, counts and timestamps into short display strings. formatDuration reuses one
 * static StringBuilder and Formatter and empties the builder after each call. formatCount and
 * formatTimeAgo build fresh strings every time, and both swallow errors.
 */
package tv.yixia.tube.cache;

import app.util2.StringUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeFormat extends StringUtils {
	
	private static DecimalFormat decimalFormat = new DecimalFormat("0.#");
	private static StringBuilder builder = new StringBuilder();
	private static Formatter formatter = new Formatter(builder, Locale.getDefault());

	/**
	 * 将以秒表示的时间 格式化为 01:21:30这样的时间 
	 * @param timeSeconds 以秒为单位表示的时间
	 * @return 格式化后的时间
	 */
	public static String formatDuration(long timeSeconds) {
		// Example: 4890 seconds gives hour 1, min 21, seconds 30, so "01:21:30"; 90 seconds has no
		// hours and gives "01:30".
		long seconds = timeSeconds % 60;
		long min = timeSeconds / 60 % 60;
		long hour = timeSeconds / 3600;
		String value = null;
		if (hour > 0) {
			value = formatter.format("%02d:%02d:%02d", hour, min, seconds).toString();
		} else {
			value = formatter.format("%02d:%02d", min, seconds).toString();
		}
		// Empties the shared builder; without this, each result would carry every earlier result
		// in front of it.
		builder.delete(0, builder.length());
		return value;
	}
	
	public static String formatCount(long count) {
		StringBuilder builder = new StringBuilder("");
		try {
			// Zero and negative counts both show as "0".
			if (count <= 0) {
				builder.append("0");
			} else if (count >= 1000*1000) {
				// Integer division truncates: 2,500,000 gives "2M" and 1,999 gives "1K".
				builder.append((count / (1000*1000)));
				builder.append("M");
			} else if (count >= 1000) {
				builder.append((count / 1000));
				builder.append("K");
			} else {
				builder.append(count);
			}
		} catch (Throwable e) {
		}
		return builder.toString();
	}
	
	public static String formatTimeAgo(long now, long time) {
		
		try {
			// Either value being 0, or failing the inherited isNumeric check on its decimal text,
			// gives an empty string.
			if (!isNumeric(String.valueOf(now)) || !isNumeric(String.valueOf(time))
					||0 == now || 0 == time) {
				return "";
			}

			String nowText = String.valueOf(now);
			long nowMillis = now;
			// Values with fewer than 13 digits are taken as seconds and scaled to milliseconds:
			// 1500000000 becomes 1500000000000.
			if(nowText.length() < 13){
				nowMillis = now * 1000;
			}
			String timeText = String.valueOf(time);
			long timeMillis = time;
			if(timeText.length() < 13){
				timeMillis = time * 1000;
			}

			Date nowDate = new Date(nowMillis);
			Date date = new Date(timeMillis);

			StringBuilder timeAgo = new StringBuilder();
			int curVal;
			// Compares year, month, day, hour and minute in that order and reports the first field
			// where now is larger, as a plain field difference: Dec 31 against Jan 1 of the next
			// year gives "1 year ago".
			if (nowDate.getYear() > date.getYear()) {
				curVal = nowDate.getYear() - date.getYear();
				timeAgo.append(curVal);
				if(curVal>1){
					timeAgo.append(" years ago");
				}else{
					timeAgo.append(" year ago");
				}
			} else if (nowDate.getMonth() > date.getMonth()) {
				curVal = nowDate.getMonth() - date.getMonth();
				timeAgo.append(curVal);
				if(curVal>1){
					timeAgo.append(" months ago");
				}else{
					timeAgo.append(" month ago");
				}
			} else if (nowDate.getDate() > date.getDate()) {
				curVal = nowDate.getDate() - date.getDate();
				timeAgo.append(curVal);
				if(curVal>1){
					timeAgo.append(" days ago");
				}else{
					timeAgo.append(" day ago");
				}
			} else if (nowDate.getHours() > date.getHours()) {
				curVal = nowDate.getHours() - date.getHours();
				timeAgo.append(curVal);
				if(curVal>1){
					timeAgo.append(" hours ago");
				}else{
					timeAgo.append(" hour ago");
				}
			} else if (nowDate.getMinutes() > date.getMinutes()) {
				curVal = nowDate.getMinutes() - date.getMinutes();
				timeAgo.append(curVal);
				if(curVal>1){
					timeAgo.append(" minutes ago");
				}else{
					timeAgo.append(" minute ago");
				}
			}else{
				// Reached when no field of now is larger, also when time is later than now; this
				// text starts with a space.
				timeAgo.append(" just now");
			}
			return timeAgo.toString();
		}catch (Exception e){
		}
		return "unknown";
	}
	
}
