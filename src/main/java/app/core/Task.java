package app.core;

/** A result that becomes available later: success with a result, or failure with an exception. */
public abstract class Task {
  public abstract boolean isSuccessful();

  public abstract Task addOnCompleteListener(OnCompleteListener listener);

  public abstract Object getResult();

  public abstract Exception getException();
}
