// Stand-in: the renamed Apache Thrift FieldValueMetaData, handed on to org.apache.thrift.meta_data.
package lsdkb.lsdka.lsdka.lsdka;

import org.apache.thrift.meta_data.FieldValueMetaData;

public class c extends FieldValueMetaData {
    public c(byte type) {
        super(type);
    }

    public c(byte type, String typedefName) {
        super(type, typedefName);
    }

    public c(byte type, boolean binary) {
        super(type, binary);
    }
}
