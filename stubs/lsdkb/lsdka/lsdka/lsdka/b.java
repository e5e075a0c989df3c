// Stand-in: the renamed Apache Thrift FieldMetaData. The app's structs are no TBase, so a(Class, Map) keeps
// their metadata maps here instead of in libthrift's registry.
package lsdkb.lsdka.lsdka.lsdka;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;

public class b extends FieldMetaData {
    private static final Map<Class<?>, Map<?, b>> structMap = new HashMap<>();

    public b(String name, byte requirementType, FieldValueMetaData valueMetaData) {
        super(name, requirementType, valueMetaData);
    }

    public static synchronized void a(Class<?> sClass, Map<?, b> map) {
        structMap.put(sClass, map);
    }
}
