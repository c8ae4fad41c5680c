package chatroom

import app.log.ALog

// Failures are reported to the callback as an error response with code -1.
internal suspend fun callWithResult(
  block: suspend (Map<String, Any?>) -> ApiResponse,
  params: Map<String, Any?>,
  callback: ResultCallback,
  logTagProvider: LogTagProvider,
  methodName: String,
) {
  // runCatching also catches CancellationException, so cancellation is replied as code -1 too; msg
  // is null when the throwable has none.
  runCatching {
    block(params)
  }.fold(
    onSuccess = {
      callback.reply(it.toMap())
    },
    onFailure = {
      ALog.errorWithThrowable("${logTagProvider.tagPrefix()}_K", "$methodName onException", it)
      callback.reply(ApiResponse(-1, msg = it.message).toMap())
    },
  )
}
