/*
 * A push message carrying identifiers, title, content, description and a notify id in public
 * mutable fields, filled in by the caller. It reports a constant message type and prints every
 * field in toString.
 */
package push.message;

public final class DataMessage extends PushMessage {
    public String mMessageId;
    public String mAppPackage;
    public String mTaskId;
    public String mTitle;
    public String mContent;
    public String mDescription;
    public int mNotifyId;

    @Override
    public int getMessageType() {
        // The same constant is returned for every instance, so callers can tell this kind apart
        // through getMessageType.
        return 4103;
    }

    @Override
    public String toString() {
        return "DataMessage{mMessageID='" + mMessageId + "'mAppPackage='" + mAppPackage + "', mTaskID='" + mTaskId
                + "'mTitle='" + mTitle + "'mNotifyID='" + mNotifyId + "', mContent='" + mContent + "', mDescription='"
                + mDescription + "'}";
    }
}
