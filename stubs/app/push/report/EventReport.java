// Stand-in for Xiaomi push's client-report event item: production, report type, code; category,
// action, label, source, sdk version; time.
package app.push.report;

public class EventReport extends ClientReport {
  public int production;
  public int reportType;
  public int code;
  public String category;
  public String action;
  public String label;
  public String source;
  public String sdkVersion;
  public long time;
}
