/*
 * The dialog is built once with an empty vertical list. Each showRates call rebuilds the rows and
 * then shows the dialog. onClick reads the stream back from the tapped row's tag. The selected
 * stream is matched by reference, so a different object with the same content is not marked.
 */
package tv.yixia.tube.player.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.e.a.c.RateSelectCallback;

import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.stream.VideoRate;

/**
 * Lists a video's streams by resolution ("720P"), the selected one (or else the first) marked; a
 * pick goes to the callback and closes the list. Dark over the full-screen player, light on the
 * page.
 */
public class RateSelectDialog extends Dialog implements View.OnClickListener {
    private final boolean fullScreen;
    private final RateSelectCallback<VideoRate> callback;
    private final LinearLayout rateList;

    public RateSelectDialog(Context context, boolean fullScreen, RateSelectCallback<VideoRate> callback) {
        super(context);
        this.fullScreen = fullScreen;
        this.callback = callback;
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateList = new LinearLayout(context);
        rateList.setOrientation(LinearLayout.VERTICAL);
        // 0xCC000000 is black at about 80% opacity.
        rateList.setBackgroundColor(fullScreen ? 0xCC000000 : 0xFFFFFFFF);
        setContentView(rateList);
    }

    public void showRates(VideoData video) {
        // With no streams nothing is shown, and rows from an earlier call are left as they were.
        if (video == null || video.getStreams() == null) {
            return;
        }
        // Clears the rows from the previous call so they do not pile up when the dialog is reused.
        rateList.removeAllViews();
        VideoRate selected = video.getSelectedStream() != null ? video.getSelectedStream() : video.getFirstStream();
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (VideoRate rate : video.getStreams()) {
            TextView item = new TextView(getContext());
            // A stream with resolution 720 is labelled "720P".
            item.setText(rate.getFormat().getResolution() + "P");
            item.setTag(rate);
            item.setSelected(rate == selected);
            // The selected row is blue. The other rows are near-white on the dark full-screen
            // background and dark grey on the light one.
            item.setTextColor(rate == selected ? 0xFF2D8CF0 : fullScreen ? 0xD1FFFFFF : 0xFF3B3B4C);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(this);
            rateList.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Every row made in showRates carries its VideoRate as tag, so this cast holds for every
        // row.
        callback.onRateSelected((VideoRate) v.getTag());
    }
}
