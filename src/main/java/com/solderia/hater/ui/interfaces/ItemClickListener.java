/*
 * Generic callback reporting a clicked item of type T and its list position.
 */
package com.solderia.hater.ui.interfaces;

public interface ItemClickListener<T> {
    void onItemClicked(T item, int position);

}
