// Stand-in for media3's MediaCodecAdapter.Configuration.
package mediacodec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import media.Format;

public class CreateRequest {
  public final CodecInfo codecInfo;
  public final Format format;
  public final MediaFormat mediaFormat;
  public final Surface surface;
  public final MediaCrypto crypto;

  public CreateRequest(CodecInfo codecInfo, Format format, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto) {
    this.codecInfo = codecInfo;
    this.format = format;
    this.mediaFormat = mediaFormat;
    this.surface = surface;
    this.crypto = crypto;
  }

  public static class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
      this.name = name;
    }
  }
}
