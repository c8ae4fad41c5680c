// Stand-in for the IM SDK Flutter plugin's result envelope (NimResult): code, data, message and a converter for data.
package chatroom

class ResultMessage @JvmOverloads constructor(
  @JvmField val code: Int,
  @JvmField val data: Any? = null,
  @JvmField val msg: String? = null,
  @JvmField val convert: Any? = null,
) {
  /** Java's form of the default arguments: mask bit 1 leaves out data, bit 2 msg, bit 3 convert. */
  constructor(code: Int, data: Any?, msg: String?, convert: Any?, mask: Int) : this(
    code,
    if (mask and 2 != 0) null else data,
    if (mask and 4 != 0) null else msg,
    if (mask and 8 != 0) null else convert,
  )

  /** The map sent back over the channel; data goes through convert when one is given. */
  @Suppress("UNCHECKED_CAST")
  fun toMap(): Map<String, Any?> = mapOf(
    "code" to code,
    "data" to if (convert is Function1<*, *>) (convert as (Any?) -> Any?)(data) else data,
    "msg" to msg,
  )

  companion object {
    @JvmField val SUCCESS = ResultMessage(0)
    @JvmField val FAILURE = ResultMessage(-1)
  }
}
