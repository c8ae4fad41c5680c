/*
 * Sink that ALog.log calls once for each line or 4000-character piece.
 */
package app.log;

/**
 * ALog 输出类。
 */
public interface LogWriter {
  void write(int threadId, String tag, String fileName, String msg);
}
