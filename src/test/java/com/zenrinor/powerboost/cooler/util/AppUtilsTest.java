/*
 * Unit tests for two AppUtils helpers: converting Celsius to Fahrenheit, and splitting the output
 * of top into rows of process columns.
 */
package com.zenrinor.powerboost.cooler.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.List;

public class AppUtilsTest {

    @Test
    public void centigradeToFahrenheit() {
        // 37 × 9 / 5 + 32 = 98.6, and the result must fall within 0.01 of it.
        assertEquals(98.6f, AppUtils.getCentigradeToFahrenheit(37), 0.01f);
    }

    @Test
    public void parsesTopRowsAfterHeader() {
        String top = "User 5%, System 3%, IOW 0%, IRQ 0%\n"
                + "\n"
                + "  PID PR CPU% S  #THR     VSS     RSS PCY UID      Name\n"
                + " 2345  1  12% S    30 912340K  45678K  fg u0_a64   com.example.game\n"
                + "\n"
                + "    2  0   0% S     1      0K      0K     root     kthreadd\n";
        // Rows begin after the PID header line, and the blank line between two processes still
        // yields a row, so three rows come back.
        List<String[]> rows = AppUtils.parseProcessRunningInfo(top);
        assertEquals(3, rows.size());
        assertArrayEquals(new String[]{"2345", "1", "12%", "S", "30", "912340K", "45678K", "fg", "u0_a64", "com.example.game"}, rows.get(0));
        // The row from the blank line has a null first field.
        assertNull(rows.get(1)[0]);
        // The empty PCY column becomes an empty string, which keeps every row at ten fields in
        // header order.
        assertArrayEquals(new String[]{"2", "0", "0%", "S", "1", "0K", "0K", "", "root", "kthreadd"}, rows.get(2));
    }
}
