// Stand-in for an androidx.webkit marker interface of the provider-factory adapter (obfuscated name).
package k0;

public interface c_2 {
}
