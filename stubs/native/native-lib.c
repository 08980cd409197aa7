// Stand-in for the native engine native-lib: keeps one open journal (year, ISO week, page); every other call does nothing.
#include <jni.h>
#include <time.h>
#include <stdlib.h>

#define F(name) Java_com_alvolia_journal_GL2JNILib_##name
#define A(name) Java_com_alvolia_journal_GL2JNIActivity_##name

static int year, week, page;

JNIEXPORT void JNICALL F(init)(JNIEnv *e, jclass c, jstring path, jstring locale) {
    char buf[8];
    time_t t = time(NULL);
    struct tm *tm = localtime(&t);
    strftime(buf, sizeof buf, "%G", tm);
    year = atoi(buf);
    strftime(buf, sizeof buf, "%V", tm);
    week = atoi(buf);
    page = 0;
}
JNIEXPORT jint JNICALL F(getCurrentJournalYear)(JNIEnv *e, jclass c) { return year; }
JNIEXPORT jint JNICALL F(getPageSelectIndex)(JNIEnv *e, jclass c) { return page; }
JNIEXPORT jint JNICALL F(getCurrentJournalWeek)(JNIEnv *e, jclass c) { return week; }
JNIEXPORT jboolean JNICALL F(hardwareBackNeedStandartCall)(JNIEnv *e, jclass c) { return JNI_TRUE; }
// The index is year * 100 + week; restoring it with a page opens that journal at that page.
JNIEXPORT jint JNICALL F(findJournalIndexByDate)(JNIEnv *e, jclass c, jint y, jint w) {
    return w < 1 || w > 53 ? -1 : y * 100 + w;
}
JNIEXPORT void JNICALL F(restoreLastJournal)(JNIEnv *e, jclass c, jint index, jint p) {
    if (index % 100 < 1 || index % 100 > 53) return;
    year = index / 100;
    week = index % 100;
    page = p;
}

JNIEXPORT void JNICALL F(recreateOpenglContext)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL F(resize)(JNIEnv *e, jclass c, jint w, jint h) {}
JNIEXPORT void JNICALL F(render)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL F(pause)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL F(resume)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL F(didChangeScreenSize)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL F(willChangeScreenSize)(JNIEnv *e, jclass c, jfloat x, jfloat y, jfloat s) {}
JNIEXPORT void JNICALL F(touchBegan)(JNIEnv *e, jclass c, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL F(touchMoved)(JNIEnv *e, jclass c, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL F(touchEnded)(JNIEnv *e, jclass c, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL F(hardwareBackPressed)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL F(gravity)(JNIEnv *e, jclass c, jfloat x, jfloat y, jfloat z) {}
JNIEXPORT void JNICALL F(update)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL F(downloadResult)(JNIEnv *e, jclass c, jint r) {}
JNIEXPORT void JNICALL F(downloadAlvoliaResult)(JNIEnv *e, jclass c, jint r) {}
JNIEXPORT void JNICALL F(downloadJournalResult)(JNIEnv *e, jclass c, jint r) {}
JNIEXPORT void JNICALL F(setSoundButtonSelected)(JNIEnv *e, jclass c, jboolean s) {}
JNIEXPORT void JNICALL F(pinchBegan)(JNIEnv *e, jclass c, jfloat s) {}
JNIEXPORT void JNICALL F(pinchChanged)(JNIEnv *e, jclass c, jfloat s) {}
JNIEXPORT void JNICALL F(pinchEnded)(JNIEnv *e, jclass c, jfloat s) {}
JNIEXPORT void JNICALL F(loadAlvoliaForCalcWordsCount)(JNIEnv *e, jclass c, jint i, jint y, jint w) {}

JNIEXPORT void JNICALL A(inAppPurchasedAdOff)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchasedPromts8)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchasedPromts32)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchasedPromts128)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchasedPromts512)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchasedSubsWeek)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchasedSubsMonth)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchasedSubsYear)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(inAppPurchaseFailed)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(addPromtForRewardAd)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(addPromtForRewardAd2)(JNIEnv *e, jobject o) {}
JNIEXPORT void JNICALL A(soundEnded)(JNIEnv *e, jobject o, jint n) {}
