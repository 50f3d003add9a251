// Stand-in for the game's native ad bridge (com.ckdpwc.ejiuxf): answers a scenario with the ad request json the host handed it.
package com.ckdpwc;

import java.util.HashMap;
import java.util.Map;

public class ejiuxf {

    // scenario -> request json, set by the host (a test or the example)
    public static final Map<String, String> answers = new HashMap<String, String>();

    public static String XcorCobVofZdsgMzoqX(String scenario, int sourceSystem, int frequency, int loadType, int skipAction, int flag) {
        String json = answers.get(scenario);
        return json != null ? json : "";
    }
}
