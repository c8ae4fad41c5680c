// Stand-in for media3's media source whose events a listener target receives.
package registry;

public class Source {
}
