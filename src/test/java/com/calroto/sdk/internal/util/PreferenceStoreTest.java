package com.calroto.sdk.internal.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceStoreTest {

    @Test
    public void keepsTypedValuesAcrossInstances() {
        PreferenceStore writer = new PreferenceStore(RuntimeEnvironment.getApplication());
        ArrayList<String> list = new ArrayList<>(List.of("a", "b"));
        assertTrue(writer.putString("s", "text"));
        assertTrue(writer.putBoolean("b", false));
        assertTrue(writer.putBytes("bytes", new byte[]{0, -1, 42}));
        assertTrue(writer.putObject("o", list));

        PreferenceStore reader = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertEquals("text", reader.getString3("s"));
        assertFalse(reader.getBoolean3("b"));
        assertArrayEquals(new byte[]{0, -1, 42}, reader.getBytes("bytes"));
        assertEquals(list, reader.getObject("o"));
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("layer_sdk_prefs", 0).getString("bytes", "").matches("[A-Za-z0-9+/=]+"));

        // Absent and nulled keys read as null
        assertNull(reader.getBoolean3("missing"));
        assertTrue(writer.putObject("o", null));
        assertNull(reader.getObject("o"));
        assertTrue(writer.putString("corrupt", "not base64 of an object"));
        assertNull(reader.getObject("corrupt"));
    }
}
