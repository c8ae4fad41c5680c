package app.dispatch;

/**
 * The key of work posted to the worker pool: work with the same id goes to the same worker while
 * that worker holds it. A retained key stays bound to its worker after the work is done.
 */
public class WorkKey {
    public final int id;
    private final boolean retained;

    public WorkKey(int id, boolean retained) {
        this.id = id;
        this.retained = retained;
    }

    public boolean isRetained() {
        return retained;
    }
}
