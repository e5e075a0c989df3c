/*
 * Process-wide store for matches, passing every call to MatchStorage under the storage name
 * matches.dat. Unlike the answer stores it forwards arguments without null or empty checks,
 * leaving such input to MatchStorage. Filtered loading is not supported: loadFiltered always
 * throws UnsupportedOperationException, so callers holding it as a ListStore must stick to
 * loadAll.
 */
package com.solderia.hater.storage;

import android.content.Context;

import com.solderia.hater.models.Match;
import com.solderia.hater.settings.contracts.ListStore;
import com.solderia.hater.utils.MatchStorage;

import java.util.List;

public class MatchStore implements ListStore<Match, Match> {
    /**
     * volatile so the instance published by the double-checked lock in getInstance is seen
     * complete by every thread.
     */
    private static volatile MatchStore instance;

    private MatchStore() {
    }

    public static MatchStore getInstance() {
        if (instance == null) {
            synchronized (MatchStore.class) {
                if (instance == null) {
                    instance = new MatchStore();
                }
            }
        }
        return instance;
    }

    @Override
    public List<Match> loadAll(Context context) {
        return MatchStorage.loadMatches(context, "matches.dat");
    }

    @Override
    public List<Match> loadFiltered(Context context, Match item) {
        // Always throws; no filter value is ever looked at.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void saveAll(Context context, List<Match> allItems, boolean keepHistory) {
        MatchStorage.saveMatches(context, "matches.dat", allItems, keepHistory);
    }

    @Override
    public void removeAll(Context context, List<Match> toRemove) {
        MatchStorage.removeMatches(context, "matches.dat", toRemove);
    }

    @Override
    public void clearAll(Context context) {
        MatchStorage.clearMatches(context, "matches.dat");
    }

    @Override
    public void saveItem(Context context, Match item, boolean keepHistory) {
        MatchStorage.addMatch(context, "matches.dat", item, keepHistory);
    }

    @Override
    public void removeItem(Context context, Match item) {
        MatchStorage.removeMatch(context, "matches.dat", item);
    }

}
