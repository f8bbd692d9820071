/*
 * Callback interface that receives log messages at info, debug, error (with a code), warn and
 * trace levels.
 */
package PrivaVel;

public interface LogSink {

    void onInfo(String message);

    void onDebug(String message);

    void onError(int errorCode, String message);

    void onWarn(String message);

    void onTrace(String message);
}
