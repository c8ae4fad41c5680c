// Stand-in for a Pigeon data class of one Boolean (plugin unclear; BridgeMessageCodec kind other than 0).
package unnamed;

public class BooleanWrapperA {
  public final Boolean value;

  public BooleanWrapperA(Boolean value) {
    this.value = value;
  }
}
