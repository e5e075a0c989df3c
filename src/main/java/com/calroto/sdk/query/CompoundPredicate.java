/*
 * Groups child predicates under one AND or OR, so a compound can stand wherever a Predicate is
 * expected.
 */
package com.calroto.sdk.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Predicates joined with AND or OR.
 */
public class CompoundPredicate extends Predicate {
    public enum Type {
        AND,
        OR
    }

    private final Type type;
    private final List<Predicate> predicates;

    public CompoundPredicate(Type type, List<Predicate> predicates) {
        // The parent constructor demands an equality-queryable property, so the compound passes a
        // pseudo-property that allows it, EQUAL_TO and no value; its real content is the type and
        // list.
        super(Compound.ALL, Operator.EQUAL_TO, null);
        this.type = type;
        // The list is copied, so later changes to the caller's list do not reach this predicate.
        this.predicates = new ArrayList<>(predicates);
    }

    public Type getType() {
        return type;
    }

    public List<Predicate> getPredicates() {
        return predicates;
    }

    /** The pseudo-property of a compound, which has none of its own. */
    private enum Compound implements Queryable.Property {
        ALL;

        @Override public boolean isSortable() { return false; }
        @Override public boolean isEqualityQueryable() { return true; }
        @Override public boolean isRelativeQueryable() { return false; }
        @Override public boolean isInclusionQueryable() { return false; }
        @Override public boolean isPatternQueryable() { return false; }
    }
}
