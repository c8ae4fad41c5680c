// Stand-in for the media library's track media type.
package formats;

public enum MediaType {
  AUDIO,
  VIDEO
}
