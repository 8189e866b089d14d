package tv.yixia.tbcommonview;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.yixia.tube.resource.IdRes;
import tv.yixia.tube.resource.StringIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// TubeApplication is not in the build yet; the view needs no application of its own
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonTipsViewTest {

    private CommonTipsView tips;
    private TextView content;
    private ImageView spinner;
    private int retries;
    private int clicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        tips = new CommonTipsView(activity, null);
        activity.setContentView(tips);
        content = (TextView) tips.findViewById(IdRes.tip_content_tx);
        spinner = (ImageView) tips.findViewById(IdRes.shimmer_layout_img2);
        tips.setTipCallback(new CommonTipsView.TipCallback() {
            @Override
            public void onRetry() {
                retries++;
            }

            @Override
            public void onTipClicked() {
                clicks++;
            }
        });
    }

    @Test
    public void loadingThenNoNetworkRetryThenHidden() {
        tips.showTip(CommonTipsView.TipType.LoadingTip);
        LoadingDrawable loading = (LoadingDrawable) spinner.getDrawable();
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertTrue(loading.isRunning());
        assertEquals(Color.TRANSPARENT, loading.getBackgroundColor());

        tips.showTip(CommonTipsView.TipType.NO_Net_Retry);
        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(loading.isRunning());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(tips.getContext().getString(StringIds.tip_no_net_click_to_retry), content.getText().toString());
        assertNotNull(content.getCompoundDrawables()[1]);

        tips.performClick();
        assertEquals(1, retries);

        tips.showTip(CommonTipsView.TipType.HideTip);
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(CommonTipsView.TipType.HideTip, tips.getCurrentTipType());
    }

    @Test
    public void aTextTipShowsItsMessageAndDoesNotRetry() {
        tips.showTip(CommonTipsView.TipType.Retry);
        tips.showTip(CommonTipsView.TipType.SimpleTextTip, "Nothing here");
        assertEquals("Nothing here", content.getText().toString());
        assertNull(content.getCompoundDrawables()[1]);

        tips.performClick();
        tips.findViewById(IdRes.tip_clickable_tx).performClick();
        assertEquals(0, retries);
        assertEquals(1, clicks);
    }
}
