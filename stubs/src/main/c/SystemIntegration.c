/*
 * Stands in for the native system integration library (libSystemIntegration), which
 * AbstractLibraryLoader loads: each native method of NativeCalls, SystemInformation,
 * VCGlobalSettings and StopWatch hands on to the Java class SystemIntegrationLibrary in stubs/,
 * which does the work.
 */
#include <jni.h>

#define LIBRARY "com/adobe/versioncue/internal/systemintegration/SystemIntegrationLibrary"
#define FUNCTION(cls, name) Java_com_adobe_versioncue_internal_systemintegration_##cls##_##name

static jmethodID method(JNIEnv *env, jclass *library, const char *name, const char *signature)
{
    *library = (*env)->FindClass(env, LIBRARY);
    return *library ? (*env)->GetStaticMethodID(env, *library, name, signature) : NULL;
}

JNIEXPORT jlong JNICALL FUNCTION(NativeCalls, getFreeDiskSpace)(JNIEnv *env, jobject self, jstring path)
{
    jclass c; jmethodID m = method(env, &c, "getFreeDiskSpace", "(Ljava/lang/String;)J");
    return m ? (*env)->CallStaticLongMethod(env, c, m, path) : 0;
}

JNIEXPORT jlong JNICALL FUNCTION(NativeCalls, getFileSizeRecursive)(JNIEnv *env, jobject self, jstring root)
{
    jclass c; jmethodID m = method(env, &c, "getFileSizeRecursive", "(Ljava/lang/String;)J");
    return m ? (*env)->CallStaticLongMethod(env, c, m, root) : 0;
}

JNIEXPORT jint JNICALL FUNCTION(NativeCalls, getCS2Port)(JNIEnv *env, jobject self)
{
    jclass c; jmethodID m = method(env, &c, "getCS2Port", "()I");
    return m ? (*env)->CallStaticIntMethod(env, c, m) : -1;
}

JNIEXPORT jstring JNICALL FUNCTION(SystemInformation, getComputerName)(JNIEnv *env, jobject self)
{
    jclass c; jmethodID m = method(env, &c, "getComputerName", "()Ljava/lang/String;");
    return m ? (jstring)(*env)->CallStaticObjectMethod(env, c, m) : NULL;
}

JNIEXPORT jstring JNICALL FUNCTION(SystemInformation, getNullDevice)(JNIEnv *env, jobject self)
{
    jclass c; jmethodID m = method(env, &c, "getNullDevice", "()Ljava/lang/String;");
    return m ? (jstring)(*env)->CallStaticObjectMethod(env, c, m) : NULL;
}

JNIEXPORT jstring JNICALL FUNCTION(VCGlobalSettings, getString)(JNIEnv *env, jobject self, jstring name)
{
    jclass c; jmethodID m = method(env, &c, "getString", "(Ljava/lang/String;)Ljava/lang/String;");
    return m ? (jstring)(*env)->CallStaticObjectMethod(env, c, m, name) : NULL;
}

JNIEXPORT void JNICALL FUNCTION(VCGlobalSettings, setAsString)(JNIEnv *env, jobject self, jstring name, jstring value)
{
    jclass c; jmethodID m = method(env, &c, "setAsString", "(Ljava/lang/String;Ljava/lang/String;)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, name, value);
}

JNIEXPORT jint JNICALL FUNCTION(StopWatch, getNativeDataLength)(JNIEnv *env, jobject self)
{
    jclass c; jmethodID m = method(env, &c, "getNativeDataLength", "()I");
    return m ? (*env)->CallStaticIntMethod(env, c, m) : 0;
}

JNIEXPORT void JNICALL FUNCTION(StopWatch, startClockImpl)(JNIEnv *env, jobject self, jobject context)
{
    jclass c; jmethodID m = method(env, &c, "startClock", "(Ljava/nio/ByteBuffer;)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, context);
}

JNIEXPORT void JNICALL FUNCTION(StopWatch, stopClockImpl)(JNIEnv *env, jobject self, jobject context, jdoubleArray results)
{
    jclass c; jmethodID m = method(env, &c, "stopClock", "(Ljava/nio/ByteBuffer;[D)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, context, results);
}
