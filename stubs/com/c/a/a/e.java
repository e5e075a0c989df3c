package com.c.a.a;

/** Stand-in for the location library's GooglePlayServicesConfiguration.Builder; its flags have no effect here. */
public final class e {
    public e a(boolean value) {
        return this;
    }

    public e b(boolean value) {
        return this;
    }

    public e c(boolean value) {
        return this;
    }

    public e d(boolean value) {
        return this;
    }

    public e e(boolean value) {
        return this;
    }

    public e f(boolean value) {
        return this;
    }

    /** build */
    public d a() {
        return new d();
    }
}
