/*
 * Plain holder for the three channel settings copied by NotificationChannelHelper: importance,
 * vibration pattern and lock-screen visibility.
 */
package notification.channels;

public class ChannelInfo{
    public int importance;
    public long[] vibrationPattern;
    public int lockscreenVisibility;
}
