// Stand-in for media3's RtspHeaders: the headers of one RTSP message.
package rtsp;

public class RtspHeaders {
}
