// Stand-in: the renamed Apache Thrift MapMetaData.
package lsdkb.lsdka.lsdka.lsdka;

import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;

public class e extends MapMetaData {
    public e(byte type, FieldValueMetaData key, FieldValueMetaData value) {
        super(type, key, value);
    }
}
