/*
 * Encodes a byte array into a BitArray by searching over many candidate states instead of choosing
 * one encoding per byte. a() walks the text from left to right. For each byte, or each recognised
 * two-byte pair, it replaces the state collection with every extension of every state, then prunes
 * the states that another kept state rules out. When the text is used up, the state with the
 * smallest c() builds the output from the same byte array. The static tables d and c, filled in
 * the static block, decide which extensions are tried for each character and current mode.
 */
package com.google.zxing.a.a;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class d {
    /**
     * The positions 0 to 4 of these names are the mode indices used as rows of d and as row and
     * column indices of c.
     */
    static final String[] a = new String[]{"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    static final int[][] b = new int[][]{{0, 327708, 327710, 327709, 656318}, {590318, 0, 327710, 327709, 656318}, {262158, 590300, 0, 590301, 932798}, {327709, 327708, 656318, 0, 327710}, {327711, 656380, 656382, 656381, 0}};
    /**
     * Indexed by mode on both axes. Every entry starts at -1, and a non-negative entry is what
     * lets the single-byte step add the b(mode, code) extension from the current mode to that
     * mode.
     */
    static final int[][] c;
    /**
     * Code of each character in each mode, d[mode][ch] for ch 0 to 255, where zero means the
     * character has no code in that mode. For example, d[0]['A'] is 2 and d[2]['9'] is 57 - 48 + 2
     * = 11.
     */
    private static final int[][] d;
    /**
     * Input text, held by reference; a() reads it during the search and also hands it to the
     * winning state.
     */
    private final byte[] e;

    public d(byte[] text) {
        this.e = text;
    }

    public com.google.zxing.common.BitArray a() {
        // The search starts from a one-element collection holding f.a. With empty text the loop
        // never runs and that state alone is finished.
        Collection<f> states = Collections.singletonList(f.a);

        for (int index = 0; index < this.e.length; ++index) {
            int pairCode;
            // The next byte, or 0 past the end, so a trailing '\r', ',', '.' or ':' never forms a
            // pair.
            int nextChar = index + 1 < this.e.length ? this.e[index + 1] : 0;
            // '\r' followed by '\n' gives pair code 2, '.' plus a space gives 3, ',' plus a space
            // gives 4, and ':' plus a space gives 5. Every other case gives 0, and the byte is
            // then handled alone.
            switch (this.e[index]) {
                case '\r':
                    pairCode = nextChar == 10 ? 2 : 0;
                    break;
                case ',':
                    pairCode = nextChar == 32 ? 4 : 0;
                    break;
                case '.':
                    pairCode = nextChar == 32 ? 3 : 0;
                    break;
                case ':':
                    pairCode = nextChar == 32 ? 5 : 0;
                    break;
                default:
                    pairCode = 0;
                    break;
            }

            if (pairCode > 0) {
                // the pair is encoded as one character, so its second byte is skipped
                states = a(states, index, pairCode);
                ++index;
            } else {
                states = a(states, index);
            }
        }

        // Both step methods always return a non-empty collection, so Collections.min always has a
        // candidate; the state with the smallest c() then produces the result through a(e).
        return Collections.min(states, new Comparator<f>() {
            @Override
            public int compare(f first, f second) {
                return first.c() - second.c();
            }
        }).a(this.e);
    }

    /**
     * Single-byte step: every state adds its extensions for the byte at index to one list, and
     * that list is then pruned.
     */
    private Collection<f> a(Iterable<f> states, int index) {
        LinkedList<f> result = new LinkedList<>();
        Iterator<f> iterator = states.iterator();

        while (iterator.hasNext()) {
            f state = iterator.next();
            this.a(state, index, result);
        }

        return a(result);
    }

    /**
     * state.a() serves as the current mode row of d. stateNoBinary is created at most once, and
     * only when some mode has a code for the byte. Example: for 'a' (97) in mode 0, d[0][97] is 0
     * and only d[1][97] = 2 is set. That adds a(1, 2), adds no b extension because c[0][1] is -1,
     * and adds state.a(index) because the byte is absent from mode 0.
     */
    private void a(f state, int index, Collection<f> result) {
        // Masking with 255 maps a negative signed byte to 128 to 255 so it can index d.
        char ch = (char) (this.e[index] & 255);
        boolean charInCurrentTable = d[state.a()][ch] > 0;
        f stateNoBinary = null;

        int mode;
        for (mode = 0; mode <= 4; ++mode) {
            int charInMode = d[mode][ch];
            if (charInMode > 0) {
                if (stateNoBinary == null) {
                    stateNoBinary = state.b(index);
                }

                // The a(mode, code) extension is offered when the byte has no code in the current
                // mode, when the mode is the current one, or when the mode is 2 (DIGIT).
                if (!charInCurrentTable || mode == state.a() || mode == 2) {
                    result.add(stateNoBinary.a(mode, charInMode));
                }

                if (!charInCurrentTable && c[state.a()][mode] >= 0) {
                    result.add(stateNoBinary.b(mode, charInMode));
                }
            }
        }

        // A byte that has no code in any mode still gets this extension, so the result is never
        // empty.
        if (state.b() > 0 || d[state.a()][ch] == 0) {
            result.add(state.a(index));
        }

    }

    /**
     * Pair step: the same scheme as the single-byte step, driven by the pair code instead of a
     * byte.
     */
    private static Collection<f> a(Iterable<f> states, int index, int pairCode) {
        LinkedList<f> result = new LinkedList<>();
        Iterator<f> iterator = states.iterator();

        while (iterator.hasNext()) {
            f state = iterator.next();
            a(state, index, pairCode, result);
        }

        return a(result);
    }

    /**
     * Each state gets a(4, pairCode), and also b(4, pairCode) unless its current mode is already 4
     * (PUNCT).
     */
    private static void a(f state, int index, int pairCode, Collection<f> result) {
        f stateNoBinary = state.b(index);
        result.add(stateNoBinary.a(4, pairCode));
        if (state.a() != 4) {
            result.add(stateNoBinary.b(4, pairCode));
        }

        if (pairCode == 3 || pairCode == 4) {
            // '. ' and ', ' can also go through mode 2: 16 - 3 = 13 is d[2]['.'] and 16 - 4 = 12
            // is d[2][','], followed by 1, the space in mode 2.
            result.add(stateNoBinary.a(2, 16 - pairCode).a(2, 1));
        }

        if (state.b() > 0) {
            // Both bytes of the pair are passed through, matching the index the caller skips.
            result.add(state.a(index).a(index + 1));
        }

    }

    /**
     * Prunes in one pass. A new state is dropped as soon as some kept state's a(newState) is true,
     * and any kept state visited before that point for which newState.a(old) holds is removed. A
     * non-empty input always leaves at least one state.
     */
    private static Collection<f> a(Iterable<f> states) {
        List<f> result = new LinkedList<>();
        Iterator<f> statesIterator = states.iterator();

        while (statesIterator.hasNext()) {
            f newState = statesIterator.next();
            boolean add = true;
            Iterator<f> iterator = result.iterator();

            while (iterator.hasNext()) {
                f oldState = iterator.next();
                if (oldState.a(newState)) {
                    add = false;
                    break;
                }

                if (newState.a(oldState)) {
                    iterator.remove();
                }
            }

            if (add) {
                result.add(newState);
            }
        }

        return result;
    }

    static {
        // Built reflectively as a 5 by 256 int array, one row per mode, with every entry zero
        // until set below.
        int[] charMapDimensions = new int[]{5, 256};
        d = (int[][]) Array.newInstance(Integer.TYPE, charMapDimensions);
        // Space is code 1 in rows 0, 1 and 2, and letters and digits are numbered from 2 upward.
        d[0][32] = 1;

        int ch;
        for (ch = 65; ch <= 90; ++ch) {
            d[0][ch] = ch - 65 + 2;
        }

        d[1][32] = 1;

        for (ch = 97; ch <= 122; ++ch) {
            d[1][ch] = ch - 97 + 2;
        }

        d[2][32] = 1;

        for (ch = 48; ch <= 57; ++ch) {
            d[2][ch] = ch - 48 + 2;
        }

        // The pair step relies on these codes for ',' and '.' in mode 2.
        d[2][44] = 12;
        d[2][46] = 13;
        // A character's position in this list becomes its code in mode 3. For example, space gets
        // 1 and '@' (64), at position 20, gets 20.
        int[] mixedTable = new int[]{0, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127};

        int i;
        for (i = 0; i < mixedTable.length; ++i) {
            d[3][mixedTable[i]] = i;
        }

        // Zero entries are skipped, so codes 2 to 5 in mode 4 are left to the pair codes, and '\r'
        // alone gets code 1.
        int[] punctTable = new int[]{0, 13, 0, 0, 0, 0, 33, 39, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125};

        for (i = 0; i < punctTable.length; ++i) {
            if (punctTable[i] > 0) {
                d[4][punctTable[i]] = i;
            }
        }

        int[] shiftTableDimensions = new int[]{6, 6};
        // A 6 by 6 array set to -1 throughout; only the six assignments below make entries
        // non-negative.
        c = (int[][]) Array.newInstance(Integer.TYPE, shiftTableDimensions);
        int[][] rows = c;
        int rowCount = c.length;

        for (int row = 0; row < rowCount; ++row) {
            int[] table = rows[row];
            Arrays.fill(table, -1);
        }

        c[0][4] = 0;
        c[1][4] = 0;
        c[1][0] = 28;
        c[3][4] = 0;
        c[2][4] = 0;
        c[2][0] = 15;
    }
}
