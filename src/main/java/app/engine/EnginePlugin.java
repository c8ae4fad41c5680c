/*
 * Implements the plugin lifecycle with attach and detach hooks that do nothing, and marks both
 * final so subclasses cannot override them.
 */
package app.engine;

import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;

public class EnginePlugin implements PluginLifecycle {
    @Override
    final public void onAttachedToEngine(PluginBinding binding) {
    }

    @Override
    final public void onDetachedFromEngine(PluginBinding binding) {
    }
}
