/*
 * Checks by reflection that each public static field of Influx2DBMessages holds a non-empty String
 * not marked as a missing NLS message.
 */
package com.renritor.ee.influxdb2;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class Influx2DBMessagesTest {

    @Test
    void everyFieldHoldsBundleText() throws IllegalAccessException {
        for (Field field : Influx2DBMessages.class.getFields()) {
            String text = (String) field.get(null);
            assertFalse(text.isEmpty() || text.startsWith("NLS missing message"), field.getName());
        }
    }
}
