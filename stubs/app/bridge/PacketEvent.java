// Stand-in for Xiaomi push's packet event: one packet sent or received.
package app.bridge;

public class PacketEvent {
  public PacketHeader packet;
}
