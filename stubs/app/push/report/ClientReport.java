// Stand-in for Xiaomi push's client-report base item.
package app.push.report;

public class ClientReport {
}
