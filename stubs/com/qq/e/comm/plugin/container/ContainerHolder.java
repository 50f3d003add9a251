// Stands in for com.qq.e.comm.plugin.container.ContainerHolder, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.container;

import android.content.Context;

import java.util.WeakHashMap;

// The ad container of an activity context.
public class ContainerHolder {
    private static final WeakHashMap<Context, ContainerHolder> holders = new WeakHashMap<Context, ContainerHolder>();
    private final FullScreenController controller = new FullScreenController();

    public static synchronized ContainerHolder from(Context context) {
        if (context == null) {
            return null;
        }
        ContainerHolder holder = holders.get(context);
        if (holder == null) {
            holder = new ContainerHolder();
            holders.put(context, holder);
        }
        return holder;
    }

    public FullScreenController getController() {
        return controller;
    }
}
