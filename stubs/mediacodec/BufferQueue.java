// Stand-in for media3's MediaCodecBufferEnqueuer.
package mediacodec;

public interface BufferQueue {
}
