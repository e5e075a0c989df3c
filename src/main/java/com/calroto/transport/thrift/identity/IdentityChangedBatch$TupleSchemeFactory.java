/*
 * Hands out a fresh IdentityChangedBatch$TupleScheme on each call to b; IdentityChangedBatch
 * registers it under the tuple scheme class.
 */
package com.calroto.transport.thrift.identity;

import lsdkb.lsdka.lsdka.a.a_2;

class IdentityChangedBatch$TupleSchemeFactory
  implements lsdkb.lsdka.lsdka.a.b
{
  @Override
  public a_2 b()
  {
    return getTupleScheme();
  }

  public IdentityChangedBatch$TupleScheme getTupleScheme()
  {
    return new IdentityChangedBatch$TupleScheme();
  }
}
