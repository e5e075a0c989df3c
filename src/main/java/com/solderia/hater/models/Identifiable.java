/*
 * Gives a model an int id; Recommendation returns its own through it.
 */
package com.solderia.hater.models;

public interface Identifiable {

    int getId();
}
