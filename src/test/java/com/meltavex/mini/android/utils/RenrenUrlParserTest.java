package com.meltavex.mini.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenrenUrlParserTest {

    @Test
    public void parsesProtocolPathAndParams() {
        RenrenUrlParser parser = new RenrenUrlParser(" renren://profile?uid=42&name=a=b&empty=&=x ");
        parser.parse();
        assertEquals("renren", parser.getProtocol());
        assertEquals("profile", parser.getPath());
        assertEquals("42", parser.getParams().get("uid"));
        assertEquals("a=b", parser.getParams().get("name"));
        assertFalse(parser.getParams().containsKey("empty"));
        assertEquals(2, parser.getParams().size());
    }

    @Test
    public void urlWithoutQueryHasNoParams() {
        RenrenUrlParser parser = new RenrenUrlParser("http://host/path");
        parser.parse();
        assertEquals("host/path", parser.getPath());
        assertNull(parser.getParams());
    }
}
