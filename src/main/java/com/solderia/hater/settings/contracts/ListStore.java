/*
 * Persistent list of T items: load all or filtered by a D value, save or remove in bulk or singly,
 * or clear all.
 */
package com.solderia.hater.settings.contracts;

import android.content.Context;

import java.util.List;

public interface ListStore<T, D> {
    List<T> loadAll(Context context);
    List<T> loadFiltered(Context context, D filter);
    void saveAll(Context context, List<T> allItems, boolean keepHistory);
    void removeAll(Context context, List<T> toRemove);
    void clearAll(Context context);
    void saveItem(Context context, T item, boolean withHistory);
    void removeItem(Context context, T item);
}
