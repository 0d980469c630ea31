/*
 * Shows CrashHandler's crash toast on a fresh thread; Looper.prepare() gives that thread a looper
 * for the Toast, and loop() keeps it running.
 */
package com.renvinix.ui;

import android.os.Looper;
import android.widget.Toast;

class ToastThread extends Thread{
    final CrashHandler handler;

    ToastThread(CrashHandler c){
        handler = c;
    }

    @Override
    public void run(){
        Looper.prepare();
        Toast.makeText(handler.appContext, "很抱歉,程序出现异常.将在2秒后关闭。",Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
