package entry;

import android.os.Parcel;
import android.os.Parcelable;

/** A pair of strings that travels in a Parcel: first, then second. */
public class BaseEntry implements Parcelable {
    public final String first;
    public final String second;

    public BaseEntry(Parcel parcel) {
        this(parcel.readString(), parcel.readString());
    }

    public BaseEntry(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }
}
