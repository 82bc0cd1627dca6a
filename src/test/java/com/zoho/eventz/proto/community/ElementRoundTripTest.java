/*
 * Checks the Wire-generated Element message. An element with a heading text and an extra field 15
 * is encoded, decoded and encoded again. Both encodings must give identical bytes, which shows
 * unknown fields survive the round trip. Building without an id must fail with a message naming
 * it.
 */
package com.zoho.eventz.proto.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.wire.FieldEncoding;
import java.util.Arrays;
import org.junit.Test;

public class ElementRoundTripTest {

    @Test
    public void decodesAndEncodesBackToTheSameBytesKeepingUnknownFields() throws Exception {
        LocalizedString title = new LocalizedString(Arrays.asList(new LocaleValue("en", "Welcome")));
        Element element = new Element.Builder()
                .id("e1")
                .hidden(false)
                .text(new Element.Text.Builder().type(Element.Text.TextType.HEADING1).textValue(title).build())
                .addUnknownField(15, FieldEncoding.VARINT, 42L)
                .build();

        byte[] bytes = Element.ADAPTER.encode(element);
        Element decoded = Element.ADAPTER.decode(bytes);

        assertEquals(element, decoded);
        assertEquals("Welcome", decoded.text.textValue.localeValues.get(0).value);
        assertTrue(decoded.unknownFields().size() > 0);
        // Equal bytes show that the unknown field is written back unchanged and in the same place.
        assertArrayEquals(bytes, Element.ADAPTER.encode(decoded));
    }

    @Test
    public void builderWithoutRequiredIdNamesIt() {
        try {
            new Element.Builder().hidden(true).build();
            // Reached only if build() accepts the missing id.
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("id"));
        }
    }
}
