/*
 * Receives broadcast intents and drops any whose action differs from one expected constant or
 * whose request id extra does not equal this receiver's taskId. For each intent that passes, it
 * reads the status, progress and inner-status extras on ThreadUtils.executor and maps the status
 * code to one or two listener callbacks. Each mapping goes through a static dispatch helper and a
 * final notify method, which logs and then calls the listener if one is set. Every task argument
 * passed to the listener from this class is null, so listeners cannot rely on it here.
 */
package download.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.Logger;
import app.sdk.device.ThreadUtils;

public class InstallReceiver extends BroadcastReceiver {

    /**
     * Compared with TextUtils.equals, so a null taskId matches only intents that lack the request
     * id extra.
     */
    public String taskId;
    /**
     * Read when each notify method runs on the executor, so an event arriving after clearListener
     * is only logged.
     */
    public InstallListener listener;

    public InstallReceiver(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores a null intent and an action that is null or empty before any extras are read.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();

        if (!Base64DecryptUtils.decrypt(new byte[]{}, 200).equals(action)) {
            return;
        }

        String requestId = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 191));

        if (!TextUtils.equals(taskId, requestId)) {
            return;
        }

        // Moves the decoding and the callbacks off the receiver's onReceive thread, so listener
        // methods run on the executor thread.
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Integer.MIN_VALUE marks a missing extra; a missing status matches no case below,
                // so nothing is dispatched.
                int status = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 3), Integer.MIN_VALUE);
                int progress = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 150), Integer.MIN_VALUE);
                int innerStatus = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 110), Integer.MIN_VALUE);
                Object[] params = {};
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 197), params);

                // Status codes other than 1, 3, 4, 2, -2, -8, -3 and 5 are ignored. For -2 and -3
                // the value passed on is innerStatus, not status.
                switch (status) {
                    case 1:
                        dispatchReady(InstallReceiver.this);
                        break;

                    case 3:
                        dispatchStart(InstallReceiver.this);
                        break;

                    case 4:
                        // 状态4在成功回调之后还会触发开始回调
                        dispatchSuccess(InstallReceiver.this);
                        dispatchStart(InstallReceiver.this);
                        break;

                    case 2:
                        dispatchError(InstallReceiver.this);
                        break;

                    case -2:
                        // For example, status -2 with innerStatus 7 results in onCode(null, 7).
                        dispatchCode(InstallReceiver.this, innerStatus);
                        break;

                    case -8:
                        dispatchFailed(InstallReceiver.this);
                        break;

                    case -3:
                        dispatchStep(InstallReceiver.this, innerStatus);
                        break;

                    case 5:
                        // Status 5 depends on innerStatus: with -2 and progress 40 it calls
                        // onProgress(null, 40), with -3 it calls onCancel(null), and any other
                        // inner value does nothing.
                        if (innerStatus == -2) {
                            dispatchProgress(InstallReceiver.this, progress);
                        } else if (innerStatus == -3) {
                            dispatchCancel(InstallReceiver.this);
                        }
                        break;
                }
            }
        });
    }


    /**
     * A null argument is ignored and the current listener is kept; clearListener is the way to
     * detach.
     */
    public void setListener(InstallListener listener) {
        if (listener == null) {
            return;
        }

        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public final void notifyReady() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 122));
        if (listener != null) {
            listener.onReady(null);
        }
    }

    /**
     * The static dispatch helpers only forward to the receiver's own notify method; the runnable
     * calls them with InstallReceiver.this.
     */
    public static void dispatchReady(final InstallReceiver receiver) {
        receiver.notifyReady();
    }

    public final void notifyStart() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 97));

        if (listener != null) {
            listener.onInstallStart();
        }
    }

    public static void dispatchStart(final InstallReceiver receiver) {
        receiver.notifyStart();
    }

    public final void notifySuccess() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 112));
        if (listener != null) {
            listener.onInstallSuccess();
        }
    }

    public static void dispatchSuccess(final InstallReceiver receiver) {
        receiver.notifySuccess();
    }

    public final void notifyError() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 208));
        if (listener != null) {
            // Both the task and the reason are null, so an onError implementation must tolerate a
            // null reason.
            listener.onError(null, null);
        }
    }

    public static void dispatchError(final InstallReceiver receiver) {
        receiver.notifyError();
    }

    public final void notifyCode(int code) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 44));

        if (listener != null) {
            listener.onCode(null, code);
        }
    }

    public static void dispatchCode(final InstallReceiver receiver, final int code) {
        receiver.notifyCode(code);
    }

    public final void notifyFailed() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 0));

        if (listener != null) {
            listener.onFailed();
        }
    }

    public static void dispatchFailed(final InstallReceiver receiver) {
        receiver.notifyFailed();
    }

    public final void notifyStep(int step) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 252));
        if (listener != null) {
            listener.onStep(step);
        }
    }

    public static void dispatchStep(final InstallReceiver receiver, final int step) {
        receiver.notifyStep(step);
    }

    public final void notifyProgress(int progress) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 241));
        if (listener != null) {
            // The progress value can be Integer.MIN_VALUE when the intent carried no progress
            // extra.
            listener.onProgress(null, progress);
        }
    }

    public static void dispatchProgress(final InstallReceiver receiver, final int progress) {
        receiver.notifyProgress(progress);
    }

    public final void notifyCancel() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 129));
        if (listener != null) {
            // Reached only for status 5 with innerStatus -3.
            listener.onCancel(null);
        }
    }

    public static void dispatchCancel(final InstallReceiver receiver) {
        receiver.notifyCancel();
    }

}
