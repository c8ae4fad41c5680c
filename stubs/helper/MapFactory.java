// Stand-in for the IM SDK's outlined error reply of the receipt API: V2 code and message, then post.
package helper;

import com.netease.nimlib.dispatch.ResultCallback;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

public final class MapFactory {
    private MapFactory() {
    }

    public static void reportError(V2NIMErrorCode code, ResultCallback callback, String message) {
        callback.setError(code.getCode(), message).post();
    }
}
