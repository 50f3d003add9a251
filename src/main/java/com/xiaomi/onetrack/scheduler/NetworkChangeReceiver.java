package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

/**
 * 网络变化时重新启动上传定时器
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public final RetryHandler retryHandler;

    public NetworkChangeReceiver(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new ScheduleTask(this));
    }
}
