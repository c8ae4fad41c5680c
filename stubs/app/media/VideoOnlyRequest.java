// Stand-in for androidx.activity's PickVisualMedia.VideoOnly media type.
package app.media;

public class VideoOnlyRequest implements MediaRequest {
}
