package stubs.translate;

/**
 * Plain stand-in for the translation service: no served package translates and the service
 * can't be reached, so this stand-in hands the source text back unchanged.
 */
public class TranslateClient {

    public static String translate(String text, String toLang) {
        return text;
    }
}
