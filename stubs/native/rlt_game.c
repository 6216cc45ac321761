/*
 * Stand-in for the game's native engine librlt_game, for running the app without it.
 * Each native that the Java code calls prints one line with its name and arguments to standard
 * error and, when RLT_GAME_LOG names a file, appends the line to it. It draws nothing and calls
 * nothing back.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void say(const char *fmt, ...)
{
    char line[1024];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(line, sizeof line, fmt, ap);
    va_end(ap);
    fprintf(stderr, "rlt_game: %s\n", line);
    fflush(stderr);
    const char *path = getenv("RLT_GAME_LOG");
    FILE *log = path ? fopen(path, "a") : NULL;
    if (log) {
        fprintf(log, "%s\n", line);
        fclose(log);
    }
}

/* An object is shown by its class name. */
static const char *name_of(JNIEnv *env, jobject obj, char *buf, size_t size)
{
    if (obj == NULL)
        return "null";
    jclass cls = (*env)->GetObjectClass(env, obj);
    jclass class_class = (*env)->GetObjectClass(env, cls);
    jmethodID get_name = (*env)->GetMethodID(env, class_class, "getName", "()Ljava/lang/String;");
    jstring name = (jstring)(*env)->CallObjectMethod(env, cls, get_name);
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);
    return buf;
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_cache(JNIEnv *env, jclass c, jobject activity)
{
    char buf[256];
    say("cache(%s)", name_of(env, activity, buf, sizeof buf));
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_setAM(JNIEnv *env, jclass c, jobject am)
{
    char buf[256];
    say("setAM(%s)", name_of(env, am, buf, sizeof buf));
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_init(JNIEnv *env, jclass c, jobject am,
        jstring path, jint w, jint h, jint top, jint r, jint l)
{
    char buf[256];
    const char *chars = path ? (*env)->GetStringUTFChars(env, path, NULL) : "null";
    say("init(%s, %s, %d, %d, %d, %d, %d)", name_of(env, am, buf, sizeof buf), chars, w, h, top, r, l);
    if (path)
        (*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_start(JNIEnv *env, jclass c)
{
    say("start()");
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_stop(JNIEnv *env, jclass c)
{
    say("stop()");
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_input(JNIEnv *env, jclass c,
        jint pointer, jint action, jint x, jint y)
{
    say("input(%d, %d, %d, %d)", pointer, action, x, y);
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_step(JNIEnv *env, jclass c)
{
    say("step()");
}

JNIEXPORT void JNICALL Java_com_melvitor_app_Native_focus(JNIEnv *env, jclass c, jboolean has_focus)
{
    say("focus(%s)", has_focus ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_melvitor_app_MainActivity_nativeOnActivityResult(JNIEnv *env,
        jclass c, jobject activity, jint request, jint result, jobject data)
{
    char a[256], d[256];
    say("nativeOnActivityResult(%s, %d, %d, %s)", name_of(env, activity, a, sizeof a), request,
        result, name_of(env, data, d, sizeof d));
}

JNIEXPORT void JNICALL Java_com_melvitor_app_MainActivity_nativeAdShown(JNIEnv *env, jclass c,
        jint shown, jint zone)
{
    say("nativeAdShown(%d, %d)", shown, zone);
}

JNIEXPORT void JNICALL Java_com_melvitor_app_MainActivity_nativeIabCompleted(JNIEnv *env, jclass c,
        jint prod)
{
    say("nativeIabCompleted(%d)", prod);
}
