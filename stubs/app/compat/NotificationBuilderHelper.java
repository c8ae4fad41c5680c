// Stand-in for androidx.core's NotificationCompatBuilder.Api21Impl: Notification.Builder calls of API 21.
package app.compat;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Passes category, color, visibility, public version, sound and person to Notification.Builder;
 * setSound casts its attributes argument.
 */
public class NotificationBuilderHelper {
  public static void setCategory(Notification.Builder builder, String category) {
    builder.setCategory(category);
  }

  public static void setColor(Notification.Builder builder, int argb) {
    builder.setColor(argb);
  }

  public static void setVisibility(Notification.Builder builder, int visibility) {
    builder.setVisibility(visibility);
  }

  public static void setPublicVersion(Notification.Builder builder, Notification notification) {
    builder.setPublicVersion(notification);
  }

  public static void setSound(Notification.Builder builder, Uri sound, Object audioAttributes) {
    builder.setSound(sound, (AudioAttributes) audioAttributes);
  }

  public static void addPerson(Notification.Builder builder, String uri) {
    builder.addPerson(uri);
  }
}
