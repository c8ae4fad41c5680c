// Stand-in for androidx.activity's PickVisualMedia.VisualMediaType.
package app.media;

public interface MediaRequest {
}
