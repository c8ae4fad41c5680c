// Stand-in for AGConnect's config reader interface: a value by path, or the default.
package app.bridge;

public interface ChannelHandlerBase {
  String getConfigString(String path, String defaultValue);
}
