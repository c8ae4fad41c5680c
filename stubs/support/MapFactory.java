// Stand-in for the IM SDK's outlined parse-error report: logs prefix + the bad value with the exception.
package support;

import com.netease.nimlib.log.core.base.Logger;

import org.json.JSONObject;

public final class MapFactory {
    private MapFactory() {
    }

    public static void reportParseError(JSONObject json, String key, StringBuilder prefix, String tag, Throwable e) {
        Logger.e(tag, prefix.append(json.opt(key)).toString(), e);
    }
}
