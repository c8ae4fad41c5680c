// Stand-in for Xiaomi push's client-report perf item (obfuscated name).
package H3;

public class d extends e_2 {
}
