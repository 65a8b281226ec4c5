package me.ixleria.joinutilitiesplus.utilities;

/**
 * Widths in pixels of the glyphs of Minecraft's default font, without the one-pixel gap after
 * each glyph. Only the glyphs whose width differs from DEFAULT are listed.
 */
public enum DefaultFontInfo {

    EXCLAMATION_POINT('!', 1),
    QUOTE('"', 3),
    APOSTROPHE('\'', 1),
    LEFT_PARENTHESIS('(', 4),
    RIGHT_PARENTHESIS(')', 4),
    COMMA(',', 1),
    PERIOD('.', 1),
    COLON(':', 1),
    SEMICOLON(';', 1),
    LESS_THAN('<', 4),
    GREATER_THAN('>', 4),
    AT_SIGN('@', 6),
    UPPERCASE_I('I', 3),
    LEFT_BRACKET('[', 3),
    RIGHT_BRACKET(']', 3),
    GRAVE_ACCENT('`', 2),
    LOWERCASE_F('f', 4),
    LOWERCASE_I('i', 1),
    LOWERCASE_K('k', 4),
    LOWERCASE_L('l', 2),
    LOWERCASE_T('t', 3),
    LEFT_BRACE('{', 4),
    VERTICAL_BAR('|', 1),
    RIGHT_BRACE('}', 4),
    TILDE('~', 6),
    SPACE(' ', 3),
    // Every character not listed above.
    DEFAULT('\0', 5);

    private final char character;
    private final int length;

    DefaultFontInfo(char character, int length) {
        this.character = character;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    /**
     * A bold glyph is one pixel wider. The space is not.
     */
    public int getBoldLength() {
        return this == SPACE ? length : length + 1;
    }

    public static DefaultFontInfo getDefaultFontInfo(char c) {
        for (DefaultFontInfo dFI : values()) {
            if (dFI.character == c) {
                return dFI;
            }
        }
        return DEFAULT;
    }
}
