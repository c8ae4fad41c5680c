// Stand-in for the IM SDK's outlined toString helper: sb + value + closing char.
package format;

public final class SessionHolder {
    private SessionHolder() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }
}
