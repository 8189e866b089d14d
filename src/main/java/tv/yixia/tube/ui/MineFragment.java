/*
 * Profile screen with search, settings and play-record entries, plus a horizontal strip of
 * recently played videos. initView queries the first page of play history and registers for change
 * notices. Each result, whether from that query or from a re-query after a change, replaces the
 * strip's cards, and an empty result hides the strip. The change listener is removed when the view
 * is destroyed.
 */
package tv.yixia.tube.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils;
import tv.yixia.tbcommonview.recyclerview.FixRecyclerView;
import tv.yixia.tbcommonview.recyclerview.decoration.ListDividerDecoration;
import tv.yixia.tube.R;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.base.fragment.BaseFragment;
import tv.yixia.tube.card.CardAdapter;
import tv.yixia.tube.card.CardEventHandler;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.report.BitFlags;
import tv.yixia.tube.db.PlayHistory;
import tv.yixia.tube.db.ResultCallback;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.navigation.Navigator;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, ResultCallback<PlayHistory>,
        PlayHistory.IPlayRecordChangeCall {

    private View playLayout;

    private FixRecyclerView recyclerView;

    private CardAdapter listAdapter;

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tb_search_img).setOnClickListener(this);
        view.findViewById(R.id.tb_setting_txt).setOnClickListener(this);
        view.findViewById(R.id.tb_play_records_txt).setOnClickListener(this);
        playLayout = view.findViewById(R.id.tb_play_ly);
        recyclerView = view.findViewById(R.id.tb_lst_view);
        // The strip stays hidden until a non-empty history result arrives.
        playLayout.setVisibility(View.GONE);
        // The listener added here is removed in onDestroyView. Changes re-query with 20 instead of
        // the 10 used here.
        PlayHistory.queryPage(this, 0, 10);
        PlayHistory.addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlayHistory.removeListener(this);
    }

    @Override
    public void onResult(List<PlayHistory> data) {
        // History callbacks can arrive after the screen is gone, so results are dropped when
        // CallbackHandler reports the fragment's context as no longer alive.
        if (!CallbackHandler.isContextAlive(this)) {
            return;
        }
        if (CollectionUtils.isEmpty(data)) {
            playLayout.setVisibility(View.GONE);
        } else {
            playLayout.setVisibility(View.VISIBLE);
            // The adapter, layout manager and divider are set up on the first non-empty result
            // only, so the divider is not added a second time.
            if (listAdapter == null) {
                listAdapter = new CardAdapter(getContext(), new CardEventHandler(getActivity()));
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                ListDividerDecoration divLine = new ListDividerDecoration(
                        getContext(), LinearLayoutManager.HORIZONTAL);
                divLine.setDrawable(getContext().getResources()
                        .getDrawable(R.drawable.tb_list_div_line));
                recyclerView.addItemDecoration(divLine);
                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(listAdapter);
            }
            List<CardItem> items = new ArrayList<>();
            for (int i = 0, size = data.size(); i < size; i++) {
                // Each history entry becomes a single-cover card holding its video, with its
                // position in the result as the result index; for example, the third entry gets 2.
                CardItem cardItem = new CardItem(CardType.Play_History_Video_Single_Cover_Item);
                VideoData videoItem = data.get(i).getData();
                cardItem.setResultIndex(i);
                cardItem.setData(videoItem);
                items.add(cardItem);
            }
            // Cards are cleared silently and the new list is added, so each result replaces the
            // strip instead of growing it.
            listAdapter.clearDataSilently();
            listAdapter.addCards(items);
        }
    }

    @Override
    public void onPlayRecordChanged() {
        if (!CallbackHandler.isContextAlive(this)) {
            return;
        }
        // Re-queries from offset 0 after any record change; onResult then rebuilds the strip.
        PlayHistory.queryPage(this, 0, 20);
    }

    @Override
    public void onClick(View v) {
        // Search opens the menu tagged as coming from this screen; settings and play records each
        // open in their own fragment activity.
        if (v.getId() == R.id.tb_search_img) {
            Navigator.openMenuFragment(context, BitFlags.FROM_MINE);
        } else if (v.getId() == R.id.tb_setting_txt) {
            Navigator.openFragmentActivity(context, SettingFragment.class, null);
        } else if (v.getId() == R.id.tb_play_records_txt) {
            Navigator.openFragmentActivity(context, PlayRecordFragment.class, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tb_main_mine_fragment;
    }

}
