/*
 * Checks OrderId's expected 24-character ids: a two-character prefix, a body ending in a two-digit
 * counter at positions 20–21, then two check digits that isOrderId verifies.
 */
package com.garrefen.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class OrderIdTest
{
    @Test
    public void issuesCheckedIdsAndRefusesOtherPrefixLengths()
    {
        String id = OrderId.orderId("02");
        assertEquals(24, id.length());
        assertTrue(id.startsWith("02"));
        assertTrue(OrderId.isOrderId(id));
        assertNotEquals(id, OrderId.orderId("02"));
        assertNull(OrderId.orderId("0"));
        assertNull(OrderId.orderId("021"));
    }

    @Test
    public void counterEndsTheBodyAndWrapsAfter99()
    {
        // Writes the shared static counter directly, so the next two ids should carry 99 and then
        // 00.
        OrderId.i = 98;
        assertEquals("99", OrderId.orderId("02").substring(20, 22));
        assertEquals("00", OrderId.orderId("02").substring(20, 22));
    }

    @Test
    public void checkDigitsFollowTheWeights()
    {
        assertEquals("9", OrderId.getWeight("123456"));
        assertTrue(OrderId.isOrderId("AB1234567890123456789099"));
        // Changing either trailing check digit must fail validation.
        assertFalse(OrderId.isOrderId("AB1234567890123456789089"));
        assertFalse(OrderId.isOrderId("AB1234567890123456789098"));
        assertFalse(OrderId.isOrderId("AB123456789012345678909"));
        // Non-digits in the body are rejected, whether next to the prefix or in the middle.
        assertFalse(OrderId.isOrderId("ABx234567890123456789099"));
        assertFalse(OrderId.isOrderId("AB123456x890123456789099"));
    }

    @Test
    public void mainPrintsTrueForEachOfItsHundredIds()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Captures stdout with autoflush; finally restores it even if main throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            OrderId.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // \\R matches any line break, so the split works on every platform.
        String[] lines = buffer.toString().split("\\R");
        assertEquals(100, lines.length);
        for (String line : lines)
            assertEquals("true", line);
    }
}
