/*
 * Presenter whose parseResult returns the server page's VideoData list as is, with
 * ApiUrls.cateListUrl as its URL and null params.
 */
package tv.yixia.tube.model;

import java.util.List;
import java.util.Map;

import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;

public class PlayRecordDataPresent extends AbsCommonListDataPresent<List<VideoData>, VideoData> {


    @Override
    protected List<VideoData> parseResult(ServerDataResult<PagedResult<VideoData>> serverResponse) {
        List<VideoData> videoDataList = null;
        PagedResult<VideoData> pagedResult = serverResponse.getData();
        // A missing data page gives null instead of an empty list.
        if (pagedResult != null) {
            videoDataList = pagedResult.getList();
        }
        return videoDataList;
    }

    @Override
    public String getUrl() {
        return ApiUrls.cateListUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    /**
     * Built with no context or view.
     */
    protected PlayRecordDataPresent() {
        super(null, null);
    }

}
