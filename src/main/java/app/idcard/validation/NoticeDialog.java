package app.idcard.validation;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.EventReporter;
import com.reyun.tracking.utils.az;
import com.xdppp.mi.R;
import com.sdk.config.ConfigReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.asset.store.Base64Codec;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.sdk.core.util.common.PayloadDecoder;
import app.asset.store.PrefsStore;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.boot.SdkManager;
import app.config.loader2.AppConfig;
import app.config.remote.AdConfig;
import app.settings.AppSettings;
import app.sdk.idcard.validation.work.DelayedPromptWorker;
import app.sdk.idcard.validation.work.DurationFormatter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NoticeDialog {
    public static NoticeDialog instance;

    public int remoteVersion;
    public int age;
    public Button submitButton;
    public boolean busy;
    public Dialog promptDialog;
    public EditText accountInput;
    public EditText codeInput;
    public RelativeLayout progressLayout;
    public Dialog mainDialog;
    public String[] whitelist;
    public boolean skipCheck = false;

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 92);
    }

    public static NoticeDialog getInstance() {
        if (instance == null) {
            instance = new NoticeDialog();
        }
        return instance;
    }

    public final void saveAge(int age) {
        this.age = age;
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 159), "" + age);
    }

    public void setBusy(boolean b) {
        this.busy = b;
    }

    public void waitForTokenThenVerify() {
        while(true) {
            try {
                String authToken = ConfigReader.getNativeConfig(Base64DecryptUtils.decrypt(new byte[]{}, 151));
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 72) + authToken);

                if (!TextUtils.isEmpty(authToken)) {
                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 208) + authToken);
                    if (skipCheck) {
                        authToken = HexDecryptUtils.decrypt(new byte[]{}, 180);
                    }
                    if (!authToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
                        this.scheduleMainDialog(ConfigReader.getNativeConfig(HexDecryptUtils.decrypt(new byte[]{}, 187)));
                    }
                    return;
                }

                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }


    public void showMainDialog(String state) {
        Dialog dialog = this.mainDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        Activity ctx = SdkManager.getInstance().getCurrentActivity();
        if (ctx == null) {
        } else if (Build.VERSION.SDK_INT < 17) {
        } else if (ctx != null && !ctx.isFinishing() && !ctx.isDestroyed()) {
            AdConfig.getInstance().hideNavigationBar(ctx);
            this.mainDialog = new Dialog(ctx, R.style.q7y);
            this.mainDialog.setCancelable(false);
            this.mainDialog.setCanceledOnTouchOutside(false);
            RelativeLayout contentView = (RelativeLayout) ctx.getLayoutInflater().inflate(R.layout.ztw, null);
            this.accountInput = (EditText) contentView.findViewById(R.id.m_k);
            this.codeInput = (EditText) contentView.findViewById(R.id.kav);
            this.submitButton = (Button) contentView.findViewById(R.id.ri);
            this.progressLayout = (RelativeLayout) contentView.findViewById(R.id.fm5);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            this.mainDialog.setContentView(contentView, params);
            ScrollView messageScrollView = (ScrollView) contentView.findViewById(R.id.upl);
            RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -2);
            int actualScreenW = ctx.getResources().getDisplayMetrics().widthPixels;
            int actualScreenH = ctx.getResources().getDisplayMetrics().heightPixels;
            double referenceSize = actualScreenH > actualScreenW ? (double) actualScreenW : (double) actualScreenH;
            int targetWidth = (int) (referenceSize * 0.9D);
            int maxWidth = AppProvider.dpToPx(ctx, 750.0F);
            if (targetWidth > maxWidth) {
                targetWidth = (int) ((double) maxWidth * 0.9D);
            }

            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 250) + targetWidth);
            scrollParams.width = targetWidth;
            scrollParams.height = -2;
            scrollParams.addRule(13);
            messageScrollView.setLayoutParams(scrollParams);
            ImageView closeBtn = (ImageView) contentView.findViewById(R.id.tv_colse);
            closeBtn.setVisibility(8);
            if (state.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                closeBtn.setVisibility(0);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        MainHandler.post(new Runnable() {
                            public void run() {
                                EventReporter.trackEventWithDeviceInfo(HexDecryptUtils.decrypt(new byte[]{}, 213));
                            }
                        });
                        ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F})
                                .setDuration(300L)
                                .start();
                        System.exit(0);
                    }
                });
            } else if (state.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36))) {
                closeBtn.setVisibility(8);
            } else if (state.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4))) {
                closeBtn.setVisibility(0);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        MainHandler.post(new Runnable() {
                            public void run() {
                                EventReporter.trackEventWithDeviceInfo(Base64DecryptUtils.decrypt(new byte[]{}, 213));
                            }
                        });
                        ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F})
                                .setDuration(300L)
                                .start();

                        final String mobileCountryCode = az.MNusy();
                        if (!TextUtils.isEmpty(mobileCountryCode) && mobileCountryCode.contains(HexDecryptUtils.decrypt(new byte[]{}, 142))) {
                            NoticeDialog.this.showNotice(ctx, ctx.getResources().getString(R.string.ph_), true);
                        } else {
                            NoticeDialog.this.showNotice(ctx, ctx.getResources().getString(R.string.v4x), false);
                        }
                    }
                });
            }

            this.mainDialog.show();
            EventReporter.trackEventWithDeviceInfo(Base64DecryptUtils.decrypt(new byte[]{}, 42));
            this.bindSubmitListener();
            Window window = this.mainDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ctx.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = ctx.getResources().getDisplayMetrics().heightPixels;
            window.setAttributes(layoutParams);
            if (this.mainDialog.isShowing()) {
                this.startCountdownPoll(true);
            }

        }
    }

    public final void bindSubmitListener() {
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final String account = NoticeDialog.this.accountInput.getText().toString().trim();
                final String idCode = NoticeDialog.this.codeInput.getText().toString().trim();
                if (account.length() == 0) {
                    NoticeDialog.this.showToast(HexDecryptUtils.decrypt(new byte[]{}, 116));
                    return;
                }

                if (idCode.length() == 0) {
                    NoticeDialog.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 188));
                    return;
                }

                int invokeRandom = IdCardValidator.validateIdCard(idCode).equals(HexDecryptUtils.decrypt(new byte[]{}, 232)) ? 1 : 0;
                if (invokeRandom == 0) {
                    NoticeDialog.this.showToast(IdCardValidator.validateIdCard(idCode));
                    EventReporter.trackEventWithDeviceInfo(Base64DecryptUtils.decrypt(new byte[]{}, 249));
                    return;
                }

                NoticeDialog.this.progressLayout.setVisibility(0);
                NoticeDialog.this.progressLayout.postDelayed(new Runnable() {
                    public void run() {
                        NoticeDialog.this.progressLayout.setVisibility(8);
                    }
                }, 6000L);

                ReportUploader.getInstance().requestToken(account, idCode, new ReportUploader.UploadListener() {
                    public void onResult(String response, int statusCode) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject json = new JSONObject(response);
                                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 23) + response);
                                if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                                    final int status = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                                    if (status == 0 && json.has(HexDecryptUtils.decrypt(new byte[]{}, 128))) {
                                        String decoded = PayloadDecoder.decode(json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 135)));
                                        JSONObject payload = new JSONObject(decoded);
                                        if (payload.has(Base64DecryptUtils.decrypt(new byte[]{}, 192))) {
                                            NoticeDialog.this.age = payload.getInt(HexDecryptUtils.decrypt(new byte[]{}, 98));
                                            NoticeDialog.this.saveAge(payload.getInt(HexDecryptUtils.decrypt(new byte[]{}, 4)));
                                            if (NoticeDialog.this.age < 18) {
                                                NoticeDialog.this.fetchRemoteConfig();
                                            }
                                        }

                                        String idVerifyState = NoticeDialog.this.age >= 18 ? HexDecryptUtils.decrypt(new byte[]{}, 120) : HexDecryptUtils.decrypt(new byte[]{}, 93);
                                        final HashMap<String,String> params = new HashMap();
                                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 96), idVerifyState);
                                        MainHandler.post(new Runnable() {
                                            public void run() {
                                                NoticeDialog.this.mainDialog.cancel();
                                                EventReporter.trackEventWithParams(Base64DecryptUtils.decrypt(new byte[]{}, 33), params);
                                                NoticeDialog.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                                            }
                                        });
                                    } else if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 250))) {
                                        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 171), json.getString(HexDecryptUtils.decrypt(new byte[]{}, 44)));
                                        NoticeDialog.this.showToast(HexDecryptUtils.decrypt(new byte[]{}, 85));
                                        MainHandler.post(new Runnable() {
                                            public void run() {
                                                HashMap<String,String> params = new HashMap();
                                                params.put(HexDecryptUtils.decrypt(new byte[]{}, 90), "" + status);
                                                EventReporter.trackEventWithParams(HexDecryptUtils.decrypt(new byte[]{}, 219), params);
                                            }
                                        });
                                    }
                                } else {
                                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 109));
                                    NoticeDialog.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 16));
                                    MainHandler.post(new Runnable() {
                                        public void run() {
                                            HashMap<String,String> params = new HashMap();
                                            params.put(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 222));
                                            EventReporter.trackEventWithParams(Base64DecryptUtils.decrypt(new byte[]{}, 87), params);
                                        }
                                    });
                                }
                            } else if (NoticeDialog.this.isNetworkAvailable()) {
                                if (statusCode != 200) {
                                    LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 157));
                                    NoticeDialog.getInstance().showToast(HexDecryptUtils.decrypt(new byte[]{}, 41));
                                    MainHandler.post(new Runnable() {
                                        public void run() {
                                            HashMap<String,String> params = new HashMap();
                                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 11));
                                            EventReporter.trackEventWithParams(Base64DecryptUtils.decrypt(new byte[]{}, 81), params);
                                        }
                                    });
                                } else {
                                    LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 23));
                                    NoticeDialog.this.showToast(HexDecryptUtils.decrypt(new byte[]{}, 145));
                                    MainHandler.post(new Runnable() {
                                        public void run() {
                                            HashMap<String,String> params = new HashMap();
                                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 184));
                                            EventReporter.trackEventWithParams(HexDecryptUtils.decrypt(new byte[]{}, 230), params);
                                        }
                                    });
                                }
                            } else {
                                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 66));
                                NoticeDialog.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 105));
                                MainHandler.post(new Runnable() {
                                    public void run() {
                                        HashMap<String,String> params = new HashMap();
                                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 238));
                                        EventReporter.trackEventWithParams(HexDecryptUtils.decrypt(new byte[]{}, 124), params);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            if (!NoticeDialog.this.isNetworkAvailable()) {
                                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 236));
                                NoticeDialog.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 204));
                                MainHandler.post(new Runnable() {
                                    public void run() {
                                        HashMap<String,String> params = new HashMap();
                                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 165));
                                        EventReporter.trackEventWithParams(HexDecryptUtils.decrypt(new byte[]{}, 174), params);
                                    }
                                });
                            } else {
                                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 175));
                                NoticeDialog.this.showToast(HexDecryptUtils.decrypt(new byte[]{}, 169));
                                MainHandler.post(new Runnable() {
                                    public void run() {
                                        HashMap<String,String> params = new HashMap();
                                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 109));
                                        EventReporter.trackEventWithParams(Base64DecryptUtils.decrypt(new byte[]{}, 50), params);
                                    }
                                });
                            }
                        } finally {
                            NoticeDialog.this.progressLayout.post(new Runnable() {
                                public void run() {
                                    NoticeDialog.this.progressLayout.setVisibility(8);
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)SdkManager.getInstance().getApplication().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 227));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null ? activeNetworkInfo.isConnected() : false;
    }

    public final void showNotice(final Context context, String string, final boolean b) {
        if (mainDialog != null) {
            mainDialog.dismiss();
        }

        final Dialog notiDialog = new Dialog(context, R.style.kwg);
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.wsi, null);
        TextView notitle = (TextView) inflate1.findViewById(R.id.f2v);
        notitle.setText(context.getResources().getString(R.string.ona));

        TextView notice = (TextView)inflate1.findViewById(R.id.iye);
        notice.setText(string);

        TextView goBack = (TextView)inflate1.findViewById(R.id.wqu);
        goBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(300L).start();
                if (b) {
                    notiDialog.dismiss();
                    System.exit(0);
                } else {
                    notiDialog.dismiss();
                }

            }
        });

        notiDialog.setContentView(inflate1);
        notiDialog.setCancelable(false);
        notiDialog.setCanceledOnTouchOutside(false);
        notiDialog.show();
        Window window = notiDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int)((double)context.getResources().getDisplayMetrics().widthPixels * 0.8D);
        layoutParams.height = -2;
        window.setAttributes(layoutParams);
    }

    public final boolean isBlockedState() {
        String dyna = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 237), "");
        if (dyna.isEmpty()) {
            return false;
        } else if (dyna.equals(HexDecryptUtils.decrypt(new byte[]{}, 100))) {
            return false;
        } else {
            return dyna.equals(HexDecryptUtils.decrypt(new byte[]{}, 122));
        }
    }

    public final void startCountdownPoll(final boolean b) {
        Log.v(HexDecryptUtils.decrypt(new byte[]{}, 181), b + Base64DecryptUtils.decrypt(new byte[]{}, 88));
        if (!b) {
            // a CountDownTimer needs a Looper: the poll may run on a plain thread
            MainHandler.post(new Runnable() {
                public void run() {
                    (new CountDownTimer(30000L, 1000L) {
                        public void onFinish() {
                            String idVerified = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 163));
                            NoticeDialog.this.age = Integer.parseInt(idVerified);
                            if (NoticeDialog.this.age >= 18) {
                                return;
                            } else {
                                if (NoticeDialog.this.age < 18) {
                                    (new Thread() {
                                        public void run() {
                                            if (NoticeDialog.this.age <= 0) {
                                                NoticeDialog.this.runStartupCheck();
                                            } else {
                                                NoticeDialog.this.waitForTokenThenVerify();
                                            }

                                        }
                                    }).start();
                                }

                                cancel();
                            }
                        }

                        public void onTick(long millisUntilFinished) {
                        }
                    }).start();
                }
            });
        }
    }

    public void fetchRemoteConfig() {
        String flag = ConfigReader.getNativeConfig(Base64DecryptUtils.decrypt(new byte[]{}, 228));
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals(HexDecryptUtils.decrypt(new byte[]{}, 226))) {
                final String url = az.mLeyUTfQDnntBTo(HexDecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 54));
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                client.newCall(builder.build()).enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        NoticeDialog.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 221));
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            final String body = response.body().string();
                            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 161) + body);
                            if (!TextUtils.isEmpty(body)) {
                                try {
                                    JSONObject json = new JSONObject(body);
                                    if (!json.isNull(HexDecryptUtils.decrypt(new byte[]{}, 176))) {
                                        final int seconds = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 145));
                                        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 172) + seconds);
                                        MainHandler.post(new Runnable() {
                                            public void run() {
                                                Context context = SdkManager.getInstance().getContext();
                                                if (seconds > 0) {
                                                    StringBuilder message = new StringBuilder();
                                                    message.append(Base64DecryptUtils.decrypt(new byte[]{}, 236)).append(DurationFormatter.format(seconds)).append(Base64DecryptUtils.decrypt(new byte[]{}, 18));
                                                    NoticeDialog.this.openPromptDialog(context, message.toString(), url, seconds);
                                                } else {
                                                    NoticeDialog.this.openPromptDialog(context, context.getString(R.string.jn8), url, seconds);
                                                }

                                            }
                                        });
                                    } else {
                                        NoticeDialog.this.showToast(HexDecryptUtils.decrypt(new byte[]{}, 64));
                                    }
                                } catch (JSONException e) {
                                    NoticeDialog.this.showToast(HexDecryptUtils.decrypt(new byte[]{}, 39));
                                }
                            }
                        }

                    }
                });
            }

        }
    }

    public final void openPromptDialog(final Context context, final String message, final String id, final int delay) {
        if (mainDialog != null) {
            mainDialog.dismiss();
        }

        if (promptDialog != null) {
            promptDialog.dismiss();
        }

        promptDialog = new Dialog(context, R.style.kwg);
        View view = LayoutInflater.from(context).inflate(R.layout.wsi, null);
        TextView msgText = (TextView)view.findViewById(R.id.iye);
        msgText.setText(message);
        TextView titleText = (TextView)view.findViewById(R.id.f2v);
        titleText.setText(context.getResources().getString(R.string.li4));
        TextView confirm = (TextView)view.findViewById(R.id.wqu);
        if (delay > 0) {
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 10));
            Map<String, Object> params = new HashMap();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 180), 1);
            EventReporter.trackEventWithMap(Base64DecryptUtils.decrypt(new byte[]{}, 178), params);
        } else {
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 106));
            Map<String, Object> params = new HashMap();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 195), 0);
            EventReporter.trackEventWithMap(Base64DecryptUtils.decrypt(new byte[]{}, 30), params);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(300L).start();
                if (delay > 0) {
                    OneTimeWorkRequest oneTimeWorkRequest = (new OneTimeWorkRequest.Builder(DelayedPromptWorker.class)).addTag(id).setInitialDelay((long)delay, TimeUnit.SECONDS).build();
                    // The prompt's job runs on WorkManager; the host app may not have started it.
                    try {
                        WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder()
                                .setDefaultProcessName(context.getPackageName()).build());
                    } catch (IllegalStateException alreadyStarted) {
                    }
                    WorkManager.getInstance().enqueueUniqueWork(id, ExistingWorkPolicy.KEEP, oneTimeWorkRequest);
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }

                    if (mainDialog != null) {
                        mainDialog.cancel();
                    }

                    NoticeDialog.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 234));
                } else {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }

                    if (mainDialog != null) {
                        mainDialog.cancel();
                    }

                    System.exit(0);
                }

            }
        });
        if (AppConfig.getInstance().getMode() == 1) {
            TextView close = (TextView)view.findViewById(R.id.f2v);
            close.setOnClickListener(new RetryClickListener(this, context, id));
        }

        promptDialog.setContentView(view);
        promptDialog.setCancelable(false);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.show();
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int)((double)context.getResources().getDisplayMetrics().widthPixels * 0.8D);
        layoutParams.height = -2;
        window.setAttributes(layoutParams);
    }

    public void startVersionPoll(final Context context) throws InterruptedException {
        String verData = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 224));
        age = Integer.parseInt(verData);
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 215) + age);
        if (age >= 18) {
        } else {
            if (age < 18) {
                (new Thread() {
                    public void run() {
                        if (NoticeDialog.this.age > 0) {
                            NoticeDialog.this.waitForTokenThenVerify();
                        } else {
                            final Timer timer = new Timer();
                            timer.scheduleAtFixedRate(new TimerTask() {
                                public void run() {
                                    Log.v(Base64DecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 17));
                                    boolean closeOnTouch = AdConfig.getInstance().isCloseOnTouch();
                                    boolean landscape = AdConfig.getInstance().isLandscape();
                                    if (closeOnTouch) {
                                        NoticeDialog.this.runStartupCheck();
                                        timer.cancel();
                                    } else if (landscape) {
                                        NoticeDialog.this.runStartupCheck();
                                        timer.cancel();
                                    }

                                }
                            }, 1000L, 2000L);
                        }

                    }
                }).start();
            }

        }
    }

    public void runStartupCheck() {
        this.loadWhitelistXml();
        String cur_token = az.MNusy();
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 199) + remoteVersion);
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 46) + this.whitelist);
        long cur_sec = 0L;

        try {
            String ver_chk;
            while(true) {
                ver_chk = ConfigReader.getNativeConfig(HexDecryptUtils.decrypt(new byte[]{}, 91));
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 93) + ver_chk);
                if (cur_sec == remoteVersion && TextUtils.isEmpty(ver_chk) && !TextUtils.isEmpty(cur_token) && this.whitelist != null && this.isInWhitelist(cur_token)) {
                    ver_chk = HexDecryptUtils.decrypt(new byte[]{}, 149);
                }

                boolean forced = PrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 128), false);
                if (!TextUtils.isEmpty(ver_chk) || forced) {
                    break;
                }

                Thread.sleep(2000L);
                ++cur_sec;
            }

            if (this.skipCheck) {
                ver_chk = Base64DecryptUtils.decrypt(new byte[]{}, 200);
            }

            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 73) + ver_chk);
            if (!ver_chk.equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                Thread.sleep(1000L);
                // the age is saved as text (saveAge)
                int born = Integer.parseInt(PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 159), "0"));
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 13) + born);
                if (!this.isBlockedState()) {
                    this.scheduleMainDialog(ver_chk);
                } else if (born < 18) {
                    if (born <= 0) {
                        this.scheduleMainDialog(ver_chk);
                    } else {
                        this.waitForTokenThenVerify();
                    }
                }
            }

            this.startCountdownPoll(false);
        } catch (Exception e) {
            // any failure silently ends the startup check
        }
    }

    public void scheduleMainDialog(final String state) {
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 124));
        MainHandler.post(new Runnable() {
            public void run() {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 233) + NoticeDialog.this.busy);
                if (!NoticeDialog.this.busy) {
                    NoticeDialog.this.showMainDialog(state);
                }

            }
        });
    }

    public void showToast(final String msg) {
        MainHandler.post(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(SdkManager.getInstance().getContext(), msg, 0);
                toast.setGravity(17, 0, 0);
                toast.show();
            }
        });
    }

    public void loadWhitelistXml() {
        Context ctx = SdkManager.getInstance().getApplication();

        try {
            InputStream stream = null;
            String fileName = AppSettings.getShared().getValue(HexDecryptUtils.decrypt(new byte[]{}, 254));
            if (!TextUtils.isEmpty(fileName) && !fileName.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) {
                InputStreamReader isrInput = new InputStreamReader(ctx.getAssets().open(fileName));
                BufferedReader brInput = new BufferedReader(isrInput);
                StringBuffer inputBuf = new StringBuffer();

                String strLine;
                while((strLine = brInput.readLine()) != null) {
                    inputBuf.append(strLine);
                }

                brInput.close();
                String decoded = new String(Base64Codec.decode(new String(Base64Codec.decode(inputBuf.toString()))));
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 132) + decoded);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(decoded.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 237)));
                stream = byteStream;
            } else {
                stream = ctx.getAssets().open(HexDecryptUtils.decrypt(new byte[]{}, 246));
            }

            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
            Element root = document.getDocumentElement();
            if (root == null) {
                return;
            }

            NodeList children = root.getChildNodes();
            if (children == null) {
                return;
            }

            for(int i = 0; i < children.getLength(); ++i) {
                if (children.item(i).getNodeType() == 1) {
                    String nodeName = children.item(i).getNodeName();
                    String textContent = children.item(i).getTextContent();
                    if (!TextUtils.isEmpty(nodeName) && nodeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 51)) && !TextUtils.isEmpty(textContent)) {
                        if (!textContent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 61))) {
                            if (this.whitelist == null) {
                                this.whitelist = new String[1];
                            }

                            this.whitelist[0] = textContent;
                        } else {
                            this.whitelist = textContent.split(Base64DecryptUtils.decrypt(new byte[]{}, 255));
                        }
                    }

                    if (!TextUtils.isEmpty(nodeName) && nodeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84)) && !TextUtils.isEmpty(textContent)) {
                        remoteVersion = Integer.parseInt(textContent);
                    }
                }
            }
        } catch (Exception e) {
            // a missing or malformed config leaves the current values unchanged
        }

    }

    public boolean isInWhitelist(String value) {
        for(int i = 0; i < this.whitelist.length; ++i) {
            if (value.equals(this.whitelist[i])) {
                return true;
            }
        }

        return false;
    }

}
