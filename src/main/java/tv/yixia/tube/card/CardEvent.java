package tv.yixia.tube.card;

/**
 * Each ordinal becomes the CardEventItem code, so keep this order stable.
 */
public enum CardEvent {

    //播放详情
    Play_Detail,

    //点击设置项
    Click_Setting_item,

    //跳转到搜索
    Go_Search,

    //删除搜索历史
    Go_Delete_Search,

    //删除播放历史项目
    Go_Delete_Play_History
}
