// Stand-in for media3's AsynchronousMediaCodecBufferEnqueuer: queues input buffers on its own thread.
package mediacodec;

import android.media.MediaCodec;
import android.os.HandlerThread;

public class AsyncCallback implements BufferQueue {
  public final MediaCodec codec;
  public final HandlerThread thread;

  public AsyncCallback(MediaCodec codec, HandlerThread thread) {
    this.codec = codec;
    this.thread = thread;
  }
}
