// Stand-in for the audio_session plugin's Android audio manager: audio focus requests from Dart and
// focus and device events back to Dart on its channel.
package compat;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import audio.focus.AudioFocusHolder;
import audio.focus.AudioFocusManager;
import channel.MethodCall;
import chatroom.MethodResult;
import messaging.BinaryMessenger;
import messaging.MethodCallHandler;
import messaging.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;

public class AudioSessionBinding implements MethodCallHandler {
    private final MethodChannel channel;
    private final AudioManager audioManager;
    public final AudioDeviceWatcher deviceWatcher;
    public AudioFocusHolder focusHolder;

    public AudioSessionBinding(Context context, BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "com.ryanheise.android_audio_manager");
        channel.setMethodCallHandler(this);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        deviceWatcher = new AudioDeviceWatcher(this, 0);
        audioManager.registerAudioDeviceCallback(deviceWatcher, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "requestAudioFocus":
                focusHolder = new AudioFocusHolder(((Number) call.arguments).intValue(),
                        new AudioFocusListener(this), new Handler(Looper.getMainLooper()),
                        AudioFocusHolder.DEFAULT_ATTRIBUTES, false);
                result.success(AudioFocusManager.requestFocus(audioManager, focusHolder.request)
                        == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
                break;
            case "abandonAudioFocus":
                result.success(abandonFocus());
                break;
            // Only the two focus calls are handled here. The audio_session plugin's manager also
            // answers many other AudioManager calls, which in this stub get notImplemented.
            default:
                result.notImplemented();
        }
    }

    private boolean abandonFocus() {
        if (focusHolder == null) {
            return false;
        }
        int status = AudioFocusManager.abandonFocus(audioManager, focusHolder.request);
        focusHolder = null;
        return status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void handleFocusLoss() {
        abandonFocus();
    }

    public void invokeMethod(String method, Object... args) {
        channel.invokeMethod(method, new ArrayList<>(Arrays.asList(args)));
    }

    public void dispose() {
        abandonFocus();
        audioManager.unregisterAudioDeviceCallback(deviceWatcher);
        channel.setMethodCallHandler(null);
    }
}
