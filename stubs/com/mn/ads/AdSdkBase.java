// Stand-in for an outside ad adapter library's base class (com.mn.ads.AdSdkBase): the hooks an ad SDK adapter overrides.
package com.mn.ads;

import android.app.Application;
import android.content.Context;

public abstract class AdSdkBase {

    public abstract void init(Application application, Context context);

    public abstract void attachApplication(Application application);

    public abstract int getSdkVersion();
}
