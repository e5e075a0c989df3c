/*
 * Pairs a Queryable property with an ascending or descending order, and refuses any property that
 * is not sortable.
 */
package com.calroto.sdk.query;

/**
 * The order of a query's results by one sortable property.
 */
public class SortDescriptor {
    public enum Order {
        ASCENDING,
        DESCENDING
    }

    private final Queryable.Property property;
    private final Order order;

    public SortDescriptor(Queryable.Property property, Order order) {
        // This check runs before any field is set, so no descriptor can exist for an unsortable
        // property.
        if (!property.isSortable()) throw new IllegalArgumentException(property + " is not sortable");
        this.property = property;
        this.order = order;
    }

    public Queryable.Property getProperty() {
        return property;
    }

    public Order getOrder() {
        return order;
    }
}
