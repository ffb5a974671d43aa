/* Stand-in for Minecraft's TextFormatting: chat colours, written into text as "§" plus a code character. */
package net.minecraft.util.text;

import java.util.Locale;

public enum TextFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), RESET('r');

    private final String code;

    TextFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    // getValueByName: case and separators ignored ("dark_red", "DarkRed"); null when nothing matches
    public static TextFormatting func_96300_b(String name) {
        if (name == null) return null;
        String key = lettersOnly(name);
        for (TextFormatting f : values()) {
            if (lettersOnly(f.name()).equals(key)) return f;
        }
        return null;
    }

    private static String lettersOnly(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
    }

    @Override
    public String toString() {
        return code;
    }
}
