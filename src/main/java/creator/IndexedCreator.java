package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableEntry;

/** Parcelable.Creator that builds the class its index names (27: ParcelableEntry). */
public final class IndexedCreator implements Parcelable.Creator {
    private final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (index) {
            default:
                return new ParcelableEntry(source);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (index) {
            default:
                return new ParcelableEntry[size];
        }
    }
}
