/*
 * Hands out a fresh IdentityChangedBatch$StandardScheme on each call to b; IdentityChangedBatch
 * registers it under the standard scheme class.
 */
package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.a_2;

class IdentityChangedBatch$StandardSchemeFactory
  implements lsdkb.lsdka.lsdka.a.b
{
  @Override
  public a_2 b()
  {
    return getStandardScheme();
  }

  public IdentityChangedBatch$StandardScheme getStandardScheme()
  {
    return new IdentityChangedBatch$StandardScheme();
  }
}
