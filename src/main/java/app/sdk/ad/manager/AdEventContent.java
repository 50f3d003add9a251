package app.sdk.ad.manager;

/**
 * 广告事件内容
 */
public class AdEventContent {

    private final String name;
    private final String url;

    public AdEventContent(String url) {
        this("", url);
    }

    public AdEventContent(String name, String url) {
        this.name = name;
        this.url = url;
    }


    public String getUrl() {
        return url;
    }
}
