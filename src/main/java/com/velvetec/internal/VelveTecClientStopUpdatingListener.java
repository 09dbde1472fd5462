/*
 * Reads Android app signing certificates and reduces one of them to a two-string result: a digest
 * or signature algorithm name, and the string that a helper class builds from the certificate's
 * digest. getCode reads the calling app's own PackageInfo, CancelReason re-reads a named package's
 * APK archive, and valueOf opens that APK as a jar and takes the certificates of one entry; the
 * first two end in BuildConfig and the last in getCertificateInfo. Fixed strings come from
 * decodeString or decodeXorString, and log calls go through classes returned by
 * com.velvetec.client.valueOf.CancelReason, found by reflection. Failures that are Exceptions are
 * logged and turn into a null result, while other Throwables are rethrown through sneakyThrow. The
 * static flowCounterA and flowCounterB are shared by every method and pick some branches by
 * parity.
 */
package com.velvetec.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Holds only static state and static methods, so it is used without creating instances.
 */
public final class VelveTecClientStopUpdatingListener {
    /**
     * decodeKeyA through decodeKeyD are the four 16-bit keys used by every round of decodeString.
     */
    private static char decodeKeyB = '\u8e41';
    private static char decodeKeyD = '\u1135';
    /**
     * flowCounterA and flowCounterB are updated in turn as (other counter + constant) % 128, so
     * each stays in 0..127; the parity of the sum chooses the branch in several methods.
     */
    private static int flowCounterA;
    private static int flowCounterB = 1;
    private static char decodeKeyA = '\uc356';
    private static char decodeKeyC = '\u3c68';
    /**
     * Source characters for decodeXorString, indexed by offset plus position; each caller's offset
     * plus length has to stay within this array.
     */
    private static char[] xorTable = {};
    /**
     * Multiplied by the character position in decodeXorString, so each position gets a different
     * mask.
     */
    private static long xorMultiplier = 3141362510176997881L;

    /**
     * Parses the first signing certificate of a PackageInfo and returns {digest algorithm name,
     * helper-formatted digest of the certificate}, or null when no signatures exist or any
     * Exception occurs. The labelled blocks route failures: an Exception ends up in the logging
     * code under reportEarly/report, any other Throwable goes to failed, which closes the stream
     * and rethrows.
     */
    public static String[] BuildConfig(PackageInfo info) {
        try {
            // With the initial flowCounterA of 0, step is 21, flowCounterB becomes 21 and evenStep
            // is 0, so the first call takes the main certificate path below.
            int step = flowCounterA + 21;
            flowCounterB = step % 128;
            int evenStep = step % 2 == 0 ? 1 : 0;
            InputStream stream = null;
            Throwable failure;
            // Breaking out of reportEarly or report both lands on the logging block after them,
            // because reportEarly is the last statement of report; breaking out of failed skips to
            // the close-and-rethrow code.
            failed: {
                Throwable error;
                report: {
                    reportEarly: {
                        if (evenStep != 1) {
                            int useSigningInfo;
                            try {
                                // The Boolean returned by the helper's static getMessage method
                                // selects the certificate source: true reads SigningInfo through
                                // getSigningCertificates, false reads the older
                                // PackageInfo.signatures array.
                                useSigningInfo = ((Boolean) ((Class) com.velvetec.client.valueOf.CancelReason((char) (ViewConfiguration.getEdgeSlop()
                                        >> 16), ExpandableListView.getPackedPositionGroup(0L) + 54,
                                        AndroidCharacter.getMirror('0') + 9412)).getMethod("getMessage", null)
                                        .invoke(null, null)).booleanValue() ? 1 : 0;
                            } catch (Throwable thrown) {
                                // Reflection wraps the helper's own exception as the cause, so the
                                // cause is rethrown when present; Exceptions go to logging and
                                // other Throwables to failed.
                                try {
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break reportEarly;
                                    }
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break failed;
                                }
                            }
                            String[] result;
                            try {
                                try {
                                    Signature[] signatures;
                                    // Both sources can yield null, for example when the
                                    // PackageInfo was fetched without the matching signature flag.
                                    if (useSigningInfo != 0) {
                                        signatures = getSigningCertificates(info);
                                    } else {
                                        signatures = info.signatures;
                                    }
                                    // A null array returns null directly, without logging; an
                                    // empty array instead fails on index 0 and is logged as an
                                    // Exception.
                                    if (signatures == null) {
                                        return null;
                                    }
                                    // Only the first signature is used, even when several signers
                                    // exist.
                                    byte[] encoded = signatures[0].toByteArray();
                                    // The stream is kept in the outer variable so every exit path
                                    // below can close it.
                                    stream = new ByteArrayInputStream(encoded);
                                } catch (Exception caught) {
                                    error = caught;
                                    break reportEarly;
                                }
                                try {
                                    int typeLength = 4 - ExpandableListView.getPackedPositionType(0L);
                                    Object[] certificateType = new Object[1];
                                    // The decoded string becomes the CertificateFactory type name;
                                    // its length comes from the expression above.
                                    decodeString("", typeLength, certificateType);
                                    // The result is cast to X509Certificate, so a certificate of
                                    // another type raises ClassCastException, which is logged like
                                    // any other Exception.
                                    X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance(((String) certificateType[0])
                                            .intern()).generateCertificate(stream);
                                    // The signature algorithm name is lower-cased so the split
                                    // below matches regardless of the case the provider reports.
                                    String algorithm = certificate.getSigAlgName().toLowerCase();
                                    int separatorLength = View.MeasureSpec.getMode(0) + 4;
                                    Object[] separator = new Object[1];
                                    decodeString("", separatorLength, separator);
                                    // The piece before the first decoded separator, upper-cased,
                                    // is used as the MessageDigest algorithm name and also
                                    // returned as the first result element.
                                    String digestName = algorithm.split(((String) separator[0]).intern())[0].toUpperCase();
                                    // The digest covers the full DER encoding of the certificate,
                                    // not just its public key.
                                    byte[] digest = MessageDigest.getInstance(digestName).digest(certificate.getEncoded());
                                    Object hex;
                                    try {
                                        Object[] args = new Object[2];
                                        // The helper's static values method receives the digest
                                        // bytes and false; its return value is cast to String as
                                        // the second result element.
                                        args[1] = Boolean.FALSE;
                                        args[0] = digest;
                                        hex = ((Class) com.velvetec.client.valueOf.CancelReason((char) (TextUtils.lastIndexOf("",
                                                '0', 0) + 33864),
                                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 62,
                                                9514 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                                .getMethod("values", byte[].class, boolean.class).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    // The returned array always has the digest name at index 0 and
                                    // the helper's string at index 1.
                                    result = new String[]{digestName, (String) hex};
                                } catch (Exception caught) {
                                    // Failures while parsing or hashing still leave stream open,
                                    // so the logging path below closes it.
                                    error = caught;
                                    break report;
                                }
                            } catch (Throwable caught) {
                                failure = caught;
                                break failed;
                            }
                            try {
                                // A failed close is only printed; the already-built result is
                                // still returned.
                                stream.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                            return result;
                        }
                        // Reached only when evenStep is 1; the helper is called and its result
                        // dropped, and the throw null below then raises a NullPointerException
                        // that is logged as the error.
                        try {
                            ((Boolean) ((Class) com.velvetec.client.valueOf.CancelReason((char) (-1
                                    - (byte) KeyEvent.getModifierMetaStateMask()),
                                    53 - (byte) KeyEvent.getModifierMetaStateMask(), 9460 - Color.argb(0, 0, 0, 0)))
                                    .getMethod("getMessage", null).invoke(null, null)).booleanValue();
                        } catch (Throwable thrown) {
                            try {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception caught) {
                                    error = caught;
                                    break reportEarly;
                                }
                            } catch (Throwable caught) {
                                failure = caught;
                                break failed;
                            }
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception caught) {
                                error = caught;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                    }
                }
                // Shared logging path for every Exception caught above; it logs the error message
                // and yields null.
                try {
                    long uptime = SystemClock.uptimeMillis();
                    // The format length depends on the sign of uptime: with a positive uptime it
                    // is 44 - 1 = 43.
                    int messageLength = 44 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                    int messageOffset = View.combineMeasuredStates(0, 0) + 69;
                    char messageKey = (char) (48152 - View.MeasureSpec.getMode(0));
                    Object[] decoded = new Object[1];
                    // Decodes 43 characters starting at index 69 of xorTable, masked with key
                    // 48152.
                    decodeXorString(messageLength, messageOffset, messageKey, decoded);
                    String format = ((String) decoded[0]).intern();
                    // The error message fills the single format argument; a null message is passed
                    // as null.
                    Object[] formatArgs = {error.getMessage()};
                    try {
                        Object[] args = new Object[3];
                        args[2] = formatArgs;
                        args[1] = format;
                        args[0] = Boolean.FALSE;
                        // The helper's valueOf(boolean, String, Object[]) receives false, the
                        // decoded format and the arguments.
                        char loggerKey = (char) (-1 - MotionEvent.axisFromString(""));
                        float maxVolume = AudioTrack.getMaxVolume();
                        ((Class) com.velvetec.client.valueOf.CancelReason(loggerKey,
                                53 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                9408 - TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("valueOf", boolean.class, String.class, Object[].class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // A null stream means the failure happened before the certificate bytes were
                    // read, so there is nothing to close.
                    if (stream == null) {
                        return null;
                    }
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                // A close failure is printed, and the method returns null either way.
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                    return null;
                }
                // Advances flowCounterA from flowCounterB after the logged failure, which changes
                // the parity seen by the next caller.
                int tail = flowCounterB + 49;
                flowCounterA = tail % 128;
                int tailParity = tail % 2;
                return null;
            }
            // Non-Exception Throwables close any open stream before being rethrown, so the stream
            // is not left open when an Error escapes.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked Throwables unchanged without the method having to
            // declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up the named package, then re-parses its installed APK with getPackageArchiveInfo
     * using the same flags and hands the result to BuildConfig. A null context logs a decoded
     * message and returns null; any Exception, including an unknown package name, is logged with
     * its message and also yields null.
     */
    public static String[] CancelReason(Context context, String packageName) {
        try {
            Throwable failure;
            failed: {
                if (context != null) {
                    // With flowCounterA at 0 this gives step 15 and parity 1, so the SDK 28 check
                    // below is used.
                    int step = flowCounterA + 15;
                    flowCounterB = step % 128;
                    int parity = step % 2;
                    PackageManager packageManager;
                    int flags;
                    flagsChosen: {
                        try {
                            // An odd step gives 56, taking the else branch; an even step takes the
                            // first branch, which compares against 104 instead.
                            if ((parity == 0 ? 46 : 56) != 56) {
                                packageManager = context.getPackageManager();
                                if (Build.VERSION.SDK_INT >= 104) {
                                    // 134217728 is PackageManager.GET_SIGNING_CERTIFICATES, which
                                    // fills PackageInfo.signingInfo on API 28 and above.
                                    flags = 134217728;
                                    break flagsChosen;
                                }
                            } else {
                                packageManager = context.getPackageManager();
                                if ((Build.VERSION.SDK_INT >= 28 ? 1 : 0) == 1) {
                                    flags = 134217728;
                                    break flagsChosen;
                                }
                            }
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                        // Falls back to 64, PackageManager.GET_SIGNATURES, which fills
                        // PackageInfo.signatures when the signing-certificate flag was not chosen.
                        flags = 64;
                        int flagsStep = flowCounterA + 23;
                        flowCounterB = flagsStep % 128;
                        int flagsParity = flagsStep % 2;
                    }
                    try {
                        // getPackageInfo supplies the APK path in applicationInfo.sourceDir, and
                        // the archive is then parsed with the same flags; a null archive result
                        // makes BuildConfig fail on its input, and that failure propagates to the
                        // caller.
                        return BuildConfig(packageManager.getPackageArchiveInfo(packageManager.getPackageInfo(packageName, flags).applicationInfo.sourceDir,
                                flags));
                    } catch (Exception caught) {
                        failure = caught;
                    }
                } else {
                    // Null-context branch: logs a decoded message through the helper's
                    // BuildConfig(boolean, String) method and returns null.
                    try {
                        int messageLength = 69 - (ViewConfiguration.getScrollBarSize() >> 8);
                        Object[] decoded = new Object[1];
                        decodeString("",
                                messageLength, decoded);
                        String message = ((String) decoded[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = Boolean.FALSE;
                            char loggerKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            ((Class) com.velvetec.client.valueOf.CancelReason(loggerKey,
                                    52 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    9408 - ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("BuildConfig", boolean.class, String.class).invoke(null, args);
                            // null tells the caller that no certificate data was produced.
                            return null;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    } catch (Exception caught) {
                        // Failures while building or logging the message fall through to the
                        // common logging code below.
                        failure = caught;
                    }
                }
            }
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // With positive elapsed CPU time the format length is 62 - 1 = 61.
            int messageLength = 62 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeString("",
                    messageLength, decoded);
            String format = ((String) decoded[0]).intern();
            // The failure's message is the only format argument.
            Object[] formatArgs = {failure.getMessage()};
            try {
                Object[] args = new Object[3];
                args[2] = formatArgs;
                args[1] = format;
                args[0] = Boolean.FALSE;
                ((Class) com.velvetec.client.valueOf.CancelReason((char) TextUtils.getCapsMode("", 0, 0),
                        52 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 9408))
                        .getMethod("valueOf", boolean.class, String.class, Object[].class).invoke(null, args);
                // Every logged failure ends in a null result rather than an exception.
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable thrown) {
            // Non-Exception Throwables, such as those rethrown from the helper's cause, leave the
            // method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the calling app's own PackageInfo with signature flags and returns BuildConfig's
     * result for it. A null context, a null PackageManager, a null PackageInfo, an unknown package
     * or any other Exception is logged and yields null.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String[] getCode(Context context) {
        try {
            // The expression is 53 only when context is null, so this branch handles a missing
            // context.
            if ((context == null ? 53 : 32) != 32) {
                float maxVolume = AudioTrack.getMaxVolume();
                // AudioTrack.getMaxVolume() is positive, giving a length of 59 for the decoded
                // message.
                int messageLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 58;
                Object[] decoded = new Object[1];
                decodeString("",
                        messageLength, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    float length = PointF.length(0.0F, 0.0F);
                    ((Class) com.velvetec.client.valueOf.CancelReason((char) (length > 0.0F ? 1
                            : length == 0.0F ? 0 : -1), TextUtils.indexOf("", '0') + 53,
                            TextUtils.indexOf("", "") + 9408)).getMethod("BuildConfig", boolean.class, String.class)
                            .invoke(null, args);
                    return null;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // The PackageManager is read once and reused for the package lookup below.
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                // The parity of this step only chooses which of the two decoded messages is
                // logged; both branches then return null.
                int step = flowCounterB + 7;
                flowCounterA = step % 128;
                if (step % 2 != 0) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The sign of the zoom controls timeout times 24 gives the message length; a
                    // positive timeout yields 24.
                    int messageLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) * 24;
                    Object[] decoded = new Object[1];
                    decodeString("",
                            messageLength, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        ((Class) com.velvetec.client.valueOf.CancelReason((char) ((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) - 1),
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 53,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 9408))
                                .getMethod("BuildConfig", boolean.class, String.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                } else {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int messageLength = 67 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeString("",
                            messageLength, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        ((Class) com.velvetec.client.valueOf.CancelReason((char) ((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1), -16777164 - Color.rgb(0, 0, 0),
                                9408 - View.MeasureSpec.getSize(0)))
                                .getMethod("BuildConfig", boolean.class, String.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                // No PackageManager means no certificate can be read, so null is returned after
                // logging.
                return null;
            }
            int legacyFlags;
            try {
                // The helper's getMessage result is inverted here: true gives 0 and selects the
                // signing-certificate flag, false gives 1 and selects GET_SIGNATURES.
                legacyFlags = ((Boolean) ((Class) com.velvetec.client.valueOf.CancelReason((char) KeyEvent.getDeadChar(0, 0),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 54,
                        ExpandableListView.getPackedPositionChild(0L) + 9461)).getMethod("getMessage", null)
                        .invoke(null, null)).booleanValue() ? 0 : 1;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int flags;
            // This choice has to agree with the one BuildConfig makes from the same getMessage
            // call, otherwise the requested field stays null and BuildConfig returns null.
            if (legacyFlags != 1) {
                int flagsStep = flowCounterB + 121;
                flowCounterA = flagsStep % 128;
                if (flagsStep % 2 != 0) {
                    try {
                        throw null;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                // 134217728 is PackageManager.GET_SIGNING_CERTIFICATES.
                flags = 134217728;
            } else {
                // 64 is PackageManager.GET_SIGNATURES.
                flags = 64;
            }
            // Breaking out of notFound reaches the NameNotFoundException logging at the end, while
            // breaking out of failed reaches the general failure logging just below that block.
            notFound: {
                Throwable failure;
                failed: {
                    PackageManager.NameNotFoundException missing;
                    try {
                        // Uses the context's own package name, so this reads the signature of the
                        // app running this code.
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), flags);
                        // A non-null PackageInfo is logged through the helper's getCode(boolean,
                        // String) method and then passed to BuildConfig.
                        if ((packageInfo == null ? 0 : 1) != 0) {
                            int messageLength = 39 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            Object[] decoded = new Object[1];
                            decodeString("",
                                    messageLength, decoded);
                            String message = ((String) decoded[0]).intern();
                            try {
                                Object[] args = new Object[2];
                                args[1] = message;
                                args[0] = Boolean.FALSE;
                                ((Class) com.velvetec.client.valueOf.CancelReason((char) (MotionEvent.axisFromString("")
                                        + 1), View.combineMeasuredStates(0, 0) + 52,
                                        9408 - KeyEvent.normalizeMetaState(0)))
                                        .getMethod("getCode", boolean.class, String.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // BuildConfig's result, including its null on failure, becomes this
                            // method's result.
                            return BuildConfig(packageInfo);
                        }
                    } catch (PackageManager.NameNotFoundException caught) {
                        // An unknown package name is logged separately from other failures,
                        // without a format argument.
                        missing = caught;
                        break notFound;
                    } catch (Exception caught) {
                        failure = caught;
                        break failed;
                    }
                    // Reached when getPackageInfo returned null; a decoded message is logged and
                    // null is returned.
                    int missingStep = flowCounterB + 53;
                    flowCounterA = missingStep % 128;
                    int missingParity = missingStep % 2;
                    try {
                        int messageLength = 63 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] decoded = new Object[1];
                        decodeString("",
                                messageLength, decoded);
                        String message = ((String) decoded[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = Boolean.FALSE;
                            ((Class) com.velvetec.client.valueOf.CancelReason((char) (ViewConfiguration.getTouchSlop()
                                    >> 8), 52 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    View.MeasureSpec.getMode(0) + 9408))
                                    .getMethod("BuildConfig", boolean.class, String.class).invoke(null, args);
                            return null;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    } catch (PackageManager.NameNotFoundException caught) {
                        missing = caught;
                        break notFound;
                    } catch (Exception caught) {
                        failure = caught;
                    }
                }
                // General failure logging: the format is decoded from xorTable and filled with the
                // failure's message.
                int messageLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 43;
                float minVolume = AudioTrack.getMinVolume();
                // AudioTrack.getMinVolume() is 0, so the offset works out to 69, the same format
                // offset that BuildConfig uses.
                int messageOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 69;
                char messageKey = (char) (48152 - Color.argb(0, 0, 0, 0));
                Object[] decoded = new Object[1];
                decodeXorString(messageLength, messageOffset, messageKey, decoded);
                String format = ((String) decoded[0]).intern();
                // The failure's message is passed as the single format argument.
                Object[] formatArgs = {failure.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = formatArgs;
                    args[1] = format;
                    args[0] = Boolean.FALSE;
                    ((Class) com.velvetec.client.valueOf.CancelReason((char) (ViewConfiguration.getKeyRepeatDelay()
                            >> 16), ExpandableListView.getPackedPositionChild(0L) + 53,
                            View.combineMeasuredStates(0, 0) + 9408))
                            .getMethod("valueOf", boolean.class, String.class, Object[].class).invoke(null, args);
                    return null;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // NameNotFoundException path: the message is decoded from xorTable with a key near
            // 53531 and logged without arguments.
            int messageLength = 69 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int messageOffset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char messageKey = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 53531);
            Object[] decoded = new Object[1];
            decodeXorString(messageLength, messageOffset, messageKey, decoded);
            String message = ((String) decoded[0]).intern();
            try {
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = Boolean.FALSE;
                ((Class) com.velvetec.client.valueOf.CancelReason((char) (ViewConfiguration.getTapTimeout() >> 16),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 52,
                        9408 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                        .getMethod("BuildConfig", boolean.class, String.class).invoke(null, args);
                // The package-not-found case also yields null.
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens the named package's APK as a jar and returns getApkSignatureInfo's result for it:
     * {signature algorithm name, helper-formatted digest}. A null context is logged and yields
     * null; any Exception is logged with its message and also yields null.
     */
    public static String[] valueOf(Context context, String packageName) {
        try {
            int step = flowCounterA + 61;
            flowCounterB = step % 128;
            Throwable failure;
            failed: {
                // With flowCounterA at 0, step is 61, which is odd and gives 45, so the APK path
                // is taken; an even step goes to the throw null below, which raises a
                // NullPointerException that is logged as the failure.
                if ((step % 2 == 0 ? 57 : 45) == 45) {
                    String[] result;
                    try {
                        if (context == null) {
                            int messageLength = 54 - View.MeasureSpec.getMode(0);
                            Object[] decoded = new Object[1];
                            decodeString("",
                                    messageLength, decoded);
                            String message = ((String) decoded[0]).intern();
                            try {
                                Object[] args = new Object[2];
                                args[1] = message;
                                args[0] = Boolean.FALSE;
                                ((Class) com.velvetec.client.valueOf.CancelReason((char) (android.os.Process.getGidForName("")
                                        + 1), 52 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        9408 - KeyEvent.normalizeMetaState(0)))
                                        .getMethod("BuildConfig", boolean.class, String.class).invoke(null, args);
                                return null;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                        // Flags 0 are enough here because only applicationInfo.sourceDir is
                        // needed, not signature fields.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                        // The certificates come from the APK file itself instead of from
                        // PackageManager signature data.
                        result = getApkSignatureInfo(new File(packageInfo.applicationInfo.sourceDir));
                    } catch (Exception caught) {
                        failure = caught;
                        break failed;
                    }
                    int resultStep = flowCounterB + 65;
                    flowCounterA = resultStep % 128;
                    int resultParity = resultStep % 2;
                    // Returns null when the jar entry or its certificates are missing.
                    return result;
                }
                try {
                    try {
                        throw null;
                    } catch (Exception caught) {
                        failure = caught;
                    }
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            // AndroidCharacter.getMirror('0') returns '0' unchanged, so the length is 48 - 1 = 47.
            int messageLength = AndroidCharacter.getMirror('0') - 1;
            Object[] decoded = new Object[1];
            decodeString("",
                    messageLength, decoded);
            String format = ((String) decoded[0]).intern();
            // The failure's message is the only format argument.
            Object[] formatArgs = {failure.getMessage()};
            try {
                Object[] args = new Object[3];
                args[2] = formatArgs;
                args[1] = format;
                args[0] = Boolean.FALSE;
                ((Class) com.velvetec.client.valueOf.CancelReason((char) (-1 - TextUtils.indexOf("", '0', 0)),
                        52 - ExpandableListView.getPackedPositionGroup(0L), 9407 - TextUtils.lastIndexOf("", '0', 0, 0)))
                        .getMethod("valueOf", boolean.class, String.class, Object[].class).invoke(null, args);
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The entry has to be read to the end before its certificates become available.
    private static Certificate[] readEntryCertificates(JarFile jarFile, JarEntry entry, byte[] buffer) {
        // Any failure opening, reading or closing the entry returns null; the caught exception is
        // not passed on.
        InputStream inputStream;
        Exception error;
        try {
            inputStream = jarFile.getInputStream(entry);
        } catch (Exception caught) {
            error = caught;
            return null;
        }
        // Counter update only; its parity is not used in this method.
        int step = flowCounterB + 117;
        flowCounterA = step % 128;
        int parity = step % 2;
        try {
            int more;
            do {
                int length = buffer.length;
                more = 0;
                // Data is read into the shared buffer and discarded, and the loop ends when read
                // returns -1.
                if (inputStream.read(buffer, 0, length) != -1) {
                    more = 1;
                }
            } while (more != 0);
        } catch (Exception caught) {
            error = caught;
            return null;
        }
        int closeStep = flowCounterA + 121;
        flowCounterB = closeStep % 128;
        int closeParity = closeStep % 2;
        try {
            inputStream.close();
            // Gives 91 only for a non-null entry; a null entry returns null after the stream is
            // closed.
            if ((entry != null ? 91 : 86) != 86) {
                return entry.getCertificates();
            }
        } catch (Exception caught) {
            error = caught;
        }
        // Also reached when close throws, so certificates are returned only after a clean close.
        return null;
    }

    /**
     * Returns the signing certificates from PackageInfo.signingInfo, or null when info or
     * signingInfo is null.
     */
    private static Signature[] getSigningCertificates(PackageInfo info) {
        if (info != null) {
            SigningInfo signingInfo = info.signingInfo;
            // Gives 8 only when signingInfo is null, so the body runs only when signing data is
            // present.
            if ((signingInfo == null ? 8 : 84) != 8) {
                // A single signer returns the full signing certificate history, which can include
                // certificates from key rotation; BuildConfig uses only element 0 of it.
                if ((signingInfo.hasMultipleSigners() ? 1 : 0) != 1) {
                    Signature[] signingCertificateHistory = info.signingInfo.getSigningCertificateHistory();
                    int step = flowCounterB + 83;
                    flowCounterA = step % 128;
                    int parity = step % 2;
                    return signingCertificateHistory;
                }
                // Multiple signers: with an odd step, branch is 1 and the current APK content
                // signers are returned.
                int step = flowCounterA + 73;
                flowCounterB = step % 128;
                int branch = step % 2 == 0 ? 90 : 1;
                SigningInfo currentSigningInfo = info.signingInfo;
                // Only branch 1 returns the signers; the other branch calls getApkContentsSigners,
                // drops the result, and then throw null raises a NullPointerException that leaves
                // the method.
                if (branch == 1) {
                    return currentSigningInfo.getApkContentsSigners();
                }
                currentSigningInfo.getApkContentsSigners();
                try {
                    throw null;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }
        return null;
    }

    /**
     * Opens the APK as a JarFile, finds one entry by a decoded 19-character name, reads it to
     * obtain its certificates, and formats the first certificate with getCertificateInfo. A
     * missing entry or missing certificates give null without logging; an Exception is logged and
     * also gives null.
     */
    private static String[] getApkSignatureInfo(File file) throws IOException {
        try {
            // The JarFile constructor verifies signatures by default, which is what makes
            // JarEntry.getCertificates return data after the entry has been read.
            JarFile jarFile = new JarFile(file);
            String[] result = null;
            done: {
                Throwable failure;
                failed: {
                    Certificate[] certificates;
                    try {
                        // Color.argb(0, 0, 0, 0) is 0, so the entry name length is 19.
                        int entryNameLength = Color.argb(0, 0, 0, 0) + 19;
                        Object[] decoded = new Object[1];
                        decodeString("",
                                entryNameLength, decoded);
                        // A null entry from getJarEntry is handled inside readEntryCertificates,
                        // which then returns null.
                        certificates = readEntryCertificates(jarFile, jarFile.getJarEntry(((String) decoded[0]).intern()), new byte[10240]);
                        // No certificates means the result stays null and nothing is logged.
                        if ((certificates != null ? 1 : 0) != 1) {
                            break done;
                        }
                    } catch (Exception caught) {
                        failure = caught;
                        break failed;
                    }
                    int step = flowCounterB + 115;
                    flowCounterA = step % 128;
                    int parity = step % 2;
                    try {
                        // Both arms of the condition pass certificates[0], so the step parity does
                        // not change which certificate is used.
                        result = getCertificateInfo((parity != 0 ? 0 : 1) != 0 ? certificates[0] : certificates[0]);
                        break done;
                    } catch (Exception caught) {
                        failure = caught;
                    }
                }
                // Failure logging: the format is 57 characters from xorTable starting at offset
                // 112, filled with the failure's message.
                int messageLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 57;
                int messageOffset = 111 - TextUtils.indexOf("", '0');
                char messageKey = (char) (TextUtils.indexOf("", '0', 0) + 17545);
                Object[] decoded = new Object[1];
                decodeXorString(messageLength, messageOffset, messageKey, decoded);
                String format = ((String) decoded[0]).intern();
                Object[] formatArgs = {failure.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = formatArgs;
                    args[1] = format;
                    args[0] = Boolean.FALSE;
                    char loggerKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    int loggerLength = TextUtils.indexOf("", '0', 0) + 53;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) com.velvetec.client.valueOf.CancelReason(loggerKey, loggerLength,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9407))
                            .getMethod("valueOf", boolean.class, String.class, Object[].class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // Shared exit for success and failure; result is still null unless getCertificateInfo
            // succeeded.
            int tail = flowCounterB + 93;
            flowCounterA = tail % 128;
            int tailParity = tail % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decrypts two chars at a time with a 16-round, 16-bit TEA variant.
    private static void decodeString(String encoded, int length, Object[] out) {
        // The input is split into pairs of chars, so it needs an even length for input[index]
        // after index++ to stay in bounds.
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        // CombineContinuationsWorker.index is shared static state, so the lock keeps two decodes
        // from moving the same cursor at once.
        synchronized (CombineContinuationsWorker.LOCK) {
            char[] output = new char[input.length];
            // The shared cursor is reset for each call and advanced by two chars per block.
            CombineContinuationsWorker.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = CombineContinuationsWorker.index;
                if (index >= input.length) {
                    break;
                }
                block[0] = input[index];
                index++;
                block[1] = input[index];
                // The sum starts at 58224 and drops by 40503 after each of the 16 rounds; the
                // first step gives 58224 - 40503 = 17721.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Addition binds tighter than XOR here, so each term is (value + key) before
                    // the XORs; the compound assignment narrows back to char, keeping all block
                    // arithmetic modulo 65536.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + decodeKeyA ^ (block[0] >>> 5) + decodeKeyB;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + decodeKeyC
                            ^ (block[1] >>> 5) + decodeKeyD;
                    // Lowering sum after both halves runs the round sequence in reverse order of
                    // an encoder that raises it.
                    sum -= 40503;
                }
                int position = CombineContinuationsWorker.index;
                output[position] = block[0];
                output[position + 1] = block[1];
                CombineContinuationsWorker.index = position + 2;
            }
            // Only the first length chars of the decoded buffer become the string, so length may
            // be shorter than the input but not longer.
            decoded = new String(output, 0, length);
        }
        // The result comes back through out[0] because the method returns void.
        out[0] = decoded;
    }

    // Reads chars from xorTable, each masked with a key derived from its position.
    private static void decodeXorString(int length, int offset, char key, Object[] out) {
        String decoded;
        // DecodeState.index is shared, so the lock serialises use of the cursor across threads.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (true) {
                int index = DecodeState.index;
                if (index >= length) {
                    break;
                }
                // Multiplication binds tighter than XOR, so the mask is (position * xorMultiplier)
                // XOR key, computed as a long and cut to its low 16 bits by the char cast; at
                // position 0 the mask is just key.
                chars[index] = (char) (int) (xorTable[offset + index] ^ index * xorMultiplier ^ key);
                index++;
                DecodeState.index = index;
            }
            // The string has exactly length chars.
            decoded = new String(chars);
        }
        out[0] = decoded;
    }

    /**
     * Returns {signature algorithm name as reported, helper-formatted digest of the encoded
     * certificate} for an X.509 certificate, null for any other type, and null after logging when
     * hashing or formatting fails.
     */
    private static String[] getCertificateInfo(Certificate certificate) throws NoSuchAlgorithmException,
            CertificateEncodingException {
        try {
            int step = flowCounterB + 125;
            flowCounterA = step % 128;
            // An even step takes the else branch, where a non-X.509 certificate gives 79 and
            // returns null.
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                boolean isX509 = certificate instanceof X509Certificate;
                try {
                    int trap = 96 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
                if (!isX509) {
                    return null;
                }
            } else if ((!(certificate instanceof X509Certificate) ? 79 : 90) == 79) {
                return null;
            }
            // Unlike BuildConfig, this result keeps the full signature algorithm name in its
            // original case at index 0, not the derived digest name.
            String[] result;
            try {
                // The digest algorithm comes from the piece before the first decoded separator in
                // the lower-cased name, upper-cased again, as in BuildConfig.
                String sigAlgName = ((X509Certificate) certificate).getSigAlgName();
                String lowerName = sigAlgName.toLowerCase();
                float length = PointF.length(0.0F, 0.0F);
                int separatorLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4;
                Object[] separator = new Object[1];
                decodeString("", separatorLength, separator);
                byte[] digest = MessageDigest.getInstance(lowerName.split(((String) separator[0]).intern())[0].toUpperCase())
                        .digest(certificate.getEncoded());
                // The array is created as String[], so the later cast of info to String[]
                // succeeds.
                Object[] info = new String[2];
                info[0] = sigAlgName;
                Object hex;
                try {
                    Object[] args = new Object[2];
                    args[1] = Boolean.FALSE;
                    args[0] = digest;
                    hex = ((Class) com.velvetec.client.valueOf.CancelReason((char) ((ViewConfiguration.getTapTimeout()
                            >> 16) + 33863), 61 - ExpandableListView.getPackedPositionChild(0L),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 9514))
                            .getMethod("values", byte[].class, boolean.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The helper result is stored without a type check; a non-String value fails when
                // read from the String[] array.
                info[1] = hex;
                result = (String[]) info;
            } catch (Exception caught) {
                // Any Exception from the steps above is logged with its message using a format
                // from xorTable near offset 169, and null is returned.
                int messageLength = 58 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                float length = PointF.length(0.0F, 0.0F);
                int messageOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 169;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char messageKey = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 51539);
                Object[] decoded = new Object[1];
                decodeXorString(messageLength, messageOffset, messageKey, decoded);
                String format = ((String) decoded[0]).intern();
                Object[] formatArgs = {caught.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = formatArgs;
                    args[1] = format;
                    args[0] = Boolean.FALSE;
                    ((Class) com.velvetec.client.valueOf.CancelReason((char) View.MeasureSpec.getMode(0),
                            View.MeasureSpec.getMode(0) + 52, 9408 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                            .getMethod("valueOf", boolean.class, String.class, Object[].class).invoke(null, args);
                    // Hashing or formatting failures give null rather than an exception.
                    return null;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // Counter update on success only; its parity is not used here.
            int tail = flowCounterA + 1;
            flowCounterB = tail % 128;
            int tailParity = tail % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does no runtime check and the original
        // Throwable is thrown; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
