// Stand-in for media3's DefaultExtractorsFactory.ExtensionLoader: loads an optional extractor's constructor.
package extractor;

import java.lang.reflect.Constructor;

public class Loader {
  private final String className;

  public Loader(String className) {
    this.className = className;
  }

  public Constructor<?> loadConstructor() throws Exception {
    return Class.forName(className).getConstructor(int.class);
  }
}
