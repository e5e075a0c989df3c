// Stand-in: the renamed Apache Thrift EncodingUtils (bit flags of the isset bitfield), handed on to libthrift.
package lsdkb.lsdka.lsdka;

import org.apache.thrift.EncodingUtils;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(byte bits, int position) {
        return EncodingUtils.testBit(bits, position);
    }

    public static byte a(byte bits, int position, boolean value) {
        return EncodingUtils.setBit(bits, position, value);
    }
}
