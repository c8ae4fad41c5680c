// Stand-in for androidx.window's window-layout listener registration (ConsumerAdapter); nothing is overridden.
package window;

public interface WindowLayoutCallback {
}
