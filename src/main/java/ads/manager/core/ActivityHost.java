package ads.manager.core;

import android.app.Activity;
import android.view.View;

/**
 * 广告展示宿主: the activity an ad is shown over, and where its view goes.
 */
public interface ActivityHost {

    Activity getActivity();

    void bindView(View view, String format);
}
