/*
 * Gives static access to the drawable IDs used as the fallback user avatar and video cover.
 */
package tv.yixia.tube;

public class DefaultResources {
    public static int getDefaultAvatarRes() {
        return R.drawable.tb_user_icon_default;
    }

    public static int getDefaultCoverRes() {
        return R.drawable.tb_video_cover_default;
    }
}
