/*
 * Static wrappers around the platform media metrics builders. Two factory methods create
 * NetworkEvent and TrackChangeEvent builders. Each of the rest sets one field on a
 * TrackChangeEvent builder, passing the value through unchanged. Every method makes exactly one
 * call, so no checks or defaults are added here.
 */
package compat;

import android.media.metrics.NetworkEvent;
import android.media.metrics.TrackChangeEvent;

/**
 * Abstract and holding only static members, so it is used without creating instances.
 */
public abstract class MediaMetricsHelper {
    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void setHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }
    /**
     * Returns a builder with nothing set; the caller fills it in and builds the event.
     */
    public static NetworkEvent.Builder createNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }
    /**
     * The type goes straight to the builder constructor and fixes which kind of track the event
     * describes.
     */
    public static TrackChangeEvent.Builder createTrackChangeBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }
    public static void setTrackStateInactive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
        builder.setVideoFrameRate(videoFrameRate);
    }
    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }
    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }
    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
    public static void setWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
