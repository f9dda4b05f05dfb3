/*
 * Abstract base that reads the items of one named category from an XML config file. loadCategory
 * opens the file and streams it through XmlPullReader with a listener that switches on only inside
 * the category element whose first attribute matches. Inside that element it builds a
 * DebugInfoItem from each item's tag and content children and appends it to items when the item
 * closes. The listener and the instance share categoryFound, currentItem and inputStream. The
 * stream stays open after parsing, so a later loadCategory returns false until closeStream is
 * called.
 */
package com.meltavex.mini.android.debugtools;

import com.meltavex.mini.android.debugtools.DebugInfoItem.KEY;
import com.meltavex.mini.android.debugtools.DebugInfoItem.TYPE;
import com.meltavex.mini.utils.XmlPullReader;
import com.meltavex.mini.utils.XmlPullReader.XmlReaderListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Item group基类
 *
 */
public abstract class DebugInfoItems {

    private static String LOGTAG = "DebugInfoGroupItems";

    /**
     * Element names the parser matches: category wraps items, and each item holds tag and content
     * children.
     */
    private static String categoryTag = "category";
    private static String itemTag = "item";
    private static String tagTag = "tag";
    private static String contentTag = "content";

    protected int reserved;

    /**
     * File read by loadCategory; it must be set before that method is called.
     */
    protected String filePath; 
    /**
     * Non-null while a file is open; loadCategory refuses to parse again until closeStream clears
     * it.
     */
    private InputStream inputStream;

    String category;
    /**
     * True from the start tag of the matching category until its end tag; the listener ignores
     * every element outside that span.
     */
    boolean categoryFound;
    private String unusedTag;

    protected ArrayList<DebugInfoItem> items = new ArrayList<DebugInfoItem>();
    /**
     * Item being built between an item start tag and its end tag.
     */
    DebugInfoItem currentItem;

    public final void closeStream() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
    }

    public final ArrayList<DebugInfoItem> getItems() {
        return items;
    }

    /**
     * loadCategory only appends, so clear the list first when reloading to avoid duplicate
     * entries.
     */
    public final void clearItems() {
        items.clear();
    }

    /**
     * 从配置文件中读取指定分类下的条目
     * 
     * @param category 分类名
     * @return 文件存在且尚未打开时返回true
     */
    public final boolean loadCategory(String category) {
        this.category = category;

        File file = null;
        file = new File(filePath);

        boolean exist = file.exists();
        // Parses only when the file exists and no earlier stream is still open; otherwise nothing
        // is read and false is returned.
        if (exist && inputStream == null) {
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            XmlPullReader reader = new XmlPullReader(inputStream, new XmlReaderListener() {

                private DebugInfoItems owner = DebugInfoItems.this;

                @Override
                public final void onStartTag(XmlPullParser pp) {
                    String name = pp.getName();
                    if (name.equals(categoryTag)) {
                        // The category name is matched by attribute position, so it must be the
                        // first attribute of the category element.
                        if (pp.getAttributeValue(0).equals(owner.category)) {
                            pp.getAttributeValue(1);
                            owner.categoryFound = true;
                        }
                    }
                    if (owner.categoryFound) {
                        if (name.equals(itemTag)) {
                            owner.currentItem = new DebugInfoItem();
                        }
                        // tag and content assume that an enclosing item element has already
                        // created currentItem.
                        if (name.equals(tagTag)) {
                            try {
                                owner.currentItem.setTag(pp.nextText());
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (name.equals(contentTag)) {
                            try {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag.
                                String content = pp.nextText();

                                if (!"talk_server".equals(owner.category)) {
                                    // 除去Talk外的设置
                                    owner.currentItem.putString(KEY.COMMENT, content);
                                    owner.currentItem.setType(TYPE.COMMON);
                                    return;
                                }

                                // Talk: host|httpPort(...)|socketPort(...)
                                StringTokenizer tokens = new StringTokenizer(content, "|");
                                if (tokens.countTokens() >= 3) {
                                    String host = (tokens.nextToken());
                                    owner.currentItem.putString(KEY.TALK_HOST, host);

                                    String httpPort = (tokens.nextToken());
                                    StringTokenizer httpTokens = null;
                                    httpTokens = new StringTokenizer(httpPort, "(");
                                    httpPort = (httpTokens.nextToken());
                                    owner.currentItem.putInt(KEY.TALK_HTTP_PORT, Integer.parseInt(httpPort));

                                    String socketPort = (tokens.nextToken());
                                    StringTokenizer socketTokens = null;
                                    socketTokens = new StringTokenizer(socketPort, "(");
                                    socketPort = (socketTokens.nextToken());
                                    owner.currentItem.putInt(KEY.TALK_SOCKET_PORT, Integer.parseInt(socketPort));

                                    owner.currentItem.setType(TYPE.TALK);
                                }
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public final boolean onEndTag(XmlPullParser pp) {
                    boolean end = false;
                    String name = pp.getName();
                    // Returns true only when the matching category closes. Clearing categoryFound
                    // there stops later elements from being collected.
                    if (name.equals(categoryTag)) {
                        if (owner.categoryFound) {
                            int size = owner.items.size();
                            owner.categoryFound = false;
                            end = true;
                        }
                    } else if (name.equals(itemTag)) {
                        if (owner.categoryFound) {
                            // An item is kept only when its end tag falls inside the matching
                            // category.
                            owner.items.add(owner.currentItem);
                            owner.currentItem = null;
                        }
                    }
                    return end;
                }

                @Override
                public final void onStartDocument() {
                }

                @Override
                public final void onEndDocument() {
                }
            });

            try {
                reader.parse();
            } catch (Throwable e) {
                e.printStackTrace();
                categoryFound = false;
                currentItem = null;
            }
            // True means the file was opened and a parse was attempted, even if the category was
            // absent or parsing failed.
            return true;
        }
        return false;
    }

}
