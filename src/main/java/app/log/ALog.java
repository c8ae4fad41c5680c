/*
 * Sends log text by severity to per-level writer objects, tagging each write with the caller's
 * thread id and a tag that is taken from the caller's source file when missing. Each message is
 * split at newlines, and lines longer than 4000 characters are cut into pieces of at most 4000, so
 * every writer call gets one such piece. init chooses a log directory, stores a level-0 config and
 * starts the native logger, then reports the chosen path through the info writer.
 */
package app.log;

import app.bridge.BridgeLogWriter;
import util.StringBuilderUtil;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.kit.alog.ALogInner;
import com.xiaomi.push.service.p0_2;

import java.io.File;

public abstract class ALog {

    /**
     * Stays null until init runs; while null, currentConfig falls back to defaultConfig.
     */
    public static LogLevel config;

    /**
     * Set to 1 only by init, and only when it was given a non-null context.
     */
    public static int initState;

    public static final LogLevel defaultConfig;

    /**
     * Writers for each severity, built once in the static block; debug, info, error and
     * errorWithThrowable pass them to log.
     */
    public static final p0_2 debugWriter;

    public static final BridgeLogWriter infoWriter;

    public static final p0_2 warnWriter;

    public static final BridgeLogWriter errorWriter;

    public static void debug(String tag, String msg) {
        log(debugWriter, tag, "", Process.myTid(), msg);
    }

    public static void error(String tag, String msg) {
        log(errorWriter, tag, "", Process.myTid(), msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable error) {
        StringBuilder builder = StringBuilderUtil.withSeparator(msg, "\n");
        // Log.getStackTraceString returns multi-line text, so log writes each stack frame line as
        // its own piece after msg.
        log(errorWriter, tag, "", Process.myTid(), builder.append(Log.getStackTraceString(error)).toString());
    }

    public static LogLevel currentConfig() {
        LogLevel current = config;
        if (current == null) {
            current = defaultConfig;
        }

        return current;
    }

    public static void info(String tag, String msg) {
        log(infoWriter, tag, "", Process.myTid(), msg);
    }

    /**
     * A null context only reports to Logcat and leaves config and initState unchanged.
     */
    public static void init(Context context) {
        if (context == null) {
            Log.e("INIT_TAG", " execute init failed, context is null.");
        } else {
            String path;
            // External storage is used only when its state is "mounted"; a null external dir falls
            // back to the internal files dir, the same place used when storage is unmounted.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File logDir = context.getExternalFilesDir("ne_log");
                if (logDir == null) {
                    Log.e("INIT_TAG", " execute init, getExternalFilesDir#ne_log is null.");
                    logDir = new File(context.getFilesDir(), "ne_log");
                }

                path = logDir.getAbsolutePath();
            } else {
                path = new File(context.getFilesDir(), "ne_log").getAbsolutePath();
            }

            // config is set before currentConfig is read, so level 0 is returned and the native
            // branch below is taken.
            config = new LogLevel(0);
            initState = 1;
            LogLevel logLevel = currentConfig();

            switch (logLevel.level) {
                case 0:
                    // Any Throwable from loading or starting the native logger is caught and
                    // logged, so init still goes on to report the path.
                    try {
                        System.loadLibrary("c++_shared");
                        System.loadLibrary("yx_alog");
                        ALogInner.init(1, path, "Log");
                    } catch (Throwable e) {
                        Log.e("ALogInner", "init alog inner error, " + e);
                    }
                    break;
                default:
                    Log.e("DefaultEmptyImpl",
                            "init with DefaultEmptyImpl, path is " + path
                            + ", level is 1, namePrefix is Log");
                    break;
            }

            String message = "Default log path is " + path;
            log(infoWriter, "INIT_ALOG", "", Process.myTid(), message);
        }
    }

    /**
     * A null msg is reported under the non-empty tag FATAL_ALOG, so that error call skips the
     * stack lookup and cannot recurse on a null message.
     */
    public static void log(LogWriter logWriter, String tag, String fileName, int threadId, String msg) {
        int beginIndex;

        if (msg == null) {
            error("FATAL_ALOG", "log content is null");
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            // Without a tag, use the caller's source file name (without extension).
            String callerTag = "unknown";
            StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
            // Frame 0 is log and frame 1 the debug/info/error wrapper. Frame 2 is therefore the
            // wrapper's caller, and the length check keeps the index in range.
            if (stackTrace.length >= 3) {
                StackTraceElement stackElement = stackTrace[2];
                if (stackElement != null) {
                    String callerFile = stackElement.getFileName();
                    if (callerFile != null) {
                        String[] split = callerFile.split("\\.");
                        if (split.length != 0) {
                            callerTag = split[0];
                        }
                    }
                }
            }

            tag = callerTag;
        }

        // Example: "ab\n\ncd" writes "ab", then "", then "cd"; a trailing newline adds no empty
        // write, and an empty msg writes nothing.
        beginIndex = 0;
        int length = msg.length();

        // Write line by line, splitting lines longer than 4000 characters.
        while (true) {
            if (beginIndex >= length) {
                return;
            }

            int enterIndex = msg.indexOf('\n', beginIndex);
            if (enterIndex == -1) {
                enterIndex = length;
            }

            int end = beginIndex;
            while (true) {
                // A 9000-character line gives the pieces 0–4000, 4000–8000 and 8000–9000.
                int endIndex = Math.min(enterIndex, end + 4000);
                String msgItem = msg.substring(end, endIndex);
                logWriter.write(threadId, tag, fileName, msgItem);
                if (endIndex >= enterIndex) {
                    break;
                }

                end = endIndex;
            }

            // Skips the newline itself so it is never written.
            beginIndex = enterIndex + 1;
        }
    }


    static {
        defaultConfig = new LogLevel(1);
        debugWriter = new p0_2(20);
        infoWriter = new BridgeLogWriter(21);
        warnWriter = new p0_2(21);
        errorWriter = new BridgeLogWriter(22);
    }

}
