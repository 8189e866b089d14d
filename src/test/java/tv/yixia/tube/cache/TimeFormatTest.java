/*
 * Pins TimeFormat's output: counts under 1000 show whole, larger ones are cut down rather than
 * rounded (1999 gives 1K, 2500000 gives 2M), and ages compare a clock in milliseconds with a
 * publish time in seconds.
 */
package tv.yixia.tube.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The view count and the age on the video cards. */
public class TimeFormatTest {
    /** 2017-07-31, in seconds as the server sends published_at. */
    private static final long PUBLISHED = 1501468800L;

    @Test
    public void countShowsSmallNumbersWholeAndLargeOnesInThousandsAndMillions() {
        assertEquals("0", TimeFormat.formatCount(0));
        assertEquals("7", TimeFormat.formatCount(7));
        assertEquals("999", TimeFormat.formatCount(999));
        assertEquals("1K", TimeFormat.formatCount(1999));
        assertEquals("2M", TimeFormat.formatCount(2500000));
    }

    @Test
    public void ageCountsFromTheClockInMillisBackToThePublishTimeInSeconds() {
        assertEquals("2 years ago", TimeFormat.formatTimeAgo(1564617600000L, PUBLISHED)); // 2019-08-01
        // 76 days show as 3 months, not 2.
        assertEquals("3 months ago", TimeFormat.formatTimeAgo(1508025600000L, PUBLISHED)); // 2017-10-15
        // A publish time of 0 gives no age at all.
        assertEquals("", TimeFormat.formatTimeAgo(1564617600000L, 0));
    }
}
