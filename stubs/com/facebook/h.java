package com.facebook;

/** Stand-in for the Facebook SDK's FacebookCallback: success, cancel, error. */
public interface h<T> {
    void a(T result);

    void a();

    void a(FacebookException error);
}
