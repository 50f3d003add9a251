package app.sdk.idcard.validation.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.xdppp.mi.R;

import app.asset.store.MainHandler;
import app.boot.SdkManager;
import app.idcard.validation.NoticeDialog;

// Runs when a minor's granted play time is over: the prompt comes back with no time left,
// so its button ends the game.
public class DelayedPromptWorker extends Worker {

    public DelayedPromptWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context current = SdkManager.getInstance().getCurrentActivity();
        final Context context = current != null ? current : getApplicationContext();
        String tag = "";
        for (String t : getTags()) {
            if (!t.equals(DelayedPromptWorker.class.getName())) {
                tag = t;
            }
        }
        final String id = tag;
        MainHandler.post(new Runnable() {
            public void run() {
                NoticeDialog.getInstance().openPromptDialog(context, context.getString(R.string.jn8), id, 0);
            }
        });
        return Result.success();
    }
}
