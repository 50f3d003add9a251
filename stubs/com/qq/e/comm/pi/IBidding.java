// Stands in for com.qq.e.comm.pi.IBidding, a public type of the ad SDK.
package com.qq.e.comm.pi;

// A bidding ad of the ad SDK.
public interface IBidding {
}
