/*
 * Checks that an AttributeParameter read by Gson from JSON shaped like the server's keeps its id,
 * forced-preset flag and presets after it is cloned, written back to JSON and read again.
 */
package de.ixvirex.rpdb.shared.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelJsonTest {

    @Test
    public void parameterWithPresetsSurvivesTheServersJson() {
        String json = "{\"id\":4,\"name\":\"Port\",\"type\":\"number\",\"force_preset\":true,"
                + "\"presets\":[{\"name\":\"Web\",\"name_short\":\"w\",\"value\":\"80\"}]}";
        AttributeParameter parameter = new Gson().fromJson(json, AttributeParameter.class);
        // The asserts check the copy, not the parsed object, so a field that clone or toJson drops
        // makes the test fail.
        AttributeParameter copy = new Gson().fromJson(new Gson().toJson(parameter.clone()), AttributeParameter.class);

        assertEquals(Long.valueOf(4), copy.getId());
        assertTrue(copy.isPresetForced());
        assertEquals("w", copy.getPresets().get(0).getNameShort());
        assertEquals("Port (number,force preset):\n    Web (w):            \t 80", copy.toStringAll(""));
    }
}
