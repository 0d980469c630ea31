/*
 * Installs a singleton as the process-wide default uncaught exception handler, keeping the
 * previous handler in defaultHandler. On an uncaught exception, handleException logs it through
 * JsonUtils and starts a ToastThread that shows a message using the context given to init. The
 * handler then sleeps two seconds and kills the process.
 */
package com.renvinix.ui;

import android.content.Context;

import com.renvinix.dialog.JsonUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    Context appContext;


    private CrashHandler(){}

    public static CrashHandler getInstance(){
        return instance;
    }

    /**
     * Must run before a crash so that appContext is set when ToastThread reads it.
     */
    public void init(Context context){
        appContext = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex){
        if(!handleException(ex) && defaultHandler !=null){
            defaultHandler.uncaughtException(thread, ex);
        }else {
            try{
                // The pause gives the toast thread time to show its message before killProcess
                // ends the app.
                Thread.sleep(2000);
            }catch (InterruptedException e){
                JsonUtils.logException(e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleException(Throwable ex){
        if (ex ==null){
            return true;
        }

        JsonUtils.log("以下异常信息会导致程序崩溃:\n");
        JsonUtils.logException(ex);

        Thread thread = new ToastThread(this);
        thread.start();

        return true;
    }
}
