/*
 * Uses the helper's static setters on platform TrackChangeEvent builders and checks that the built
 * events carry the state, track type, MIME type and height that were set. Robolectric supplies the
 * android.media.metrics classes these builders come from.
 */
package compat;

import static org.junit.Assert.assertEquals;

import android.media.metrics.TrackChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaMetricsHelperTest {
  @Test
  public void buildsTrackChangeEvent() {
    TrackChangeEvent.Builder builder =
        MediaMetricsHelper.createTrackChangeBuilder(TrackChangeEvent.TRACK_TYPE_VIDEO);
    // Active state is expected to build as TRACK_STATE_ON.
    MediaMetricsHelper.setTrackStateActive(builder);
    MediaMetricsHelper.setTrackChangeReason(builder, TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL);
    MediaMetricsHelper.setSampleMimeType(builder, "video/avc");
    MediaMetricsHelper.setWidth(builder, 1280);
    MediaMetricsHelper.setHeight(builder, 720);
    TrackChangeEvent event = builder.build();
    assertEquals(TrackChangeEvent.TRACK_STATE_ON, event.getTrackState());
    assertEquals(TrackChangeEvent.TRACK_TYPE_VIDEO, event.getTrackType());
    assertEquals("video/avc", event.getSampleMimeType());
    assertEquals(720, event.getHeight());
    TrackChangeEvent.Builder audio =
        MediaMetricsHelper.createTrackChangeBuilder(TrackChangeEvent.TRACK_TYPE_AUDIO);
    // The inactive setter is the other state mapping and must build as TRACK_STATE_OFF.
    MediaMetricsHelper.setTrackStateInactive(audio);
    assertEquals(TrackChangeEvent.TRACK_STATE_OFF, audio.build().getTrackState());
  }
}
