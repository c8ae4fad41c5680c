// Stand-in for media3's Loader.Loadable.
package load;

public interface Loadable {
}
