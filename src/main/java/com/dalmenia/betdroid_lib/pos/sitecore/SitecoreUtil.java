package com.dalmenia.betdroid_lib.pos.sitecore;

import android.content.Context;

import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Helpers for reading sitecore markup: image sources, links, icon names and
 * key parameters.
 */
public class SitecoreUtil {

    // XML names used when parsing sitecore markup.
    static final String XML_ATTRIBUTE_SRC = "src";
    static final String XML_ATTRIBUTE_HREF = "href";
    static final String XML_ATTRIBUTE_ICON_TYPE = "data-native-icon";
    static final String XML_CHARSET = "UTF-8";
    static final String XML_ATTRIBUTE_KEY = "key";
    
    /**
     * The last entry also seeds the smallest difference in calculateImageWidth. On a tie the
     * earlier, smaller width wins.
     */
    private static final int[] REGULAR_IMAGE_WIDTHS = { 320, 480, 540, 640,
            720, 800, 1024, 1080, 1280, 2048 };

    /**
     * Shared by all callers, and used until calculateImageWidth has run.
     */
    private static int sImageWidth = 320;

    /**
     * Call this method before trying to get the dynamic picture URL for images.
     * This method picks the regular image width closest to the screen width.
     * 
     * @param context whom screen is used to calculate the width in pixels.
     * @see #getImageUrlWithSizeParam(String)
     */
    public static void calculateImageWidth(final Context context) {
        final int screenWidth = UiHelper.getScreenSize(context).x;

        // Example: screen width 1000 is 200 from 800 and 24 from 1024, so 1024 is picked. A screen
        // width of 510 is 30 from both 480 and 540; the strict comparison keeps 480.
        int minDiff = REGULAR_IMAGE_WIDTHS[REGULAR_IMAGE_WIDTHS.length - 1];
        // If no width comes closer than 2048, the screen width itself is kept. For example, 4200
        // is 2152 from 2048, so it stays 4200.
        int foundWidth = screenWidth;
        for (final int iw : REGULAR_IMAGE_WIDTHS) {
            final int diff = screenWidth - iw;
            if (minDiff > Math.abs(diff)) {
                minDiff = Math.abs(diff);
                foundWidth = iw;
            }
        }

        // Affects every later call of getImageUrlWithSizeParam.
        sImageWidth = foundWidth;
    }

    /**
     * Reads the child elements of the XML root and maps the "key" attribute
     * of each child to its text content.
     * 
     * @param xml the XML string, may be null
     * @return the map of keys to contents, empty if nothing could be read.
     */
    public static HashMap<String, String> getAllKeysInParameters(
            final String xml) throws JSONException {

        final HashMap<String, String> map = new HashMap();
        // Null input returns an empty map without parsing.
        if (xml != null) {
            Document doc;
            try {
                // Any exception from here on, checked or runtime, is printed and swallowed. The
                // caller gets whatever entries were collected before it, often none.
                doc = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes(Charset
                                .forName(XML_CHARSET))));
                final Element element = doc.getDocumentElement();

                // Only direct children of the root are visited. Text nodes, comments and elements
                // without a "key" attribute are skipped.
                for (int i = 0; i < element.getChildNodes().getLength(); i++) {
                    final Node child = element.getChildNodes().item(i);
                    if (child.getNodeType() != Node.ELEMENT_NODE
                            || child.getAttributes().getNamedItem(XML_ATTRIBUTE_KEY) == null) {
                        continue;
                    }
                    final String key = element.getChildNodes().item(i)
                            .getAttributes().getNamedItem(XML_ATTRIBUTE_KEY)
                            .getNodeValue();
                    // getTextContent joins the text of all descendants of the child.
                    final String value = element.getChildNodes().item(i).getTextContent();
                    // With duplicate keys the later child replaces the earlier one.
                    map.put(key, value);
                }

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Parses the xml and returns the icon name from it.
     * 
     * @return the icon name from parsing XML then.
     */
    public static String getIconName(String xml) throws JSONException {
        Document doc;
        try {
            // Null xml throws NullPointerException, which is not caught here. Parser failures are
            // rethrown as JSONException.
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(Charset
                            .forName(XML_CHARSET))));
            final Element element = doc.getDocumentElement();
            // Per DOM, a missing attribute gives an empty string, not null.
            return element.getAttribute(XML_ATTRIBUTE_ICON_TYPE);

        } catch (ParserConfigurationException e) {
            throw new JSONException(e.toString());
        } catch (SAXException e) {
            throw new JSONException(e.toString());
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /**
     * Appends the image width parameter to the given url so the image is
     * requested in the calculated width.
     * 
     * @param url The url of the image
     * @return url with dynamic size information if {@code url} was not empty or
     *         null
     */
    public static String getImageUrlWithSizeParam(final String url) {
        // Example: "a.jpg" with width 720 gives "a.jpg?p=width720". Null or empty input is
        // returned unchanged.
        return url != null && !url.isEmpty() ? new StringBuilder(url).append(
                "?p=width").append(sImageWidth).toString() : url;
    }

    private static String getImgUrl(final String input) throws JSONException {
        Document doc;
        try {
            // Same parsing as getIconName, but reads the root's "src" attribute.
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(input.getBytes(Charset
                            .forName(XML_CHARSET))));
            final Element element = doc.getDocumentElement();
            return element.getAttribute(XML_ATTRIBUTE_SRC);

        } catch (ParserConfigurationException e) {
            throw new JSONException(e.toString());
        } catch (SAXException e) {
            throw new JSONException(e.toString());
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /**
     * Reads the 'src' attribute from the given image markup and returns it.
     * 
     * @param img the image markup
     * @return null if {@code img} is empty.
     * @throws JSONException
     */
    public static String getStringImgURL(final String img) throws JSONException {
        // Input the helper treats as empty returns null before any parsing.
        if (StringHelper.isEmptyString(img)) {
            return null;
        }
        return getImgUrl(img);
    }

    /**
     * Reads the {@link #XML_ATTRIBUTE_HREF} from the given markup, transforms it to
     * URL and returns it.
     * 
     * @param title the link markup
     * @return the URL of the link
     * @throws JSONException
     */
    public static URL getTitleURL(final String title) throws JSONException {
        final String url = getTitleUrl(title);
        try {
            // A relative or empty href has no protocol and is rethrown as JSONException.
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new JSONException(e.toString());
        }
    }

    /**
     * Returns the raw href of the root element, empty when it is absent. Parser failures become
     * JSONException.
     */
    public static String getTitleUrl(String xml) throws JSONException {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(Charset
                            .forName(XML_CHARSET))));
            final Element element = doc.getDocumentElement();
            return element.getAttribute(XML_ATTRIBUTE_HREF);

        } catch (ParserConfigurationException e) {
            throw new JSONException(e.toString());
        } catch (SAXException e) {
            throw new JSONException(e.toString());
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }
}
