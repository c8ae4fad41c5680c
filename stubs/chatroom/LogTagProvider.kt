// Stand-in for the IM SDK Flutter plugin's log-tag source of a service.
package chatroom

interface LogTagProvider {
  fun tagPrefix(): String
}
