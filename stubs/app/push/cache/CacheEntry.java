// Stand-in for Xiaomi push's cached per-key entry (id, key, type, status).
package app.push.cache;

public class CacheEntry {
  public int id;
  public String key;
  public int type;
  public int status;
}
