/*
 * Reacts to audio devices being added or removed in one of two modes, chosen by kind. In mode 0,
 * each device is turned into a map, and the list goes to the session binding under a method name
 * matching the event. In any other mode, the target is treated as a capabilities receiver: its
 * context, attributes and routed device are used to recompute capabilities, which are pushed back
 * to it.
 */
package compat;

import audio.AudioCapabilities;
import audio.AudioCapabilitiesReceiver;
import util.Platform;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.ArrayList;

import util.DisplayUtils;

/**
 * 监听音频设备增减的回调类. <p> 类型为 0 时, 设备变化信息通过 {@link AudioSessionBinding} 通知调用端;
 * 其他类型时, 按当前设备重新计算并更新音频能力.
 */
public final class AudioDeviceWatcher extends AudioDeviceCallback {
    public final int kind;
    public final Object target;


    /**
     * 构造监听变化的回调类.
     *
     * @param callback 类型为 0 时为 {@link AudioSessionBinding}, 否则为音频能力接收器.
     * @param kind     回调类型标识.
     */
    public AudioDeviceWatcher(final Object callback, final int kind) {
        super();
        this.kind   = kind;
        target = callback;
    }


    @Override
    public void onAudioDevicesAdded(final AudioDeviceInfo[] addedDevices) {
        switch (kind) {
            case 0: {
                final int           length = addedDevices.length;
                // Sized to the device count, so an empty array sends an empty list.
                final ArrayList<Object> list   = new ArrayList<>(length);
                for (final AudioDeviceInfo device : addedDevices) {
                    list.add(DisplayUtils.toMap(device));
                }
                // The list is wrapped in a one-element array so it reaches invokeMethod as a
                // single argument.
                final Object[] args = {list};
                ((AudioSessionBinding) target).invokeMethod("onAudioDevicesAdded", args);
                return;
            }
            default: {
                // In this mode the target has to be an AudioCapabilitiesReceiver, or the cast
                // throws.
                final AudioCapabilitiesReceiver receiver = (AudioCapabilitiesReceiver) target;
                receiver.onNewAudioCapabilities(AudioCapabilities.getCapabilities(receiver.context, receiver.audioAttributes, receiver.routedDevice));
                return;
            }
        }
    }


    @Override
    public void onAudioDevicesRemoved(final AudioDeviceInfo[] removedDevices) {
        switch (kind) {
            case 0: {
                final int           length = removedDevices.length;
                final ArrayList<Object> list   = new ArrayList<>(length);
                for (final AudioDeviceInfo device : removedDevices) {
                    list.add(DisplayUtils.toMap(device));
                }
                final Object[] args = {list};
                ((AudioSessionBinding) target).invokeMethod("onAudioDevicesRemoved", args);
                return;
            }
            default: {
                final AudioCapabilitiesReceiver receiver = (AudioCapabilitiesReceiver) target;
                // 已移除的设备中包含当前路由设备时将其清除
                if (Platform.contains(removedDevices, receiver.routedDevice))
                    receiver.routedDevice = null;
                // Runs after the clear, so a removed routed device is no longer passed to the
                // capability lookup.
                receiver.onNewAudioCapabilities(AudioCapabilities.getCapabilities(receiver.context, receiver.audioAttributes, receiver.routedDevice));
                return;
            }
        }
    }
}
