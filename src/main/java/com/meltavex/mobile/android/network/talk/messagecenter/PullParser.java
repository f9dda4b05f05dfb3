package com.meltavex.mobile.android.network.talk.messagecenter;

import android.text.TextUtils;
import android.util.Xml;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNodeFactory;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

/**
 * Builds a tree of XMPPNode from a stream with a pull parser, like XMLParser does with SAX. The
 * result is the root element when it is a node of the requested class, else null.
 */
public class PullParser<NODE extends XMPPNode> {
    private final Class<NODE> nodeClass;
    private NODE result;

    public PullParser(Class<NODE> nodeClass) {
        this.nodeClass = nodeClass;
    }

    @SuppressWarnings("unchecked")
    public void parse(InputStream in) throws XmlPullParserException, IOException {
        result = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        Stack<XMPPNode> stack = new Stack<XMPPNode>();
        StringBuilder text = new StringBuilder();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG: {
                    XMPPNode node = XMPPNodeFactory.create(parser.getName());
                    node.parseXmlPullAttributes(parser);
                    if (stack.isEmpty()) {
                        if (nodeClass.isInstance(node)) {
                            result = (NODE) node;
                        }
                    } else {
                        stack.peek().addChild(node);
                    }
                    stack.push(node);
                    text.setLength(0);
                    break;
                }
                case XmlPullParser.TEXT:
                    text.append(parser.getText());
                    break;
                case XmlPullParser.END_TAG: {
                    XMPPNode node = stack.pop();
                    if (!TextUtils.isEmpty(text)) {
                        node.setValue(text.toString());
                    }
                    text.setLength(0);
                    break;
                }
                default:
                    break;
            }
            event = parser.next();
        }
    }

    public NODE getResult() {
        return result;
    }
}
