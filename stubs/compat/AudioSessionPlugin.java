// Stand-in for the audio_session plugin's entry: makes its audio manager when attached to the engine.
package compat;

import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;

public class AudioSessionPlugin implements PluginLifecycle {
    public AudioSessionBinding manager;

    @Override
    public void onAttachedToEngine(PluginBinding binding) {
        manager = new AudioSessionBinding(binding.getApplicationContext(), binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(PluginBinding binding) {
        manager.dispose();
        manager = null;
    }
}
