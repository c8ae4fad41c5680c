package app.push.util;

/** A named counter of the Xiaomi push helper; equal by name only, so lookups by name find it. */
public class CountEntry {
  public String name;
  public int count;

  @Override
  public boolean equals(Object other) {
    return other instanceof CountEntry && java.util.Objects.equals(name, ((CountEntry) other).name);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(name);
  }
}
