// Stand-in for media3's DataSource.
package delegate;

public interface Delegate {
}
