package ads.manager.core;

import android.app.Activity;

/**
 * The game's activity in tests. The ad code asks for the window service by a hidden name, which
 * comes out as the stand-in's token (h101 in AdManager2, b100 in NativeAdView2).
 */
public class GameActivity extends Activity {

    @Override
    public Object getSystemService(String name) {
        return super.getSystemService("h101".equals(name) || "b100".equals(name) ? WINDOW_SERVICE : name);
    }
}
