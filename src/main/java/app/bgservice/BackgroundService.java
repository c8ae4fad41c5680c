package p5;

import app.location.LocationService;
import app.location.UsageType;

/** The skiing app's background service: the "setBGService" call acquires the shared location service. */
public class a_2 {
  public void a() {
    LocationService.acquire(UsageType.SKIING);
  }
}
