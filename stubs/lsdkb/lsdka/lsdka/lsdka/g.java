// Stand-in: the renamed Apache Thrift StructMetaData. The app's structs are no TBase, so it keeps the class itself.
package lsdkb.lsdka.lsdka.lsdka;

import org.apache.thrift.meta_data.FieldValueMetaData;

public class g extends FieldValueMetaData {
    public final Class<?> a;

    public g(byte type, Class<?> structClass) {
        super(type);
        this.a = structClass;
    }
}
