package languages;

/**
 * One row of the language list: flag picture, shown name and language code.
 */
public final class LanguageItem {
    public final int flagRes;
    public final String name;
    public final String code;

    public LanguageItem(int flagRes, String name, String code) {
        this.flagRes = flagRes;
        this.name = name;
        this.code = code;
    }
}
