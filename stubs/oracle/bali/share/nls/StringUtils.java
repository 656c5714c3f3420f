// Stand-in for the host IDE's class of this name: mnemonics marked with '&' in label texts.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public final class StringUtils {
    private StringUtils() {
    }

    /** The text without its mnemonic marker: "&Category:" gives "Category:". */
    public static String stripMnemonic(String text) {
        int i = text.indexOf('&');
        return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
    }

    /** The key code of the letter after '&', or 0 when there is none. */
    public static int getMnemonicKeyCode(String text) {
        int i = text.indexOf('&');
        if (i < 0 || i + 1 >= text.length()) {
            return 0;
        }
        return KeyEvent.getExtendedKeyCodeForChar(Character.toUpperCase(text.charAt(i + 1)));
    }
}
