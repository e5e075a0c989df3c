/*
 * Presenter for a deck of cards whose items have an identity: it is reset, refreshed, filled or
 * extended with items, moved on by an answer or moved back, and asked for current and next items,
 * count and last update.
 */
package com.solderia.hater.settings.contracts;

import android.content.Context;

import com.solderia.hater.models.Identifiable;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.enums.AnswerValue;

import java.util.Date;
import java.util.List;

public interface CardPresenter<T extends Identifiable> extends BundleSavable {
    void reset();
    void refresh(Context context, boolean newList);
    void handleNotification(PushNotification notification);
    void setItems(List<T> items);
    T advanceWithAnswer(Context context, AnswerValue answer);
    void addItems(List<T> items);

    boolean hasPrevious();
    T goBack(Context context);
    boolean hasCurrent();
    boolean hasNext();
    Date getLastUpdated();
    int getCount();
    T getCurrent();
    T getNext();
}
