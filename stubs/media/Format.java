// Stand-in for media3's Format (the fields read here).
package media;

import java.util.List;

public class Format {
  public String id;
  public String sampleMimeType;
  public int selectionFlags;
  public String language;
  public int accessibilityChannel = -1;
  public List<byte[]> initializationData;

  public Format() {
  }

  public Format(String sampleMimeType) {
    this.sampleMimeType = sampleMimeType;
  }
}
