// Stand-in for Kotlin's KClass as the app's helper receives it.
package reflection;

public interface TypeRef {
}
