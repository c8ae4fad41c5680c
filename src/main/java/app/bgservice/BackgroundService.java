package app.bgservice;

import app.location.LocationService;
import app.location.UsageType;

/** The skiing app's background service: the "setBGService" call acquires the shared location service. */
public class BackgroundService {
  public void start() {
    LocationService.acquire(UsageType.SKIING);
  }
}
