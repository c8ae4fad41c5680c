// Stand-in for Flutter's EventChannel's sink as a plugin keeps it (obfuscated name).
package p4;

public interface i_2 extends h_2 {
}
