// Stand-in for androidx.activity's PickVisualMedia.ImageOnly media type.
package app.media;

public class ImageOnlyRequest implements MediaRequest {
}
