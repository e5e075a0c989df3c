// Stand-in: the renamed ZXing Aztec encoder State, handed on to com.google.zxing.aztec.encoder.State
// (zxing core 3.3.3). That class is package-private, so its members are reached by reflection.
package com.google.zxing.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.google.zxing.common.BitArray;

public final class f {
    private static final Class<?> STATE;
    private static final Method MODE, SHIFT_COUNT, BIT_COUNT, LATCH, SHIFT, ADD_BINARY, END_BINARY, BETTER, TO_BITS;
    public static final f a;

    static {
        try {
            STATE = Class.forName("com.google.zxing.aztec.encoder.State");
            MODE = method("getMode");
            SHIFT_COUNT = method("getBinaryShiftByteCount");
            BIT_COUNT = method("getBitCount");
            LATCH = method("latchAndAppend", int.class, int.class);
            SHIFT = method("shiftAndAppend", int.class, int.class);
            ADD_BINARY = method("addBinaryShiftChar", int.class);
            END_BINARY = method("endBinaryShift", int.class);
            BETTER = method("isBetterThanOrEqualTo", STATE);
            TO_BITS = method("toBitArray", byte[].class);
            Field initial = STATE.getDeclaredField("INITIAL_STATE");
            initial.setAccessible(true);
            a = new f(initial.get(null));
        } catch (ReflectiveOperationException e) {
            // If the zxing core on the classpath lacks the State class or any of these members,
            // loading this class fails with ExceptionInInitializerError, which the library's own
            // State never does, as it needs no reflection.
            throw new ExceptionInInitializerError(e);
        }
    }

    private static Method method(String name, Class<?>... types) throws NoSuchMethodException {
        Method m = STATE.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    private final Object z;

    private f(Object state) {
        this.z = state;
    }

    private Object call(Method m, Object... args) {
        try {
            return m.invoke(z, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public int a() {
        return (Integer) call(MODE);
    }

    public int b() {
        return (Integer) call(SHIFT_COUNT);
    }

    public int c() {
        return (Integer) call(BIT_COUNT);
    }

    public f a(int mode, int value) {
        return new f(call(LATCH, mode, value));
    }

    public f b(int mode, int value) {
        return new f(call(SHIFT, mode, value));
    }

    public f a(int index) {
        return new f(call(ADD_BINARY, index));
    }

    public f b(int index) {
        return new f(call(END_BINARY, index));
    }

    public boolean a(f other) {
        return (Boolean) call(BETTER, other.z);
    }

    public BitArray a(byte[] text) {
        return (BitArray) call(TO_BITS, (Object) text);
    }
}
