// Stand-in for Xiaomi push's packet header: channel id and command.
package app.bridge;

public class PacketHeader {
  public int channelId;
  public String command;
}
