package prefs;

/** The "mipush_extra" preference key of a slot. */
public final class PrefKeys {
  private PrefKeys() {
  }

  public static String keyFor(int slot) {
    return String.valueOf(slot);
  }
}
