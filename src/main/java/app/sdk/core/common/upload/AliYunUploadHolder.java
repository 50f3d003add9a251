package app.sdk.core.common.upload;

import app.sdk.core.common.upload.aliyun.AliYunUploader;

// The uploader module's slot; null when the game ships without it.
public class AliYunUploadHolder {
    public static AliYunUploader uploader;
}
