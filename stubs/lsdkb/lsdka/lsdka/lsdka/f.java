// Stand-in: the renamed Apache Thrift SetMetaData.
package lsdkb.lsdka.lsdka.lsdka;

import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.SetMetaData;

public class f extends SetMetaData {
    public f(byte type, FieldValueMetaData elem) {
        super(type, elem);
    }
}
