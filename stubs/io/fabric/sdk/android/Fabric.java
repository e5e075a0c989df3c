package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric, which starts the crash-reporting kits; crash reporting is not here. */
public final class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
