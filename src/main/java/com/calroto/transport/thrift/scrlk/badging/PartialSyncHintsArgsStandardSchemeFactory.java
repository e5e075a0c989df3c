/*
 * Hands out a new PartialSyncHintsArgsStandardScheme on every b() call through getScheme(), and
 * caches nothing.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.a.b;

class PartialSyncHintsArgsStandardSchemeFactory implements b {
  @Override
  public a_2 b() {
    return getScheme();
  }

  public PartialSyncHintsArgsStandardScheme getScheme() {
    return new PartialSyncHintsArgsStandardScheme();
  }
}
