// Stand-in for the vendor game-center SDK (exit listener, the SDK's own spelling).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
