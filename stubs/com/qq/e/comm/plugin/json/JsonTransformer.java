// Stands in for com.qq.e.comm.plugin.json.JsonTransformer, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.json;

public class JsonTransformer {
}
