/*
 * Shows an agreement screen as a centred activity window, with text links that send requests to
 * RemoteConfig and three buttons that either finish at once or first open a confirmation dialog.
 * onCreate fills the labels, the links and the age image from AdConfig, and reads the result code
 * from getAgreementFlag. That code decides whether the negative button is shown and which clicks
 * need confirmation. onClick chooses an action by the Integer tag set on each button in onCreate.
 * showCancelDialog hides rootView while its dialog is open, and the dialog's buttons either show
 * rootView again or finish the activity.
 */
package com.landerex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import app.core.BannerAdRenderer;
import app.core.dialog.CustomDialog;
import app.asset.store.LogUtil;
import app.asset.store.DeviceUtils;
import app.config.remote.AdConfig;
import app.remote.RemoteConfig;
import app.boot.EventReporter;

public class AgreementActivity extends FragmentActivity implements OnClickListener {
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Root of the content layout, looked up in onCreate and null before that; showCancelDialog and
     * its listeners change its visibility, so they depend on onCreate having run.
     */
    private View rootView = null;
    /**
     * Ad type copied from AdConfig in onCreate; it picks the age image and is passed to
     * getConfigValues when that image is tapped.
     */
    public int flag = 0;
    /**
     * Read from the launching intent's extras with a default of 0, then passed to every
     * RemoteConfig request made by the text links.
     */
    public int companyIndex = 0;
    /**
     * Kept in a field so the dialog's own anonymous listeners can cancel it; each call to
     * showCancelDialog replaces it.
     */
    private Dialog cancelDialog;
    private final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 103);

    /**
     * Dismisses the shared BannerAdRenderer, flushes its eventReporter when there is one, then
     * finishes. The close and negative paths use it when no confirmation is needed.
     */
    private void closeDialog() {
        BannerAdRenderer.getInstance(this).dismiss();
        if (BannerAdRenderer.getInstance(this).eventReporter != null) {
            BannerAdRenderer.getInstance(this).eventReporter.flush();
        }
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Only the three buttons get tags in onCreate, so untagged views fall through to the id
        // check, which matches the age image alone.
        if (view.getTag() != null) {
            switch (((Integer) view.getTag()).intValue()) {
                case 1: {
                    EventReporter.reportName(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                    // Close (tag 1) asks for confirmation for codes 2, 3, 5 and 6 and finishes at
                    // once for any other code; for example, code 4 closes immediately.
                    int currentCode = this.getAgreementFlag();
                    if (currentCode != 2 && currentCode != 3 && currentCode != 5 && currentCode != 6) {
                        this.closeDialog();
                        break;
                    }
                    this.showCancelDialog(currentCode);
                    break;
                }
                // Positive (tag 2) never asks for confirmation; it calls release rather than
                // dismiss on the renderer before finishing.
                case 2: {
                    EventReporter.reportName(Base64DecryptUtils.decrypt(new byte[]{}, 224));
                    BannerAdRenderer.getInstance(this).release();
                    if (BannerAdRenderer.getInstance(this).eventReporter != null) {
                        BannerAdRenderer.getInstance(this).eventReporter.getStartTimeMillis();
                    }
                    this.finish();
                    break;
                }
                case 3: {
                    EventReporter.reportName(HexDecryptUtils.decrypt(new byte[]{}, 229));
                    // Negative (tag 3) is stricter than close: only codes 5 and 6 open the dialog,
                    // so code 2 or 3 finishes directly here.
                    int currentCode = this.getAgreementFlag();
                    if (currentCode != 5 && currentCode != 6) {
                        this.closeDialog();
                        break;
                    }
                    this.showCancelDialog(currentCode);
                }
            }
        } else if (view.getId() == R.id.v1q) {
            // The notice dialog opens only when AdConfig returns a non-empty value for the current
            // flag.
            String value = AdConfig.getInstance().getConfigValues(this, this.flag);
            if (!TextUtils.isEmpty(value)) {
                AdConfig.getInstance().showNoticeDialog(this, value);
            }
        }
    }

    /**
     * Builds link text at fixed character offsets: type 0 for the main screen, type 1 for the
     * confirmation dialog. With a main title, type 0 covers 7–13, 14–20 and 21–29, and type 1
     * covers 2–6, 7–11 and 12–18. The chosen string resource must be at least as long as the last
     * range, or setSpan throws.
     */
    private SpannableStringBuilder createSpannableString(int type) {
        String text1 = AdConfig.getInstance().getMainTitle();
        // Which string is used depends on whether AdConfig has a main title, and the same test
        // later decides whether a third link exists.
        String stringValue = TextUtils.isEmpty(text1) ? getResources().getString(R.string.iqs) : getResources().getString(R.string.te4);
        int i = 14;
        int j = 21;
        int len1 = 6;
        int len2 = 8;
        int tag = 7;
        if (type == 1) {
            stringValue = TextUtils.isEmpty(text1) ? getResources().getString(R.string.pcq) : getResources().getString(R.string.tlr);
            // The second range reuses len1, so only the third range is len2 long; for type 1 it
            // starts at 7 and ends at 11.
            i = 7;
            j = 12;
            tag = 2;
            len1 = 4;
            len2 = 6;
        }
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(stringValue);
        if (TextUtils.isEmpty(text1)) {
            // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE. Without a title only two ranges get a colour,
            // matching the two links below.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 48))), tag, tag + len1, 34);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 200))), i, i + len1, 34);
        } else {
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 35))), tag, tag + len1, 34);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 191))), i, i + len1, 34);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 11))), j, j + len2, 34);
        }
        // First link over the tag range: reports a name, then requests the launch event for
        // companyIndex. updateDrawState swaps the default link colour for a parsed one and removes
        // the underline.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                EventReporter.reportName(HexDecryptUtils.decrypt(new byte[]{}, 27));
                RemoteConfig.create().requestLaunchEvent(AgreementActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 121)));
                ds.setUnderlineText(false);
            }
        }, tag, tag + len1, 0);
        // Second link over the i range; it requests the active event, then reports.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                RemoteConfig.create().requestActiveEvent(AgreementActivity.this, companyIndex);
                EventReporter.reportName(HexDecryptUtils.decrypt(new byte[]{}, 213));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 212)));
                ds.setUnderlineText(false);
            }
        }, i, i + len1, 0);
        // The third link, which requests the device event, exists only when a main title is set,
        // so the j range must be in the string only in that case.
        if (!TextUtils.isEmpty(text1)) {
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    RemoteConfig.create().requestDeviceEvent(AgreementActivity.this, companyIndex);
                    EventReporter.reportName(HexDecryptUtils.decrypt(new byte[]{}, 149));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 86)));
                    ds.setUnderlineText(false);
                }
            }, j, j + len2, 0);
        }
        return spanStr;
    }

    /**
     * Builds a CustomDialog from layout mex, 330 wide, whose body is always the type-1 link text.
     * A listener is attached only when it is not null, so passing null leaves that control with no
     * handler.
     */
    private Dialog createMyDialog(final Context context, String text, String positiveText, String nagativeText, final OnClickListener positiveListener, final OnClickListener nagativeListener, final OnClickListener eggListener) {
        int i = R.style.yk3;
        CustomDialog myDialog = new CustomDialog(context, 330.0f, -2.0f, R.layout.mex, i);
        myDialog.setContentView(R.layout.mex);
        int j = R.id.ofe;
        TextView tv_cancel_content = (TextView) myDialog.findViewById(j);
        int l = R.id.btn_positive;
        Button btn_positive = (Button) myDialog.findViewById(l);
        int k = R.id.btn_negative;
        Button btn_negative = (Button) myDialog.findViewById(k);
        int m = R.id.egt;
        ImageView iv_close = (AppCompatImageView) myDialog.findViewById(m);
        // LinkMovementMethod is what sends taps inside the TextView to the ClickableSpans; without
        // it the links would not respond.
        tv_cancel_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_cancel_content.setText(this.createSpannableString(1), TextView.BufferType.SPANNABLE);
        btn_positive.setText(positiveText);
        btn_negative.setText(nagativeText);
        if (positiveListener != null) {
            btn_positive.setOnClickListener((OnClickListener) positiveListener);
        }
        if (nagativeListener != null) {
            btn_negative.setOnClickListener((OnClickListener) nagativeListener);
        }
        if (eggListener != null) {
            iv_close.setOnClickListener((OnClickListener) eggListener);
        }
        return myDialog;
    }

    /**
     * Returns the RemoteConfig result code, treating -1 as 6. Code 6 takes the strictest path:
     * close and negative both confirm, and the negative button is shown.
     */
    private int getAgreementFlag() {
        int currentCode = RemoteConfig.create().getResultCode();
        if (currentCode == -1) {
            currentCode = 6;
        }
        return currentCode;
    }

    /**
     * Reports a name, then opens the confirmation dialog for the given code. Its positive button
     * releases the renderer and finishes, its negative button depends on the code, and its close
     * icon always returns to the main screen.
     */
    private void showCancelDialog(int currentCode) {
        EventReporter.reportName(HexDecryptUtils.decrypt(new byte[]{}, 164));
        this.cancelDialog = this.createMyDialog(this, "", this.getString(R.string.ito), this.getString(R.string.v8z), new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportName(Base64DecryptUtils.decrypt(new byte[]{}, 252));
                AgreementActivity.this.cancelDialog.cancel();
                BannerAdRenderer.getInstance(AgreementActivity.this).release();
                if (BannerAdRenderer.getInstance(AgreementActivity.this).eventReporter != null) {
                    BannerAdRenderer.getInstance(AgreementActivity.this).eventReporter.getStartTimeMillis();
                }
                AgreementActivity.this.finish();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportName(Base64DecryptUtils.decrypt(new byte[]{}, 72));
                // Codes 3 and 6 finish through closeDialog; other codes, such as 2 or 5, cancel
                // the dialog and show the main screen again.
                if (currentCode != 3 && currentCode != 6) {
                    AgreementActivity.this.cancelDialog.cancel();
                    AgreementActivity.this.rootView.setVisibility(0);
                } else {
                    AgreementActivity.this.closeDialog();
                }
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportName(HexDecryptUtils.decrypt(new byte[]{}, 153));
                AgreementActivity.this.cancelDialog.cancel();
                AgreementActivity.this.rootView.setVisibility(0);
            }
        });
        // With both off, only the three dialog controls can leave the dialog; back-press and
        // outside taps do nothing.
        this.cancelDialog.setCancelable(false);
        this.cancelDialog.setCanceledOnTouchOutside(false);
        this.cancelDialog.show();
        // INVISIBLE rather than GONE keeps the layout's space, so setting it back to 0 (VISIBLE)
        // restores the screen as it was.
        this.rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the app targets API 28 or higher and runs on API 26 or 27, the requested
        // orientation is not applied and only a debug message is logged.
        if (this.getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 209));
        } else {
            AdConfig config = AdConfig.getInstance();
            this.setRequestedOrientation(config.getOrientation());
        }
        // Called before super.onCreate and setContentView, so it acts on the window before any
        // content is added.
        AdConfig.getInstance().applyFullScreen(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.w1d);
        this.rootView = this.findViewById(R.id.g2);
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2), centred by gravity 17
        // (Gravity.CENTER), so the activity looks like a dialog.
        this.getWindow().setLayout(-1, -2);
        this.getWindow().setGravity(17);
        TextView tv_tag_1 = (TextView) this.findViewById(R.id.v88);
        int j = R.id.x8h;
        TextView tv_tag_2 = (TextView) this.findViewById(j);
        int k = R.id.frr;
        TextView tv_tag_3 = (TextView) this.findViewById(k);
        // All three labels start hidden; each one is shown if any tag contains its substring. With
        // null or empty tags only label 2 is shown, as the else branch below does.
        tv_tag_1.setVisibility(View.GONE);
        tv_tag_2.setVisibility(View.GONE);
        tv_tag_3.setVisibility(View.GONE);
        AdConfig config_1 = AdConfig.getInstance();
        String[] tags = config_1.getTags();
        if (tags != null && tags.length > 0) {
            int i = 0;
            while (true) {
                // getTags is read again on every pass instead of reusing the tags array checked
                // above.
                if (i >= AdConfig.getInstance().getTags().length)
                    break;
                String tag = AdConfig.getInstance().getTags()[i];
                if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 33))) {
                    tv_tag_2.setVisibility(View.VISIBLE);
                    tv_tag_2.setText(this.getResources().getString(R.string.mrl) + this.getResources().getString(R.string.sxn));
                }
                if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 174))) {
                    tv_tag_1.setVisibility(View.VISIBLE);
                    tv_tag_1.setText(this.getResources().getString(R.string.j9r) + this.getResources().getString(R.string.vve));
                }
                if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 160))) {
                    tv_tag_3.setVisibility(View.VISIBLE);
                    tv_tag_3.setText(this.getResources().getString(R.string.qz_) + this.getResources().getString(R.string.jr_));
                }
                ++i;
            }
        } else {
            tv_tag_2.setVisibility(View.VISIBLE);
            tv_tag_2.setText(this.getResources().getString(R.string.mrl) + this.getResources().getString(R.string.sxn));
        }
        this.companyIndex = this.getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 98), 0);
        TextView tv_content = (TextView) this.findViewById(R.id.bsr);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(this.createSpannableString(0), TextView.BufferType.SPANNABLE);
        this.closeBtn = (Button) this.findViewById(R.id.y38);
        // These tags are the keys in onClick's switch: close is 1, positive 2 and negative 3.
        this.closeBtn.setTag(1);
        this.nagativeBtn = (Button) this.findViewById(R.id.y_a);
        this.nagativeBtn.setTag(3);
        this.positiveBtn = (Button) this.findViewById(R.id.y60);
        this.positiveBtn.setTag(2);
        this.ageAppropriateTips = (ImageView) this.findViewById(R.id.v1q);
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 180) + AdConfig.getInstance().getAdType());
        AdConfig config2 = AdConfig.getInstance();
        this.flag = config2.getAdType();
        // Ad types 1 to 3 each pick an image; any other value hides it, but its click listener is
        // still attached below.
        switch (this.flag) {
            case 1: {
                this.ageAppropriateTips.setVisibility(View.VISIBLE);
                this.ageAppropriateTips.setImageDrawable(this.getResources().getDrawable(R.drawable.b0g));
                break;
            }
            case 2: {
                this.ageAppropriateTips.setVisibility(View.VISIBLE);
                this.ageAppropriateTips.setImageDrawable(this.getResources().getDrawable(R.drawable.zk6));
                break;
            }
            case 3: {
                this.ageAppropriateTips.setVisibility(View.VISIBLE);
                this.ageAppropriateTips.setImageDrawable(this.getResources().getDrawable(R.drawable.l_i));
                break;
            }
            default: {
                this.ageAppropriateTips.setVisibility(View.GONE);
                break;
            }
        }
        this.closeBtn.setOnClickListener(this);
        this.nagativeBtn.setOnClickListener(this);
        this.positiveBtn.setOnClickListener(this);
        this.ageAppropriateTips.setOnClickListener(this);
        int currentCode = this.getAgreementFlag();
        // The negative button is shown for codes 4, 5 and 6. With code 4 it is visible, but
        // tapping it finishes without confirmation.
        if (currentCode != 4 && currentCode != 5 && currentCode != 6) {
            this.nagativeBtn.setVisibility(View.GONE);
        } else {
            this.nagativeBtn.setVisibility(View.VISIBLE);
        }
        DeviceUtils.hideSystemUi(this);
        EventReporter.reportName(HexDecryptUtils.decrypt(new byte[]{}, 37));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; it is always consumed, so the screen can only be left
        // through its buttons.
        return (keyCode == 4 ? true : super.onKeyDown(keyCode, event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so that touches reaching the activity itself are never handled here.
        return false;
    }
}
