/*
 * Bundles the settings of one audio focus request, builds the platform AudioFocusRequest from them
 * once in the constructor, and compares holders by those settings. DEFAULT_ATTRIBUTES is a
 * media-usage attribute set built in the static block. The request field is left out of equals and
 * hashCode, so two holders with the same settings compare equal even though each owns its own
 * request object.
 */
package audio.focus;

import compat.AudioFocusListener;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.os.Handler;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioAttributesImplApi26;

import java.util.Objects;

public final class AudioFocusHolder {
    public static final AudioAttributesCompat DEFAULT_ATTRIBUTES;

    static {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setUsage(AudioAttributes.USAGE_MEDIA);
        AudioAttributes mediaAttributes = builder.build();
        AudioAttributesImplApi26 impl = new AudioAttributesImplApi26(mediaAttributes);
        // The compat wrapper is created empty and its mImpl is set directly to an API 26
        // implementation wrapping the media attributes; the constructor reads mImpl back to get
        // the platform AudioAttributes.
        AudioAttributesCompat compat = new AudioAttributesCompat(0);
        compat.mImpl = impl;
        DEFAULT_ATTRIBUTES = compat;
    }

    public final AudioAttributesCompat attributes;
    public final AudioFocusListener listener;
    public final Handler handler;
    public final int focusGain;
    public final boolean willPauseWhenDucked;

    public final AudioFocusRequest request;

    public AudioFocusHolder(int focusGain, AudioFocusListener listener, Handler handler,
                            AudioAttributesCompat attributes, boolean willPauseWhenDucked) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.attributes = attributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        this.listener = listener;

        this.request = AudioFocusRequests.buildFocusRequest(focusGain,
                (attributes != null) ? ((AudioAttributes)attributes.mImpl.getAudioAttributes()) : null,
                willPauseWhenDucked, listener, handler);
    }

    @Override
    public boolean equals(Object o){
        if(this == o){
            return true;
        }
        if(!(o instanceof AudioFocusHolder)){
            return false;
        }
        AudioFocusHolder other = (AudioFocusHolder)o;
        // listener and handler are dereferenced directly, so both must be non-null here;
        // attributes may be null on either side through Objects.equals.
        return focusGain == other.focusGain &&
                willPauseWhenDucked == other.willPauseWhenDucked &&
                listener.equals(other.listener) &&
                handler.equals(other.handler) &&
                Objects.equals(attributes, other.attributes);
    }

    @Override
    public int hashCode(){
        return Objects.hash(focusGain, listener, handler, attributes, willPauseWhenDucked);
    }
}
