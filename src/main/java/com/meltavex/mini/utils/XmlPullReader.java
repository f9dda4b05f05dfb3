/*
 * Walks an XML stream with an Android pull parser and forwards its tags to a listener. parse reads
 * the stream as UTF-8 and passes each start tag and end tag to the listener with the parser
 * positioned on it. It stops at the end of the document, or as soon as onEndTag returns true.
 * Other events are skipped; parse never calls onStartDocument or onEndDocument, and it does not
 * close the stream.
 */
package com.meltavex.mini.utils;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlPullReader {
    private XmlPullParser parser;
    private InputStream inputStream;
    private String TAG;

    private XmlReaderListener listener;


    public XmlPullReader(InputStream inputStream,XmlReaderListener listener) {
        this.inputStream = inputStream;
        this.listener = listener;
        parser = Xml.newPullParser();
    }

    public final void parse() throws IOException, XmlPullParserException {
        parser.setInput(inputStream, "UTF-8");
        int eventType = parser.getEventType();
        boolean done = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    listener.onStartTag(parser);
                    break;
                }
                case XmlPullParser.END_TAG: {
                    // Only an end tag can set done, so returning true from onEndTag stops parsing
                    // before the next event is read.
                    done = listener.onEndTag(parser);
                }
            }
            if (done) {
                break;
            }
            eventType = parser.next();
        }
    }
    public static interface XmlReaderListener {
        public void onStartDocument();

        public void onEndDocument();

        public void onStartTag(XmlPullParser parser);

        public boolean onEndTag(XmlPullParser parser);

    }
}
