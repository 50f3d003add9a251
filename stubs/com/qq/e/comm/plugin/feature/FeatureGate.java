// Stands in for com.qq.e.comm.plugin.feature.FeatureGate, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.feature;

public class FeatureGate {
}
