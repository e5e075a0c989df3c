/*
 * Runs once per listed thrift class under com.calroto.transport.thrift. Each run builds an
 * instance with every public instance field set to a non-default value. It checks that the
 * instance comes back equal after the binary, compact and tuple protocols and after Java
 * serialization. filled and value recurse through nested structs, containers and enums. markSet
 * marks primitive fields as set, since a primitive has no null that would show whether it was set.
 */
package com.calroto.transport.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TTransport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.protocol.TProtocol;

/** Every wire struct, with all its fields set, encodes and decodes to an equal struct. */
@RunWith(Parameterized.class)
public class ThriftRoundTripTest {
    private static final String P = "com.calroto.transport.thrift.";

    @Parameterized.Parameters(name = "{0}")
    public static Collection<Object[]> structs() {
        // Nested classes use the binary name with $, as Class.forName needs.
        String[] names = { "identity.Follow", "identity.Follower", "identity.FollowsRequest", "identity.UserAddFollowRequest",
                "identity.UpdateIdentity", "identity.IdentityChangedBatch", "identity.IdentityPatch", "identity.Identity",
                "identity.Presence", "identity.IdentityUpdatesResponse", "identity.Response", "policy.Response",
                "sync.LayerPatch", "sync.LayerPatches", "sync.Event", "sync.Stream", "sync.StreamMetadata", "sync.Content",
                "sync.SyncUserMutation", "sync.Response", "scrlk.badging.BadgeRequest", "scrlk.badging.PartialSyncHintsRequest",
                "scrlk.badging.PartialSyncHints", "scrlk.badging.BadgingException", "scrlk.badging.Badging$get_badge_counts_args",
                "scrlk.badging.Badging$get_badge_counts_result", "scrlk.badging.Badging$get_partial_sync_hints_args",
                "scrlk.badging.Badging$get_partial_sync_hints_result" };
        List<Object[]> out = new ArrayList<>();
        // Each one-element array is one constructor argument, and "{0}" puts the class name in the
        // test name.
        for (String name : names) out.add(new Object[] { name });
        return out;
    }

    private final Class<?> type;

    public ThriftRoundTripTest(String name) throws ClassNotFoundException {
        type = Class.forName(P + name);
    }

    interface Protocol {
        TProtocol of(TTransport t);
    }

    @Test
    public void binaryCompactAndTupleProtocols() throws Exception {
        Object original = filled(type);
        // Guards against a fill that changed nothing, which would round-trip trivially.
        assertNotEquals(type.getDeclaredConstructor().newInstance(), original);
        for (Protocol protocol : new Protocol[] { org.apache.thrift.protocol.TBinaryProtocol::new, org.apache.thrift.protocol.TCompactProtocol::new,
                org.apache.thrift.protocol.TTupleProtocol::new }) {
            // A new buffer for each protocol keeps one protocol's bytes apart from the next.
            TMemoryBuffer buffer = new TMemoryBuffer(256);
            ((c) original).b(protocol.of(buffer));
            c decoded = (c) type.getDeclaredConstructor().newInstance();
            decoded.a(protocol.of(buffer));
            assertEquals(original, decoded);
            // compareTo must give 0 as well as equals holding.
            assertEquals(0, ((Comparable) original).compareTo(decoded));
        }
    }

    @Test
    public void javaSerialization() throws Exception {
        Object original = filled(type);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(original);
        }
        Object decoded = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // readObject must yield a distinct object that is still equal.
        assertNotSame(original, decoded);
        assertEquals(original, decoded);
    }

    /** A struct with every public field set, containers holding one element. */
    static Object filled(Class<?> cls) throws Exception {
        Object struct = cls.getDeclaredConstructor().newInstance();
        for (Field f : cls.getFields()) {
            // Static fields are skipped.
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.set(struct, value(f.getGenericType(), f.getName()));
            // Object fields count as set once they are non-null; only primitives need their flag
            // set.
            if (f.getType().isPrimitive()) markSet(struct, f.getName());
        }
        return struct;
    }

    private static void markSet(Object struct, String field) throws Exception {
        // Example: field user_id gives "setuser_idIsSet", then "setuseridisset"; comparing
        // lower-cased method names finds setUserIdIsSet.
        String wanted = ("set" + field + "IsSet").replace("_", "").toLowerCase();
        for (Method m : struct.getClass().getMethods()) {
            if (m.getName().toLowerCase().equals(wanted)) {
                m.invoke(struct, true);
                return;
            }
        }
        // A primitive field with no such setter fails the test.
        throw new AssertionError("no isset setter for " + field);
    }

    private static Object value(Type t, String seed) throws Exception {
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Type[] args = p.getActualTypeArguments();
            Class<?> raw = (Class<?>) p.getRawType();
            if (raw == List.class) return new ArrayList<>(Arrays.asList(value(args[0], seed)));
            if (raw == Set.class) return new HashSet<>(Arrays.asList(value(args[0], seed)));
            // Any other parameterized type is taken to be a Map; the value's seed gets a "v" so
            // that key and value strings differ.
            Map<Object, Object> map = new HashMap<>();
            map.put(value(args[0], seed), value(args[1], seed + "v"));
            return map;
        }
        Class<?> c = (Class<?>) t;
        if (c == String.class) return "s-" + seed;
        if (c == ByteBuffer.class) return ByteBuffer.wrap(("b-" + seed).getBytes("UTF-8"));
        // Values depend on the seed: seed "id" gives 5 for an int and (1L << 40) | 2, that is
        // 1099511627778, for a long; neither is the default 0.
        if (c == int.class || c == Integer.class) return seed.length() + 3;
        if (c == long.class || c == Long.class) return 1L << 40 | seed.length();
        if (c == boolean.class || c == Boolean.class) return true;
        // The last enum constant is used.
        if (c.isEnum()) return c.getEnumConstants()[c.getEnumConstants().length - 1];
        // Anything else is filled recursively as a nested struct.
        return filled(c);
    }
}
