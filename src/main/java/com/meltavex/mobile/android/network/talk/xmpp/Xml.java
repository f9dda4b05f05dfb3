package com.meltavex.mobile.android.network.talk.xmpp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public field of an {@link XMPPNode} as an xml attribute (String fields) or a child node
 * (node and collection fields); value is the attribute or tag name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Xml {
    String value();
}
