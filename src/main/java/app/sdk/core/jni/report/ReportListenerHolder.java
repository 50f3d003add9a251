package app.sdk.core.jni.report;

// Holds the listener the native core reports to.
public class ReportListenerHolder {

    public interface ReportListener {
        void onReport(String jsonData, String viewModel, String topics);
    }

    private static ReportListener listener;

    public static void registerReportListener(ReportListener reportListener) {
        listener = reportListener;
    }
}
