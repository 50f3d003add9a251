// Stand-in for the vendor game-center SDK entry point (sign-in, pay, order report, exit).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.ArrayList;
import java.util.List;

public class MiCommplatform {
    public static final int LOGIN_CANCELLED = -12;
    public static final int PAY_CANCELLED = -18004;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_STAYED = 10002;

    private static MiCommplatform instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MiAccountInfo account;
    private Integer payResult;
    private int exitChoice = EXIT_STAYED;
    private final List<MiBuyInfo> payments = new ArrayList<MiBuyInfo>();
    private final List<MiReportOrder> reports = new ArrayList<MiReportOrder>();

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    // The account the next sign-in answers with; none answers as a cancelled sign-in.
    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }

    // The result code the next payments answer with; none answers as cancelled.
    public void setPayResult(Integer code) {
        this.payResult = code;
    }

    // What the user picks in the exit dialog.
    public void setExitChoice(int code) {
        this.exitChoice = code;
    }

    public void onUserAgreed(Activity activity) {
    }

    public List<MiBuyInfo> getPayments() {
        return payments;
    }

    public List<MiReportOrder> getReports() {
        return reports;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final MiAccountInfo info = account;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.finishLoginProcess(LOGIN_CANCELLED, null);
                } else {
                    listener.finishLoginProcess(0, info);
                }
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        payments.add(buyInfo);
        final int code = payResult == null ? PAY_CANCELLED : payResult;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    public void miReportOrder(MiReportOrder order) {
        reports.add(order);
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        final int code = exitChoice;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(code);
            }
        });
    }
}
