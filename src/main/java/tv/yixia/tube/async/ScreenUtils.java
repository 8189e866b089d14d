/*
 * Gives screen sizes from the lab ScreenUtils, taking the short side as width and the long side as
 * height, and caches a 16:9 video height worked out from that width.
 */
package tv.yixia.tube.async;

/**
 * 屏幕类
 */
public final class ScreenUtils {

	/** 视频高度 */
	private static int cachedVideoHeight = 0;
	
	/**
	 * 获得视频的高度
	 * 
	 * @return
	 */
	public static int getVideoHeight() {
		if (cachedVideoHeight == 0) {
			// Height is width / 16 * 9, plus 0.5, rounded up: a width of 1080 gives 607.5 + 0.5 =
			// 608. A result of 0 leaves the cache looking unset, so it is worked out again on the
			// next call.
			cachedVideoHeight = (int) Math.ceil(ScreenUtils.getScreenWidth() * 1.0f / 16 * 9 + 0.5f);
		}
		return cachedVideoHeight;
	}

	/**
	 * 获得屏幕的高度
	 * 
	 * @return
	 */
	public static int getScreenHeight() {
		return video.yixia.tv.lab.system.ScreenUtils.getLongSide(AppContext.getContext());
	}

	/**
	 * 获得屏幕的宽度
	 * 
	 * @return
	 */
	public static int getScreenWidth() {
		return video.yixia.tv.lab.system.ScreenUtils.getShortSide(AppContext.getContext());
	}

}
