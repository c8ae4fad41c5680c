/*
 * Immutable integer level that ALog.init switches on to pick its logger setup.
 */
package app.log;

public final class LogLevel {

  public final int level;

  public LogLevel(int level) {
    this.level = level;
  }
}
