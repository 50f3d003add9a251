// Stands in for com.qq.e.comm.plugin.image.ImageLoader, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.image;

public class ImageLoader {
}
