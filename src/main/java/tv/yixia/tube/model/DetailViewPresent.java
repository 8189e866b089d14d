/*
 * Presenter for a detail screen. Each time startLoading runs, it passes the VideoData restored
 * from the saved Bundle under "data" to an IDetailView, right after the superclass load starts.
 * Its URL, params and parsed result are all null.
 */
package tv.yixia.tube.model;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;

public class DetailViewPresent extends AbsCommonListDataPresent<ItemList, VideoData> {

    protected Map<String, Object> params = new HashMap<String, Object>();

    public DetailViewPresent(Context context, IDetailView recomView) {
        super(context, recomView);
    }

    /**
     * Stays null until setSavedBundle gets a non-null Bundle; a Bundle without "data" sets it back
     * to null.
     */
    protected VideoData videoData;

    @Override
    public void startLoading() {
        super.startLoading();
        // The detail is shown after the superclass has posted the load; videoData may still be
        // null here.
        if (view != null && view instanceof IDetailView) {
            ((IDetailView) view).showDetail(videoData);
        }
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public void setSavedBundle(Bundle savedBundle) {
        super.setSavedBundle(savedBundle);
        if (savedBundle != null) {
            videoData = (VideoData) savedBundle.getParcelable("data");
        }
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    protected ItemList parseResult(ServerDataResult<PagedResult<VideoData>> serverResponse) {
        return null;
    }

    /**
     * startLoading shows the detail only when the view implements this interface.
     */
    public interface IDetailView extends SimpleListDataPresent.SimpleListView<ItemList> {

        /**
         * 显示列表详情
         *
         * @param data
         */
        public void showDetail(VideoData data);
    }
}
