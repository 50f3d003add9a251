/*
 * Shows a queue of notice dialogs built from a JSON string, one at a time, on the current
 * activity. parseNotices fills itemsByKey and a descending sortedIds array once; each
 * showNextNotice call takes the largest remaining id, removes the matching item and decides from
 * its limit type and stored counters whether to show it or move on. The dialog's button either
 * ends the app through finishAllTasksAndExit or calls showNextNotice again. The queue state lives
 * in this shared instance's fields between calls.
 */
package app.launch.params;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import app.core.platform.common.sdk.AdSdkRegistry;
import app.sdk.core.base.tracking.delegate.AnalyticsDelegate;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.asset.store.PrefsStore2;
import app.config.remote.AdConfig;
import app.boot.SdkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticePopupManager {

    /**
     * Singleton reference set by getInstance; the queue fields below are shared through it across
     * calls.
     */
    public static NoticePopupManager instance;
    public Dialog dialog;
    public TextView messageView;
    public TextView titleView;
    /**
     * Raw id values copied from idList during parsing, before they are cast and sorted.
     */
    public Object[] itemArray;
    /**
     * Set after the first parseNotices call, whatever its outcome, so the JSON is read only once
     * per instance.
     */
    public boolean parsed;
    public LaunchParams currentItem;
    /**
     * Ids still waiting to be shown, largest first; showNextNotice shrinks it by one entry per
     * call.
     */
    public Integer[] sortedIds;
    /**
     * Parsed notices by key; an item is removed once it has been picked, so a duplicate key keeps
     * only the last parsed item while both ids stay in idList.
     */
    public HashMap<String, LaunchParams> itemsByKey = new HashMap<>();
    public List<Integer> idList = new ArrayList<>();
    public Button confirmButton;
    public static String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 52);

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static NoticePopupManager getInstance(){
        if (instance == null) {
            instance = new NoticePopupManager();
        }
        return instance;
    }



    /**
     * Sends an event only when an analytics delegate has been registered; otherwise the map is
     * dropped.
     */
    public static void trackEvent(Context context, HashMap<String, String> hashMap) {
        AnalyticsDelegate analyticsDelegate = AdSdkRegistry.analyticsDelegate;
        if (analyticsDelegate != null) {
            analyticsDelegate.onEvent(context, HexDecryptUtils.decrypt(new byte[]{}, 62), hashMap);
        }
    }

    /**
     * Closes every task of the app, finishes the current activity and then ends the process with
     * exit code 0.
     */
    public final void finishAllTasksAndExit() {
        Activity currentActivity = SdkManager.getInstance3().getCurrentActivity();
        ActivityManager activityManager = (ActivityManager) currentActivity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 127));

        // getAppTasks exists only from API 21, so older devices skip straight to finishing the
        // activity.
        if (Build.VERSION.SDK_INT >= 21) {
            final List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask appTask : appTasks) {
                    LogUtil.debugTagged(logTag, HexDecryptUtils.decrypt(new byte[]{}, 42) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }

        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.finish();
        }
        // Runs after the task cleanup, so any code placed after a call to this method does not
        // execute.
        System.exit(0);
    }

    /**
     * Each call dismisses any open dialog, then picks the next notice; the str argument is passed
     * along so later calls can re-check it.
     */
    public void showNextNotice(final String str) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        parseNotices(str);
        // Stops when the string is empty, lacks the expected content, or every notice has already
        // been taken.
        if (!hasValidNotices(str) || this.sortedIds.length <= 0) {
            return;
        }
        idList = new ArrayList<>(Arrays.asList(sortedIds));
        for (Map.Entry<String, LaunchParams> entry : itemsByKey.entrySet()) {
            // The first id is the largest remaining one; the item whose attempts value equals it
            // becomes currentItem. With sortedIds [7, 5, 3] the item with attempts 7 is chosen.
            if (entry.getValue().getAttempts() == idList.get(0).intValue()) {
                currentItem = entry.getValue();
            }
        }

        LogUtil.debugTagged(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 135) + idList);

        // Drops the chosen id and its item so the next call moves on; in the example sortedIds
        // becomes [5, 3].
        idList.remove(0);
        if (currentItem != null) {
            itemsByKey.remove(currentItem.getTag());
        }
        sortedIds = toIntegerArray(idList.toArray());

        LogUtil.debugTagged(logTag, HexDecryptUtils.decrypt(new byte[]{}, 189) + sortedIds);

        if (currentItem == null) {
            return;
        }
        LogUtil.debugTagged(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 46) + currentItem.getTag() + Base64DecryptUtils.decrypt(new byte[]{}, 14) + currentItem.getLimit());
        // The limit check and dialog scheduling run on the main thread through MainHandler.
        MainHandler.post(new Runnable() {

            @Override
            public void run() {
                // the limit type decides whether this notice is shown now or skipped for the next one
                switch (currentItem.getLimit()) {
                    // Limit 1001 shows a notice once ever: a per-tag boolean is stored true on
                    // first display, and on later runs the notice is skipped.
                    case 1001:
                        if (!PrefsStore2.getBoolean(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 150) + currentItem.getTag(), false)) {
                            PrefsStore2.putBoolean3(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 150) + currentItem.getTag(), true);
                            // Each accepted notice is shown after a 1000 ms delay.
                            MainHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showDialog(currentItem,str);
                                }
                            }, 1000);
                            return;
                        }
                        // A skipped notice recurses into showNextNotice, which ends once sortedIds
                        // is empty.
                        showNextNotice(str);
                        return;
                    // Limit 1002 shows a notice once per day: the stored day for the tag is
                    // compared with today's day of the year, and -1 means it has never been shown.
                    case 1002:
                        int i = PrefsStore2.getInt(logTag, HexDecryptUtils.decrypt(new byte[]{}, 211) + currentItem.getTag(), -1);
                        int i2 = Calendar.getInstance().get(6);
                        if (i == -1 || i != i2) {
                            // Records today's day before showing, so a second call on the same day
                            // skips it.
                            PrefsStore2.putInt3(logTag, HexDecryptUtils.decrypt(new byte[]{}, 211) + currentItem.getTag(), i2);
                            LogUtil.debugTagged(logTag, HexDecryptUtils.decrypt(new byte[]{}, 106) + PrefsStore2.getInt(logTag, HexDecryptUtils.decrypt(new byte[]{}, 122), 0));
                            MainHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showDialog(currentItem,str);
                                }
                            }, 1000);
                            return;
                        }
                        showNextNotice(str);
                        return;
                    // Limit 1003 shows a notice up to getLevel times, counting displays per tag in
                    // prefs; with level 3 the counter goes 0, 1, 2 and the fourth run skips it.
                    case 1003:
                        int i3 = PrefsStore2.getInt(logTag, HexDecryptUtils.decrypt(new byte[]{}, 38) + currentItem.getTag(), 0);
                        if (i3 < currentItem.getLevel()) {
                            PrefsStore2.putInt3(logTag, HexDecryptUtils.decrypt(new byte[]{}, 38) + currentItem.getTag(), i3 + 1);
                            int i4 = PrefsStore2.getInt(logTag, HexDecryptUtils.decrypt(new byte[]{}, 218) + currentItem.getTag(), 0);
                            LogUtil.debugTagged(logTag, HexDecryptUtils.decrypt(new byte[]{}, 19) + i4);
                            MainHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showDialog(currentItem,str);
                                }
                            }, 1000);
                            return;
                        }
                        showNextNotice(str);
                        return;
                    // Any other limit value shows nothing and stops the queue for this call.
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Reads the notice array from the JSON and fills itemsByKey, idList and sortedIds; nothing
     * happens unless the string contains the expected text.
     */
    public final void parseNotices(String str) {
        if (!this.parsed) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.toString().contains(Base64DecryptUtils.decrypt(new byte[]{109, 118, 87, 83, 43, 53, 88, 98, 116, 77, 67, 112, 121, 113, 56, 61, 10}, 246))) {
                        JSONArray optJSONArray = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 127)).optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 142));
                        LogUtil.debugTagged(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 144) + optJSONArray.length());
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            LaunchParams launchParams = new LaunchParams();
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            // Missing fields fall back to the given default strings before being
                            // parsed as numbers.
                            launchParams.setTag(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 32)));
                            launchParams.setUrl(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 165), ""));
                            launchParams.setName(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 112)));
                            // Integer.parseInt throws NumberFormatException on non-numeric text,
                            // which the JSONException catch below does not handle.
                            launchParams.setAttempts(Integer.parseInt(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 29))));
                            int parseInt = Integer.parseInt(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 229)));
                            launchParams.setLimit(parseInt);
                            // The level count is only read for limit 1003, the only case that uses
                            // it.
                            if (parseInt == 1003) {
                                launchParams.setLevel(Integer.parseInt(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 49))));
                            }
                            launchParams.setInterval(Integer.parseInt(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 71))));
                            itemsByKey.put(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 42)), launchParams);
                            // The id comes from its own field, separate from the map key, and is
                            // collected for sorting.
                            idList.add(Integer.valueOf(Integer.parseInt(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 216)))));
                        }
                        itemArray = idList.toArray();
                        sortedIds = toIntegerArray(itemArray);

                        LogUtil.debugTagged(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 207) + itemArray.length + HexDecryptUtils.decrypt(new byte[]{}, 173) + sortedIds.length);

                        // sort ids in descending order
                        int i2 = 0;
                        // Compares each slot with every later one and swaps when the later value
                        // is bigger. [3, 7, 5] becomes [7, 3, 5] after i2 = 0 and [7, 5, 3] after
                        // i2 = 1.
                        while (i2 < sortedIds.length) {
                            int i3 = i2 + 1;
                            for (int i4 = i3; i4 < sortedIds.length; i4++) {
                                if (this.sortedIds[i2].intValue() < sortedIds[i4].intValue()) {
                                    int i5 = sortedIds[i2];
                                    Integer[] numArr = sortedIds;
                                    numArr[i2] = numArr[i4];
                                    numArr[i4] = i5;
                                }
                            }
                            i2 = i3;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Set outside the try, so an empty or malformed string still marks parsing as done.
            this.parsed = true;
        }
    }

    /**
     * Casts each element to Integer; any element of another type raises ClassCastException.
     */
    public  Integer[] toIntegerArray(Object[] objArr) {
        Integer[] numArr = new Integer[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            numArr[i] = (Integer)objArr[i];
        }
        return numArr;
    }

    /**
     * True only when the string parses as JSON, contains the expected text and at least one parsed
     * notice is still in the map.
     */
    public boolean hasValidNotices(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                if (new JSONObject(str).toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 144))) {
                    // Because picked items are removed from the map, this turns false once all
                    // notices have been taken.
                    return !this.itemsByKey.isEmpty();
                }
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 201));
        return false;
    }

    /**
     * Builds and shows the notice dialog on the current activity and reports the display through
     * trackEvent.
     */
    public  void showDialog(final LaunchParams launchParams, final String str) {
        Activity currentActivity = SdkManager.getInstance3().getCurrentActivity();

        // Activity.isDestroyed needs API 17; a missing, finishing or destroyed activity means the
        // notice is silently not shown.
        if (Build.VERSION.SDK_INT >= 17 && currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 199), launchParams.getTag());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 82));
            trackEvent(currentActivity, hashMap);
            AdConfig.getInstance().hideNavigationBar(currentActivity);
            dialog = new Dialog(currentActivity, R.style.ih4);
            // The dialog cannot be closed by back or an outside touch, so the button is the only
            // way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout relativeLayout;
            // Orientation 0 selects the first layout, any other value the second.
            if (AdConfig.getInstance().getOrientation() == 0) {
                relativeLayout = (RelativeLayout)currentActivity.getLayoutInflater().inflate(R.layout.gye, null);
            } else {
                relativeLayout = (RelativeLayout)currentActivity.getLayoutInflater().inflate(R.layout.oeh, null);
            }
            this.titleView = (TextView)relativeLayout.findViewById(R.id.osw);
            this.messageView = (TextView)relativeLayout.findViewById(R.id.u79);
            this.confirmButton = (Button)relativeLayout.findViewById(R.id.cvo);
            // The item's url is shown as the title text and its name as the message.
            this.titleView.setText(launchParams.getUrl());
            this.messageView.setText(launchParams.getName());
            this.titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The interval value chooses the button label and, in the click handler, the action: 1
            // exits the app, 2 continues to the next notice.
            if (launchParams.getInterval() == 1) {
                this.confirmButton.setText(R.string.wvw);
            } else if (launchParams.getInterval() == 2) {
                this.confirmButton.setText(R.string.e5x);
            }
            this.confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (launchParams.getInterval() == 1) {
                        finishAllTasksAndExit();
                    } else if (launchParams.getInterval() == 2) {
                        // showNextNotice dismisses this same dialog first, and the new dialog it
                        // may create is only shown after a delay, so cancel here still closes the
                        // old one.
                        showNextNotice(str);
                    }
                    dialog.cancel();
                }
            });
            this.dialog.setContentView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
            
            LinearLayout linearLayout = (LinearLayout)relativeLayout.findViewById(R.id.ll_container);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 13 is CENTER_IN_PARENT, which
            // centres the content container inside the dialog.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
      
            layoutParams.height = -2;
            layoutParams.addRule(13);
            linearLayout.setLayoutParams(layoutParams);
            
            this.dialog.show();
        }
    }
}
