/*
 * Holds one property, operator and value, after checking that the property can be tested for
 * equality.
 */
package com.calroto.sdk.query;

/**
 * A condition on one property of the queried type: property, operator and value.
 */
public class Predicate {
    public enum Operator {
        EQUAL_TO,
        NOT_EQUAL_TO
    }

    private final Queryable.Property property;
    private final Operator operator;
    private final Object value;

    public Predicate(Queryable.Property property, Operator operator, Object value) {
        // Both operators test equality, so bit 1 of the property's flags must be set:
        // Message.Property.POSITION has flags 7, and 7 & 1 = 1 passes.
        if (!property.isEqualityQueryable()) {
            throw new IllegalArgumentException(property + " cannot be queried with " + operator);
        }
        this.property = property;
        this.operator = operator;
        this.value = value;
    }

    public Queryable.Property getProperty() {
        return property;
    }

    public Operator getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }
}
