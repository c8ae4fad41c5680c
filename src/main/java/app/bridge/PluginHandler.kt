/*
 * Adapts one object to many unrelated callback interfaces: each instance holds an untyped `target`
 * and an integer `kind`, and every callback casts `target` to the type it needs and forwards the
 * call. Methods that branch use `kind` to choose the path: method-channel calls split on 17, 18
 * and everything else, flow collection on 4, loader callbacks on 10, and `toString` on 11. The
 * event-reporting helpers all end in `dispatchEvent`, which needs `target` to be a `Context`, as
 * the singleton from `getInstance` provides. The Matroska methods move an extractor's block state
 * field `I` through 0, 1 and 2 and keep its track, lacing and timing fields in step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.netease.nimlib.sdk.RequestCallback
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Each overridden callback casts `target` to one fixed type, so an instance works only for the
 * callbacks matching the object it was built with; any other callback fails with a
 * ClassCastException.
 */
class PluginHandler : messaging.MethodCallHandler, androidx.webkit.internal.WebViewProviderFactory, RequestCallback<Any?>, messaging.EventChannel.StreamHandler, kotlinx.coroutines.flow.Flow<Any?>, k0.c_2, menus.MenuPresenterCallback, load.LoaderCallback,
    layout.ViewCallback {

    /**
     * Holds one shared instance built for the reporting helpers, which need a Context as target.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: PluginHandler? = null

        @JvmStatic
        fun getInstance(context: Context): PluginHandler {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside `synchronized` stops two racing threads from each
            // building one. Only the first caller's context is stored, and later calls return that
            // instance and ignore their own context.
            return instance ?: synchronized(PluginHandler::class.java) {
                instance ?: PluginHandler(0, false).also {
                    it.target = context
                    instance = it
                }
            }
        }
    }

    /**
     * Its expected runtime type depends on which callback is used; it can be null after the (Int,
     * Boolean) constructor until something assigns it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Set exactly once by every constructor and never changed afterwards, so an instance's branch
     * choice is fixed for its life.
     */
    @JvmField
    val kind: Int

    /**
     * Chooses between two target objects based on a string read from preferences under the
     * "agc_plugin_" prefix and the "crypto" key; kind is always 7 here.
     */
    constructor(context: Context, formatStr: String) {
        kind = 7
        val cryptoSP = app.push.util.SdkHelpers.getPrefixedString(context, formatStr, "agc_plugin_", "crypto")
        var text: String? = null
        if (cryptoSP != null) {
            try {
                // The bytes returned by `W1.a_2.a` are read as UTF-8 text; if either step throws,
                // `text` stays null and the fallback target is used below.
                text = String(W1.a_2.a(cryptoSP), charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                Log.e(
                    "ReaderStrategy",
                    "UnsupportedEncodingException" + e.message
                )
            } catch (e: IllegalArgumentException) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.message)
            }
        }
        // A null or empty `text` (no stored value, or a failed conversion) selects `G_2`; any
        // non-empty text selects a `C2_2` given the same context and format string.
        target = if (TextUtils.isEmpty(text)) {
            com.xiaomi.push.service.G_2(context, formatStr)
        } else {
            val c2 = C2_2()
            Log.d("AGC_FlexibleDecrypt", "init")
            c2.a = context
            c2.b = formatStr
            c2
        }
    }

    /**
     * Sets only `kind`, so `target` stays null until assigned, which is how `getInstance` builds
     * the singleton; `isSaveImage` has no effect here.
     */
    constructor(i: Int, isSaveImage: Boolean) {
        kind = i
    }

    constructor(target: Any?, i: Int) {
        kind = i
        this.target = target
    }

    /**
     * Kind 13 gets a `d0.c_2(21)` target; every other kind gets a fresh AtomicBoolean that starts
     * false.
     */
    constructor(i: Int) {
        kind = i
        when (kind) {
            13 -> {
                target = d0.c_2(21)
            }
            else -> {
                target = AtomicBoolean(false)
            }
        }
    }

    /**
     * When a submenu closes, its root menu is closed as well with `close(false)`, and the close is
     * then passed on to the presenter's callback if one is set.
     */
    override fun onCloseMenu(
        httpDataSource: menus.MenuBuilder?,
        z: Boolean
    ) {
        if (httpDataSource is menus.SubMenuBuilder) {
            httpDataSource.parentMenu.getRootMenu().close(false)
        }
        (target as menus.ActionMenuPresenter).callback?.onCloseMenu(httpDataSource, z)
    }

    override fun getChildAt(index: Int): View {
        return (target as layout.LayoutManagerHelper).getChildAt(index)
    }

    /**
     * Start edge is the view's top minus its top inset and top margin; for example top 100, inset
     * 8 and margin 4 give 88.
     */
    override fun getViewStart(view: View): Int {
        val layoutParams = view.layoutParams as layout.LayoutParamsWithRect
        val v = (view.layoutParams as layout.LayoutParamsWithRect).insets.top + layoutParams.topMargin
        return view.top - v
    }

    /**
     * End edge is the view's bottom plus its bottom inset and bottom margin; for example bottom
     * 300, inset 8 and margin 4 give 312.
     */
    override fun getViewEnd(view: View): Int {
        val layoutParams = view.layoutParams as layout.LayoutParamsWithRect
        return view.bottom + (view.layoutParams as layout.LayoutParamsWithRect).insets.bottom + layoutParams.bottomMargin
    }

    /**
     * The start padding is the helper's top padding, so this orientation measures along the
     * vertical axis.
     */
    override fun getPaddingStart() = (target as layout.LayoutManagerHelper).getPaddingTop()

    /**
     * The usable end is the helper's height less its bottom padding; for example height 1000 and
     * padding 20 give 980.
     */
    override fun getEndAfterPadding() = (target as layout.LayoutManagerHelper).let {
        it.height - it.getPaddingBottom()
    }

    /**
     * Wraps the factory's raw converter object as the support-library interface through a
     * reflection-based cast instead of using it directly.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun onOpenSubMenu(menu: menus.MenuBuilder): Boolean {
        // The target's own menu returns false without being forwarded.
        return if (menu === (target as menus.ActionMenuPresenter).menu) {
            false
        } else {
            (menu as menus.SubMenuBuilder)
            // With no callback attached, the submenu is reported as not handled.
            return (target as menus.ActionMenuPresenter).callback?.onOpenSubMenu(menu) ?: false
        }
    }

    /**
     * Writes only the arguments that are non-null, so a null argument leaves any earlier stored
     * value for that key in place. `target` must be an Activity.
     */
    fun saveImagePickerResult(path: String?, msg: String?, list: ArrayList<String>?) {
        val preference = (target as Activity).getSharedPreferences(
            "flutter_image_picker_shared_preference",
            Context.MODE_PRIVATE
        )
        val editor = preference.edit()
        if (list != null) {
            // The paths are copied into a set, so duplicate paths collapse and their order is not
            // kept.
            editor.putStringSet("flutter_image_picker_image_path", HashSet(list))
        }
        if (path != null) {
            editor.putString("flutter_image_picker_error_code", path)
        }
        if (msg != null) {
            editor.putString("flutter_image_picker_error_message", msg)
        }
        // `apply` commits the edits to memory at once and writes them to disk in the background.
        editor.apply()
    }

    /**
     * The sink is cleared before `update` runs, so the stream sees that no listener is attached.
     */
    override fun onCancel(arguments: Any?) {
        (target as stream.LocationStream).events = null
        (target as stream.LocationStream).update()
    }

    /**
     * The new sink is stored before `update` runs, so the update can deliver to this listener.
     */
    override fun onListen(arguments: Any?, events: messaging.EventChannel.EventSink?) {
        (target as stream.LocationStream).events = events
        (target as stream.LocationStream).update()
    }

    /**
     * The pushed result must be a List; it is wrapped in a result message with code 0 and a
     * converter over the same list before being sent.
     */
    override fun onSuccess(pushResult: Any?) {
        val list = pushResult as List<*>
        val e = chatroom.ResultMessage(0, list, null, chatroom.MessageListConverter(list, 2), 4)
        ((target as PendingMessageQuery).result as chatroom.MethodResult).success(e.toMap())
    }

    /**
     * A failure is still delivered through `success`, as a map with code -1 and a message, so the
     * caller must check the code rather than expect an error reply; the numeric failure code is
     * not included.
     */
    override fun onFailed(code: Int) {
        val e = chatroom.ResultMessage(-1, null, "query message fail", null, 10)
        ((target as PendingMessageQuery).result as chatroom.MethodResult).success(e.toMap())
    }

    /**
     * Same reply shape as a failure, with the throwable's string form appended to the message
     * text.
     */
    override fun onException(e: Throwable?) {
        val error = chatroom.ResultMessage(-1, null, "query message exception " + e, null, 10)
        ((target as PendingMessageQuery).result as chatroom.MethodResult).success(error.toMap())
    }

    /**
     * Routes a channel call by `kind`: 17 serves localization lookups, 18 serves text-processing
     * actions, and any other kind acts as the background-service handler.
     */
    override fun onMethodCall(call: channel.MethodCall, result: chatroom.MethodResult) {
        when (kind) {
            17 -> {
                // When localizationPlugin is null, no reply of any kind is sent to result.
                if ((target as LocalizationChannel).localizationPlugin as g4.h_2? != null) {
                    when (call.method) {
                        "Localization.getStringResource" -> {
                            // `key` is required and `locale` optional; a missing key makes
                            // `getString` throw, which becomes an "error" reply.
                            val key: String?
                            var locale: String? = null
                            val args = call.arguments as JSONObject
                            try {
                                key = args.getString("key")
                                if (args.has("locale")) {
                                    locale = args.getString("locale")
                                }
                                result.success(
                                    ((target as LocalizationChannel).localizationPlugin as g4.h_2).getStringResource(
                                        key,
                                        locale
                                    )
                                )
                            } catch (e: JSONException) {
                                result.error("error", e.message, null)
                            }
                        }
                        else -> {
                            result.notImplemented()
                        }
                    }
                }
            }
            18 -> {
                // As with the localization branch, a null plugin means the call receives no reply
                // at all.
                if ((target as ProcessTextChannel).processTextPlugin as text.ProcessTextPlugin? != null) {
                    val method = call.method
                    val arguments = call.arguments
                    when (method) {
                        "ProcessText.processTextAction" -> {
                            try {
                                // The arguments must be a list whose first three entries are a
                                // String id, a String label and a Boolean editable flag; only an
                                // IllegalStateException is turned into an error reply here.
                                arguments as ArrayList<*>
                                val id = arguments[0] as String
                                val label = arguments[1] as String
                                val isTextEditable = arguments[2] as Boolean
                                ((target as ProcessTextChannel).processTextPlugin as text.ProcessTextPlugin).processTextAction(
                                    id,
                                    label,
                                    isTextEditable,
                                    result
                                )
                            } catch (e: IllegalStateException) {
                                result.error("error", e.message, null)
                            }
                        }
                        "ProcessText.queryTextActions" -> {
                            try {
                                // The plugin's list of text actions is sent back unchanged on
                                // success.
                                val textActions = ((target as ProcessTextChannel).processTextPlugin as text.ProcessTextPlugin).queryTextActions()
                                result.success(textActions)
                            } catch (e: IllegalStateException) {
                                result.error("error", e.message, null)
                            }
                        }
                        else -> {
                            result.notImplemented()
                        }
                    }
                }
            }
            else -> {
                val method = call.method
                // Every method receives 0 as its reply. Only setBGService also calls start().
                if (method == "setBGService") {
                    (target as app.bgservice.BackgroundService).start()
                }
                result.success(0)
            }
        }
    }

    /**
     * Kind 4 wraps the downstream collector and forwards the target flow into it. Every other kind
     * collects the target through a counting collector and ends quietly on its own abort.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        if (kind == 4) {
            (target as kotlinx.coroutines.flow.Flow<Any?>).collect(flow.ForwardingCollector(collector, 0))
            return
        }
        // A fresh IntRef per call gives the collector a mutable counter that lasts only for this
        // one collection.
        val ref = kotlin.jvm.internal.Ref.IntRef()
        try {
            (target as ProcessTextChannel).collect(flow.TakeCollector(ref, collector, 2))
        } catch (e: kotlinx.coroutines.flow.internal.AbortFlowException) {
            // only the abort raised for this collector ends the collection quietly
            if (e.owner !== collector) {
                throw e
            }
        }
    }

    /**
     * Only kind 10 acts: it passes the loadable, which must be a ParsingLoadable, and the end time
     * to the media source; `startTimeMs` and `released` are not used.
     */
    override fun g(
        chunk: load.Loadable?,
        startTimeMs: Long,
        endTimeMs: Long,
        released: Boolean
    ) {
        when (kind) {
            10 -> {
                (target as dash.DashMediaSource).y(chunk as load.ParsingLoadable, endTimeMs)
            }
            else -> {
                return
            }
        }
    }

    /**
     * Both branches return the same `load.Loader.e` action, whatever the exception or
     * `errorCount`.
     */
    override fun q(
        chunk: load.Loadable?,
        startTimeMs: Long,
        endTimeMs: Long,
        exception: IOException?,
        errorCount: Int
    ): load.LoadErrorAction {
        when (kind) {
            10 -> {
                (target as dash.DashMediaSource).let {
                    val loadable = chunk as load.ParsingLoadable
                    // The failed load is reported to `q` with load info built from the loadable's
                    // fields and the end time, and the final `true` flag; the exception is then
                    // passed to `z`.
                    it.q.i(
                        load.LoadInfo(loadable.d.d, endTimeMs),
                        loadable.c,
                        exception,
                        true
                    )
                    it.z(exception)
                }
                return load.Loader.e
            }
            else -> {
                (target as g4.h_2).let {
                    (it.a as dash.DashMediaSource).z(exception)
                }
                return load.Loader.e
            }
        }
    }

    override fun r(chunk: load.Loadable?, startTimeMs: Long, endTimeMs: Long) {
        when (kind) {
            10 -> {
                (target as dash.DashMediaSource).let {
                    val loadable = chunk as load.ParsingLoadable
                    // Reports the completed load to `q` before the source state is updated below.
                    it.q.e(
                        load.LoadInfo(loadable.d.d, endTimeMs),
                        loadable.c
                    )

                    // `L` becomes the loadable's `f` value, which must be a Long, minus the load
                    // start time; for example f = 5000 and start = 4800 give 200.
                    it.L = (loadable.f as Long) - startTimeMs
                    it.A(true)
                }
            }
            else -> {
                (target as g4.h_2).let {
                    // c is read under the lock on mediautil.SntpClient.b. When it is false, the load is reported
                    // as failed rather than completed.
                    val compileWrite: Boolean = synchronized(mediautil.SntpClient.b) { mediautil.SntpClient.c }
                    // A false flag turns a finished load into a failure, carrying an IOException
                    // that wraps a ConcurrentModificationException.
                    if (!compileWrite) {
                        (it.a as dash.DashMediaSource).z(IOException(ConcurrentModificationException()))
                    } else {
                        it.A()
                    }
                }
            }
        }
    }

    /**
     * Builds one event report and sends it through `dispatchEvent`. Nothing is sent when category
     * or action is null or empty.
     */
    fun reportEvent(
        eventSource: String?,
        category: String?,
        action: String?,
        code: Int,
        timestamp: Long,
        label: String?
    ) {
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(action)) {
            val event = app.push.report.EventReport()
            // Production 1000, report type 1001 and the SDK version string are the same for every
            // event built here.
            event.production = 1000
            event.reportType = 1001
            event.category = category
            event.action = action
            event.code = code
            event.time = timestamp
            event.label = label
            event.source = eventSource
            event.sdkVersion = "6_0_1-C"
            dispatchEvent(event)
        }
    }

    fun reportTimedEvent(
        eventSource: String?,
        category: String?,
        action: String?,
        code: Int,
        label: String?
    ) {
        // Same as `reportEvent`, stamped with the current wall-clock time.
        reportEvent(eventSource, category, action, code, System.currentTimeMillis(), label)
    }

    fun reportErrorEvent(
        eventSource: String?,
        category: String?,
        action: String?,
        label: String?
    ) {
        // Fixed code 5001, current time.
        reportEvent(eventSource, category, action, 5001, System.currentTimeMillis(), label)
    }

    fun reportWarningEvent(
        eventSource: String?,
        category: String?,
        action: String?,
        label: String?
    ) {
        // Fixed code 5002, current time.
        reportEvent(eventSource, category, action, 5002, System.currentTimeMillis(), label)
    }

    fun reportIntentEvent(
        code: Int,
        eventSource: String?,
        intent: Intent?
    ) {
        if (intent == null) {
            return
        }
        // intent 非 null
        val messageId = intent.getStringExtra("messageId")
        // A missing "eventMessageType" extra is passed as -1. If `nameOf` then gives null, or the
        // intent has no "messageId", the category or action is empty and `reportEvent` drops the
        // event.
        val eventMessageType: String? =
            EventMessageTypes.nameOf(intent.getIntExtra("eventMessageType", -1))
        // The message type name becomes the category and the message id the action; no label is
        // attached.
        reportEvent(eventSource, eventMessageType, messageId, code, System.currentTimeMillis(), null)
    }

    fun reportIntentEventWithTag(
        eventSource: String?,
        intent: Intent?,
        label: String?
    ) {
        if (intent == null) {
            return
        }
        // intent 非 null
        val messageId = intent.getStringExtra("messageId")
        // Same mapping as `reportIntentEvent`, but the code is fixed at 5001 and the caller's
        // label is kept.
        val eventMessageType: String? = EventMessageTypes.nameOf(intent.getIntExtra("eventMessageType", -1))
        reportEvent(eventSource, eventMessageType, messageId, 5001, System.currentTimeMillis(), label)
    }

    /**
     * target must be a Context. Each event type is only queued when its own config flag is set,
     * and other event types are ignored.
     */
    fun dispatchEvent(event: app.push.report.ClientReport) {
        val context = target as Context
        if (event is app.push.report.PerfReport) {
            val b = app.push.report.ReportManager.getInstance(context)
            if (b.getConfig().perfReportEnabled) {
                // Performance and event reports are handed to the same manager executor with
                // different type codes; the final `false` is identical for both.
                b.executor.execute(app.push.report.ReportQueueTask(b, 3, event, false))
            }
        } else if (event is app.push.report.EventReport) {
            val b = app.push.report.ReportManager.getInstance(context)
            if (b.getConfig().eventReportEnabled) {
                b.executor.execute(app.push.report.ReportQueueTask(b, 2, event, false))
            }
        }
    }

    /**
     * Kind 11 requires a String target and wraps it in angle brackets, for example "abc" gives
     * "<abc>"; other kinds use the default object string.
     */
    override fun toString(): String {
        if (kind == 11)
            return "<${target as String}>"
        return super.toString()
    }

    @Throws(media.MediaParseException::class)
    fun parseElementStart(id: Int, contentPosition: Long, contentSize: Long) {
        (target as extractor.MatroskaExtractor).let {
            // Throws when the extractor's `d0` output is null, so no element is handled before an
            // output is attached.
            mediautil.Assertions.checkStateNotNull(it.d0)
            when (id) {
                174 -> {
                    // Starts a new track as `w`, with every field reset to its default, so values
                    // from an earlier track do not carry over.
                    it.w = extractor.MatroskaTrack().apply {
                        m = -1
                        n = -1
                        o = -1
                        p = -1
                        q = -1
                        r = 0
                        s = -1
                        t = 0F
                        u = 0F
                        v = 0F
                        w = null
                        x = -1
                        y = false
                        z = -1
                        A = -1
                        B = -1
                        C = 1000
                        D = 200
                        E = -1F
                        F = -1F
                        G = -1F
                        H = -1F
                        I = -1F
                        J = -1F
                        K = -1F
                        L = -1F
                        M = -1F
                        N = -1F
                        P = 1
                        Q = -1
                        R = 8000
                        S = 0
                        T = 0
                        W = true
                        X = "eng"
                    }
                }
                19899 -> {
                    // Both fields return to -1, the unset value that id 21419 in
                    // `readBlockElement` and id 21420 in `readIntegerElement` later fill in.
                    it.y = -1
                    it.z_2 = -1
                }
                20533 -> {
                    it.c(id)
                    // `c(id)` is called before `w!!`, and `w!!` throws if no track has been
                    // started by id 174.
                    it.w!!.h = true
                }
                21968 -> {
                    it.c(id)
                    it.w!!.y = true
                }
                408125543 -> {
                    val l = it.s
                    // `s` is -1 until a segment start is seen; meeting the same start again is
                    // accepted, but a second, different start throws. For example, s = 40 and a
                    // new 40 pass, while a new 900 fails.
                    if (l != -1L && l != contentPosition) {
                        throw media.MediaParseException.malformed(
                            "Multiple Segment elements not supported",
                            null as Exception?
                        )
                    }
                    it.s = contentPosition
                    it.r = contentSize
                }
                475249515 -> {
                    it.E = mediautil.LongArray(3, false)
                    it.F = mediautil.LongArray(3, false)
                }
                524531317 -> {
                    if (!it.x) {
                        // This runs at most once per extractor because `x` is set below. When `d`
                        // is set and `B` is known, setting `A` holds back the decision; otherwise
                        // an unseekable map using duration `v` is sent to the output.
                        if (it.d && it.B != -1L) {
                            it.A = true
                        } else {
                            it.d0.seekMap(media.seek.UnseekableSeekMap(it.v))
                            it.x = true
                        }
                    }
                }
                160 -> {
                    // Resets the per-group fields `S` and `T`, which ids 251 and 30114 in
                    // `readIntegerElement` later set.
                    it.S = false
                    it.T = 0
                }
                // Clearing `G` lets the next id 241 value be recorded again.
                187 -> it.G = false
            }
        }
    }

    /**
     * Stores one integer element into the extractor or its current track `w`. Several ids only
     * check the value and throw a parse error for anything outside the one supported value or
     * range that their message names.
     */
    @Throws(media.MediaParseException::class)
    fun readIntegerElement(
        id: Int,
        value: Long
    ) {
        (target as extractor.MatroskaExtractor).let {
            when (id) {
                131 -> {
                    it.c(id)
                    it.w!!.d = value.toInt()
                }
                136 -> {
                    it.c(id)
                    // The flag is true only for exactly 1; any other value, including 2, gives
                    // false.
                    it.w!!.W = value == 1L
                }
                // The raw value is passed through `m` before it is stored, as ids 179 and 231 also
                // do.
                155 -> it.K = it.m(value)
                159 -> {
                    it.c(id)
                    it.w!!.P = value.toInt()
                }
                176 -> {
                    it.c(id)
                    it.w!!.m = value.toInt()
                }
                179 -> {
                    it.b(id)
                    it.E.e(it.m(value))
                }
                186 -> {
                    it.c(id)
                    it.w!!.n = value.toInt()
                }
                215 -> {
                    it.c(id)
                    it.w!!.c = value.toInt()
                }
                231 -> it.D = it.m(value)
                238 -> it.R = value.toInt()
                // Only the first id 241 value after a reset is kept, until `parseElementStart` id
                // 187 clears `G` again.
                241 -> if (!it.G) {
                    it.b(id)
                    it.F.e(value)
                    it.G = true
                }
                251 -> it.S = true
                16871 -> {
                    it.c(id)
                    it.w!!.g = value.toInt()
                }
                16980 -> if (value != 3L) {
                    throw media.MediaParseException.malformed(
                        "ContentCompAlgo $value not supported",
                        null as Exception?
                    )
                }
                // The accepted range is 1 to 2 inclusive; 0 or 3 throws.
                17029 -> if (value < 1L || value > 2L) {
                    throw media.MediaParseException.malformed(
                        "DocTypeReadVersion " + value + " not supported",
                        null as Exception?
                    )
                }
                17143 -> if (value != 1L) {
                    throw media.MediaParseException.malformed(
                        "EBMLReadVersion $value not supported",
                        null as Exception?
                    )
                }
                18401 -> if (value != 5L) {
                    throw media.MediaParseException.malformed(
                        "ContentEncAlgo $value not supported",
                        null as Exception?
                    )
                }
                18408 -> if (value != 1L) {
                    throw media.MediaParseException.malformed(
                        "AESSettingsCipherMode $value not supported",
                        null as Exception?
                    )
                }
                20529 -> if (value != 0L) {
                    throw media.MediaParseException.malformed(
                        "ContentEncodingOrder $value not supported",
                        null as Exception?
                    )
                }
                20530 -> if (value != 1L) {
                    throw media.MediaParseException.malformed(
                        "ContentEncodingScope $value not supported",
                        null as Exception?
                    )
                }
                // Stored relative to the segment start `s`; for example s = 40 and value 100 give
                // 140.
                21420 -> it.z_2 = value + it.s
                21432 -> {
                    it.c(id)
                    // Maps 0→0, 1→2, 3→1 and 15→3; any other value leaves the track's `x`
                    // unchanged.
                    when (value.toInt()) {
                        0 -> {
                            it.w!!.x = 0
                        }
                        1 -> {
                            it.w!!.x = 2
                        }
                        3 -> {
                            it.w!!.x = 1
                        }
                        15 -> {
                            it.w!!.x = 3
                        }
                    }
                }
                21680 -> {
                    it.c(id)
                    it.w!!.p = value.toInt()
                }
                21682 -> {
                    it.c(id)
                    it.w!!.r = value.toInt()
                }
                21690 -> {
                    it.c(id)
                    it.w!!.q = value.toInt()
                }
                21930 -> {
                    it.c(id)
                    it.w!!.V_3 = value == 1L
                }
                21938 -> {
                    it.c(id)
                    it.w!!.y = true
                    it.w!!.o = value.toInt()
                }
                21945 -> {
                    it.c(id)
                    when (value.toInt()) {
                        // Swaps 1 and 2; other values leave `B` at its default of -1.
                        1 -> it.w!!.B = 2
                        2 -> it.w!!.B = 1
                    }
                }
                21946 -> {
                    it.c(id)
                    // A result of -1 means no mapping exists, so the earlier value is kept.
                    val colorTransfer = media.ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                    if (colorTransfer != -1) {
                        it.w!!.A = colorTransfer
                    }
                }
                21947 -> {
                    it.c(id)
                    it.w!!.y = true
                    // `y` is set even when the primaries have no mapping and `z` keeps its old
                    // value.
                    val colorSpace = media.ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                    if (colorSpace != -1) {
                        it.w!!.z = colorSpace
                    }
                }
                21948 -> {
                    it.c(id)
                    it.w!!.C = value.toInt()
                }
                21949 -> {
                    it.c(id)
                    it.w!!.D = value.toInt()
                }
                21998 -> {
                    it.c(id)
                    it.w!!.f = value.toInt()
                }
                22186 -> {
                    it.c(id)
                    it.w!!.S = value
                }
                22203 -> {
                    it.c(id)
                    it.w!!.T = value
                }
                25188 -> {
                    it.c(id)
                    it.w!!.Q = value.toInt()
                }
                30114 -> it.T = value
                30321 -> {
                    it.c(id)
                    // Only 0 to 3 are copied; other values leave `s` at its default of 0.
                    when (value.toInt()) {
                        0 -> it.w!!.s = 0
                        1 -> it.w!!.s = 1
                        2 -> it.w!!.s = 2
                        3 -> it.w!!.s = 3
                    }
                }
                2352003 -> {
                    it.c(id)
                    it.w!!.e = value.toInt()
                }
                2807729 -> it.t = value
            }
        }
    }

    /**
     * Reads a binary element. Ids 161 and 163 run the block state machine in `I` (0 reads the
     * track number, 1 reads the header and lace sizes, 2 outputs frames). The other listed ids
     * store or skip a payload, and any unknown id throws.
     */
    @Throws(media.MediaParseException::class)
    fun readBlockElement(
        id: Int,
        size: Int,
        input: extractor.DefaultExtractorInput
    ) {
        (target as extractor.MatroskaExtractor).let {
            val tracks = it.c
            // With lacing, bytes 0–2 of the scratch buffer hold the block header and byte 3 the
            // frame count, so lace size bytes start at index 4.
            var offset = 4
            if (id != 161 && id != 163) {
                if (id == 165) {
                    // The payload is read only while a block is in state 2; otherwise this element
                    // is ignored without being read.
                    if (it.I == 2) {
                        val track = tracks.get(it.O) as extractor.MatroskaTrack?

                        if (it.R == 4 && "V_VP9" == track!!.b) {
                            // The payload goes into `p` only when `R` is 4 and the current block's
                            // track codec is "V_VP9"; in every other case it is skipped.
                            it.p.D(size)
                            input.d(it.p.a, 0, size, false)
                        } else {
                            input.t(size)
                        }
                    }
                    return
                }

                if (id == 16877) {
                    it.c(id)
                    val track = it.w
                    val codec = track.g
                    // The bytes are kept as the track's `O` only for these two values of the
                    // track's `g`; for any other value they are skipped.
                    if (codec != 1685485123 && codec != 1685480259) {
                        input.t(size)
                    } else {
                        val data = ByteArray(size)
                        track.O = data
                        input.d(data, 0, size, false)
                    }
                    return
                }

                if (id == 16981) {
                    it.c(id)
                    val data = ByteArray(size)
                    it.w!!.i = data
                    input.d(data, 0, size, false)
                    return
                }

                if (id == 18402) {
                    val data = ByteArray(size)
                    input.d(data, 0, size, false)
                    it.c(id)
                    it.w!!.j = extractor.CryptoData(data, 1, 0, 0)
                    return
                }

                if (id == 21419) {
                    // The buffer is zeroed and the bytes placed at its end, so a short value reads
                    // as a big-endian unsigned int; for example 2 bytes 01 02 become 00 00 01 02,
                    // which is 258.
                    Arrays.fill(it.k.a, 0x00.toByte())
                    input.d(
                        it.k.a,
                        4 - size,
                        size,
                        false
                    )
                    it.k.setPosition(0)
                    it.y = it.k.readUnsignedInt().toInt()
                    return
                }

                if (id == 25506) {
                    it.c(id)
                    val data = ByteArray(size)
                    it.w!!.k = data
                    input.d(data, 0, size, false)
                    return
                }

                if (id == 30322) {
                    it.c(id)
                    val data = ByteArray(size)
                    it.w!!.w = data
                    input.d(data, 0, size, false)
                    return
                }

                throw media.MediaParseException.malformed(
                    "Unexpected id: $id",
                    null as Exception?
                )
            }

            val scratch = it.i
            if (it.I == 0) {
                val varintReader = it.b
                // The track number is a varint of at most 8 bytes, and its byte length `P` is kept
                // so later size sums can subtract it.
                it.O = varintReader.readVarint(input, false, true, 8).toInt()
                it.P = varintReader.length
                // Resets `K` to a sentinel one above Long.MIN_VALUE before the block's own value
                // is known.
                it.K = -9223372036854775807L
                it.I = 1
                scratch.D(0)
            }

            val track = tracks.get(it.O) as extractor.MatroskaTrack?
            if (track == null) {
                input.t(size - it.P)
                it.I = 0
                return
            }

            if (it.I == 1) {
                it.k(input, 3)
                // Lacing is bits 1–2 of the flags byte; for example flags 0x06 give (6 and 6) shr
                // 1 = 3.
                val lacing = (scratch.a[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    it.M = 1
                    var sizes = it.N
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    it.N = sizes
                    // A single frame fills the block less the track-number bytes and the 3 header
                    // bytes; for example size 100 and P = 1 give 96.
                    sizes[0] = size - it.P - 3
                } else {
                    it.k(input, 4)
                    // The stored count is one less than the real count, so 0 means one frame and
                    // 255 means 256.
                    val frameCount = (scratch.a[3].toInt() and 0xFF) + 1
                    it.M = frameCount
                    var sizes = it.N
                    if (sizes == null) {
                        sizes = IntArray(frameCount)
                    } else if (sizes.size < frameCount) {
                        // The sizes array grows to at least double its old length, so repeated
                        // blocks seldom reallocate it.
                        sizes = IntArray(Math.max(sizes.size * 2, frameCount))
                    }
                    it.N = sizes
                    if (lacing == 2) {
                        // all frames share one size
                        val frameSize = size - it.P - 4
                        // Integer division drops any remainder; for example 100 − 1 − 4 = 95 bytes
                        // over 5 frames gives 19 each.
                        Arrays.fill(sizes, 0, it.M, frameSize / it.M)
                    } else if (lacing == 1) {
                        // each size is a run of bytes summed until a byte below 255
                        var frameIndex = 0
                        var totalSize = 0
                        var lastIndex = it.M - 1
                        while (true) {
                            lastIndex = it.M - 1
                            if (frameIndex >= lastIndex) {
                                break
                            }
                            it.N[frameIndex] = 0
                            while (true) {
                                val nextOffset = offset + 1
                                it.k(input, nextOffset)
                                val byteValue = scratch.a[offset].toInt() and 0xFF
                                // Bytes of 255 add up and continue; the first byte below 255 ends
                                // that size, so 255 then 10 gives 265.
                                it.N[frameIndex] += byteValue
                                val frameSize = it.N[frameIndex]
                                offset = nextOffset
                                if (byteValue != 255) {
                                    totalSize += frameSize
                                    frameIndex++
                                    break
                                }
                            }
                        }
                        // The last frame takes whatever block bytes the header, the lace bytes and
                        // the earlier frames leave.
                        it.N[lastIndex] = size - it.P - offset - totalSize
                    } else {
                        if (lacing != 3) {
                            throw media.MediaParseException.malformed(
                                "Unexpected lacing value: $lacing",
                                null as Exception?
                            )
                        }

                        // first size is an EBML varint, the others signed varint differences
                        var frameIndex = 0
                        var totalSize = 0
                        var lastIndex = it.M - 1
                        while (true) {
                            lastIndex = it.M - 1
                            if (frameIndex >= lastIndex) {
                                break
                            }

                            it.N[frameIndex] = 0
                            var readPosition = offset + 1
                            it.k(input, readPosition)
                            // A zero first byte has no marker bit, so the varint's length cannot
                            // be found.
                            if (scratch.a[offset].toInt() == 0) {
                                throw media.MediaParseException.malformed(
                                    "No valid varint length mask found",
                                    null as Exception?
                                )
                            }

                            var lengthBits = 0
                            var readValue = 0L
                            while (true) {
                                if (lengthBits >= 8) {
                                    readValue = 0L
                                    offset = readPosition
                                    break
                                }

                                // `lengthBits` counts leading zero bits until the marker bit is
                                // found, and gives the number of extra bytes to read.
                                val lengthMask = 1 shl (7 - lengthBits)
                                if ((scratch.a[offset].toInt() and lengthMask) == 0) {
                                    lengthBits++
                                    continue
                                }

                                val endPosition = readPosition + lengthBits
                                it.k(input, endPosition)
                                // The bits after the marker start the value, and each further byte
                                // is shifted in big-endian.
                                readValue = (scratch.a[offset].toInt() and 0xFF and lengthMask.inv()).toLong()
                                while (readPosition < endPosition) {
                                    readValue = (readValue shl 8) or (scratch.a[readPosition].toLong() and 0xFFL)
                                    readPosition++
                                }

                                if (frameIndex > 0) {
                                    // Sizes after the first are signed differences, stored with a
                                    // bias of 2^(7n+6) − 1 where n is `lengthBits`. For example,
                                    // with one byte the bias is 63, so a raw 60 means −3.
                                    readValue -= (1L shl (lengthBits * 7 + 6)) - 1L
                                }
                                offset = endPosition
                                break
                            }

                            // The decoded value must fit in an Int before it is used as a size.
                            if (readValue < -2147483648L || readValue > 2147483647L) {
                                throw media.MediaParseException.malformed(
                                    "EBML lacing sample size out of range.",
                                    null as Exception?
                                )
                            }

                            var frameSize = readValue.toInt()
                            val frameSizes = it.N
                            if (frameIndex != 0) {
                                // Each difference is added to the previous size; for example 300
                                // followed by −3 gives 297.
                                frameSize += frameSizes[frameIndex - 1]
                            }

                            frameSizes[frameIndex] = frameSize
                            totalSize += frameSize
                            frameIndex++
                        }
                        it.N[lastIndex] = size - it.P - offset - totalSize
                    }
                }

                val header = scratch.a
                // The first byte is not masked, so its sign carries into the result and the
                // timecode is a signed 16-bit value; for example FF FE gives −2.
                val timecode = (header[1].toInt() and 0xFF) or (header[0].toInt() shl 8)
                // The block time is the converted relative timecode plus `D`, which
                // `readIntegerElement` id 231 sets.
                it.J = it.m(timecode.toLong()) + it.D
                // `Q` is 1 for tracks whose `d` is 2, or for id 163 blocks with the top flag bit
                // set, and 0 otherwise.
                it.Q =
                    if (track.d != 2 && (id != 163 || (scratch.a[2].toInt() and 0x80) != 128)) 0 else 1
                it.I = 2
                it.L = 0
            }

            if (id == 163) {
                while (it.L < it.M) {
                    val sampleSize = it.n(input, track, it.N[it.L], false)
                    // Frames are spaced by the track's `e` divided by 1000; for example e = 20000
                    // puts frame 2 at J + 40.
                    val sampleTime = it.L * track.e / 1000 + it.J
                    it.e(track, sampleTime, it.Q, sampleSize, 0)
                    it.L++
                }
                // All frames of this block have been written, so the next block starts again from
                // the track number.
                it.I = 0
                return
            }

            while (it.L < it.M) {
                // For other blocks the sizes are replaced by what `n` returns, and the state stays
                // at 2 after this call.
                it.N[it.L] = it.n(input, track, it.N[it.L], true)
                it.L++
            }
        }
    }

    fun supportsFormat(format: media.Format): Int {
        val mimeType = format.sampleMimeType
        // AVIF needs SDK 34 and HEIC/HEIF need SDK 26. Other types that pass media.MimeTypes.isImage, or these
        // types on older SDKs, get 1; null or failing types get 0.
        if (mimeType != null && media.MimeTypes.isImage(mimeType)) {
            val sdkInt = util.Platform.sdkInt
            // JPEG, WebP, BMP and PNG get the same result as the newer formats, at any SDK level.
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return player.RendererCapabilities.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return player.RendererCapabilities.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                    return player.RendererCapabilities.create(4, 0, 0, 0)
                }
            }
            return player.RendererCapabilities.create(1, 0, 0, 0)
        }
        return player.RendererCapabilities.create(0, 0, 0, 0)
    }

    private fun ignoreChunk(
        chunk: load.Loadable?,
        startTimeMs: Long,
        endTimeMs: Long,
        released: Boolean
    ) {
    }
}
