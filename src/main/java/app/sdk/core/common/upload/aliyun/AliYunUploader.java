package app.sdk.core.common.upload.aliyun;

// The AliYun log uploader module, when the game ships it.
public interface AliYunUploader {
    void upload(String content);
}
