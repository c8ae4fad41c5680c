// Stand-in for the background-service plugin that the "setBGService" call starts (obfuscated name): it
// acquires the app's background location service for skiing.
package p5;

import app.location.LocationService;
import app.location.UsageType;

public class a_2 {
  public int starts;

  public void a() {
    starts++;
    LocationService.acquire(UsageType.SKIING);
  }
}
