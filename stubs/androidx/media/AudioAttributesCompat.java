// Stand-in for androidx.media's AudioAttributesCompat (the AAR is not served): wraps an implementation.
package androidx.media;

public class AudioAttributesCompat {
    public AudioAttributesImplApi26 mImpl;

    public AudioAttributesCompat(int unused) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioAttributesCompat
                && java.util.Objects.equals(mImpl, ((AudioAttributesCompat) o).mImpl);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(mImpl);
    }
}
