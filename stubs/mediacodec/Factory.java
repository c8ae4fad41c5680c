// Stand-in for media3's MediaCodecAdapter.Factory.
package mediacodec;

import java.io.IOException;

public interface Factory {
  Codec createCodec(CreateRequest request) throws IOException;
}
