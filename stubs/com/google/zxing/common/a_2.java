// Stand-in: the renamed ZXing BitArray, handed on to com.google.zxing.common.BitArray (zxing core 3.3.3).
package com.google.zxing.common;

public final class a_2 {
    final BitArray z;

    public a_2(BitArray bits) {
        this.z = bits;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && z.equals(((a_2) o).z);
    }

    @Override
    public int hashCode() {
        return z.hashCode();
    }

    @Override
    public String toString() {
        return z.toString();
    }
}
