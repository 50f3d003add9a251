package app.sdk.bridge;

// Holds the game's listener for the result of a view the SDK showed (posted to the game as code 27).
public class ViewUtils {

    public interface OnResultListener {
        void onResult(boolean isSuccess);
    }

    private static ViewUtils instance;
    private OnResultListener listener;

    public static synchronized ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }
}
