/* Stands in for the game's native library: each native callback of the SDK is handed to
   com.gamehost.NativeHost.onCall(method, first, second, values, text), which records it. */
#include <jni.h>

static void record(JNIEnv *env, const char *method, jint first, jint second, jobject values, jstring text) {
    jclass host = (*env)->FindClass(env, "com/gamehost/NativeHost");
    if (host == NULL) {
        return;
    }
    jmethodID onCall = (*env)->GetStaticMethodID(env, host, "onCall",
            "(Ljava/lang/String;IILjava/lang/Object;Ljava/lang/String;)V");
    if (onCall == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, host, onCall, (*env)->NewStringUTF(env, method), first, second, values, text);
}

#define MAP_CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_torletor_bridge_SocialSdkBridge_##name(JNIEnv *env, jclass cls, jobject map) { \
        record(env, #name, 0, 0, map, NULL); \
    }

#define ID_MAP_CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_torletor_bridge_SocialSdkBridge_##name(JNIEnv *env, jclass cls, jint id, jobject map) { \
        record(env, #name, id, 0, map, NULL); \
    }

MAP_CALLBACK(FojLxqtvMnkK)
MAP_CALLBACK(LbstKPNbGqiHNT)
MAP_CALLBACK(RbYmksM)
ID_MAP_CALLBACK(HBTEtRs)
ID_MAP_CALLBACK(WTwfceXhXjMFFYWXX)
ID_MAP_CALLBACK(lyKCRmNjSP)
ID_MAP_CALLBACK(tHueArUvOHKhrgu)

JNIEXPORT void JNICALL Java_com_torletor_bridge_SocialSdkBridge_PAgDQZNvIRAuLgfqj(JNIEnv *env, jclass cls, jint id, jint mode) {
    record(env, "PAgDQZNvIRAuLgfqj", id, mode, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_telvirix_NativeBridge_kMPTG(JNIEnv *env, jclass cls, jint type, jstring msg) {
    record(env, "kMPTG", type, 0, NULL, msg);
}

JNIEXPORT jstring JNICALL Java_com_sdk_config_ConfigReader_OcYlmb(JNIEnv *env, jclass cls, jstring key) {
    jclass host = (*env)->FindClass(env, "com/gamehost/NativeHost");
    if (host == NULL) {
        return NULL;
    }
    jmethodID configValue = (*env)->GetStaticMethodID(env, host, "configValue", "(Ljava/lang/String;)Ljava/lang/String;");
    if (configValue == NULL) {
        return NULL;
    }
    return (jstring) (*env)->CallStaticObjectMethod(env, host, configValue, key);
}
