/*
 * Keeps a few identifiers and a list of tracked events in static fields, mirrors each change into
 * PrefsStore, and sends them all in one report through EventTracker. Callers pass parameter maps
 * to onCallback or recordEvent, which update the fields and persist them through saveString.
 * restoreState reloads the stored values, so it should run before recordEvent; otherwise a fresh
 * array replaces the stored event list on the next save. report gathers the fields, drops expired
 * events through removeExpired, merges SettingsStore extra info and hands the map to EventTracker.
 * All state is static and shared by every caller; the singleton only gives the instance methods a
 * receiver.
 */
package app.ads.config;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;
import app.asset.store.PrefsStore;
import app.asset.store.TimeSync;
import app.core.net.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingCache {
    /**
     * Created lazily by getInstance; the data it works on lives in the static fields below.
     */
    public static TrackingCache instance = null;

    /**
     * These start empty and are filled either by restoreState or by recordEvent; report sends only
     * those that are non-empty.
     */
    public static String deviceId = "";
    public static String userName = "";
    public static String accountId = "";
    public static String sessionId = "";
    /**
     * Null until restoreState parses a stored array or recordEvent creates one; each element is a
     * JSONObject matched by its event id.
     */
    public static JSONArray events;
    /**
     * Set once removeExpired gets past its time check, so expiry runs at most once per process
     * even if report is called again.
     */
    public static boolean cleanupDone = false;

    public static TrackingCache getInstance()
    {
        if(instance == null)
        {
            instance =new TrackingCache();
        }

        return instance;
    }

    /**
     * Packs the three arguments into a fresh map under fixed keys; trackingType is stored boxed as
     * an Integer, not as a String.
     */
    public  HashMap<String,Object> buildParams(int trackingType,String eventId,String value)
    {
        HashMap<String,Object> map = new HashMap<>();
        map.put(HexDecryptUtils.decrypt(new byte[]{},156), trackingType);
        map.put(HexDecryptUtils.decrypt(new byte[]{},119), eventId);
        map.put(HexDecryptUtils.decrypt(new byte[]{},129), value);

        return map;
    }
    /**
     * Routes by type: one type only updates and persists accountId, and two others hand the whole
     * map to recordEvent. The checks are independent, so matching the first branch does not stop
     * the second from being tested.
     */
    public void onCallback(String type, Map<String, Object> params)
    {
        if(TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 87),type))
        {
            if(params.containsKey(HexDecryptUtils.decrypt(new byte[]{},130)))
            {
                accountId = (String)params.get(Base64DecryptUtils.decrypt(new byte[]{}, 111));
                saveString(Base64DecryptUtils.decrypt(new byte[]{}, 222),accountId);
            }
        }
        if(TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{},27),type)
                ||
                TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{},103),type)
        )
        {
            TrackingCache.recordEvent(params);
        }
    }

    public static void recordEvent( Map<String, Object> params)
    {
        // Any failure, such as a ClassCastException from a non-String value, aborts the rest of
        // this call and is only printed, so fields updated before that point stay changed.
        try {
            if(params.containsKey(HexDecryptUtils.decrypt(new byte[]{},188)))
            {
                accountId = (String)params.get(HexDecryptUtils.decrypt(new byte[]{},109));
                saveString(HexDecryptUtils.decrypt(new byte[]{},255),accountId);
            }

            if(params.containsKey(HexDecryptUtils.decrypt(new byte[]{},21)))
            {
                // The type value picks which of sessionId, deviceId or userName receives the
                // content; an unmatched type changes nothing.
                String type = (String)params.get(Base64DecryptUtils.decrypt(new byte[]{}, 92));
                String content = (String)params.get(HexDecryptUtils.decrypt(new byte[]{},154));
                if(TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 212),type))
                {
                    sessionId = content;
                    saveString(Base64DecryptUtils.decrypt(new byte[]{}, 12),sessionId);
                }else if(TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 121),type))
                {
                    deviceId = content;
                    saveString(Base64DecryptUtils.decrypt(new byte[]{}, 58),deviceId);
                }else if( TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 159),type))
                {
                    userName = content;
                    saveString(HexDecryptUtils.decrypt(new byte[]{}, 62),userName);
                }
            }

            if(params.containsKey(HexDecryptUtils.decrypt(new byte[]{},236)))
            {
                boolean hasEvent = false;
                String eventId = (String)params.get(Base64DecryptUtils.decrypt(new byte[]{}, 94));
                // Optional values that are absent default to empty strings, so an update of an
                // existing event can clear its name, desc or value.
                String name = "";
                String desc = "";
                String value = "";
                if(params.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 246)))
                    name = (String)params.get(HexDecryptUtils.decrypt(new byte[]{},251));
                if(params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 119)))
                    desc = (String)params.get(Base64DecryptUtils.decrypt(new byte[]{}, 39));
                if(params.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 77)))
                    value = (String)params.get(HexDecryptUtils.decrypt(new byte[]{}, 233));
                //查询该事件是否存在
                if(events != null && events.length() > 0)
                {
                    // Linear search by event id; the first match is updated in place and the loop
                    // stops, so any later duplicate keeps its old fields.
                    for(int i=0; i< events.length();i++)
                    {
                        JSONObject event = (JSONObject)events.get(i);
                        if(event.has(HexDecryptUtils.decrypt(new byte[]{}, 239))
                                && TextUtils.equals(event.getString(HexDecryptUtils.decrypt(new byte[]{},3)),eventId)
                        )
                        {
                            //存在则刷新
                            hasEvent = true;
                            event.put(Base64DecryptUtils.decrypt(new byte[]{}, 64),eventId);
                            event.put(HexDecryptUtils.decrypt(new byte[]{},201),name);
                            event.put(Base64DecryptUtils.decrypt(new byte[]{}, 67),desc);
                            event.put(HexDecryptUtils.decrypt(new byte[]{},61),value);
                            break;
                        }
                    }

                }else
                {
                    //不存在则创建
                    if(events == null)
                        events = new JSONArray();

                }
                // Reached for an empty or newly created array as well as when no id matched; the
                // new entry is appended at the end.
                if(!hasEvent)
                {
                    JSONObject event = new JSONObject();
                    event.put(Base64DecryptUtils.decrypt(new byte[]{},228) ,eventId);
                    event.put(HexDecryptUtils.decrypt(new byte[]{},136),name);
                    event.put(Base64DecryptUtils.decrypt(new byte[]{}, 122),desc);
                    event.put(Base64DecryptUtils.decrypt(new byte[]{}, 76),value);
                    events.put(event);
                }
                // The whole array is written back on every call, replacing the previous stored
                // copy.
                saveString(HexDecryptUtils.decrypt(new byte[]{}, 243),events.toString());
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Empty or null values are skipped, so an empty string never overwrites a value stored
     * earlier.
     */
    public static void saveString(String key,String value)
    {
        if(!TextUtils.isEmpty(value))
            PrefsStore.putString(key,value);
    }

    public static void removeExpired()
    {
        // A current time of zero from TimeSync is treated as not yet known; the method returns
        // without setting cleanupDone, so a later call can still run the cleanup.
        if(TimeSync.getInstance().getCurrentDate().getTime() == 0)
            return;
        if(cleanupDone)
            return;
        // Set before the loop, so a failure on one entry does not lead to another pass on the next
        // report.
        cleanupDone = true;
        //清除过期的事件
        if(events != null && events.length() > 0)
        {
            for(int i=0; i< events.length();i++)
            {
                // An entry whose date has fewer than three parts or non-numeric parts throws here
                // and is skipped, while the loop moves on to the next entry.
                try{
                    JSONObject event = (JSONObject)events.get(i);
                    if(event.has(HexDecryptUtils.decrypt(new byte[]{},182)))
                    {
                        String date = event.getString(HexDecryptUtils.decrypt(new byte[]{},21));

                        // The stored date and the formatted current time are both split into parts
                        // that are compared as integers, first part first. Example: stored 5,3,10
                        // against now 5,3,11 is expired because the third part is greater, while
                        // against now 5,2,30 it is kept because the second part is smaller.
                        String[] time = date.split(HexDecryptUtils.decrypt(new byte[]{},149));
                        Date now = new Date(TimeSync.getInstance().getCurrentDate().getTime());
                        SimpleDateFormat myFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{},144));
                        String inActiveDateStr = myFormat.format(now);
                        String[] inActiveDate = inActiveDateStr.split(HexDecryptUtils.decrypt(new byte[]{},174));
                        if( Integer.parseInt(inActiveDate[0]) > Integer.parseInt(time[0])
                                || (Integer.parseInt(inActiveDate[0]) == Integer.parseInt(time[0]) && Integer.parseInt(inActiveDate[1]) > Integer.parseInt(time[1]))
                                || (Integer.parseInt(inActiveDate[0]) == Integer.parseInt(time[0]) && Integer.parseInt(inActiveDate[1]) == Integer.parseInt(time[1]) && Integer.parseInt(inActiveDate[2]) > Integer.parseInt(time[2]))
                                )
                        {
                            // JSONArray.remove exists only from API 19, so on older releases
                            // expired entries stay in the array.
                            if(Build.VERSION.SDK_INT >= 19)
                            {
                                events.remove(i);
                                // Stepping back keeps i on the element that slid into the removed
                                // slot.
                                i--;
                            }
                        }
                    }

                }catch (Throwable e)
                {
                    e.printStackTrace();
                }

            }
        }
    }


    public void report(int appState)
    {
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 193)
                ,Base64DecryptUtils.decrypt(new byte[]{}, 44));
        HashMap<String, Object> extra = new HashMap<>();
        // appState is sent as its decimal string, so 3 becomes "3".
        extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), appState + "");
        if(!TextUtils.isEmpty(accountId))
            extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 215), accountId);
        if(!TextUtils.isEmpty(sessionId))
            extra.put(HexDecryptUtils.decrypt(new byte[]{}, 199), sessionId);
        if(!TextUtils.isEmpty(deviceId))
            extra.put(HexDecryptUtils.decrypt(new byte[]{}, 61), deviceId);
        if(!TextUtils.isEmpty(userName))
            extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), userName);
        //清除过期的事件
        if(events != null && events.length() > 0) {
            removeExpired();
            // removeExpired may have emptied the array, hence the second length check before it is
            // added.
            if (events.length() > 0) {
                extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 243), events.toString());
            }
        }

        HashMap<String, Object> settingsInfo = SettingsStore.getInstance().extraInfo;

        if(null != settingsInfo && settingsInfo.size()>0){
            // Added last, so settings entries replace any earlier entry that has the same key.
            extra.putAll(settingsInfo);
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{},251),HexDecryptUtils.decrypt(new byte[]{},103) +settingsInfo.size());
        }


        // The map sent always holds the app state; every other entry appears only when it has a
        // value.
        EventTracker.getInstance().track(HexDecryptUtils.decrypt(new byte[]{},16),extra);
    }

    public void restoreState()
    {
        // Missing keys fall back to empty strings, which report then leaves out.
        accountId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 254), "");
        sessionId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 138), "");
        deviceId = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 87), "");
        userName = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 138), "");
        String eventString = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 239), "");
        // An empty stored string leaves events as it was; malformed JSON is printed and also
        // leaves it unchanged.
        if(eventString.length() > 0)
        {
            try{
                events = new JSONArray(eventString);
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
