package com.c.a.a;

/** Stand-in for the location library's GooglePlayServicesConfiguration (Play services are not used here). */
public final class d {
    d() {
    }
}
