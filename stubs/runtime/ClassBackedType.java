// Stand-in for Kotlin's ClassBasedDeclarationContainer: a type backed by a Java class.
package runtime;

public interface ClassBackedType extends reflection.TypeRef {
  Class<?> toJavaClass();
}
