/*
 * Stand-in for rmaUtil, the native Windows library of rma.awt.wheel.WheelTool that hooks the
 * mouse wheel messages. Here capture start and stop do nothing: wheel moves reach the tool only
 * through WheelTool.onWheelMoved, as the hook would deliver them.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_rma_awt_wheel_WheelTool_startCaptureWheelMessages(JNIEnv *env, jobject tool, jboolean debug)
{
}

JNIEXPORT void JNICALL
Java_rma_awt_wheel_WheelTool_stopCaptureWheelMessages(JNIEnv *env, jobject tool)
{
}
