// Stand-in: the renamed Apache Thrift ListMetaData.
package lsdkb.lsdka.lsdka.lsdka;

import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;

public class d extends ListMetaData {
    public d(byte type, FieldValueMetaData elem) {
        super(type, elem);
    }
}
