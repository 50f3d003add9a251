/*
 * Hosts a WebView that loads the URL passed in the launching Intent, with a loading view and an
 * error overlay whose retry button reloads that same URL. PageClient drives these views:
 * onPageStarted shows the loading view, onPageFinished hides it and shows the overlay again while
 * errorState is 1, and load errors set errorState. Page scripts call JsBridge to set this
 * activity's result (code 2 or 3 with a URL extra) or to close it. Downloads pass through a
 * confirmation dialog into the BannerAdRenderer queue. File-upload requests go through
 * openFileChooser and onActivityResult, linked by the shared fileCallback field.
 */
package com.elleno;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import app.asset.store.LogUtil;
import app.launch2.LaunchData;
import app.download.task.BannerAdRenderer;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 网页浏览界面
 *
 */
public class WebViewActivity2 extends Activity {

    /**
     * Assigned in onCreate and shared by the retry listener and the error handlers, which load
     * URLs into it.
     */
    public WebView webView = null; // 自定义WebView
    public View loadingView = null; // 加载等待视图
    public RelativeLayout overlayLayout = null; // 错误提示界面
    public TextView actionView = null; // 重试按钮
    /**
     * Last value passed to WebChromeHandler.onProgressChanged; it is only written here.
     */
    public int progress = 0; // 页面加载进度
    /**
     * Pending upload callback stored by onShowFileChooser; onActivityResult answers it once and
     * then sets it back to null.
     */
    public ValueCallback<Uri[]> fileCallback = null;

    // 0正常状态，1出错状态
    public int errorState = 0;
    /**
     * Activity事件回调
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // 设置界面布局
        getPackageName();
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.mh1);

        // 获取浮层等待视图
        loadingView = findViewById(R.id.jry);
        // 获取错误浮层提示界面
        overlayLayout = (RelativeLayout)findViewById(R.id.q_9);
        // 获取重试按钮
        actionView = (TextView)findViewById(R.id.kt7);
        // 隐藏错误提示界面
        overlayLayout.setVisibility(View.GONE);

        // 设置标题栏关闭按钮的描述
        TextView descView = (TextView)findViewById(R.id.t2r);
        // The view may be missing from the layout, so it is null-checked; its text is replaced
        // only when the device language differs from the compared code.
        if (descView != null) {
            Locale locale = getResources().getConfiguration().locale;
            if (!locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 49)))
                descView.setText(HexDecryptUtils.decrypt(new byte[]{},    229));
        }

        // 获取WebView并设置相关属性
        webView = (WebView)findViewById(R.id.ibs);
        // All settings are applied before loadUrl further down, so the first page already loads
        // with them.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用JavaScript脚本
        settings.setDomStorageEnabled(true); // 启用DOM存储空间
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);

        // 适配各种尺寸设备，自动缩放
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许开启窗口
        settings.setLoadWithOverviewMode(true); // 自适应屏幕
        settings.setDisplayZoomControls(false);

        // API 21以上允许加载http和https混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 如果允许，启用安全浏览
        if (Build.VERSION.SDK_INT >= 26)
            settings.setSafeBrowsingEnabled(true);

        // 获取启动传参
        Intent intent = getIntent();
        // A missing url extra leads to the toast-and-finish branch below; btnPath only matters for
        // being null or not.
        String url = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 45));
        String btnPath = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 198));


        // 设置标题描述为传入字符串
        String title = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 93));
        // Built-in zoom is turned on only when the title equals one of two fixed strings; a null
        // or empty title keeps it off.
        boolean useZoomControls = false;
        if(!TextUtils.isEmpty(title)){
            if(title.equals(Base64DecryptUtils.decrypt(new byte[]{}, 166))
                    || title.equals(HexDecryptUtils.decrypt(new byte[]{}, 10))){
                useZoomControls = true;
            }
        }
        settings.setBuiltInZoomControls(useZoomControls);

        // 设备横竖屏适配
        int orientation = getResources().getConfiguration().orientation; // 获取屏幕方向
        // Landscape keeps the default text zoom.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏:

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏:
            // Text zoom scales with screen width: at 1080 px, 1080/860 = 1.2558, rounded half-up
            // to 1.26, times 250 gives a textZoom of 315 percent.
            if(!TextUtils.isEmpty(title)
                    && title.equals(Base64DecryptUtils.decrypt(new byte[]{}, 211))){
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float sw = metrics.widthPixels;
                BigDecimal b1 = new BigDecimal(sw / 860.0f);
                double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                int textZoom = (int)(f1 * 250.0);
                settings.setTextZoom(textZoom);
            }
        }

        // finish() does not leave onCreate, so with a null addr the rest of the setup below still
        // runs and the log line appends "null".
        String addr = url;
        // 设置WebView的初始页面
        if (addr != null) { // 如果传入的url地址不为空
            webView.loadUrl(addr); // 加载传入的url地址
        } else { // 如果为空
            Locale locale = getResources().getConfiguration().locale;
            if (locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 245)))
                Toast.makeText(this,    HexDecryptUtils.decrypt(new byte[]{},    212),
                        Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this,    HexDecryptUtils.decrypt(new byte[]{},    92),
                        Toast.LENGTH_SHORT).show();
            finish();
        }

        String data = HexDecryptUtils.decrypt(new byte[]{},    229) + addr;
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{},    112), data);

        // 重新加载按钮事件回调绑定
        final String targetUrl = addr;
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the pressed button in over 300 ms as touch feedback.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f);
                alpha.setDuration(300);
                alpha.start();
                if (webView != null) {
                    overlayLayout.setVisibility(View.GONE);
                    // With an empty URL the overlay is only hidden and nothing is loaded.
                    if (!TextUtils.isEmpty(targetUrl)) {
                        if (loadingView != null)
                            loadingView.setVisibility(View.VISIBLE);
                        // Reset before reloading so that onPageFinished does not show the overlay
                        // again for a load that succeeds.
                        errorState = 0;
                        webView.loadUrl(targetUrl); // 加载指定的url
                    }
                }
            }
        });

        // 为WebView设置自定义的视图客户端
        webView.setWebViewClient(new PageClient());
        // 为WebView设置自定义的WebChromeClient
        webView.setWebChromeClient(new WebChromeHandler());
        // 为WebView设置自定义的下载监听器
        webView.setDownloadListener(new DownloadHandler());
        // 为WebView添加自定义JavaScript接口
        webView.addJavascriptInterface(new JsBridge(), Base64DecryptUtils.decrypt(new byte[]{},     68));
        // A non-null title extra fixes the header text; onReceivedTitle later overwrites it only
        // when this extra is null or empty.
        if (title != null) { // 如果传入的title数据不为空
            TextView view = (TextView)findViewById(R.id.l9p);
            view.setText(title); // 设置标题按钮描述
        }

        // Any non-null btnPath, even an empty one, removes the close button and lets the WebView
        // fill its parent below R.id.skp with no margins.
        if (btnPath != null) {
            ImageButton closebtn = (ImageButton)findViewById(R.id.hnu);
            if (closebtn != null) {
                ViewGroup parent = (ViewGroup)closebtn.getParent();
                if (parent != null) parent.removeView(closebtn);
                RelativeLayout.LayoutParams params
                        = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.skp);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }
    }

    /**
     * 屏幕按键事件响应
     * **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed, which finishes the activity instead of stepping back
        // through WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 自定义JavaScript脚本调用本地接口的类
    public final class JsBridge {
        // 向调用方返回奖励结果
        @JavascriptInterface
        public void giveReward(String url) {
            // Only sets the result; the caller gets code 2 and the URL when the activity finishes.
            // If jumpTo is called later, its result replaces this one.
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},         71), url);
            setResult(2, intent);
        }

        // 退出当前界面
        @JavascriptInterface
        public void goback() {
            // Closes the activity with whatever result the page set before.
            onBackPressed();
        }

        // 向调用方返回跳转结果
        @JavascriptInterface
        public void jumpTo(String url) {
            // Result code 3 lets the caller tell a jump apart from a reward (code 2).
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},     122), url);
            setResult(3, intent);
        }
    };

    // 文件下载监听器
    public class DownloadHandler implements  DownloadListener {
        /**
         * Most recent download URL; it is overwritten even while a prompt is open, so confirming
         * enqueues the latest URL.
         */
        public String url;
        /**
         * Non-null while a prompt is on screen; this is what stops a second dialog from stacking
         * on top.
         */
        public Dialog dialog;

        // 下载监听回调
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // 提示用户是否下载
            promptDownload(url);
        }

        /**
         * LaunchData only gathers the URL and the locale-dependent display text; the task is built
         * from data.url, and data.text becomes its file name.
         */
        public final void enqueueDownload(String url) {
            LaunchData data = new LaunchData();
            data.visible = 0;
            data.level = 0;
            data.size = 1;
            Locale locale = getResources().getConfiguration().locale;
            if (locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},     1)))
                data.text = Base64DecryptUtils.decrypt(new byte[]{},     208);
            else
                data.text = HexDecryptUtils.decrypt(new byte[]{},     180);
            data.url = url;
            data.count = 0;
            // 初始化下载管理器
            BannerAdRenderer manager = BannerAdRenderer.getInstance(WebViewActivity2.this);
            BannerAdRenderer.TaskInfo task = new BannerAdRenderer.TaskInfo(data.url);
            task.setFileName(data.text);
            // The checksum is a fixed prefix plus the current time in milliseconds, so tasks
            // enqueued in different milliseconds get different values.
            task.setChecksum(Base64DecryptUtils.decrypt(new byte[]{},     58)
                    + System.currentTimeMillis());
            // 添加下载任务
            manager.enqueue(task);
        }

        // 提示用户是否下载
        public final void promptDownload(String url) {
            this.url = url;
            // The URL has already been recorded, so a download that starts while the dialog is
            // open updates what the open dialog will enqueue.
            if (dialog != null) return;
            String title = Base64DecryptUtils.decrypt(new byte[]{},     31);
            String message = Base64DecryptUtils.decrypt(new byte[]{},     186);
            String uppressed = HexDecryptUtils.decrypt(new byte[]{},     116);
            String ceasePressed = HexDecryptUtils.decrypt(new byte[]{},     152);
            Locale locale = getResources().getConfiguration().locale;
            // Strings for one language are the defaults; any other device language switches all
            // four.
            if (!locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},     194))) {
                title = Base64DecryptUtils.decrypt(new byte[]{},     209);
                message = Base64DecryptUtils.decrypt(new byte[]{},     35);
                uppressed = Base64DecryptUtils.decrypt(new byte[]{},     23);
                ceasePressed = Base64DecryptUtils.decrypt(new byte[]{},     221);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity2.this);
            // Each way out (confirm, decline, cancel) clears dialog, so the next download can
            // prompt again.
            dialog = builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(uppressed, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {
                            enqueueDownload(DownloadHandler.this.url); // 添加下载任务
                            dialog = null; // 清除对话框引用
                        }
                    })
                    .setNegativeButton(ceasePressed, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {
                            dialog = null; // 清除对话框引用
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface d) {
                            dialog = null; // also when closed with the back key
                        }
                    }).show();
            // A touch outside cannot dismiss it; the back key still cancels and reaches onCancel.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    // 自定义WebViewClient
    public class PageClient extends WebViewClient {

        // 页面开始加载时回调
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.d(Base64DecryptUtils.decrypt(new byte[]{},     139),
                    HexDecryptUtils.decrypt(new byte[]{},     119));

            // 隐藏错误提示，显示等待框
            overlayLayout.setVisibility(View.GONE);
            if (loadingView != null) // 显示加载等待视图
                loadingView.setVisibility(View.VISIBLE);
        }

        /**
         * URLs starting with either of the two prefixes stay in the WebView (false). Anything else
         * is sent to another activity with the given action and returns true. If startActivity
         * throws, for example when no app handles the URL, false lets the WebView try to load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            Log.d(HexDecryptUtils.decrypt(new byte[]{},     171),
                    Base64DecryptUtils.decrypt(new byte[]{},     220));

            // Any navigation clears the error overlay before the URL is classified.
            overlayLayout.setVisibility(View.GONE);
            if(url.startsWith(HexDecryptUtils.decrypt(new byte[]{},     219))
                    || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{},     185))){
                return false;
            }else{
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{},     250), uri);
                    startActivity(intent);
                    return true;
                }catch(Exception ex) {
                    return false;
                }
            }
        }

        // 加载结束（页面加载结束、所有资源加载结束都会调用）
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},     165),
                    HexDecryptUtils.decrypt(new byte[]{},     115));
            // Runs for every finished load, including the pages loaded after an error. While
            // errorState is 1 the overlay comes back after onPageStarted hid it.
            if (loadingView != null) //隐藏加载等待视图
                loadingView.setVisibility(View.GONE);
            if (errorState == 1) {
                if (overlayLayout != null) {
                    overlayLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // 页面加载错误
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{},     4),
                    HexDecryptUtils.decrypt(new byte[]{},     151) + error);
            if (!request.isForMainFrame()) {
                return; // a failed sub-resource such as an image leaves the page as it is
            }
            // 显示全局提示界面
            errorState = 1;
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);// 隐藏加载动画等待视图
            // view is the WebView this client is set on, which here is webView. The two loads
            // replace the failed page's contents behind the overlay.
            if(view != null){
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{},     182));
                webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{},     87)
                        + HexDecryptUtils.decrypt(new byte[]{},     23));
            }
            if (overlayLayout != null) {
                overlayLayout.setVisibility(View.VISIBLE);
            }
        }

        // 页面加载错误
        @Override
        public void onReceivedError(WebView view, int i, String s, String s1) {
            // Same handling as the request-based overload, but without a frame check, so any error
            // reported here sets errorState.
            String msg = Base64DecryptUtils.decrypt(new byte[]{},     23);
            Log.d(HexDecryptUtils.decrypt(new byte[]{},     124), msg + s);
            errorState = 1;
            if (loadingView != null)
                loadingView.setVisibility(View.GONE); // 隐藏加载动画等待视图
            if(view != null){
                view.loadUrl(HexDecryptUtils.decrypt(new byte[]{},     123));
                webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{},     236)
                        + HexDecryptUtils.decrypt(new byte[]{},     63));
            }
            if (overlayLayout != null)
                overlayLayout.setVisibility(View.VISIBLE);
        }

    }

    // 自定义WebChromeClient
    public class WebChromeHandler extends WebChromeClient {
        /**
         * 网页标题名称设置
         * **/
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The header shows the page's own title only when the launch Intent had no title extra
            // or an empty one. The extra is read again from getIntent with the same key used in
            // onCreate.
            super.onReceivedTitle(view, title);

            String msg = HexDecryptUtils.decrypt(new byte[]{},     167) + title;
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},     65), msg);
            Intent intent = getIntent();
            String openTitle
                    = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 93));
            // 修改标题按钮的描述为页面标题
            TextView view1 = (TextView)findViewById(R.id.l9p);
            if (openTitle == null || openTitle.length() == 0)
                view1.setText(title);
        }

        /**
         * 进度回调
         * **/
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            Log.d(HexDecryptUtils.decrypt(new byte[]{},     163),
                    Base64DecryptUtils.decrypt(new byte[]{},     112) + newProgress);
            progress = newProgress;
        }

        /**
         * 提示对话框
         * **/
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows the script's message in a native dialog with a locale-dependent title and
            // confirm label.
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},     190),
                    Base64DecryptUtils.decrypt(new byte[]{},     56) + message);

            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            String title = HexDecryptUtils.decrypt(new byte[]{},     181);
            String confirm = Base64DecryptUtils.decrypt(new byte[]{},     84);
            Locale locale = getResources().getConfiguration().locale;
            if (!locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},     140))) {
                title = HexDecryptUtils.decrypt(new byte[]{},     126);
                confirm = Base64DecryptUtils.decrypt(new byte[]{},     43);
            }
            // A null listener means the confirm button only dismisses the dialog.
            b.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(confirm, null);
            // Returning true consumes every key, including back. Together with
            // setCancelable(false), only the confirm button closes the dialog.
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                    Log.v(Base64DecryptUtils.decrypt(new byte[]{},     114),
                            Base64DecryptUtils.decrypt(new byte[]{},     150) + arg1
                                    + Base64DecryptUtils.decrypt(new byte[]{},     81) + arg2);
                    return true;
                }
            });
            // 禁用用户手动取消弹框
            b.setCancelable(false);
            b.create().show();
            // The alert is confirmed at once, so the page script resumes without waiting for the
            // user to press the button.
            result.confirm();
            return true;
        }

        /**
         * 文件对话框
         * **/
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{},     87),
                    HexDecryptUtils.decrypt(new byte[]{},     73));
            // Replaces any earlier pending callback; only one upload request is tracked at a time.
            fileCallback = valueCallback;
            WebViewActivity2.this.openFileChooser();
            // Returning true tells the WebView that this activity will answer valueCallback later
            // through onActivityResult.
            return true;
        }

    }

    /**
     * Starts a chooser for the built intent. Request code 36865 is the code onActivityResult
     * checks before delivering a file.
     */
    public final void openFileChooser(){
        // 创建意图并通过选择器启动
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{},     255));
        intent.addCategory(Base64DecryptUtils.decrypt(new byte[]{},     158));
        intent.setType(Base64DecryptUtils.decrypt(new byte[]{},     103));
        // 创建一个选择器，并传入此意图
        intent = Intent.createChooser(intent, HexDecryptUtils.decrypt(new byte[]{},     234));
        startActivityForResult(intent, 36865);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{},     195)
                + requestCode + HexDecryptUtils.decrypt(new byte[]{},     81);
        Log.d(HexDecryptUtils.decrypt(new byte[]{},     111), msg);

        // OK with another request code, or with no pending callback, returns and leaves
        // fileCallback as it was. OK with null data delivers a one-element array holding null.
        if (RESULT_OK == resultCode) {
            if (requestCode != 36865 || fileCallback == null) {
                return;
            }
            Uri result = null;
            if (data != null) {
                result = data.getData();
            }
            fileCallback.onReceiveValue(new Uri[]{result});
        } else if (RESULT_CANCELED == resultCode) {
            // On cancel the pending callback gets null whatever the request code, so the page's
            // upload request is ended.
            if (fileCallback == null) {
                return;
            }
            fileCallback.onReceiveValue(null);
        } else {
            // Other result codes leave the callback pending.
            return;
        }
        // Cleared after delivery, so a callback is never answered twice.
        fileCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Finishing here means the back key, the close button and JsBridge.goback all leave the
        // page at once; WebView history is not used.
        finish();
    }

    /**
     * Shares the exit path of the back key, keeping any result the page already set.
     */
    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Sets result code 2 without the URL extra that giveReward adds, then closes.
     */
    public void onFreegetButtonClick(View view) {
        setResult(2);
        finish();
    }
}
