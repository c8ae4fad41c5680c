// Stand-in for media3's Format.Builder (fields set directly).
package media;

import java.util.List;

public class FormatBuilder {
  public String id;
  public String sampleMimeType;
  public int selectionFlags;
  public String language;
  public int accessibilityChannel = -1;
  public List<byte[]> initializationData;

  public Format build() {
    Format format = new Format();
    format.id = id;
    format.sampleMimeType = sampleMimeType;
    format.selectionFlags = selectionFlags;
    format.language = language;
    format.accessibilityChannel = accessibilityChannel;
    // Null stays null; media3's Format stores an empty list instead.
    format.initializationData = initializationData;
    return format;
  }
}
