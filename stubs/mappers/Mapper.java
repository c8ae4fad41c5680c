// Stand-in for a kotlinx map operator's emitted value: the transform applied to the upstream value.
package mappers;

import transforms.Transform;

public class Mapper {
  public final Object value;

  public Mapper(Object upstream, Transform transform, int kind) {
    this.value = transform.apply(upstream);
  }
}
