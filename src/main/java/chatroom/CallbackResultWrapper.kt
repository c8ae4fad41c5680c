package chatroom

import app.log.ALog

// Failures are reported to the callback as an error response with code -1.
internal suspend fun callWithResult(
  block: suspend (Map<String, Any?>) -> ResultMessage,
  params: Map<String, Any?>,
  callback: MethodResult,
  logTagProvider: LogTagProvider,
  methodName: String,
) {
  // runCatching also catches CancellationException, so cancellation is replied as code -1 too; msg
  // is null when the throwable has none.
  runCatching {
    block(params)
  }.fold(
    onSuccess = {
      callback.success(it.toMap())
    },
    onFailure = {
      ALog.errorWithThrowable("${logTagProvider.tagPrefix()}_K", "$methodName onException", it)
      callback.success(ResultMessage(-1, msg = it.message).toMap())
    },
  )
}
