// Stand-in for the vendor game-center SDK (pay listener).
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
