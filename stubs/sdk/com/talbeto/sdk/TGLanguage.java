// Stand-in for the TG watch SDK's TGLanguage: the watch's language code for a locale.
package com.talbeto.sdk;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TGLanguage {
    private static final List<String> CODES = Arrays.asList(
            "zh", "en", "de", "es", "fr", "it", "ja", "ko", "pt", "ru", "ar", "nl", "pl", "tr", "th", "vi");

    private TGLanguage() {
    }

    /** Position in the watch's language table; English (1) for a language the watch lacks. */
    public static int getLanguage(Locale locale) {
        int i = CODES.indexOf(locale.getLanguage());
        return i < 0 ? 1 : i;
    }

    public static int getCurrentLanguage() {
        return getLanguage(Locale.getDefault());
    }
}
