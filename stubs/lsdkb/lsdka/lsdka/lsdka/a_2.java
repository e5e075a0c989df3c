// Stand-in: the renamed Apache Thrift EnumMetaData. The app's enums are no TEnum, so it keeps the class itself.
package lsdkb.lsdka.lsdka.lsdka;

import org.apache.thrift.meta_data.FieldValueMetaData;

public class a_2 extends FieldValueMetaData {
    public final Class<?> a;

    public a_2(byte type, Class<?> enumClass) {
        super(type);
        this.a = enumClass;
    }
}
