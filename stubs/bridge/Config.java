// Stand-in for permission_handler's plugin configuration (not kept by the handler).
package bridge;

public class Config {
}
