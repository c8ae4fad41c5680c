/*
 * Reports download progress from the SDK to the method channel as named events. The callType fixed
 * at construction picks the event and how payload is cast: 0 sends
 * onMessageAttachmentDownloadProgress with payload as a map under downloadParam, and any other
 * value sends onFileDownloadProgress with payload as a string under url. Each event also carries
 * progress and instanceId.
 */
package app.nim.callback;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;

import java.util.Map;

import messaging.MethodChannel;

public final class NimProgressCallback implements V2NIMProgressCallback {
    public final int callType;

    public final MethodChannel channel;

    /**
     * Cast on every progress call, so a type that does not match callType fails at that point
     * rather than at construction.
     */
    public final Object payload;

    public final Integer instanceId;

    public NimProgressCallback(final MethodChannel channel, final Object payload, final Integer instanceId, final int callType) {
        this.callType = callType;
        this.channel = channel;
        this.payload = payload;
        this.instanceId = instanceId;
    }

    @Override
    public final void onProgress(int progress) {
        Map progressMap;
        switch (this.callType) {
            case 0:
                progressMap = MapsKt.mapOf(
                        new Pair("progress", Integer.valueOf(progress)),
                        new Pair("downloadParam", (Map) this.payload),
                        new Pair("instanceId", this.instanceId)
                );
                this.channel.invokeMethod("onMessageAttachmentDownloadProgress", progressMap, null);
                return;
            default:
                progressMap = MapsKt.mapOf(
                        new Pair("progress", Integer.valueOf(progress)),
                        new Pair("url", (String) this.payload),
                        new Pair("instanceId", this.instanceId)
                );
                this.channel.invokeMethod("onFileDownloadProgress", progressMap, null);
                return;
        }
    }
}
