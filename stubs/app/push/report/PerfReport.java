// Stand-in for Xiaomi push's client-report perf item.
package app.push.report;

public class PerfReport extends ClientReport {
}
