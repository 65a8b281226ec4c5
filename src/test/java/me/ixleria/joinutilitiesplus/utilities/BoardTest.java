/*
 * Checks Board.setLine: writing a row twice keeps only the newer text, text past 40 characters is
 * cut, and rows outside 1 to 15 throw IllegalArgumentException.
 */
package me.ixleria.joinutilitiesplus.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class BoardTest {

    @Test
    void setLineReplacesARowCutsLongTextAndRefusesRowsOutsideOneToFifteen() {
        Board board = new Board();
        board.setLine("old", 3);
        board.setLine("new", 3);
        // Fifty characters; only the first forty stay as the entry.
        board.setLine("01234567890123456789012345678901234567890123456789", 15);
        assertEquals(new HashSet<>(Arrays.asList("new", "0123456789012345678901234567890123456789")), board.getScoreboard().getEntries());
        assertThrows(IllegalArgumentException.class, () -> board.setLine("low", 0));
        assertThrows(IllegalArgumentException.class, () -> board.setLine("high", 16));
    }
}
