/*
 * Card kinds whose position in this list is the view-type number stored on each CardItem, so
 * reordering the constants changes those numbers.
 */
package tv.yixia.tube.card;

public enum CardType {

    //首页推荐视频
    Home_Recommend_Video,

    //首页推荐用户
    @Deprecated
    Home_Recommend_Video_User,

    //热门视频
    Hot_Movie,

    //播放页推荐视频
    Play_Detail_Recommend_Movie,

    //搜索结果页视频
    Search_Result_Movie,

    //订阅推荐用户
    Subscribe_Recommend_User,

    //搜索历史
    Search_History,

    //播放历史封面流
    Play_History_Video_Single_Cover_Item,

    //播放历史详情流
    Play_History_Video_Detail_Item;

    /**
     * Checks each constant in turn. There are nine constants, so any ordinal outside 0 to 8 throws
     * IllegalArgumentException.
     */
    public static CardType fromOrdinal(int ordinal) {
        for (CardType type : CardType.values()) {
            if (type.ordinal() == ordinal) {
                return type;
            }
        }
        throw new IllegalArgumentException("invalid ordinal to find a special CardType");
    }
}
