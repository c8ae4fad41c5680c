// Stand-in for image_picker_android's Pigeon GeneralOptions: the pick limit.
package imagepicker;

public class PickerRequest {
  private final Long limit;

  public PickerRequest(Long limit) {
    this.limit = limit;
  }

  public Long getLimit() {
    return limit;
  }
}
