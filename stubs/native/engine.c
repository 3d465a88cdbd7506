/* Stand-in for the game engine (libGame.so): it is not rebuilt here. Every native method of
 * com.netease.game and com.netease.messiah is implemented; each call the Java side makes into the
 * engine is written to android.util.Log under the tag "MessiahEngine" with its arguments, so that
 * runs and tests can see what the engine received. The getters answer this stand-in's own values. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define TAG "MessiahEngine"

static void engine_log(JNIEnv *env, const char *msg) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, TAG), (*env)->NewStringUTF(env, msg));
}

/* Copies a Java string into buf; null prints as "null". */
static const char *utf(JNIEnv *env, jstring s, char *buf, size_t size) {
    if (s == NULL) {
        snprintf(buf, size, "null");
    } else {
        const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return buf;
}

#define REGISTER(cls, name) \
    JNIEXPORT void JNICALL Java_com_netease_##cls##_NativeRegisterClass(JNIEnv *env, jclass c) { \
        engine_log(env, name ".NativeRegisterClass()"); }

REGISTER(game_MessiahNativeActivity, "MessiahNativeActivity")
REGISTER(messiah_Channel, "Channel")
REGISTER(messiah_Dump, "Dump")
REGISTER(messiah_Push, "Push")
REGISTER(messiah_Social, "Social")
REGISTER(messiah_Platform, "Platform")

JNIEXPORT void JNICALL Java_com_netease_messiah_Channel_NativeOnInitialized(JNIEnv *env, jclass c) {
    engine_log(env, "Channel.NativeOnInitialized()");
}

JNIEXPORT void JNICALL Java_com_netease_messiah_Channel_NativeOnLogin(JNIEnv *env, jclass c) {
    engine_log(env, "Channel.NativeOnLogin()");
}

JNIEXPORT void JNICALL Java_com_netease_messiah_Channel_NativeOnLogout(JNIEnv *env, jclass c) {
    engine_log(env, "Channel.NativeOnLogout()");
}

JNIEXPORT void JNICALL Java_com_netease_messiah_Channel_NativeOnLoginDoneWithDetail(JNIEnv *env, jclass c, jint error) {
    char msg[128];
    snprintf(msg, sizeof msg, "Channel.NativeOnLoginDoneWithDetail(%d)", (int) error);
    engine_log(env, msg);
}

JNIEXPORT void JNICALL Java_com_netease_messiah_Channel_NativeOnPaymentClosed(JNIEnv *env, jclass c, jstring order, jint error) {
    char buf[512], msg[640];
    snprintf(msg, sizeof msg, "Channel.NativeOnPaymentClosed(%s, %d)", utf(env, order, buf, sizeof buf), (int) error);
    engine_log(env, msg);
}

JNIEXPORT void JNICALL Java_com_netease_messiah_Channel_NativeOnOpenExitViewFail(JNIEnv *env, jclass c) {
    engine_log(env, "Channel.NativeOnOpenExitViewFail()");
}

JNIEXPORT void JNICALL Java_com_netease_messiah_Channel_NativeOnWebViewCallback(JNIEnv *env, jclass c, jstring a, jstring b) {
    char buf_a[512], buf_b[512], msg[1100];
    snprintf(msg, sizeof msg, "Channel.NativeOnWebViewCallback(%s, %s)",
             utf(env, a, buf_a, sizeof buf_a), utf(env, b, buf_b, sizeof buf_b));
    engine_log(env, msg);
}

JNIEXPORT void JNICALL Java_com_netease_messiah_Social_NativeOnShareEnd(JNIEnv *env, jclass c, jint type, jint result, jstring error) {
    char buf[512], msg[640];
    snprintf(msg, sizeof msg, "Social.NativeOnShareEnd(%d, %d, %s)", (int) type, (int) result, utf(env, error, buf, sizeof buf));
    engine_log(env, msg);
}

static jstring answer(JNIEnv *env, const char *call, const char *value) {
    char msg[256];
    snprintf(msg, sizeof msg, "Dump.%s() = %s", call, value);
    engine_log(env, msg);
    return (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL Java_com_netease_messiah_Dump_NativeGetProjectId(JNIEnv *env, jclass c, jobject assets) {
    return answer(env, "NativeGetProjectId", "messiah-stand-in");
}

JNIEXPORT jstring JNICALL Java_com_netease_messiah_Dump_NativeGetAppKey(JNIEnv *env, jclass c, jobject assets) {
    return answer(env, "NativeGetAppKey", "stand-in-appkey");
}

JNIEXPORT jstring JNICALL Java_com_netease_messiah_Dump_NativeGetEngineVersion(JNIEnv *env, jclass c, jobject assets) {
    return answer(env, "NativeGetEngineVersion", "0.0.0-stand-in");
}

JNIEXPORT jstring JNICALL Java_com_netease_messiah_Dump_NativeGetScriptStack(JNIEnv *env, jclass c) {
    return answer(env, "NativeGetScriptStack", "Traceback (stand-in engine):\n  main.py, line 1, in <module>");
}
