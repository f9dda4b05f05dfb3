/*
 * Builds a caller prefix from the current thread's stack in the form [file][method][line] and
 * prepends it to a message in d, v and w. The prefix is correct only when getCallerInfo is called
 * directly from one of those three methods, because it reads a fixed stack depth.
 */
package com.meltavex.mini.android.log;

/**
 * 
 *         开发版的日志系统
 * 
 *         使用方法：将直接调用Android默认Log的方法改为本类对应方法，如Log.d()改为本类的d()
 * 
 */
public class RenrenLog {

    private static final String TAG = "RenrenLog";

    /**
     * 获取调用者信息
     * 
     * @return [当前文件名][当前方法名][当前行号]
     * 
     */

    private static String getCallerInfo() {

        // 调用者所在栈帧为 stackTrace[STACK_DEPTH - 1]
        final int STACK_DEPTH = 5;

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // Frame STACK_DEPTH - 1, index 4, is read only when the stack has at least 5 frames, so
        // the lookup never goes out of bounds; adding a wrapper between the caller and
        // getCallerInfo would shift the reported frame.
        if (STACK_DEPTH <= stackTrace.length) {

            StringBuffer info = new StringBuffer();
            info.append("[").append(stackTrace[STACK_DEPTH - 1].getFileName())
                    .append("][").append(stackTrace[STACK_DEPTH - 1].getMethodName())
                    .append("][").append(stackTrace[STACK_DEPTH - 1].getLineNumber()).append("]");

            return info.toString();
        }

        // A shorter stack still gives the same three-bracket shape, with empty fields.
        return "[][][]";
    }

    public static void d(String tag, String msg) {
        String info = getCallerInfo();

        StringBuilder stringBuider = new StringBuilder(info);
        stringBuider.append(msg);

    }

    public static void v(String tag, String msg) {
        String info = getCallerInfo();

        StringBuilder stringBuider = new StringBuilder(info);
        stringBuider.append(msg);

    }

    public static void w(String tag, String msg) {
        String info = getCallerInfo();

        StringBuilder stringBuider = new StringBuilder(info);
        stringBuider.append(msg);

    }
}
