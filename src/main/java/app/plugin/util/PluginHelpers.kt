/*
 * Collects static helpers for several separate jobs: reading and skipping fields in a bit stream,
 * wiring Flutter channel handlers for WebView settings, HTTP auth and the instance manager,
 * turning signalling and conversation SDK objects into maps for Flutter, keeping push settings in
 * shared preferences, and view, window, error-reporting and key-derivation helpers. Some helpers
 * build on others: skipEscapedEntries calls readEscapedInt, shortDigest calls joinSorted, the
 * event and room converters reuse the channel and member converters, and acquireWindowMetics calls
 * findActivity. State shared across calls is the suppressLayoutSupported flag and the
 * "mipush_extra" preferences file, which syncInfoIfStale and updateDecryptSupport both write. The
 * abstract members are left to subclasses.
 */
package app.plugin.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaFormat
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EdgeEffect

import app.bridge.PushMessage
import app.bridge.PingScheduler as TaskExecutor
import app.bridge.TextHelper
import app.bridge.VersionInfo

import app.bridge.dispatch.HttpAuthCallbackAdapter
import app.bridge.dispatch.HttpAuthHandlerRegistry
import app.bridge.dispatch.InstanceManagerCallbackAdapter
import app.bridge.dispatch.PigeonCodecs
import app.bridge.dispatch.BridgeMessageCodec
import app.bridge.dispatch.ValueHolder
import app.bridge.dispatch.WebSettingsCallbackAdapter
import app.bridge.dispatch.WebViewRegistry

import app.push.util.ChannelMessageSender
import app.push.util.PushConfigStore
import app.push.util.PushTagStore
import app.push.util.PushUtils
import app.push.util.SyncConfigTask

import bitstream.BitReader

import compat.SdkExtensions
import compat.WindowInsetsProvider

import crypto.KeyDeriver

import edge.EdgeEffectApi21
import edge.EdgeEffectApi31

import embedding.FlutterEngine

import encoding.HexUtil

import formats.MediaType

import futures.ListenerNode
import futures.ResolvableFuture
import futures.WaitNode

import kotlin.collections.mapOf
import kotlin.collections.listOf

import insets.WindowInsetsBuilderApi29
import insets.WindowInsetsBuilderApi30
import insets.WindowInsetsBuilderBase
import insets.WindowInsetsCompat

import app.log.LogHolder as Logger

import mediautil.Assertions
import util.Platform as MediaUtil

import messaging.BinaryMessenger
import messaging.MessageEnvelope

import reflection.TypeRef
import runtime.ClassBackedType

import securitylog.SecurityLogger

import kotlin.Pair as KeyValuePair

import imagepicker.PickerRequest

import views.ViewPredicate

import com.google.common.math.IntMath
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingChannelInfo
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingMember
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRoomInfo
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRtcInfo
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult
import com.xiaomi.push.service.G_2

import io.flutter.plugins.GeneratedPluginRegistrant

import java.io.Closeable
import java.io.IOException
import java.text.Collator
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * Utility methods used within the plugin.
 */
abstract class PluginHelpers {

    /**
     * Subclasses supply these node and future updates; the three compareAndSet members take an
     * expected value and an update and report the outcome as a Boolean.
     */
    abstract fun setNextNode(node: WaitNode, next: WaitNode)

    abstract fun setNodeThread(node: WaitNode, thread: Thread)

    @Throws(IOException::class)
    abstract fun writeBytes(first: Int, second: Int, data: ByteArray)

    abstract fun compareAndSetListeners(future: ResolvableFuture, expected: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun compareAndSetValue(future: ResolvableFuture, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: ResolvableFuture, expected: WaitNode?, update: WaitNode?): Boolean

    companion object {
    /** Whether [ViewGroup.suppressLayout] is still tried below API 29. */
    @JvmField
    var suppressLayoutSupported = true

    /**
     * Reads a value whose width grows by escape values.
     *
     * @param bitCount0 The number of bits to read.
     * @param bitCount1 The number of bits to read if the primary escape symbol was read.
     * @param bitCount2 The number of bits to read if a secondary escape symbol was read.
     * @return The read value, or `-1` if there wasn't enough data left to read it.
     */
    @JvmStatic
    fun readEscapedInt(
      reader: BitReader, bitCount0: Int,
      bitCount1: Int, bitCount2: Int
    ): Int {
      // Caps every width at 31 so that each shift below stays inside a signed Int.
      Assertions.checkArgument(Math.max(Math.max(bitCount0, bitCount1), bitCount2) <= 31)
      // Each escape value is the all-ones pattern for its width, so width 5 gives 31 and width 8
      // gives 255.
      val escapeValue0 = (1 shl bitCount0) - 1
      var maxValue = escapeValue0
      val escapeValue1 = (1 shl bitCount1) - 1
      // checkedAdd throws ArithmeticException if the sum of the stage maxima overflows Int, so
      // width combinations that could overflow are rejected before any bits are read.
      maxValue = IntMath.checkedAdd(maxValue, escapeValue1)
      maxValue = IntMath.checkedAdd(maxValue, 1 shl bitCount2)
      // Returns -1 when a stage has too few bits left; bits read by earlier stages stay consumed,
      // so the reader is not rewound.
      if (reader.bitsRemaining() < bitCount0) {
        return -1
      } else {
        // With widths 5, 8 and 16: a first read of 7 returns 7; 31 followed by 12 returns 43; 31,
        // then 255, then 1000 returns 1286.
        var result = reader.readBits(bitCount0)
        if (result == escapeValue0) {
          if (reader.bitsRemaining() < bitCount1) {
            return -1
          } else {
            val secondResult = reader.readBits(bitCount1)
            result += secondResult
            // The third stage is read only when both earlier stages hit their escape values.
            if (secondResult == escapeValue1) {
              if (reader.bitsRemaining() < bitCount2) {
                return -1
              } else {
                result += reader.readBits(bitCount2)
              }
            }
          }
        }
        return result
      }
    }

    /**
     * Registers the plugins of the GeneratedPluginRegistrant with the given engine; failures are
     * only logged.
     *
     * @param flutterEngine The Flutter engine that the new plugins are being attached to.
     */
    @JvmStatic
    fun registerGeneratedPlugins(flutterEngine: FlutterEngine) {
      try {
        // Looks up the static registerWith(FlutterEngine) method and calls it with a null
        // receiver, because a static method needs no instance.
        val registrationMethod = GeneratedPluginRegistrant::class.java.getDeclaredMethod(
          "registerWith", FlutterEngine::class.java
        )
        registrationMethod.invoke(null as Any?, flutterEngine)
      } catch (e: Exception) {
        // Any exception from the lookup or the call, including a plugin failure wrapped by invoke,
        // is logged twice and swallowed, so the caller cannot tell that registration failed.
        Log.e(
          "GeneratedPluginsRegister",
          "Tried to automatically register plugins with FlutterEngine ($flutterEngine) but could not find or invoke the GeneratedPluginRegistrant."
        )
        Log.e("GeneratedPluginsRegister", "Received exception while registering", e)
      }
    }

    /**
     * Sets up handlers for the instance manager's removeStrongReference and clear messages.
     */
    @JvmStatic
    fun setUpInstanceManager(
      binaryMessenger: BinaryMessenger,
      instanceManager: ValueHolder?
    ) {
      // Both instance-manager channels get their codec from PigeonCodecs.codecProvider, cast to
      // MessageEnvelope.
      val removeStrongReferenceChannel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", PigeonCodecs.codecProvider.get() as MessageEnvelope, null
      )
      // Passing a null instanceManager clears the handler on each channel, so the same call both
      // attaches and detaches.
      if (instanceManager != null) {
        // The integer given to each adapter differs per channel (0 here, 1 for clear), so keep it
        // paired with its channel name.
        removeStrongReferenceChannel.setMessageHandler(
          InstanceManagerCallbackAdapter(
            instanceManager, 0
          )
        )
      } else {
        removeStrongReferenceChannel.setMessageHandler(null)
      }
      val clearChannel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.clear", PigeonCodecs.codecProvider.get() as MessageEnvelope, null
      )
      if (instanceManager != null) {
        clearChannel.setMessageHandler(
          InstanceManagerCallbackAdapter(
            instanceManager, 1
          )
        )
      } else {
        clearChannel.setMessageHandler(null)
      }
    }

    /** Sets up an instance of `HttpAuthHandler` to handle messages from Dart.  */
    @JvmStatic
    fun setUpHttpAuthHandler(
      binaryMessenger: BinaryMessenger,
      api: HttpAuthHandlerRegistry?
    ) {
      // Uses the registry's codec when the api has one; otherwise a BridgeMessageCodec(0) is
      // built, which also happens when api is null and the handlers are only being cleared.
      val codec: MessageEnvelope = if (api != null && api.apiRegistry != null) api.apiRegistry!!
        .codec()
      else BridgeMessageCodec(0)
      // One channel variable is reused for all three names; each new ChannelMessageSender gets its
      // handler set before the variable moves on.
      var channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.useHttpAuthUsernamePassword",
        codec, null
      )
      if (api != null) {
        // The adapter receives 0, 1 or 2 to match useHttpAuthUsernamePassword, cancel and proceed;
        // a null api removes all three handlers.
        channel.setMessageHandler(
          HttpAuthCallbackAdapter(
            api,
            0
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.cancel", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          HttpAuthCallbackAdapter(
            api,
            1
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.proceed", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          HttpAuthCallbackAdapter(
            api,
            2
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
    }

    /** Sets up an instance of `WebSettings` to handle messages from Dart.  */
    @JvmStatic
    fun setUpWebSettings(
      binaryMessenger: BinaryMessenger, api: WebViewRegistry?
    ) {
      // Chooses the codec the same way as setUpHttpAuthHandler, and uses one codec for every
      // WebSettings channel.
      val codec: MessageEnvelope = if (api != null && api.apiRegistry != null) api.apiRegistry!!
        .codec()
      else BridgeMessageCodec(0)
      var channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.setDomStorageEnabled",
        codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            0
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.setJavaScriptCanOpenWindowsAutomatically",
        codec, null
      )
      if (api != null) {
        // Adapter numbers do not follow the order of registration: setDomStorageEnabled gets 0,
        // these three setters get 13, 14 and 15, and the others run from 1 to 12, so move the
        // number with its channel name when reordering.
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            13
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.setSupportMultipleWindows",
        codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            14
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.setJavaScriptEnabled",
        codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            15
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.setUserAgentString",
        codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            1
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.setMediaPlaybackRequiresUserGesture",
        codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            2
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setSupportZoom", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            3
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.setLoadWithOverviewMode",
        codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            4
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setUseWideViewPort", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            5
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setDisplayZoomControls", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            6
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setBuiltInZoomControls", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            7
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setAllowFileAccess", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            8
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setAllowContentAccess", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            9
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setGeolocationEnabled", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            10
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setTextZoom", codec, null
      )
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            11
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
      channel = ChannelMessageSender(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.WebSettings.getUserAgentString",
        codec, null
      )
      // getUserAgentString is the only getter here and is paired with 12.
      if (api != null) {
        channel.setMessageHandler(
          WebSettingsCallbackAdapter(
            api,
            12
          )
        )
      } else {
        channel.setMessageHandler(null)
      }
    }

    /** Skips a fixed header followed by two optional flagged fields. */
    @JvmStatic
    fun skipOptionalFields(reader: BitReader) {
      // An 11-bit fixed header (3 then 8 bits) comes before the flags.
      reader.skipBits(3)
      reader.skipBits(8)
      // Both flags are read before either optional field, so the layout is header, flag, flag,
      // field one, field two; flags true and false consume 11 + 2 + 5 = 18 bits.
      val hasFirstField = reader.readBit()
      val hasSecondField = reader.readBit()
      if (hasFirstField) {
        reader.skipBits(5)
      }
      if (hasSecondField) {
        reader.skipBits(6)
      }
    }

    /** Skips a list of entries whose layout depends on a two-bit type. */
    @JvmStatic
    fun skipEscapedEntries(reader: BitReader) {
      // Type 0 carries six more bits and no count; every other type reads an escaped count first.
      val type = reader.readBits(2)
      var angleBits = 6
      if (type == 0) {
        reader.skipBits(6)
        return
      }
      var indexBits = 5
      // The count uses escaped widths 5, 8 and 16, plus one; if readEscapedInt runs out of data it
      // returns -1, the count becomes 0, and no entries are skipped. A type of 3 reads the count
      // and then consumes nothing more.
      val count = readEscapedInt(reader, 5, 8, 16) + 1
      if (type == 1) {
        // Type 1 entries are a fixed 7 bits each, so a count of 3 skips 21 bits.
        reader.skipBits(count * 7)
      } else if (type == 2) {
        // The extended flag switches to unscaled 7-bit indices and 8-bit angles; without it,
        // indices are 5 bits and angles are 6 bits times 5.
        val extended = reader.readBit()
        val scale = if (extended) 1 else 5
        if (extended) {
          indexBits = 7
        }
        if (extended) {
          angleBits = 8
        }
        var i = 0
        while (i < count) {
          val angle: Int
          // A set leading bit means a 7-bit entry whose angle counts as 0, so no pairing flag is
          // read for it.
          if (reader.readBit()) {
            reader.skipBits(7)
            angle = 0
          } else {
            // The index bits are read only when the two-bit field equals 3, because &&
            // short-circuits, and the extra bit follows only when the scaled index is non-zero.
            if (reader.readBits(2) == 3 && reader.readBits(indexBits) * scale != 0) {
              reader.skipBit()
            }
            // Without the extended flag, a raw angle of 36 becomes 180 and a raw 9 becomes 45.
            angle = reader.readBits(angleBits) * scale
            // Angles other than 0 and 180 carry one extra bit, and the same condition decides
            // whether a pairing flag is read below.
            if (angle != 0 && angle != 180) {
              reader.skipBit()
            }
            reader.skipBit()
          }
          // A flagged entry also covers the following one.
          if (angle != 0 && angle != 180 && reader.readBit()) {
            // A pair advances i by two, so with a count of 3 a flagged first entry moves i to 2,
            // the third entry ends the loop, and i can pass count when the last entry is flagged.
            i++
          }
          i++
        }
      }
    }

    /**
     * Calls suppressLayout directly on API 29 and later; on older releases it tries the call only
     * while suppressLayoutSupported is true.
     */
    @JvmStatic
    fun setLayoutSuppressed(viewGroup: ViewGroup, suppressed: Boolean) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        viewGroup.suppressLayout(suppressed)
      } else if (suppressLayoutSupported) {
        try {
          // If the method is missing at runtime, NoSuchMethodError clears the shared flag and
          // later calls do nothing; the flag is read and written without a lock.
          viewGroup.suppressLayout(suppressed)
        } catch (e: NoSuchMethodError) {
          // The method is missing on this platform, so stop trying.
          suppressLayoutSupported = false
        }
      }
    }

    /** Converts a [V2NIMSignallingChannelInfo] to a map.  */
    @JvmStatic
    fun channelInfoToMap(channelInfo: V2NIMSignallingChannelInfo): Map<String, Any?> {
      // channelType is reduced to its value, or null when the info has no type; the other fields
      // are copied unchanged.
      return mapOf(
        KeyValuePair("channelName", channelInfo.channelName),
        KeyValuePair("channelId", channelInfo.channelId),
        KeyValuePair(
          "channelType",
          channelInfo.channelType?.value
        ),
        KeyValuePair("createTime", channelInfo.createTime),
        KeyValuePair("expireTime", channelInfo.expireTime),
        KeyValuePair("channelExtension", channelInfo.channelExtension),
        KeyValuePair("creatorAccountId", channelInfo.creatorAccountId)
      )
    }

    /** Converts a [V2NIMSignallingEvent] to a map.  */
    @JvmStatic
    fun signallingEventToMap(event: V2NIMSignallingEvent): Map<String, Any?> {
      // eventType is read without a null guard; channelInfo, pushConfig and member become nested
      // maps or null, reusing channelInfoToMap and signallingMemberToMap so that all converters
      // use the same keys.
      return mapOf(
        KeyValuePair("eventType", event.eventType.value),
        KeyValuePair(
          "channelInfo",
          event.channelInfo?.let { channelInfoToMap(it) }
        ),
        KeyValuePair("operatorAccountId", event.operatorAccountId),
        KeyValuePair("serverExtension", event.serverExtension),
        KeyValuePair("time", event.time),
        KeyValuePair("inviteeAccountId", event.inviteeAccountId),
        KeyValuePair("inviterAccountId", event.inviterAccountId),
        KeyValuePair("requestId", event.requestId),
        KeyValuePair(
          "pushConfig", event.pushConfig?.let { pushConfig ->
            mapOf(
              KeyValuePair(
                "pushEnabled",
                pushConfig.isPushEnabled()
              ),
              KeyValuePair("pushTitle", pushConfig.getPushTitle()),
              KeyValuePair("pushContent", pushConfig.getPushContent()),
              KeyValuePair("pushPayload", pushConfig.getPushPayload())
            )
          }
        ),
        KeyValuePair("unreadEnabled", event.isUnreadEnabled),
        KeyValuePair(
          "member",
          event.member?.let { signallingMemberToMap(it) }
        )
      )
    }

    /** Converts a [V2NIMSignallingMember] to a map.  */
    @JvmStatic
    fun signallingMemberToMap(channelMember: V2NIMSignallingMember): Map<String, Any?> {
      // Keys match the member entries that signallingEventToMap and roomInfoToMap nest.
      return mapOf(
        KeyValuePair("accountId", channelMember.accountId),
        KeyValuePair("uid", channelMember.uid),
        KeyValuePair("deviceId", channelMember.deviceId),
        KeyValuePair("expireTime", channelMember.expireTime),
        KeyValuePair("joinTime", channelMember.joinTime)
      )
    }

    /** Converts a [V2NIMSignallingRoomInfo] to a map.  */
    @JvmStatic
    fun roomInfoToMap(roomInfo: V2NIMSignallingRoomInfo): Map<String, Any?> {
      // channelInfo is converted without a null guard, and members keep their list order as a list
      // of member maps.
      return mapOf<String, Any?>(
        KeyValuePair(
          "channelInfo",
          channelInfoToMap(roomInfo.channelInfo)
        ),
        KeyValuePair("members", roomInfo.members.map { member: V2NIMSignallingMember ->
          signallingMemberToMap(
            member
          )
        })
      )
    }

    /** Converts a [V2NIMSignallingRtcInfo] to a map.  */
    @JvmStatic
    fun rtcInfoToMap(rtcInfo: V2NIMSignallingRtcInfo): Map<String, Any?> {
      // The three RTC fields are copied unchanged.
      return mapOf(
        KeyValuePair("rtcParams", rtcInfo.rtcParams),
        KeyValuePair("rtcToken", rtcInfo.rtcToken),
        KeyValuePair("rtcTokenTtl", rtcInfo.rtcTokenTtl)
      )
    }

    /**
     * Map a [V2NIMConversationGroup] to a Map for Flutter.
     */
    @JvmStatic
    fun conversationGroupToMap(group: V2NIMConversationGroup): Map<String, Any?> {
      // The group fields are copied unchanged under the keys Flutter reads.
      return mapOf(
        KeyValuePair("groupId", group.groupId),
        KeyValuePair("name", group.name),
        KeyValuePair("serverExtension", group.serverExtension),
        KeyValuePair("createTime", group.createTime),
        KeyValuePair("updateTime", group.updateTime)
      )
    }

    /**
     * Map a [V2NIMConversationOperationResult] to a Map for Flutter.
     */
    @JvmStatic
    fun operationResultToMap(result: V2NIMConversationOperationResult): Map<String, Any?> {
      // error is converted by PushUtils.errorToMap when present, and is null for an operation that
      // succeeded.
      return mapOf(
        KeyValuePair("conversationId", result.conversationId),
        KeyValuePair("error", result.error?.let { PushUtils.errorToMap(it) })
      )
    }

    @JvmStatic
    fun addScaledRemainder(acc: Long, lhs: Long, rhs: Long, v: Int): Long {
      // Subtracts rhs from lhs, passes the difference with 1000000 and v to
      // MediaUtil.divideRounded with FLOOR rounding, and adds the result to acc.
      val diff = lhs - rhs
      val scaled = MediaUtil.divideRounded(diff, 1000000L, v, java.math.RoundingMode.FLOOR)
      return acc + scaled
    }

    /** Returns whether [view] or any view below it matches [predicate]. */
    @JvmStatic
    fun anyViewMatches(view: View?, predicate: ViewPredicate): Boolean {
      // A null view matches nothing, which also ends the recursion on absent children.
      if (view == null) {
        return false
      }
      // Tests the parent before its children (depth-first, pre-order) and returns at the first
      // match, so later siblings are never visited.
      if (predicate.test(view)) {
        return true
      }
      if (view is ViewGroup) {
        var i = 0
        while (i < view.childCount) {
          if (anyViewMatches(view.getChildAt(i), predicate)) {
            return true
          }
          i++
        }
      }
      return false
    }

    @JvmStatic
    fun describeError(err: Throwable): ArrayList<Any?> {
      // The list is [toString, simple class name, cause and stack trace]; describeThrowable and
      // describeException put the class name first instead.
      val arr = ArrayList<Any?>(3)
      arr.add(err.toString())
      arr.add(err.javaClass.simpleName)
      arr.add("Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}")
      return arr
    }

    @JvmStatic
    fun securityTag(tag: String?): String {
      // Every log helper puts this fixed prefix before the tag; a null tag appears as the text
      // "null" because of the string template.
      return "SecurityComp10200303: $tag"
    }

    /** Returns the first four characters, lower-cased, of the digest of the sorted list. */
    @JvmStatic
    fun shortDigest(list: ArrayList<String>?): String {
      // Sorts and joins first, so the same strings in any order give the same digest.
      val digest = TextHelper.toDigest(joinSorted(list))
      // Returns "" when the digest is null, empty or at most four characters long; exactly four
      // characters also gives "" because the test is > 4.
      return if (digest != null && !TextUtils.isEmpty(digest) && digest.length > 4) {
        digest.substring(0, 4).lowercase(Locale.getDefault())
      } else {
        ""
      }
    }

    /** Schedules a config sync when the last one is older than the configured interval. */
    @JvmStatic
    fun syncInfoIfStale(context: Context) {
      // Mode 0 is Context.MODE_PRIVATE; updateDecryptSupport writes to the same "mipush_extra"
      // file.
      val sharedPreferences = context.getSharedPreferences("mipush_extra", 0)
      // -1 marks that no sync time has been recorded yet.
      val lastSync = sharedPreferences.getLong("last_sync_info", -1L)
      // Timestamps are stored in seconds, and the interval is compared in that unit.
      val now = System.currentTimeMillis() / 1000L
      val interval = G_2.K(context).J(28, 1209600).toLong()
      // The first call only records the current time and schedules nothing.
      if (lastSync == -1L) {
        sharedPreferences.edit().putLong("last_sync_info", now).commit()
      } else if (Math.abs(now - lastSync) > interval) {
        // The task is scheduled with a delay of 0 before the timestamp is saved; commit writes
        // synchronously.
        TaskExecutor.getInstance(context).schedule(SyncConfigTask(context, true), 0)
        sharedPreferences.edit().putLong("last_sync_info", now).commit()
      }
    }

    @JvmStatic
    fun applyLocalInfo(context: Context, pushMessage: PushMessage) {
      // Logs the whole data map at debug level.
      Logger.debug("need to update local info with: " + pushMessage.data)
      //设置静默时间段
      val acceptTime = pushMessage.data.get("accept_time") as String?
      if (null != acceptTime) {
        // PushTagStore is initialised before the accept time is stored.
        PushTagStore.init(context)
        // "08:00-22:00" splits into two parts; any other number of parts leaves both the accept
        // time and the enabled flag unchanged.
        val day_periods = acceptTime.split("-").dropLastWhile { it.isEmpty() }
        if (2 == day_periods.size) {
          val start_time = day_periods[0]
          val end_time = day_periods[1]
          PushTagStore.setAcceptTime(context, start_time, end_time)
          // Enabled is set to true only when both ends are "00:00"; any other valid pair sets it
          // to false.
          if ("00:00" == start_time && "00:00" == end_time) {
            PushConfigStore.getInstance(context).setEnabled(true)
          } else {
            PushConfigStore.getInstance(context).setEnabled(false)
          }
        }
      }
      // 对别名的处理
      val aliases = pushMessage.data.get("aliases") as String?
      if (null != aliases) {
        // Every stored alias is removed under the class lock, then the new ones are added after
        // the lock is released.
        synchronized(PushTagStore::class.java) {
          for (alias in PushTagStore.getAliases(context) as ArrayList<String>) {
            PushTagStore.removeAlias(context, alias)
          }
        }
        // An empty string only clears the aliases; a missing key leaves them as they are.
        if ("" != aliases) {
          // Trailing empty pieces are dropped, so "a,b," adds a and b.
          for (alias in aliases.split(",").dropLastWhile { it.isEmpty() }) {
            PushTagStore.addAlias(context, alias)
          }
        }
      }

      // 对主题的处理
      val topics = pushMessage.data.get("topics") as String?
      if (null != topics) {
        synchronized(PushTagStore::class.java) {
          // Topics follow the same rules as aliases: a present key clears them, an empty string
          // adds nothing, and a missing key keeps them.
          for (topic in PushTagStore.getTopics(context) as ArrayList<String>) {
            PushTagStore.removeTopic(context, topic)
          }
        }
        if ("" != topics) {
          for (topic in topics.split(",").dropLastWhile { it.isEmpty() }) {
            PushTagStore.addTopic(context, topic)
          }
        }
      }

      // 对账号的处理
      val accounts = pushMessage.data.get("user_accounts") as String?
      if (null != accounts) {
        synchronized(PushTagStore::class.java) {
          // Accounts follow the same clear-then-add rules.
          for (account in PushTagStore.getAccounts(context) as ArrayList<String>) {
            PushTagStore.removeAccount(context, account)
          }
        }
        if ("" != accounts) {
          for (account in accounts.split(",").dropLastWhile { it.isEmpty() }) {
            PushTagStore.addAccount(context, account)
          }
        }
      }
    }

    @JvmStatic
    fun describeThrowable(cause: Throwable): List<*> {
      // Order is [simple class name, toString, cause and stack trace].
      return listOf(
        cause.javaClass.simpleName,
        cause.toString(),
        "Cause: ${cause.cause}, Stacktrace: ${Log.getStackTraceString(cause)}"
      )
    }

    @JvmStatic
    fun describeException(exception: Throwable): List<*> {
      // Produces the same list as describeThrowable.
      return listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
      )
    }

    @JvmStatic
    fun change(view: View): Int {
      // A fully transparent view that is VISIBLE returns 4, the same code as INVISIBLE.
      if (view.alpha == 0f && view.visibility == View.VISIBLE) {
        return 4
      }
      val visibility: Int = view.visibility
      // VISIBLE gives 2, INVISIBLE gives 4 and GONE gives 3; any other value throws
      // IllegalArgumentException.
      return if (visibility != View.VISIBLE) {
        if (visibility != View.INVISIBLE) {
          if (visibility == View.GONE) {
            3
          } else {
            throw IllegalArgumentException("Unknown visibility $visibility")
          }
        } else {
          4
        }
      } else {
        2
      }
    }

    @JvmStatic
    fun logError(tag: String?, message: String?) {
      // Tags go through securityTag, so every message carries the shared prefix.
      Log.e(securityTag(tag), message)
    }

    @JvmStatic
    fun logInfo(tag: String?, message: String?) {
      // Uses the same tag prefix at info level.
      Log.i(securityTag(tag), message)
    }

    @JvmStatic
    fun acquireWindowMetics(context: Context, engine: FlutterEngine) {
      // Does nothing when the context does not unwrap to an Activity.
      val activity = findActivity(context)
      if (activity != null) {
        val sdkInt = Build.VERSION.SDK_INT
        val bounds: Rect
        // API 30 and later use the maximum window bounds; older releases use the display's real
        // size, placed at the origin.
        if (sdkInt >= 30) {
          val windowManager = activity.getSystemService(WindowManager::class.java)
          bounds = windowManager.maximumWindowMetrics.bounds
        } else {
          @Suppress("DEPRECATION") val wm = activity
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
          val realSize = Point()
          @Suppress("DEPRECATION") wm.defaultDisplay.getRealSize(realSize)
          bounds = Rect(0, 0, realSize.x, realSize.y)
        }
        // The insets are computed but only the bounds feed the display metrics.
        val windowInsets: WindowInsetsCompat
        if (sdkInt >= 30) {
          if (sdkInt < 30) {
            throw Exception("Incompatible SDK version")
          }
          windowInsets = WindowInsetsProvider.instance.fromContext(activity)
        } else {
          windowInsets = (if (sdkInt >= 30) {
            WindowInsetsBuilderApi30()
          } else if (sdkInt >= 29) {
            WindowInsetsBuilderApi29()
          } else {
            WindowInsetsBuilderBase()
          }).build()
        }
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        // Reversed bounds throw IllegalArgumentException before any metrics are sent.
        if (left > right) {
          throw IllegalArgumentException("Left must be less than or equal to right, left: $left, right: $right")
        }
        if (top > bottom) {
          throw IllegalArgumentException("top must be less than or equal to bottom, top: $top, bottom: $bottom")
        }
        // Bounds of (0, 0, 1080, 2400) give a width of 1080 and a height of 2400.
        val width = Rect(left, top, right, bottom).width().toFloat()
        val height = Rect(left, top, right, bottom).height().toFloat()
        // Density comes from the context that was passed in, not from the activity that was found.
        val density = context.resources.displayMetrics.density
        engine.renderer.updateDisplayMetrics(0, width, height, density)
      }
    }

    @JvmStatic
    fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
      // Valid ranges satisfy 0 <= fromIndex <= toIndex <= size; the bounds check runs first, so
      // from 5, to 3, size 4 throws IllegalArgumentException, while from 2, to 5, size 4 throws
      // IndexOutOfBoundsException.
      if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
      }
      if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
      }
    }

    /** Closes [closeable], adding a failure to [cause] when one is given. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
      // A null closeable is a no-op.
      if (closeable != null) {
        if (cause == null) {
          // Without a pending cause, a failure from close propagates to the caller.
          closeable.close()
        } else {
          try {
            closeable.close()
          } catch (closeException: Throwable) {
            // With a pending cause, a close failure is attached to the cause as suppressed and not
            // rethrown, so the original error stays primary.
            PushUtils.addSuppressedException(cause, closeException)
          }
        }
      }
    }

    /** Sorts the list with Chinese collation and joins it with commas. */
    @JvmStatic
    fun joinSorted(list: ArrayList<String>?): String {
      var joined = ""
      // An empty input returns "" early; list!! throws if a null list gets past this check.
      if (TextHelper.isEmpty(list)) {
        return ""
      }
      // Sorts a copy, so the caller's list keeps its order; the collation follows Locale.CHINA.
      val sorted = ArrayList(list!!)
      Collections.sort(sorted, Collator.getInstance(Locale.CHINA))
      for (item in sorted) {
        // A comma goes in only once joined is non-empty, so an empty string sorted first adds no
        // leading comma: ["", "a"] gives "a".
        if (!TextUtils.isEmpty(joined)) {
          joined += ","
        }
        joined += item
      }
      return joined
    }

    /** Compares arrays, lists and maps by content, recursively. */
    @JvmStatic
    fun deepEquals(first: Any?, second: Any?): Boolean {
      // Matching primitive arrays of these four kinds are compared by content; mixed kinds, or
      // kinds such as FloatArray, fall through to the final ==, which compares arrays by identity.
      if (first is ByteArray && second is ByteArray) {
        return Arrays.equals(first, second)
      }
      if (first is IntArray && second is IntArray) {
        return Arrays.equals(first, second)
      }
      if (first is LongArray && second is LongArray) {
        return Arrays.equals(first, second)
      }
      if (first is DoubleArray && second is DoubleArray) {
        return Arrays.equals(first, second)
      }
      if (first is Array<*> && second is Array<*>) {
        // Object arrays and lists are compared element by element, recursively, after their sizes
        // match.
        return first.size == second.size && first.indices.all { deepEquals(first[it], second[it]) }
      }
      if (first is List<*> && second is List<*>) {
        return first.size == second.size && first.indices.all { deepEquals(first[it], second[it]) }
      }
      if (first is Map<*, *> && second is Map<*, *>) {
        // containsKey separates a missing key from a key mapped to null; together with equal
        // sizes, this checks each key in both directions.
        return first.size == second.size &&
          first.all { second.containsKey(it.key) && deepEquals(it.value, second[it.key]) }
      }
      // Everything else uses equals through ==.
      return first == second
    }

    @JvmStatic
    fun exportRootKey(
      firstPart: String, secondPart: String, thirdPart: String,
      salt: ByteArray, keyLength: Int, useSha256: Boolean
    ): ByteArray {
      // The three parts are decoded from hex before their lengths are compared.
      val firstBytes = HexUtil.hexToBytes(firstPart)
      val secondBytes = HexUtil.hexToBytes(secondPart)
      val thirdBytes = HexUtil.hexToBytes(thirdPart)
      var length = firstBytes.size
      val secondLength = secondBytes.size
      var thirdLength = thirdBytes.size
      // The working length is the shortest of the three parts, so the loop below indexes inside
      // each array.
      if (secondLength < length) {
        length = secondLength
      }
      if (thirdLength >= length) {
        thirdLength = length
      }
      // Requires at least 16 bytes from the combined parts and at least 16 bytes of salt, or it
      // throws IllegalArgumentException.
      if (thirdLength < 16 || salt.size < 16) {
        throw IllegalArgumentException("key length must be more than 128bit.")
      }
      val chars = CharArray(thirdLength)
      for (i in 0 until thirdLength) {
        // Bytes are sign-extended before the XOR, so 0x01, 0x02 and 0x04 give char 0x07, while
        // -128, 0 and 0 give -128, which toChar turns into 0xFF80.
        chars[i] = (firstBytes[i].toInt() xor secondBytes[i].toInt() xor thirdBytes[i].toInt()).toChar()
      }
      val rootKey: ByteArray
      if (!useSha256) {
        SecurityLogger.info("BaseKeyUtil", "exportRootKey: sha1")
        // keyLength is multiplied by 8 before derivation, so a keyLength of 32 asks for 256;
        // useSha256 selects between the two derive calls and their log lines.
        rootKey = KeyDeriver.derive(chars, salt, keyLength * 8, false)
      } else {
        SecurityLogger.info("BaseKeyUtil", "exportRootKey: sha256")
        rootKey = KeyDeriver.derive(chars, salt, keyLength * 8, true)
      }
      return rootKey
    }

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
      // Unwraps ContextWrapper layers recursively until it reaches an Activity; a context that is
      // neither an Activity nor a wrapper returns null.
      if (context == null) {
        return null
      }
      if (context is Activity) {
        return context
      }
      if (context is ContextWrapper) {
        return findActivity(context.baseContext)
      }
      return null
    }

    @JvmStatic
    fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
      // Before API 31 the distance is reported as 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return EdgeEffectApi31.getDistance(edgeEffect)
      }
      return 0f
    }

    /** Returns the boxed class for a primitive type, or the class itself otherwise. */
    @JvmStatic
    fun toBoxedClass(type: TypeRef): Class<*> {
      // Throws ClassCastException for a TypeRef that is not a ClassBackedType; classes that are
      // not primitive are returned unchanged.
      var boxed: Class<*> = (type as ClassBackedType).toJavaClass()
      if (!boxed.isPrimitive) {
        return boxed
      }
      // Maps each primitive name to its wrapper class, including void to Void.
      when (boxed.name) {
        "double" -> boxed = java.lang.Double::class.java
        "int" -> boxed = java.lang.Integer::class.java
        "byte" -> boxed = java.lang.Byte::class.java
        "char" -> boxed = java.lang.Character::class.java
        "long" -> boxed = java.lang.Long::class.java
        "void" -> boxed = java.lang.Void::class.java
        "boolean" -> boxed = java.lang.Boolean::class.java
        "float" -> boxed = java.lang.Float::class.java
        "short" -> boxed = java.lang.Short::class.java
      }
      return boxed
    }

    /** Returns the requested limit, capped by the system's pick limit where available. */
    @JvmStatic
    fun getPickLimit(request: PickerRequest): Int {
      // A null limit means no limit was requested, so the system cap is returned.
      val limit = request.limit
      val sdkInt = Build.VERSION.SDK_INT
      val pickImagesMaxLimit: Int
      // The system cap is queried on API 33, or on API 30 and later when the SDK extension version
      // is at least 2; otherwise the cap is Int.MAX_VALUE.
      if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensions.getExtensionVersion() >= 2) {
        pickImagesMaxLimit = MediaStore.getPickImagesMaxLimit()
      } else {
        pickImagesMaxLimit = Int.MAX_VALUE
      }
      // With a limit of 5 and a cap of 100 this returns 5; a limit of 100 or more returns the cap;
      // Math.toIntExact throws if the limit does not fit in an Int.
      return if (limit != null && limit < pickImagesMaxLimit) Math.toIntExact(limit) else pickImagesMaxLimit
    }

    @JvmStatic
    fun requireMediaType(format: MediaFormat): MediaType {
      // Turns an unrecognised mime type into IllegalArgumentException that includes the mime
      // string.
      return getMediaType(format)
        ?: throw IllegalArgumentException("Unexpected mime type: " + format.getString("mime"))
    }

    @JvmStatic
    fun getMediaType(format: MediaFormat): MediaType? {
      // A format with no mime entry fails here with NullPointerException.
      val mime = format.getString("mime")!!
      // The prefix match is case-sensitive, so "audio/mp4a-latm" gives AUDIO, while "Audio/x" and
      // "application/x" give null.
      return if (mime.startsWith("audio/", false)) {
        MediaType.AUDIO
      } else {
        val mimeAgain = format.getString("mime")!!
        if (mimeAgain.startsWith("video/", false)) MediaType.VIDEO else null
      }
    }

    @JvmStatic
    fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On API 31 and later the edge effect reports how much of the pull it consumed.
        return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
      }
      // On older releases the whole delta is applied and reported as consumed.
      EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement)
      return deltaDistance
    }

    @JvmStatic
    fun updateDecryptSupport(context: Context) {
      // Stores whether the service version code is at least 50002000; apply writes asynchronously,
      // unlike the commit calls in syncInfoIfStale.
      context.getSharedPreferences("mipush_extra", 0).edit()
        .putBoolean("is_xmsf_sup_decrypt", VersionInfo.getServiceVersionCode(context) >= 50002000L).apply()
    }
  }
}
