// Stand-in for androidx.activity's PickVisualMedia.ImageAndVideo media type.
package app.media;

public class ImageAndVideoRequest implements MediaRequest {
}
