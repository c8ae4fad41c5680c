/*
 * Forwards every focus change to the session binding's onAudioFocusChanged. On AUDIOFOCUS_LOSS it
 * first lets the binding handle the loss.
 */
package compat;

import android.media.AudioManager;

/**
 * 音频焦点切换监听器类. <p> 将监听的音频焦点切换情况通过回调接口的回调函数反馈给开发者.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * 构造监听器.
     * @param callback 监听回调接口类.
     */
    public AudioFocusListener(AudioSessionBinding callback) {
        this.callback = callback;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        final AudioSessionBinding plugin = callback;
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // Runs before the change is sent, so the binding has already reacted when the caller
            // hears of the loss.
            plugin.handleFocusLoss();
        }
        plugin.invokeMethod("onAudioFocusChanged", focusChange);
    }  


    public final AudioSessionBinding callback;
}
