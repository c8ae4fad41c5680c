// Stand-in for media3's AsynchronousMediaCodecAdapter: owns the MediaCodec and its callback thread.
package mediacodec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

public class Codec {
  public final MediaCodec codec;
  public final HandlerThread callbackThread;
  public final BufferQueue bufferQueue;

  public Codec(MediaCodec codec, HandlerThread callbackThread, BufferQueue bufferQueue) {
    this.codec = codec;
    this.callbackThread = callbackThread;
    this.bufferQueue = bufferQueue;
  }

  public static void configure(Codec adapter, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, int flags) {
    if (!adapter.callbackThread.isAlive()) {
      adapter.callbackThread.start();
    }
    // Only configures; media3's adapter also sets the codec's callback and starts the codec.
    adapter.codec.configure(mediaFormat, surface, crypto, flags);
  }

  public void release() {
    codec.release();
    callbackThread.quit();
  }
}
