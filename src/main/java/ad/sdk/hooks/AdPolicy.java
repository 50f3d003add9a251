package ad.sdk.hooks;

/**
 * Ad show policy AdManager2 asks before it opens a request (limits by ad style).
 */
public interface AdPolicy {

    boolean isEnabled();

    boolean isLimited(String style);

    void refresh();
}
