// Stand-in for Xiaomi push's client-report base item (obfuscated name).
package H3;

public class e_2 {
}
