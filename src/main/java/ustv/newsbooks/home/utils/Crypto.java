package ustv.newsbooks.home.utils;

import android.content.Context;

/**
 * Stands where the app decodes its hidden material (the trust-store password from the native
 * library, the native request cases). That material stays hidden: this class has no working
 * decoder, so decrypt and transform hand their argument back unchanged and getKeyCode gives a
 * plain value. The integrity check that rests on it therefore stays in force and refuses here.
 */
public class Crypto {

    /**
     * Gives back its argument as it is, so null in gives null out.
     */
    public static String decrypt(String data) {
        return data;
    }

    public static String transform(String data) {
        return data;
    }

    /**
     * The context is not read, and every call gives 0.
     */
    public static int getKeyCode(Context context) {
        return 0;
    }
}
