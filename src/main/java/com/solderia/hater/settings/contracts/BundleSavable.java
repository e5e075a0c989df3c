/*
 * Implementations write their state into a given Bundle so it can be rebuilt later.
 */
package com.solderia.hater.settings.contracts;

import android.os.Bundle;

public interface BundleSavable {
    void saveState(Bundle outState);
}
