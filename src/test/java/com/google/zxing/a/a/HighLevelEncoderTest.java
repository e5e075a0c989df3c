package com.google.zxing.a.a;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.google.zxing.aztec.encoder.HighLevelEncoder;

public class HighLevelEncoderTest {
    @Test
    public void textBecomesTheAztecBits() {
        for (String text : new String[] { "A. b\r\nC: 12, x", "Hello World!", "\u00e9\u00e8 binary \u0001\u0002" }) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            assertEquals(text, new HighLevelEncoder(bytes).encode().toString(), new d(bytes).a().toString());
        }
    }
}
