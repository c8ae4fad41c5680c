// Stand-in for a Pigeon data class of one Boolean (plugin unclear; BridgeMessageCodec kind other than 0).
package unnamed;

public class BooleanWrapperB {
  public final Boolean value;

  public BooleanWrapperB(Boolean value) {
    this.value = value;
  }
}
