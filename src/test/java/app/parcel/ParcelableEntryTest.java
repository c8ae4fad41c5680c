/*
 * Writes a ParcelableEntry into a Parcel, rewinds the Parcel and rebuilds the entry through
 * CREATOR, then checks both fields and CREATOR.newArray.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableEntryTest {
  @Test
  public void travelsThroughAParcel() {
    Parcel parcel = Parcel.obtain();
    new ParcelableEntry("a", "b").writeToParcel(parcel, 0);
    // Writing leaves the position at the end, so it is reset to 0 before reading back.
    parcel.setDataPosition(0);
    ParcelableEntry copy = ParcelableEntry.CREATOR.createFromParcel(parcel);
    assertEquals("a", copy.first);
    assertEquals("b", copy.second);
    assertEquals(3, ParcelableEntry.CREATOR.newArray(3).length);
  }
}
