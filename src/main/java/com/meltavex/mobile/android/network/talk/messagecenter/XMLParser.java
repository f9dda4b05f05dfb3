/*
 * Builds a tree of XMPPNode objects from XML text with a SAX parser, using this class as the
 * callback handler. Each start tag is handed to XMPPNodeFactory, and a recognized node is attached
 * as a child of the innermost open node. Tags the factory does not recognize are tracked by name
 * on tagStack. flagStack records which stack each open element went to, so endElement pops the
 * matching one. Character data gathers in textBuffer and becomes the innermost node's value when
 * an element closes. Call parse, then read the result with getRootNode.
 */
package com.meltavex.mobile.android.network.talk.messagecenter;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNodeFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * nodeClass gives a runtime check for NODE, because the generic type is erased.
 */
public class XMLParser<NODE extends XMPPNode> extends DefaultHandler {

    /**
     * The factory is shared by every instance, and each constructor sets namespace awareness on it
     * before creating its own parser.
     */
    private static final SAXParserFactory parserFactory = SAXParserFactory.newInstance();
    private final SAXParser parser;

    private NODE rootNode;
    private Class<NODE> nodeClass;
    private Stack<XMPPNode> nodeStack = new Stack<XMPPNode>();
    private Stack<String> tagStack = new Stack<String>();
    // true: the element was pushed onto nodeStack, false: onto tagStack
    private Stack<Boolean> flagStack = new Stack<Boolean>();
    /**
     * SAX may split one element's text across several characters calls, so the pieces collect
     * here.
     */
    private StringBuilder textBuffer = new StringBuilder();

    private static void noOp() {
        // intentionally empty
    }

    XMLParser(Class<NODE> nodeClass) {
        SAXParser temp = null;
        try {
            // startElement reads localName, which SAX fills only when namespace aware.
            parserFactory.setNamespaceAware(true);
            temp = parserFactory.newSAXParser();
        } catch (Exception e) {
        }
        parser = temp;
        this.nodeClass = nodeClass;
    }

    NODE getRootNode() {
        return rootNode;
    }

    void parse(String xml) throws IOException, SAXException {
        // The parser calls back into this object, so the tree is ready in rootNode once this
        // returns.
        parser.parse(new ByteArrayInputStream(xml.getBytes()), this);
    }

    private void parseStream(InputStream is) throws IOException, SAXException {
        parser.parse(is, this);
    }

    ////////////////////////////
    // xml parsing callbacks

    // external entities are never loaded
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
        // An empty reader stands in for whatever the system id names, so the reference expands to
        // nothing.
        return new InputSource(new StringReader(""));
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        String text = new String(ch, start, length);
        textBuffer.append(text);
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        String text = textBuffer.toString();
        // Text goes to the innermost open node and is then cleared, so enclosing elements do not
        // see it again.
        if (!nodeStack.isEmpty() && !TextUtils.isEmpty(text)) {
            nodeStack.peek().setValue(Utils.unescape(text));
            textBuffer.delete(0, text.length());
        }
        if (flagStack.pop()) {
            nodeStack.pop();
        } else {
            tagStack.pop();
        }
        if (tagStack.isEmpty()) {
            nodeStack.size();
        }
    }

    @Override
    public void startDocument() {
        // Clearing all state lets one instance parse several documents.
        rootNode = null;
        nodeStack.clear();
        tagStack.clear();
        flagStack.clear();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
        XMPPNode child = XMPPNodeFactory.create(localName);
        // A null from the factory marks a tag with no node type.
        boolean fake = child == null;
        flagStack.push(!fake);
        if (fake) {
            tagStack.push(localName);
        } else {
            child.parseAttributes(attributes);
            if (!TextUtils.isEmpty(uri)) {
                child.setAttribute("xmlns", uri);
            }
            if (nodeStack.isEmpty()) {
                // A top-level node of any other class is not returned.
                if (nodeClass.isInstance(child)) {
                    rootNode = (NODE) child;
                } else {
                    rootNode = null;
                    tagStack.push(localName);
                    flagStack.pop();
                    flagStack.push(false);
                }
            } else {
                nodeStack.peek().addChild(child);
            }
            nodeStack.push(child);
        }
        // For example, in <a>hi<b/></a> the "hi" is dropped here, so it is not assigned to b.
        textBuffer.delete(0, textBuffer.length());
    }

}
