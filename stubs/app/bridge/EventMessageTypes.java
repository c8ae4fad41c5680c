// Stand-in for Xiaomi push's event-type names.
package app.bridge;

public final class EventMessageTypes {
  private EventMessageTypes() {
  }

  /** The name of an event message type, or null for an unknown one. */
  public static String nameOf(int type) {
    switch (type) {
      case 1000:
        return "type_common";
      case 2000:
        return "type_notification";
      case 3000:
        return "type_passthrough";
      default:
        return null;
    }
  }
}
