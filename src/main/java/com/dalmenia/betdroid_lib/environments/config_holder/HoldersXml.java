/*
 * Converts config holders to and from XML: a root element contains one holder element per
 * ConfigPageHolder, group elements sit inside it, item elements inside those, and each item's text
 * sits in a value element. Parsing walks the tree with a pull parser, using one read method per
 * level. Each method loops until the END_TAG that closes its own element, passes known children
 * down a level and skips unknown ones whole. Writing builds the same nesting by string
 * concatenation, optionally indented, so the output parses back into holders with the same values.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HoldersXml {

    // We don't use namespaces
    private static final String ns = null;

    private static final String TAG_ROOT = "root";
    private static final String TAG_HOLDER = "holder";
    private static final String TAG_VALUE = "value";

    /**
     * Collects what an item element holds; value stays empty when the item has no value child.
     */
    public static class ItemParameters {
        public String value = "";
    }

    public static List<ConfigPageHolder<ItemStringValue>> parse(String xmlStr) throws XmlPullParserException, IOException {
        // A null string gives an empty list rather than an error; otherwise the text is encoded as
        // UTF-8 bytes for the stream parser.
        if (xmlStr == null) return Collections.emptyList();
        return parse(new ByteArrayInputStream(xmlStr.getBytes(UTF_8)));
    }

    /**
     * Works like parse, but on a parse or I/O failure it prints the stack trace and returns an
     * empty list, so malformed input looks the same as input with no holders.
     */
    public static List<ConfigPageHolder<ItemStringValue>> parseQuiet(String xmlStr) {
        try {
            return parse(xmlStr);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    public static List<ConfigPageHolder<ItemStringValue>> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, element names are compared exactly as written; the
            // null encoding on the next line lets the parser detect the encoding from the input.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // Moves to the first start tag, which readHolders then requires to be root.
            parser.nextTag();
            return readHolders(parser);
        } finally {
            // The stream is closed even when parsing throws.
            in.close();
        }
    }

    private static List<ConfigPageHolder<ItemStringValue>> readHolders(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<ConfigPageHolder<ItemStringValue>> holders = new ArrayList<>();

        parser.require(XmlPullParser.START_TAG, ns, TAG_ROOT);
        // readHolder or skip consumes each child element up to its own end tag, so the first
        // END_TAG this loop sees is the one closing root.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text events, including the whitespace from pretty output, are ignored.
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals(TAG_HOLDER)) {
                // Each holder element becomes a fresh ConfigPageHolder whose values all start
                // empty and are then filled from the XML.
                ConfigPageHolder<ItemStringValue> holder = readHolder(parser, name);
                holders.add(holder);
            } else {
                skip(parser);
            }
        }
        return holders;
    }

    private static ConfigPageHolder<ItemStringValue> readHolder(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, tagName);

        ConfigPageHolder<ItemStringValue> holder = new ConfigPageHolder<>(ItemStringValue.class);

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Child names are matched against group tags such as "POS"; an unknown element is
            // skipped along with its whole subtree.
            if (holder.groupsMap.containsKey(name)) {
                GroupHolder<ItemStringValue> groupHolder = holder.groupsMap.get(name);
                readGroup(parser, name, groupHolder);
            } else {
                skip(parser);
            }
        }

        return holder;
    }

    private static void readGroup(XmlPullParser parser, String tagName, GroupHolder<ItemStringValue> groupHolder) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, tagName);

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Items are matched by short tag; an item absent from the XML keeps its empty default,
            // and when a tag repeats, the later element overwrites the earlier one.
            if (groupHolder.itemsMap.containsKey(name)) {
                ItemParameters parameters = readParameters(parser, name);
                groupHolder.itemsMap.get(name).get().setValue(parameters.value);
            } else {
                skip(parser);
            }
        }
    }

    private static ItemParameters readParameters(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        ItemParameters itemParameters = new ItemParameters();
        parser.require(XmlPullParser.START_TAG, ns, tagName);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // If several value elements appear, the last one wins.
            if (TAG_VALUE.equals(name)) {
                itemParameters.value = readString(parser, name);
            } else {
                skip(parser);
            }
        }
        return itemParameters;
    }


    private static String readString(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, tagName);
        // readText leaves the parser on the end tag, and the next require checks that it closes
        // this element.
        String url = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, tagName);
        return url;
    }


    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = null;
        // For an empty element such as <value/>, the next event is already the END_TAG, so nothing
        // more is read and "" is returned; otherwise nextTag steps past the text to the end tag.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result == null ? "" : result;
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Must be called on a start tag, and that whole element is what gets skipped.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth counts open elements, starting with the current one. For <a><b/></a> it goes to 2
        // on <b>, back to 1 on </b> and to 0 on </a>. That leaves the parser on </a>, so the
        // caller's loop continues after it.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    public static String toXmlStr(AbstractConfigHolder<? extends ItemValue> holder) {
        return toXmlStr(holder, false);
    }

    public static String toXmlStr(AbstractConfigHolder<? extends ItemValue> holder, boolean pretty) {
        List<AbstractConfigHolder<? extends ItemValue>> allConfigs = new ArrayList<>();
        allConfigs.add(holder);
        return toXmlStr(allConfigs, pretty);
    }

    public static String toXmlStr(List<AbstractConfigHolder<? extends ItemValue>> holders) {
        return toXmlStr(holders, false);
    }

    public static String toXmlStr(List<AbstractConfigHolder<? extends ItemValue>> holders, boolean pretty) {
        // Compact output uses empty indents and no line breaks; pretty output indents with one to
        // three tabs by depth and separates elements with newlines.
        String t1 = "";
        String t2 = t1;
        String t3 = t1;
        String newLine = t1;
        if (pretty) {
            t1 = "\t";
            t2 = t1 + t1;
            t3 = t2 + t1;
            newLine = "\n";
        }

        String holderXml = "";
        for (AbstractConfigHolder<? extends ItemValue> holder : holders) {
            String groupXml = "";
            for (GroupHolder<? extends ItemValue> group : holder.getGroups()) {
                String itemXml = "";
                for (ItemHolder<? extends ItemValue> item : group.getItems()) {

                    // Replacing & first keeps the &lt; and &gt; produced next from being escaped a
                    // second time.
                    String value = escapeXml(item.getValue());

                    String valueXml = "";
                    // The value element always goes on one line, with no indent and no newline.
                    valueXml = toXml(valueXml, TAG_VALUE, "", value);
                    // Each item is one line at the third indent, for example
                    // <partnerId><value>42</value></partnerId> in compact form.
                    itemXml += toXml(t3, item.getTag(), "", valueXml);
                    itemXml += newLine;
                }
                // Groups and holders put a newline after the open tag and, in pretty mode, indent
                // the close tag to line up with the open tag.
                groupXml += toXml(t2, group.getTag(), newLine, itemXml);
                groupXml += newLine;
            }

            holderXml += toXml(t1, TAG_HOLDER, newLine, groupXml);
            holderXml += newLine;
        }

        // The root element takes no indent.
        return toXml("", TAG_ROOT, newLine, holderXml);
    }

    private static String toXml(String indent, String tag, String newLine, String body) {
        String result = "";
        result += indent + "<" + tag + ">";
        result += newLine;
        result += body;
        // Without a newline, the close tag follows the body directly, so no indent is inserted
        // before it.
        if (!newLine.isEmpty()) {
            result += indent;
        }
        result += "</" + tag + ">";

        return result;
    }

    private static String escapeXml(String text) {
        if (text == null) return null;
        // Only element text is written, never attributes, so quotes are left as they are.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Used by parse(String); as a static field it is set before any of the static methods can run.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
