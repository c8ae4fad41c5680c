package chatroom

import kotlinx.coroutines.withTimeoutOrNull

// Gives the listeners 500 ms to answer; null when they don't.
internal suspend fun fetchLoginExtensionWithTimeout(
  client: ChatroomClient,
  accountId: String,
  roomId: String,
): String? {
  // Null means a timeout or a null reply; callers cannot tell which.
  return withTimeoutOrNull(500) {
    fetchLoginExtension(client, accountId, roomId)
  }
}
