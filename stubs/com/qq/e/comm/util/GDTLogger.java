// Stands in for com.qq.e.comm.util.GDTLogger, the ad SDK public type that the ad plug-in utilities call.
package com.qq.e.comm.util;

public class GDTLogger {
}
