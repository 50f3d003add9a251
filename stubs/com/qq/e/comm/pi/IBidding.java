// Stands in for com.qq.e.comm.pi.IBidding, the ad SDK public type that the ad plug-in utilities call.
package com.qq.e.comm.pi;

public interface IBidding {
}
