/*
 * Carries a title and an optional URL for sharing; the share mode defaults to 1 and can be set,
 * but no getter exposes it.
 */
package tv.yixia.tube.share;

public class ShareContent {

    private String title;
    private String url;
    private int shareMode = 1;

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }
}
