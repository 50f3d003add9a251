package app.sdk.idcard.validation.work;

// Play time left, as the prompts show it.
public class DurationFormatter {

    public static String format(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("h ");
        }
        if (hours > 0 || minutes > 0) {
            builder.append(minutes).append("min ");
        }
        builder.append(secs).append('s');
        return builder.toString();
    }
}
