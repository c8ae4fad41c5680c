// Stand-in for media3's Loader.Loadable (obfuscated name).
package w0;

public interface k_2 {
}
