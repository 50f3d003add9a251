/*
 * Looks up a notification channel by id and copies some of its settings into a ChannelInfo.
 * findChannel asks the NotificationManager from the inherited II1I1I1 for the list of registered
 * channels. It converts the first channel whose id matches using toChannelInfo, and returns null
 * when none matches.
 */
package notification.channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.unity.androidnotifications.UnityNotificationManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationChannelHelper extends UnityNotificationManager {
    public static ChannelInfo findChannel(Context context, String channelId) {
        List<ChannelInfo> channelInfos = new ArrayList<ChannelInfo>();

        NotificationManager manager = II1I1I1(context);
        List<NotificationChannel> channels = manager.getNotificationChannels();

        // Linear scan using exact String.equals on the id; the first match wins, and a null
        // channelId never matches.
        for (int i = 0; i < channels.size(); ++i) {
            NotificationChannel channel = channels.get(i);
            if (channel.getId().equals(channelId)) {
                return toChannelInfo(channel);
            }
        }
        return null;
    }

    /**
     * Only importance, vibration pattern and lock-screen visibility are stored in the result; all
     * other channel settings are left out of ChannelInfo.
     */
    public static ChannelInfo toChannelInfo(NotificationChannel channel) {
        ChannelInfo channelInfo = new ChannelInfo();
        channel.getId();
        channel.getName().toString();
        channelInfo.importance = channel.getImportance();
        channel.getDescription();

        channel.shouldShowLights();
        channel.shouldVibrate();

        channel.canBypassDnd();
        channel.canShowBadge();

        channelInfo.vibrationPattern = channel.getVibrationPattern();
        channelInfo.lockscreenVisibility = channel.getLockscreenVisibility();

        return channelInfo;
    }
}
