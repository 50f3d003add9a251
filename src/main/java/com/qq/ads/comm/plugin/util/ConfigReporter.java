/*
 * Each ConfigReporter method except the constructor hands its arguments to gdtadv under a fixed
 * numeric id; the constructor calls init, which does the same. Instance methods pass 0 and this,
 * static methods pass 1 and the instance they were given, or no instance in getInstance. The
 * getVresult, getZresult, getIresult and getobjresult variants match the void, boolean, int and
 * object return types, with object results cast to the declared type. The public fields are the
 * state those calls can read and change, two of them in concurrent collections.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportCallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

// Each method body delegates to gdtadv with its numeric method id.
public class ConfigReporter {
    /**
     * Computed once when the class is initialized, so its value is fixed for the life of the
     * process.
     */
    public static final String DECRYPTED_STRING = HexDecryptUtils.decrypt(new byte[] {}, 194);

    public JSONObject config;

    public String[] names;

    /**
     * Iterators see a snapshot and never throw ConcurrentModificationException, at the cost of
     * copying the backing array on every write.
     */
    public CopyOnWriteArrayList<String> pending;

    public boolean ready;

    /**
     * ConcurrentHashMap rejects null keys and values, so no entry here can be null.
     */
    public ConcurrentHashMap<String, Integer> counts;

    public String[] tags;

    public String[] types;

    public String[] values;

    /**
     * INSTANCE is built when Holder is first touched, which runs the constructor and so init; the
     * field is public and not final, so get returns whatever is stored at that moment.
     */
    public static class Holder {
        public static ConfigReporter INSTANCE = new ConfigReporter();

        public static ConfigReporter get() {
            return INSTANCE;
        }
    }

    private void report(int paramInt1, String paramString1, String paramString2, int paramInt2, ReportCallback paramReportCallback) {
        gdtadv.getVresult(278, 0, this, paramInt1, paramString1, paramString2, paramInt2, paramReportCallback);
    }

    private void recordPair(String paramString1, String paramString2) {
        gdtadv.getVresult(279, 0, this, paramString1, paramString2);
    }

    private void recordDetail(String paramString1, String paramString2, String paramString3, int paramInt) {
        gdtadv.getVresult(280, 0, this, paramString1, paramString2, paramString3, paramInt);
    }

    private boolean matchStack(int paramInt1, StackTraceElement[] paramArrayOfStackTraceElement, String paramString, String[] paramArrayOfString, int paramInt2) {
        return gdtadv.getZresult(281, 0, this, paramInt1, paramArrayOfStackTraceElement, paramString, paramArrayOfString, paramInt2);
    }

    /**
     * Static entry with matchStack's parameters plus the instance, routed under its own id rather
     * than matchStack's.
     */
    public static boolean accessMatchStack(ConfigReporter paramConfigReporter, int paramInt1, StackTraceElement[] paramArrayOfStackTraceElement, String paramString, String[] paramArrayOfString, int paramInt2) {
        return gdtadv.getZresult(282, 1, paramConfigReporter, paramInt1, paramArrayOfStackTraceElement, paramString, paramArrayOfString, paramInt2);
    }

    public static boolean accessCheckStack(ConfigReporter paramConfigReporter, StackTraceElement[] paramArrayOfStackTraceElement, String paramString, int paramInt) {
        return gdtadv.getZresult(283, 1, paramConfigReporter, paramArrayOfStackTraceElement, paramString, paramInt);
    }

    private boolean checkStack(StackTraceElement[] paramArrayOfStackTraceElement, String paramString, int paramInt) {
        return gdtadv.getZresult(284, 0, this, paramArrayOfStackTraceElement, paramString, paramInt);
    }

    private boolean appendStack(StackTraceElement[] paramArrayOfStackTraceElement, StringBuilder paramStringBuilder, boolean paramBoolean, String paramString) {
        return gdtadv.getZresult(285, 0, this, paramArrayOfStackTraceElement, paramStringBuilder, paramBoolean, paramString);
    }

    public static String[] getNames(ConfigReporter paramConfigReporter) {
        return (String[]) gdtadv.getobjresult(286, 1, paramConfigReporter);
    }

    private void log(String paramString1, String paramString2) {
        gdtadv.getVresult(287, 0, this, paramString1, paramString2);
    }

    private void logDetail(String paramString1, String paramString2, String paramString3, int paramInt) {
        gdtadv.getVresult(288, 0, this, paramString1, paramString2, paramString3, paramInt);
    }

    /**
     * No receiver is passed, so the id alone selects the object that comes back; Holder is not
     * read in this class.
     */
    public static ConfigReporter getInstance() {
        return (ConfigReporter) gdtadv.getobjresult(289, 1);
    }

    /**
     * init runs for every instance, Holder.INSTANCE included.
     */
    public ConfigReporter() {
        init();
    }

    private void remove(String paramString) {
        gdtadv.getVresult(290, 0, this, paramString);
    }

    private void init() {
        gdtadv.getVresult(291, 0, this);
    }

    private void register(String paramString) {
        gdtadv.getVresult(292, 0, this, paramString);
    }

    public int indexOf(String paramString) {
        return gdtadv.getIresult(293, 0, this, paramString);
    }

    public void flush() {
        gdtadv.getVresult(294, 0, this);
    }

    public void setCount(String paramString, int paramInt) {
        gdtadv.getVresult(295, 0, this, paramString, paramInt);
    }

    public int size() {
        return gdtadv.getIresult(296, 0, this);
    }

    public int countOf(String paramString) {
        return gdtadv.getIresult(297, 0, this, paramString);
    }
}
