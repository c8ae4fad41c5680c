package app.extras;

/** Holds the shared extras with no values. */
public final class ExtrasConstants {
    public static final BaseExtras EMPTY = new BaseExtras() {
    };
}
