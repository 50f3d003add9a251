// Stands in for com.qq.e.comm.plugin.net.http.HttpResponse, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net.http;

public class HttpResponse {
}
