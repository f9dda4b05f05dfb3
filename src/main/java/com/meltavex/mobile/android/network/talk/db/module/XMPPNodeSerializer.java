/*
 * Stores XMPPNode objects in a text column as the node's class name, a '|' separator and the
 * node's XML. Reading splits that text back apart, loads the class and rebuilds the node from the
 * parsed XML through Utils.createNode.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.serializer.TypeSerializer;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * 使 XMPPNode 可以被存入数据库
 */
public class XMPPNodeSerializer extends TypeSerializer {

    private static String encodeNode(XMPPNode node) {
        node.refreshChildrenFromFields();
        return node.getClass().getName() + "|" + node.toXml();
    }

    /**
     * Splits at the first '|', since a Java class name cannot contain one while the XML after it
     * may. A failure to load the class or parse the XML prints the trace and yields null.
     */
    private static XMPPNode decodeNode(String data) {
        try {
            Class clazz = Class.forName(data.substring(0, data.indexOf("|")));
            XMPPNode node = Utils.createNode(Utils.parseXml(data.substring(data.indexOf("|") + 1)),
                    clazz);
            return node;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final Object deserialize(final Object data) {
        return decodeNode((String) data);
    }

    @Override
    public final Class<XMPPNode> getDeserializedType() {
        return XMPPNode.class;
    }

    @Override
    public final Class<String> getSerializedType() {
        return String.class;
    }

    @Override
    public final Object serialize(Object data) {
        XMPPNode node = (XMPPNode) data;
        node.refreshChildrenFromFields();
        return node.getClass().getName() + "|" + node.toXml();
    }

}
