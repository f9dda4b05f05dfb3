package com.meltavex.mini.utils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

@RunWith(RobolectricTestRunner.class)
public class JsonObjectTest {

    private static final String TEXT =
            "{\"uid\":42,\"name\":\"A \\\"quoted\\\", name\",\"vip\":true,"
                    + "\"friends\":[{\"uid\":7},{\"uid\":8}],\"empty\":{},\"none\":null}";

    @Test
    public void parsesNestedTextAndWritesItBack() {
        JsonObject object = JsonObject.parseJson(TEXT);
        assertEquals(42, object.getNum("uid"));
        assertEquals("A \"quoted\", name", object.getString("name"));
        assertTrue(object.getBool("vip"));
        JsonArray friends = object.getJsonArray("friends");
        assertEquals(2, friends.size());
        assertEquals(8, ((JsonObject) friends.get(1)).getNum("uid"));
        assertEquals(0, object.getJsonObject("empty").size());
        assertEquals(5, object.getNum("missing", 5));

        JsonObject again = JsonObject.parseJson(object.toJsonString());
        assertEquals(object.toJsonString(), again.toJsonString());
    }

    @Test
    public void parseObjectTakesWholeTextOrTheTextInsideBraces() {
        assertEquals("Beijing", JsonObject.parseObject("{\"city\":\"Beijing\"}").getString("city"));
        assertEquals("Beijing", JsonObject.parseObject("\"city\":\"Beijing\"").getString("city"));
        assertNull(JsonObject.parseObject(null));
    }

    @Test
    public void binaryLayoutRoundTrips() throws Exception {
        JsonObject object = JsonObject.parseJson(TEXT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        JsonValue.serialize(object, new DataOutputStream(bytes));
        JsonValue read = JsonValue.deserialize(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(object.toJsonString(), read.toJsonString());
    }
}
