/*
 * Defines the contract an analytics backend fulfils: application and activity lifecycle hooks,
 * debug switching, event reporting, sign-in state, payments, level progress, rewards, purchases
 * and item use. Abstract methods must be supplied by every subclass. The methods with empty bodies
 * are optional hooks that do nothing unless a subclass overrides them. Lifecycle hooks receive the
 * host Application or Activity, while event methods take a Context plus an event identifier.
 */
package app.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class AnalyticsBase {

    public abstract void applicationOnCreate(Application app);

    public abstract void applicationAttachBaseContext(Application app);

    /**
     * Returns a boolean so a caller can learn whether the backend started; what counts as success
     * is left to each subclass.
     */
    public abstract boolean init(Context context);

    public abstract void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent intent);

    public abstract void onCreate(final Activity activity);

    public abstract void onResume(final Activity activity);

    public abstract void onPause(final Activity activity);

    public abstract void onDestroy(final Activity activity);

    public abstract void setDebugMode(boolean isDebug);

    /**
     * Empty by default, so a backend with no first-launch handling can ignore it; the list
     * argument is not read here.
     */
    public void setFirstLaunchEvent(Context context, List<String> childFromConfig) {

    }

    public abstract void event(final Context context, final String eventID);

    public abstract void event(final Context context, final String eventID, final String label);

    public abstract void event(final Context context, final String eventID, final HashMap<String, String> hashMap);

    /**
     * Like the map overload of event, with an extra integer value attached.
     */
    public abstract void eventValue(final Context context, final String eventID, final HashMap<String, String> hashMap, final int value);

    public void trackCommonParameter(Map<String, Object> map) {

    }

    public void trackCustomParameter(String key) {

    }

    public abstract void profileSignIn(final String uid);

    public abstract void profileSignIn(final String provider, final String uid);

    public abstract void profileSignOff();

    public void setAccountId(String accountId){

    }

    public abstract void setPlayerLevel(int level);

    /**
     * The two pay overloads differ in parameter types; the second adds a pay type and an account
     * level.
     */
    public abstract void pay(double chargeAmount, double drawable, int drawableBalance);

    public abstract void pay(double chargeAmount, String payType, int drawable, double drawableBalance,
                             int accountLevel);

    public abstract void startLevel(String hardLevel);

    public abstract void finishLevel(String hardLevel, String star);

    public abstract void failLevel(String hardLevel, String cls);

    public abstract void bonus(double amount, int source);

    public abstract void bonus(String hardLevel, int value, double bonus, int type);

    public abstract void buy(String t_problem, int t_buy_item_rank, double t_buy_item_cost);

    public abstract void use(String t_upgrade_item, int t_upgrade_item_lv, double t_upgrade_cost);

    /**
     * Page start and end hooks default to doing nothing; a subclass that records page views
     * overrides both.
     */
    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    /**
     * Hands the backend the GL10 instance of the rendering surface.
     */
    public abstract void setOpenGLContext(GL10 gl10);
}
