// Stand-in for an obfuscated one-method callback interface (invoke, no result).
package Y;

public interface h_2 {
    void invoke(Object o);
}
