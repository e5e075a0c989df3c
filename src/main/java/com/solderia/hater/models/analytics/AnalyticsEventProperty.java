/*
 * Pairs one property name with a value of any type; the value may be null, which hasValue reports,
 * and both fields are fixed at construction.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsPropertyName;

public class AnalyticsEventProperty<T> {
    private final AnalyticsPropertyName name;
    private final T value;

    public AnalyticsEventProperty(AnalyticsPropertyName n, T v) {
        this.name = n;
        this.value = v;
    }

    public AnalyticsPropertyName getName() {
        return name;
    }

    public boolean hasValue() {
        return value != null;
    }

    public T getValue() {
        return value;
    }
}
