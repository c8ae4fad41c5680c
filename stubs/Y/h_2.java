// Stand-in for media3's ListenerSet.Event (invoke on one listener), known by its obfuscated name.
package Y;

public interface h_2 {
    void invoke(Object o);
}
