package intro;

import com.pelretro.qrcode.barcode.MainHomeActivity;

import java.util.ArrayList;

/**
 * Intro state set by the splash: the slides, whether Skip is shown, and the screen the intro leads
 * to.
 */
public final class IntroRepository {
    public static Class<?> nextActivity = MainHomeActivity.class;
    public static ArrayList slides = new ArrayList();
    public static boolean skipEnabled;
}
