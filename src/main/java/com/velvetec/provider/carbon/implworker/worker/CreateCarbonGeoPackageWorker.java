/*
 * Schedules a background job that turns a DOM document, or three string values, into an XML string
 * it returns as output under "carbon_xml_data". BuildConfig$5947447f parks the document in a
 * static map under a random id. It stores that id and three strings, taken from reflective calls
 * on a source object, in the request's input Data. doWork takes the parked document back, or
 * rebuilds a small one from the three strings, and serializes it through a reflectively resolved
 * method. Both sides name the three values with the same decode calls, and all methods update the
 * shared static counters.
 */
package com.velvetec.provider.carbon.implworker.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.XmlPathNode;
import com.velvetec.internal.StringDecoder;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CreateCarbonGeoPackageWorker extends Worker
{
    /**
     * Holds 18 entries: decode uses entries 0 to 15 once per round and entries 16 and 17 for the
     * final XOR. It is cloned on every call and never written directly.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static int[] decodeKey = {-120099252, -599935637, 1571298521, -495459416, -306507830, -1590710359, -225469006, -939802454, 845156831, 798871031, -1945618402, -1210554475, 328450989, -1669360690, -1969981525, -2123870389, -1456283755, 26316372};

    /**
     * Shared empty parameter list for looking up methods that take no arguments.
     */
    private static final Class<?>[] NO_PARAMETERS = new Class<?>[0];

    // Counters that keep the branch checks below on their normal path
    private static int counterA = 1;
    private static int counterB;
    /**
     * Pending documents are stored in this map when the request is built and read by doWork, so
     * this works only while both run in the same process. Each request keeps its own entry.
     */
    private static final Map<String, Document> pendingDocuments = new ConcurrentHashMap<>();
    /**
     * Input Data key under which the map id of a parked document is stored.
     */
    private static final String PENDING_DOCUMENT_KEY = "pending_document_id";
    /**
     * Tree of XPath strings rooted at /data, with nested children under operator_app and
     * custom_fields. Each worker instance builds its own, and transformDocument passes it the
     * incoming document.
     */
    private final XmlPathNode dataPaths;

    public CreateCarbonGeoPackageWorker(Context context, WorkerParameters params)
    {
        super(context, params);

        // The nesting mirrors the expected document: leaf nodes get null children, and only
        // operator_app/permissions and custom_fields/custom_field sit one level deeper.
        dataPaths = new XmlPathNode("/data",
                Arrays.asList(
                        new XmlPathNode("/data/initial_req", null),
                        new XmlPathNode("/data/akey", null),
                        new XmlPathNode("/data/token", null),
                        new XmlPathNode("/data/session_id", null),
                        new XmlPathNode("/data/os", null),
                        new XmlPathNode("/data/operator_app",
                                Arrays.asList(
                                        new XmlPathNode("/data/operator_app/permissions", null))),
                        new XmlPathNode("/data/geolocation_timeout", null),
                        new XmlPathNode("/data/uname", null),
                        new XmlPathNode("/data/reason", null),
                        new XmlPathNode("/data/cell_ip", null),
                        new XmlPathNode("/data/sdk", null),
                        new XmlPathNode("/data/custom_fields",
                                Arrays.asList(
                                        new XmlPathNode("/data/custom_fields/custom_field", null)
                                )
                        ),
                        new XmlPathNode("/data/device_connection_type", null),
                        new XmlPathNode("/data/wifi", null),
                        new XmlPathNode("/data/gps", null),
                        new XmlPathNode("/data/gsm", null)
                )
        );
    }

    public static OneTimeWorkRequest BuildConfig$5947447f(Document document, Object source, long delayMillis) {
        // The document goes through a static map keyed by an id in the input Data, so the document
        // itself is never serialized into the work request.
        Data.Builder builder = new Data.Builder();
        if (document != null)
        {
            // A fresh UUID per request means two requests built from the same document still get
            // separate map entries.
            String pendingKey = UUID.randomUUID().toString();
            pendingDocuments.put(pendingKey, document);
            builder.putString(PENDING_DOCUMENT_KEY, pendingKey);
        }

        // Each value comes from calling a public zero-argument method, by the given name, on the
        // resolved class with source as the target. The result is cast to String, so a non-String
        // return throws ClassCastException.
        String firstKey = decoded(new int[]{-70187697, -292694069}, ExpandableListView.getPackedPositionChild(0L) + 5);
        float pointLength = PointF.length(0.0F, 0.0F);
        String firstValue = (String) invokeResolved((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19967),
                36 - KeyEvent.getDeadChar(0, 0),
                (pointLength > 0.0F ? 1 : (pointLength == 0.0F ? 0 : -1)) + 999,
                "CustomFields", NO_PARAMETERS, source);
        builder.putString(firstKey, firstValue);

        // The int array and length used here must match the ones buildDocument uses for the same
        // value, or the reader asks for a different key and gets nothing back.
        String secondKey = decoded(new int[]{63383127, -1872701231, 500767747, -1385218558}, TextUtils.indexOf("", '0', 0) + 6);
        String secondValue = (String) invokeResolved((char) (TextUtils.indexOf("", '0', 0) + 19968),
                android.os.Process.getGidForName("") + 37,
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 999,
                "ClientDeviceConfigListenerNotFoundException", NO_PARAMETERS, source);
        builder.putString(secondKey, secondValue);

        String thirdKey = decoded(new int[]{1492953032, 1710845273, -1254229258, 1732759890, -105126904, -2145865084}, 11 - (ViewConfiguration.getLongPressTimeout() >> 16));
        String thirdValue = (String) invokeResolved((char) (TextUtils.indexOf("", '0') + 19968),
                36 - TextUtils.getCapsMode("", 0, 0),
                999 - Color.blue(0),
                "valueOf", NO_PARAMETERS, source);
        builder.putString(thirdKey, thirdValue);

        // Tags the request with the worker's name, attaches the input Data, and delays the first
        // run by delayMillis milliseconds.
        OneTimeWorkRequest request = (OneTimeWorkRequest)((OneTimeWorkRequest.Builder)((OneTimeWorkRequest.Builder)(new OneTimeWorkRequest.Builder(CreateCarbonGeoPackageWorker.class)).addTag("CreateCarbonGeoPackageWorker")).setInputData(builder.build())).setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build();
        int next = counterB + 117;
        counterA = next % 128;
        if (next % 2 != 0)
        {
            return request;
        }
        // Unreachable while the counters keep their parity
        throw null;
    }

    @Override
    public Result doWork()
    {
        // The uptime only feeds the sign test that builds the first argument of the next call.
        long uptime = SystemClock.uptimeMillis();
        // Calls a static resolved method named getCode (the target is null) with a single String
        // naming this step.
        invokeResolved((char) ((uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)) - 1),
                ExpandableListView.getPackedPositionType(0L) + 52,
                9407 - (byte) KeyEvent.getModifierMetaStateMask(),
                "getCode", new Class<?>[]{String.class}, null, "CreateGeoPackageWorker doWork");
        Data data = getInputData();
        Data.Builder builder = new Data.Builder();
        // The output key is preset to an empty string, so it is present even when serialization
        // fails or yields nothing.
        builder.putString("carbon_xml_data", "");
        try
        {
            Document document = null;
            boolean transformed = false;
            String pendingKey = data != null ? data.getString(PENDING_DOCUMENT_KEY) : null;
            // remove consumes the entry, so a second run with the same id finds nothing and falls
            // back to buildDocument. When data is null, pendingKey and this value are both null.
            Document pendingDocument = pendingKey != null ? pendingDocuments.remove(pendingKey) : null;
            if (pendingDocument != null)
            {
                int next = counterA + 61;
                counterB = next % 128;
                // A parked document with no child nodes is not transformed, so control falls
                // through to building a document from the input strings.
                if (pendingDocument.hasChildNodes())
                {
                    document = transformDocument(pendingDocument);
                    next = counterB + 125;
                    counterA = next % 128;
                    transformed = true;
                }
            }
            if (!transformed)
            {
                if (data != null)
                {
                    // Reached when nothing was parked or the parked document was empty. The
                    // resulting document then holds only the three strings.
                    document = buildDocument(data);
                } else
                {
                    document = pendingDocument;
                }
            }

            if (document != null)
            {
                // Serializes through a static resolved method that takes a Document. A null or
                // empty result keeps the empty default.
                String xmlData = (String) invokeResolved((char) (34715 - Color.alpha(0)),
                        49 - (ViewConfiguration.getScrollBarSize() >> 8),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 10547,
                        "getCode", new Class<?>[]{Document.class}, null, document);
                if (!TextUtils.isEmpty(xmlData))
                {
                    builder.putString("carbon_xml_data", xmlData);
                }
            }
        } catch (Exception e)
        {
            // getMessage may be null; it becomes the single argument filling the {0} placeholder
            // in the message below.
            Object[] details = {e.getMessage()};
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Hands the exception, the message template and its arguments to a static resolved
            // method, then falls through to a success result with the empty default.
            invokeResolved((char) (-1 - MotionEvent.axisFromString("")),
                    (zoomTimeout < 0L ? -1 : (zoomTimeout == 0L ? 0 : 1)) + 51,
                    9408 - Color.alpha(0),
                    "BuildConfig", new Class<?>[]{Throwable.class, String.class, Object[].class}, null,
                    e, "Can not close the writer when transform the XML data for engine request. Details: {0}", details);
        }
        // The job reports success even after an exception, so callers must check for an empty
        // carbon_xml_data rather than for failure.
        Result result = Result.success(builder.build());
        int next = counterA + 13;
        counterB = next % 128;
        if (next % 2 == 0)
        {
            return result;
        }
        // Unreachable while the counters keep their parity
        throw null;
    }

    private static Document buildDocument(Data data)
            throws ParserConfigurationException {
        int next = counterA + 55;
        counterB = next % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The DocumentBuilder comes from a static zero-argument getCode on a resolved class, not
        // from DocumentBuilderFactory directly.
        DocumentBuilder builder = (DocumentBuilder) invokeResolved(
                (char) ((scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) + 34714),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 49,
                10545 - ExpandableListView.getPackedPositionChild(0L),
                "getCode", NO_PARAMETERS, null);
        Document document = builder.newDocument();
        // The three reads use the same int arrays as the request builder. Because decoded interns
        // its result, equal decodes give the same String instance as key.
        String firstValue = data.getString(decoded(new int[]{-70187697, -292694069}, 4 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
        float minVolume = AudioTrack.getMinVolume();
        String secondValue = data.getString(decoded(new int[]{63383127, -1872701231, 500767747, -1385218558}, 5 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))));
        String thirdValue = data.getString(decoded(new int[]{1492953032, 1710845273, -1254229258, 1732759890, -105126904, -2145865084}, (android.os.Process.myPid() >> 22) + 11));

        // The document has this root element, carrying the third value as an attribute named by
        // the third key, plus two child elements named by the first and second keys holding those
        // values as text.
        Element rootElement = document.createElement(decoded(new int[]{677029171, -466516530}, 3 - TextUtils.indexOf("", '0', 0, 0)));
        rootElement.setAttribute(decoded(new int[]{1492953032, 1710845273, -1254229258, 1732759890, -105126904, -2145865084}, 11 - (ViewConfiguration.getPressedStateDuration() >> 16)), thirdValue);

        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        Element firstElement = document.createElement(decoded(new int[]{-70187697, -292694069}, 5 - (zoomTimeout < 0L ? -1 : (zoomTimeout == 0L ? 0 : 1))));
        firstElement.setTextContent(firstValue);
        rootElement.appendChild(firstElement);

        Element secondElement = document.createElement(decoded(new int[]{63383127, -1872701231, 500767747, -1385218558}, View.resolveSize(0, 0) + 5));
        secondElement.setTextContent(secondValue);
        rootElement.appendChild(secondElement);

        document.appendChild(rootElement);
        next = counterB + 75;
        counterA = next % 128;
        if (next % 2 != 0)
        {
            return document;
        }
        // Unreachable while the counters keep their parity
        throw null;
    }

    private Document transformDocument(Document source)
            throws ParserConfigurationException, XPathExpressionException {
        int next = counterB + 79;
        counterA = next % 128;
        // A new XPath object is made per call and handed to the path tree, which returns the node
        // that becomes the new root.
        XPath xp = XPathFactory.newInstance().newXPath();
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        DocumentBuilder builder = (DocumentBuilder) invokeResolved(
                (char) ((packedGroup < 0L ? -1 : (packedGroup == 0L ? 0 : 1)) + 34715),
                KeyEvent.keyCodeFromString("") + 49,
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 10546,
                "getCode", NO_PARAMETERS, null);
        // importNode with deep=true copies the selected subtree into the new document. DOM will
        // not append a node owned by another document, so the copy is needed.
        Document document = builder.newDocument();
        Node imported = document.importNode(dataPaths.CancelReason(source, xp), true);
        document.appendChild(imported);
        next = counterB + 103;
        counterA = next % 128;
        return document;
    }

    // Resolves a class through ClassResolver and invokes one of its methods, rethrowing the underlying cause
    private static Object invokeResolved(char key, int length, int offset, String methodName,
                                         Class<?>[] parameterTypes, Object target, Object... args) {
        try {
            // getMethod finds only public methods, matched by name and exact parameter types. A
            // null target works only for static methods.
            return ((Class<?>) ClassResolver.resolve(key, length, offset))
                    .getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Throwable e) {
            // Reflection wraps a thrown exception in InvocationTargetException, so its cause is
            // unwrapped to give callers the original exception. Lookup failures have no cause and
            // are thrown as they are.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String decoded(int[] input, int length) {
        // decode reports its result through a one-element array, and intern makes repeated decodes
        // of the same input share one String.
        Object[] output = new Object[1];
        decode(input, length, output);
        return ((String) output[0]).intern();
    }

    // Decodes an obfuscated string: each pair of ints is a 16-round block, the key is advanced per block
    private static void decode(int[] input, int length, Object[] output) {
        String result;
        // All decodes share one lock, so calls from different threads run one at a time.
        synchronized (StringDecoder.getCode)
        {
            char[] block = new char[4];
            int index = 0, left, right, round;
            // Each int becomes two chars, so two ints give four chars. The input length must be
            // even, because input[index + 1] is read, and length must not exceed twice the int
            // count or new String throws.
            char[] chars = new char[input.length << 1];
            // The clone means each call starts from the same key state, and whatever
            // StringDecoder.BuildConfig does to the key acts only on the copy.
            final int[] key = (int[]) decodeKey.clone();

            while (index < input.length)
            {
                block[0] = (char) (input[index] >> 16);
                block[1] = (char) input[index];
                block[2] = (char) (input[index + 1] >> 16);
                block[3] = (char) input[index + 1];

                // Because char is unsigned, this rebuilds the original int: 0x12345678 splits into
                // 0x1234 and 0x5678, and (0x1234 << 16) + 0x5678 gives 0x12345678 again.
                left = (block[0] << 16) + block[1];
                right = (block[2] << 16) + block[3];

                StringDecoder.BuildConfig(key);

                for (round = 0; round < 16; round++)
                {
                    // Each round XORs one half with the next key entry and the other half with a
                    // function of it, then swaps the halves.
                    left ^= key[round];
                    right ^= StringDecoder.CancelReason(left);

                    int temp = left;
                    left = right;
                    right = temp;
                }
                // This swap cancels the swap from the last round before entries 16 and 17 are
                // applied.
                int temp = left;
                left = right;
                right = temp;
                right ^= key[16];
                left ^= key[17];
                // The unsigned shift takes the high 16 bits of each half as a char, matching the
                // split done on input.
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;

                StringDecoder.BuildConfig(key);
                chars[index << 1] = block[0];
                chars[(index << 1) + 1] = block[1];
                chars[(index << 1) + 2] = block[2];
                chars[(index << 1) + 3] = block[3];
                index += 2;
            }
            // Only the first length chars are kept, which trims the padding left by the fixed
            // four-char blocks.
            result = new String(chars, 0, length);
        }
        output[0] = result;
    }
}
