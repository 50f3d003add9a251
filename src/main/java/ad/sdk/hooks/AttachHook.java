package ad.sdk.hooks;

/**
 * Run once by AdManager2 when the game's Application attaches its base context.
 */
public interface AttachHook {

    void onAttach();
}
