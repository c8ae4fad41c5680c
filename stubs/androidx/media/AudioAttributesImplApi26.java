// Stand-in for androidx.media's AudioAttributesImplApi26: holds the platform AudioAttributes.
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi26 {
    private final AudioAttributes attributes;

    public AudioAttributesImplApi26(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    public Object getAudioAttributes() {
        return attributes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioAttributesImplApi26
                && java.util.Objects.equals(attributes, ((AudioAttributesImplApi26) o).attributes);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(attributes);
    }
}
