package lordatra.rksssi.worldinshort;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a system font name (e.g. "SERIF") resolve to a font from assets. From Lollipop on the
 * name is looked up in Typeface's system font map; before that the static field is replaced.
 * Runs in Application.onCreate, so any failure only leaves the system font.
 */
public class TypefaceUtil {

    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Field staticField = Typeface.class.getDeclaredField("sSystemFontMap");
                staticField.setAccessible(true);
                Map<String, Typeface> newMap = new HashMap<String, Typeface>((Map<String, Typeface>) staticField.get(null));
                newMap.put(defaultFontNameToOverride.toLowerCase(), customFontTypeface);
                staticField.set(null, newMap);
            } else {
                Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
                defaultFontTypefaceField.setAccessible(true);
                defaultFontTypefaceField.set(null, customFontTypeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
