// Stands in for com.qq.e.comm.managers.setting.GlobalSetting, the ad SDK public type that the ad plug-in utilities call.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
}
