/*
 * Builds the API endpoint URLs as interface constants from the hosts HostProvider returns. The
 * constants are computed once, when the interface is first initialized, so the "tube.api.host"
 * property must be set before then. The backup and secondary base URLs come out as identical
 * strings.
 */
package tv.yixia.tube.api;

public interface ApiUrls {
    String baseUrlPrimary = "https://" + HostProvider.getPrimaryHost() + "/";
    String apiRoot = baseUrlPrimary;
    String baseUrlBackup = "https://" + HostProvider.getBackupHost() + "/";
    String baseUrlSecondary = "https://" + HostProvider.getBackupHost() + "/";

    //首页推荐接口
    String feedRecUrl = apiRoot + "v1/rec/feed";
    //搜索列表接口
    String searchListUrl = apiRoot + "v1/search/list";
    //分类列表接口
    String cateListUrl = apiRoot + "v1/cate/list";
    //分类Feed列表接口
    String cateFeedUrl = apiRoot + "v1/cate/feed";
    //相关视频接口
    String videoRelateUrl = apiRoot + "v1/video/relate";
    //播放错误反馈接口
    String playErrorUrl = apiRoot + "v1/play/error";
    //升级检测接口
    String updateUrl = apiRoot + "v1/update";

}
