/*
 * Keeps a list of Match objects in a named file through FileStorage. Each change reads the whole
 * list, edits it in memory and writes it all back; a failed read makes loadMatches return null.
 */
package com.solderia.hater.utils;

import android.content.Context;

import com.solderia.hater.models.Match;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchStorage {

    /**
     * The TypeToken keeps the generic element type so items come back as Match objects rather than
     * untyped maps.
     */
    private final static Type matchListType = new com.google.gson.reflect.TypeToken<ArrayList<Match>>() {}.getType();

    public static List<Match> loadMatches(Context context, String filename) {
        List<Match> items = null;
        try {
            items = FileStorage.readObject(context, filename, matchListType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items;
    }

    public static void addMatch(Context context, String filename, Match item, boolean addToTop) {
        saveMatches(context, filename, Collections.singletonList(item), addToTop);
    }

    /**
     * addToTop appends the new items after the stored ones; false replaces the stored list.
     * Example: a file holding [A, B] saved with [C] gives [A, B, C] or [C].
     */
    public static void saveMatches(Context context, String filename, List<Match> newMatches, boolean addToTop) {
        List<Match> curMatch;
        try {
            curMatch = FileStorage.readObject(context, filename, matchListType);
        } catch (IOException e) {
            e.printStackTrace();
            // When appending, a failed read aborts the save so the stored list is not overwritten
            // with only the new items.
            if (addToTop)
                return;
            curMatch = null;
        }
        final List<Match> matches;
        if (curMatch == null) {
            matches = new ArrayList<>();
        } else {
            if (!addToTop)
                curMatch.clear();
            matches = curMatch;
        }
        matches.addAll(newMatches);
        try {
            FileStorage.writeObject(context, filename, matches);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void removeMatches(Context context, String filename, List<Match> itemsToRemove) {
        List<Match> matches = loadMatches(context, filename);
        if (matches != null) {
            // Writes back only when something was removed; removal uses Match equality.
            if (matches.removeAll(itemsToRemove))
                saveMatches(context, filename, matches, false);
        }
    }

    public static void removeMatch(Context context, String filename, Match itemToRemove) {
        List<Match> matches = loadMatches(context, filename);
        if (matches != null) {
            if (matches.remove(itemToRemove))
                saveMatches(context, filename, matches, false);
        }
    }

    public static void clearMatches(Context context, String filename) {
        try {
            FileStorage.deleteFile(context, filename);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

}
