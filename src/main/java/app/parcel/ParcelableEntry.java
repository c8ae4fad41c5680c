package app.parcel;

import creator.IndexedCreator;

import entry.BaseEntry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry whose fields and parcel reading come from BaseEntry.
 */
public final class ParcelableEntry extends BaseEntry {

    // The shared creator picks the type to build from this index.
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new IndexedCreator(27);

    public ParcelableEntry(Parcel parcel) {
        super(parcel);
    }

    public ParcelableEntry(String first, String second) {
        super(first, second);
    }
}
