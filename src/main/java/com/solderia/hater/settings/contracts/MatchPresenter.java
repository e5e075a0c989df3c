/*
 * Card presenter that can also store one Match and clear its data.
 */
package com.solderia.hater.settings.contracts;

import android.content.Context;

import com.solderia.hater.models.Identifiable;
import com.solderia.hater.models.Match;

public interface MatchPresenter<T extends Identifiable> extends CardPresenter<T> {
    void saveMatch(Context context, Match item);
    void clear(Context context);
}
