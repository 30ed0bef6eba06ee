/*
 * Shuts the app down: it collects the PIDs of running processes whose name equals the package
 * name, finishes the passed activity if it is still open, kills those PIDs, then exits the VM. The
 * helper returns null instead of an iterator when the process list is null or empty.
 */
package com.soldavio.okjoysdkdemo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameUtils {

    public static void exitGameProcess(Context context) {
        try {
            ArrayList<Integer> pids = new ArrayList<>();
            /*
             * 获取正在运行的进程
             */
            Iterator<ActivityManager.RunningAppProcessInfo> iter = runningAppProcessInfoIterator(context);
            // A null iterator only skips PID collection; the activity is still finished and the
            // exit still runs.
            if (iter != null) {
                String packageName = context.getPackageName();
                while (iter.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appProcessInfo = iter
                            .next();
                    // Only an exact match is kept, so processes named with a suffix after the
                    // package name are not killed.
                    if (appProcessInfo.processName.equals(packageName)) {
                        pids.add(appProcessInfo.pid);
                    }
                }
            }
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            for (int pid : pids) {
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
            }
            // Killing the current process's own PID can end execution before this exit is reached.
            System.exit(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static Iterator<ActivityManager.RunningAppProcessInfo>
    runningAppProcessInfoIterator(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lstProcess =
                am.getRunningAppProcesses();
        if (lstProcess == null || lstProcess.isEmpty())
            return null;
        return lstProcess.iterator();
    }
}
