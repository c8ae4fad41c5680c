package app.core;

/** Told once a task completes, successfully or not. */
public interface OnCompleteListener {
  void onComplete(Task task);
}
