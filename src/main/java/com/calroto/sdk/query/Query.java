/*
 * Describes a query of one Queryable type. Builder collects the class, an optional predicate and
 * sort descriptors in call order, and build hands them to the private constructor. The query keeps
 * the builder's values as they are at build time, except the sort list, which it shares with the
 * builder.
 */
package com.calroto.sdk.query;

import java.util.ArrayList;
import java.util.List;

/**
 * A query of the local store for objects of one type, with an optional predicate and sort order.
 */
public class Query<T extends Queryable> {
    public enum ResultType {
        OBJECTS,
        IDENTIFIERS,
        COUNT
    }

    private final Class<T> queryClass;
    private final Predicate predicate;
    private final List<SortDescriptor> sortDescriptors;

    private Query(Builder<T> builder) {
        this.queryClass = builder.queryClass;
        this.predicate = builder.predicate;
        // The builder's list is shared, not copied: descriptors added to the builder after build
        // also show in the built query, and every query from one builder has the same list.
        this.sortDescriptors = builder.sortDescriptors;
    }

    public static <T extends Queryable> Builder<T> builder(Class<T> queryClass) {
        return new Builder<>(queryClass);
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public Predicate getPredicate() {
        return predicate;
    }

    public List<SortDescriptor> getSortDescriptors() {
        return sortDescriptors;
    }

    public static class Builder<T extends Queryable> {
        private final Class<T> queryClass;
        private Predicate predicate;
        private final List<SortDescriptor> sortDescriptors = new ArrayList<>();

        /**
         * Package-private, so code outside the package gets a builder through Query.builder.
         */
        Builder(Class<T> queryClass) {
            this.queryClass = queryClass;
        }

        public Builder<T> predicate(Predicate predicate) {
            // A later call replaces the earlier predicate; join several with CompoundPredicate.
            this.predicate = predicate;
            return this;
        }

        public Builder<T> sortDescriptor(SortDescriptor sortDescriptor) {
            // Each call appends, so descriptors keep the order they were added in.
            sortDescriptors.add(sortDescriptor);
            return this;
        }

        public Query<T> build() {
            return new Query<>(this);
        }
    }
}
