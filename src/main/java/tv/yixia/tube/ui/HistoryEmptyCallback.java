/*
 * Handles the result of SearchFragment's one-row history query. It records whether any saved
 * keyword exists and, if one does, may show the history list.
 */
package tv.yixia.tube.ui;

import java.util.List;

import app.util2.CollectionUtils;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.db.ResultCallback;

class HistoryEmptyCallback implements ResultCallback {
    final SearchFragment fragment;

    HistoryEmptyCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List results) {
        if (CallbackHandler.isContextAlive(fragment)) {
            fragment.hasHistory = !CollectionUtils.isEmpty(results);
            if (fragment.hasHistory) {
                // This is skipped while a search result list is visible, so the history list does
                // not cover shown results.
                if (fragment.resultFragment == null || !fragment.resultFragment.isVisibleToUser()) {
                    fragment.showHistoryFragment();
                }
            }
        }
    }
}
