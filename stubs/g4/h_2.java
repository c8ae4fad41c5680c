// Stand-in for two merged library classes (obfuscated name): Flutter's LocalizationPlugin (z) and
// media3 DashMediaSource's SNTP callback holder (a: the source, A: its offset-resolved callback).
package g4;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class h_2 {
  private final Context context;
  public Object a;

  public h_2(Context context) {
    this.context = context;
  }

  public h_2(Object source, boolean sntp) {
    this.context = null;
    this.a = source;
  }

  /** The string resource named key, in the given locale if one is given. */
  public String getStringResource(String key, String localeString) {
    Context localContext = context;
    if (localeString != null) {
      Locale locale = Locale.forLanguageTag(localeString.replace('_', '-'));
      Configuration config = new Configuration(context.getResources().getConfiguration());
      config.setLocale(locale);
      localContext = context.createConfigurationContext(config);
    }
    int resId = localContext.getResources().getIdentifier(key, "string", context.getPackageName());
    return resId != 0 ? localContext.getResources().getString(resId) : null;
  }

  /** onElapsedRealtimeOffsetResolved. */
  public void A() {
  }
}
