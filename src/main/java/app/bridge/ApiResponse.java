package app.bridge;

/** Told of a task's outcome: its result on success, its exception on failure. */
public interface ApiResponse {
  void onSuccess(Object result);

  void onFailure(Exception exception);
}
