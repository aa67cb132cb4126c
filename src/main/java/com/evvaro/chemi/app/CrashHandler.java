/*
 * Acts as the process-wide handler for uncaught exceptions: the first thread to arrive logs one
 * fatal report with thread name, tid, pid and uid, and then the finally block kills the process
 * whether or not logging succeeded. The static afterCrash flag is shared by every instance, so
 * later concurrent calls skip the report but still reach the kill. beforeCrash and finishCrash are
 * empty hooks that subclasses can override.
 */
package com.evvaro.chemi.app;

import android.util.Log;

/**
 * 监控虚拟机级别的全局异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private static final String TAG = CrashHandler.class.getSimpleName();
    /**
     * Static and volatile, so a value set in one handler call is seen by any thread that crashes
     * afterwards.
     */
    private static volatile boolean afterCrash = false;
	
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            // Runs on every entry, including repeated crashes that return at the next check.
            beforeCrash();
            //多线程并发抛出异常时,确保只处理一次
            if (afterCrash) return;
            afterCrash = true;
            // 栈为空时在此抛出,由下面的catch记录
            error.getStackTrace()[0].getClassName();
            String crashReport = "\n"
                    + "FATAL EXCEPTION :"
                    + "\n_____________________________________"
                    + "\nThread: " + thread.getName() + " , "
                    + "tid: " + android.os.Process.myTid() + " , "
                    + "\nProcess pid: " + android.os.Process.myPid() + " , "
                    + "uid: " + android.os.Process.myUid()
                    + error.getCause()
                    + "\n_____________________________________";
            String errorInfo = crashReport.toString();
            // Passing error as the third argument makes Log append its full stack trace after the
            // report text.
            Log.e(TAG,errorInfo,error);
        } catch (Throwable e) {
            Log.e(TAG, "Error: crash reporting", e);
        } finally {
        	// Runs on every path, including the early return for a repeated crash, so each thread
        	// reaching the handler ends with the process being killed.
        	android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            finishCrash();
        }
    }

    /**
     * 崩溃处理开始时调用，用来做监控等。
     */
    protected  void beforeCrash() {
    }

    /**
     * 崩溃处理的finally中最后调用，用来做监控等。
     */
    protected  void finishCrash() {
    }
}
