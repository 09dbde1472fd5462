package com.velvetec.provider.carbon.implworker.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.fromCode;
import com.velvetec.client.valueOf;
import com.velvetec.internal.GCIsolatedSecurityService;
import com.velvetec.internal.doWork;
import com.velvetec.internal.requestGeolocation;
import com.velvetec.internal.DecodeState;
import com.velvetec.internal.showAppUsageSettings;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.io.UnsupportedEncodingException;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGeolocationByCarbonAPIWorker extends Worker {

    // Cipher instance created reflectively and handed to the Carbon service.
    private Object cipher;
    // Both key parts of the cipher, joined with ".".
    private String cipherKeys;
    // Public key received from the Carbon handshake, shared between runs.
    private static String publicKey;
    // Control-flow state counters.
    private static int flowState = 1;
    private static int flowMirror;
    // Lookup table and width used by decodeString.
    private static char[] decodeTable;
    private static char decodeWidth;
    private static boolean assertionsDisabled;
    public requestGeolocation CancelReason;

    public RequestGeolocationByCarbonAPIWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public static OneTimeWorkRequest BuildConfig(showAppUsageSettings entity) {
        Data.Builder builder = new Data.Builder();
        builder.put("carbon_entity", entity);

        OneTimeWorkRequest build;
        OneTimeWorkRequest.Builder builder1 = new OneTimeWorkRequest.Builder(
                RequestGeolocationByCarbonAPIWorker.class);
        OneTimeWorkRequest.Builder addTag = (OneTimeWorkRequest.Builder) builder1.addTag("RequestGeolocationByCarbonAPIWorker"
        );
        OneTimeWorkRequest.Builder builder2 = (OneTimeWorkRequest.Builder) addTag;
        OneTimeWorkRequest.Builder inputData = (OneTimeWorkRequest.Builder) builder2.setInputData(builder.build());

        build = (OneTimeWorkRequest) inputData.build();
        int i = flowState + 17;
        flowMirror = i % 128;
        int i1 = i % 2;
        return build;
    }

    @Override
    public Worker.Result doWork() {
        try {
            // Log calls go through a logger class loaded by reflection.
            try {
                Object[] args = {"RequestGeolocationByCarbonAPIWorker doWork"};
                char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) valueOf.CancelReason(c,
                        52 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        KeyEvent.getDeadChar(0, 0) + 9408)).getMethod("getCode", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Data inputData = getInputData();
            Data data;
            finished: {
                Throwable failure;
                failed: {
                    invalidInput: {
                        showAppUsageSettings entity;
                        String xmlData;
                        try {
                            entity = (showAppUsageSettings) inputData.getObject("carbon_entity");
                            xmlData = inputData.getString("carbon_xml_data");
                            if ((entity != null ? 1 : 0) != 1) {
                                break invalidInput;
                            }
                        } catch (Exception e1) {
                            failure = e1;
                            break failed;
                        }
                        int i = flowState + 13;
                        flowMirror = i % 128;
                        int i1 = i % 2;
                        keyReady: {
                            needsHandshake: {
                                try {
                                    if ((i1 != 0 ? 33 : 85) == 85) {
                                        if (!TextUtils.isEmpty(entity.values())
                                                && !TextUtils.isEmpty(entity.BuildConfig())) {
                                            initGeolocationRequest(entity);
                                            if (TextUtils.isEmpty(publicKey)) {
                                                break needsHandshake;
                                            }
                                            break keyReady;
                                        }
                                        break invalidInput;
                                    }
                                    TextUtils.isEmpty(entity.values());
                                } catch (Exception e1) {
                                    failure = e1;
                                    break failed;
                                }
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception e1) {
                                        failure = e1;
                                        break failed;
                                    }
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            int i2 = flowMirror + 73;
                            flowState = i2 % 128;
                            Data handshake;
                            handshakeOk: {
                                int errorCode;
                                if ((i2 % 2 == 0 ? 32 : 2) != 2) {
                                    try {
                                        Object[] args = {"RequestGeolocationByCarbonAPIWorker handshake with Carbon Services"};
                                        char c = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                        int methodOffset = 52 - View.MeasureSpec.getSize(0);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        ((Class) valueOf.CancelReason(c, methodOffset,
                                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 9407))
                                                .getMethod("getCode", String.class).invoke(null, args);
                                    } catch (Throwable e1) {
                                        try {
                                            Throwable cause = e1.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e1;
                                        } catch (Exception e2) {
                                            failure = e2;
                                            break failed;
                                        }
                                    }
                                    int noneCode;
                                    try {
                                        handshake = requestPublicKey();
                                        com.velvetec.client.Error none = com.velvetec.client.Error.NONE;
                                        errorCode = handshake.getInt("carbon_error_code", none.getCode());
                                        noneCode = none.getCode();
                                    } catch (Exception e1) {
                                        failure = e1;
                                        break failed;
                                    }
                                    int handshakeFailed;
                                    try {
                                        try {
                                            int i5 = 22 / 0;
                                            handshakeFailed = errorCode != noneCode ? 1 : 0;
                                        } catch (Exception e1) {
                                            failure = e1;
                                            break failed;
                                        }
                                    } catch (Throwable e1) {
                                        throw e1;
                                    }
                                    try {
                                        if (handshakeFailed != 1) {
                                            break handshakeOk;
                                        }
                                    } catch (Exception e1) {
                                        failure = e1;
                                        break failed;
                                    }
                                } else {
                                    try {
                                        Object[] args = {"RequestGeolocationByCarbonAPIWorker handshake with Carbon Services"};
                                        ((Class) valueOf.CancelReason((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                                52 - View.getDefaultSize(0, 0), TextUtils.indexOf("", '0', 0) + 9409))
                                                .getMethod("getCode", String.class).invoke(null, args);
                                    } catch (Throwable e1) {
                                        try {
                                            Throwable cause = e1.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e1;
                                        } catch (Exception e2) {
                                            failure = e2;
                                            break failed;
                                        }
                                    }
                                    try {
                                        handshake = requestPublicKey();
                                        com.velvetec.client.Error none = com.velvetec.client.Error.NONE;
                                        errorCode = handshake.getInt("carbon_error_code", none.getCode());
                                        if (errorCode == none.getCode()) {
                                            break handshakeOk;
                                        }
                                    } catch (Exception e1) {
                                        failure = e1;
                                        break failed;
                                    }
                                }
                                try {
                                    Object[] details = {errorCode};
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = details;
                                        args[0] = "RequestGeolocationByCarbonAPIWorker handshake with Carbon Services failure. Error: {0}";
                                        ((Class) valueOf.CancelReason((char) View.combineMeasuredStates(0, 0),
                                                View.getDefaultSize(0, 0) + 52,
                                                9408 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                                .getMethod("BuildConfig", String.class, Object[].class)
                                                .invoke(null, args);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    return Worker.Result.success(handshake);
                                } catch (Exception e1) {
                                    failure = e1;
                                    break failed;
                                }
                            }
                            try {
                                if (TextUtils.isEmpty(publicKey = handshake.getString("carbon_public_key"))) {
                                    try {
                                        Object[] args = {"RequestGeolocationByCarbonAPIWorker carbon public key not exists"};
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        ((Class) valueOf.CancelReason((char) (1 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1)),
                                                52 - KeyEvent.normalizeMetaState(0), 9408 - TextUtils.indexOf("", "")))
                                                .getMethod("valueOf", String.class).invoke(null, args);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    return Worker.Result.success(handshake);
                                }
                            } catch (Exception e1) {
                                failure = e1;
                                break failed;
                            }
                        }
                        int subCategory;
                        try {
                            String message = new StringBuilder("RequestGeolocationByCarbonAPIWorker request carbon Geolocation with publicKey : ")
                                    .append(publicKey).toString();
                            try {
                                Object[] args = {message};
                                ((Class) valueOf.CancelReason((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                        >> 24), 52 - View.resolveSize(0, 0), TextUtils.getOffsetAfter("", 0) + 9408))
                                        .getMethod("getCode", String.class).invoke(null, args);
                            } catch (Throwable e1) {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                            data = sendGeolocationRequest(xmlData);
                            com.velvetec.client.Error none = com.velvetec.client.Error.NONE;
                            int errorCode = data.getInt("carbon_error_code", none.getCode());
                            subCategory = data.getInt("carbon_sub_category", fromCode.NONE.getCode());
                            if ((errorCode != none.getCode() ? 0 : 1) == 1) {
                                break finished;
                            }
                        } catch (Exception e1) {
                            failure = e1;
                            break failed;
                        }
                        int i3 = flowState + 57;
                        int i4 = i3 % 128;
                        flowMirror = i4;
                        if (i3 % 2 != 0 ? subCategory == 13552 : subCategory == 412) {
                            i4 += 73;
                            flowState = i4 % 128;
                            int i5 = i4 % 2;
                            try {
                                try {
                                    Object[] args = {"RequestGeolocationByCarbonAPIWorker public key is rotated, reset public key"};
                                    ((Class) valueOf.CancelReason((char) KeyEvent.getDeadChar(0, 0),
                                            52 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                            9408 - ExpandableListView.getPackedPositionType(0L)))
                                            .getMethod("getCode", String.class).invoke(null, args);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                publicKey = "";
                                if (getRunAttemptCount() <= 0) {
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = "$CARBON_GEOLOCATION_LOG$$Carbon is re-handshake, Error code 412.";
                                        args[0] = Boolean.FALSE;
                                        ((Class) valueOf.CancelReason((char) TextUtils.indexOf("", ""),
                                                TextUtils.indexOf("", "", 0) + 52,
                                                9408 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                                .getMethod("getCode", boolean.class, String.class).invoke(null, args);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    return Worker.Result.retry();
                                }
                            } catch (Exception e1) {
                                failure = e1;
                                break failed;
                            }
                        }
                        break finished;
                    }
                    try {
                        try {
                            Object[] args = {"RequestGeolocationByCarbonAPIWorker invalid input data. Missing host or api key."};
                            ((Class) valueOf.CancelReason((char) Color.alpha(0), 52 - View.MeasureSpec.getMode(0),
                                    9408 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                    .getMethod("getCode", String.class).invoke(null, args);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        return Worker.Result.success();
                    } catch (Exception e1) {
                        failure = e1;
                    }
                }
                Object[] details = {failure.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = "RequestGeolocationByCarbonAPIWorker request Geolocation via Carbon Services failure. Details: {0}";
                    args[0] = failure;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class) valueOf.CancelReason((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            52 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (android.os.Process.myPid() >> 22) + 9408))
                            .getMethod("BuildConfig", Throwable.class, String.class, Object[].class).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                data = new Data.Builder().put("carbon_error_code", com.velvetec.client.Error.UNEXPECTED.getCode())
                        .build();
            }
            Worker.Result result = Worker.Result.success(data);
            int i = flowMirror + 67;
            flowState = i % 128;
            if (i % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void initGeolocationRequest(showAppUsageSettings entity) {
        try {
            Class byteArrayClass = byte[].class;
            int i = flowMirror + 51;
            flowState = i % 128;
            if ((i % 2 == 0 ? 69 : 49) == 49) {
                if (cipher == null) {
                    try {
                        Object[] args = {"RequestGeolocationByCarbonAPIWorker create a instance of Cipher"};
                        ((Class) valueOf.CancelReason((char) TextUtils.getCapsMode("", 0, 0),
                                52 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                View.combineMeasuredStates(0, 0) + 9408)).getMethod("getCode", String.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object source;
                    try {
                        source = ((Class) valueOf.CancelReason((char) (-1 - TextUtils.indexOf("", '0')),
                                ImageFormat.getBitsPerPixel(0) + 59, 10449 - View.MeasureSpec.getMode(0)))
                                .getMethod("getLogEventListener", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object keyPartA;
                    try {
                        Object[] args = {source};
                        char c1 = (char) (AndroidCharacter.getMirror('0') - 48);
                        int i1 = (ViewConfiguration.getEdgeSlop() >> 16) + 58;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        keyPartA = ((Class) valueOf.CancelReason(c1, i1,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10448))
                                .getMethod("getCode", byteArrayClass).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object keyPartB;
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long elapsedRealtime1 = SystemClock.elapsedRealtime();
                        keyPartB = ((Class) valueOf.CancelReason((char) (1
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) + 57,
                                10449 - KeyEvent.getDeadChar(0, 0))).getMethod("setLogEventListener", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!assertionsDisabled) {
                        int i1 = flowMirror + 81;
                        flowState = i1 % 128;
                        if ((i1 % 2 == 0 ? 0 : 1) == 0) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if (keyPartA == null) {
                            throw new AssertionError();
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    String first;
                    try {
                        Object[] args = {keyPartA};
                        first = (String) ((Class) valueOf.CancelReason((char) (View.MeasureSpec.makeMeasureSpec(0, 0)
                                + 33863), 61 - (byte) KeyEvent.getModifierMetaStateMask(),
                                9514 - TextUtils.getCapsMode("", 0, 0))).getMethod("CancelReason", byteArrayClass)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    StringBuilder sb1 = sb.append(first).append(".");
                    String second;
                    try {
                        Object[] args = {keyPartB};
                        second = (String) ((Class) valueOf.CancelReason((char) (33863 - Color.alpha(0)),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 62, Drawable.resolveOpacity(0, 0) + 9514))
                                .getMethod("CancelReason", byteArrayClass).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.cipherKeys = sb1.append(second).toString();
                    Object instance;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyPartB;
                        args[0] = keyPartA;
                        instance = ((Class) valueOf.CancelReason((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                43 - TextUtils.indexOf("", '0'), (byte) KeyEvent.getModifierMetaStateMask() + 8903))
                                .getDeclaredConstructor(byteArrayClass, byteArrayClass).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.cipher = instance;
                }
                if (this.CancelReason == null) {
                    try {
                        Object[] args = {"RequestGeolocationByCarbonAPIWorker create a instance of CarbonService"};
                        ((Class) valueOf.CancelReason((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52,
                                9408 - TextUtils.indexOf("", "", 0))).getMethod("getCode", String.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.CancelReason = new requestGeolocation(entity.values(), entity.BuildConfig());
                    this.CancelReason.values$5d66ff8b(this.cipher);
                }
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private Data requestPublicKey() throws InterruptedException {
        try {
            try {
                Object[] args = {"RequestGeolocationByCarbonAPIWorker requestPublicKey"};
                ((Class) valueOf.CancelReason((char) (ExpandableListView.getPackedPositionChild(0L)
                        + 1), TextUtils.indexOf("", "", 0, 0) + 52,
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9408)).getMethod("getCode", String.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Data[] dataArr = new Data[1];
            Data.Builder builder = new Data.Builder();
            CountDownLatch countDownLatch = new CountDownLatch(1);
            this.CancelReason.CancelReason(new Observer() {
                private static int stateA = 1;
                private static int stateB;
                private static char[] table = {};
                private static long mask = -3019473419644229147L;

                // Decodes a string from the table slice starting at offset.
                private static void decode(int length, int offset, char key, Object[] out) {
                    String s;
                    synchronized (DecodeState.lock) {
                        char[] chars = new char[length];
                        DecodeState.index = 0;
                        while (true) {
                            int index = DecodeState.index;
                            if (index >= length) {
                                break;
                            }
                            chars[index] = (char) (int) (table[offset + index] ^ index * mask ^ key);
                            index++;
                            DecodeState.index = index;
                        }
                        s = new String(chars);
                    }
                    out[0] = s;
                }

                @Override
                public final void update(Observable observable, Object response) {
                    try {
                        finished: {
                            Throwable error;
                            Throwable failure;
                            failed: {
                                Iterator iterator;
                                hasEntries: {
                                    try {
                                        try {
                                            builder.putInt("carbon_error_code", CancelReason.values())
                                                    .putInt("carbon_sub_category", CancelReason.BuildConfig());
                                            if (!(response instanceof String)) {
                                                break finished;
                                            }
                                            try {
                                                JSONObject jSONObject = new JSONObject((String) response);
                                                float minVolume = AudioTrack.getMinVolume();
                                                int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14;
                                                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                                                char c = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                                Object[] keyName = new Object[1];
                                                decode(length, makeMeasureSpec, c, keyName);
                                                String string = jSONObject.getString(((String) keyName[0]).intern());
                                                builder.putString("carbon_public_key", string);
                                            } catch (JSONException unused) {
                                                AbstractMap map = CancelReason.BuildConfig((String) response, false);
                                                if (map != null) {
                                                    iterator = map.entrySet().iterator();
                                                    break hasEntries;
                                                }
                                                break finished;
                                            }
                                        } catch (Exception e3) {
                                            failure = e3;
                                            break failed;
                                        }
                                    } catch (Throwable e3) {
                                        error = e3;
                                        dataArr[0] = builder.build();
                                        countDownLatch.countDown();
                                        throw error;
                                    }
                                    int i2 = stateA + 89;
                                    stateB = i2 % 128;
                                    int i3 = i2 % 2;
                                    break finished;
                                }
                                while (true) {
                                    try {
                                        try {
                                            if ((iterator.hasNext() ? 0 : 1) != 0) {
                                                break finished;
                                            }
                                        } catch (Exception e3) {
                                            failure = e3;
                                            break;
                                        }
                                    } catch (Throwable e3) {
                                        error = e3;
                                        dataArr[0] = builder.build();
                                        countDownLatch.countDown();
                                        throw error;
                                    }
                                    int i2 = stateA + 43;
                                    stateB = i2 % 128;
                                    int i3 = i2 % 2;
                                    try {
                                        try {
                                            Map.Entry entry = (Map.Entry) iterator.next();
                                            builder.put((String) entry.getKey(), entry.getValue());
                                        } catch (Exception e3) {
                                            failure = e3;
                                            break;
                                        }
                                    } catch (Throwable e3) {
                                        error = e3;
                                        dataArr[0] = builder.build();
                                        countDownLatch.countDown();
                                        throw error;
                                    }
                                }
                            }
                            try {
                                builder.putInt("carbon_error_code",
                                        com.velvetec.client.Error.UNEXPECTED.getCode());
                                Object[] details = {failure.getMessage()};
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = details;
                                    args[1] = "RequestGeolocationByCarbonAPIWorker handshake with Carbon Services unexpected exception : {0}";
                                    args[0] = failure;
                                    ((Class) valueOf.CancelReason((char) (ViewConfiguration.getScrollBarSize()
                                            >> 8), 52 - KeyEvent.normalizeMetaState(0),
                                            9408 - ExpandableListView.getPackedPositionType(0L)))
                                            .getMethod("BuildConfig", Throwable.class, String.class, Object[].class)
                                            .invoke(null, args);
                                } catch (Throwable e3) {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                }
                            } catch (Throwable e3) {
                                error = e3;
                                dataArr[0] = builder.build();
                                countDownLatch.countDown();
                                throw error;
                            }
                            dataArr[0] = builder.build();
                            countDownLatch.countDown();
                            return;
                        }
                        dataArr[0] = builder.build();
                        countDownLatch.countDown();
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            if ((!countDownLatch.await(30L, TimeUnit.SECONDS) ? 0 : 1) == 0) {
                Object[] details = {30};
                try {
                    Object[] args = new Object[2];
                    args[1] = details;
                    args[0] = "RequestGeolocationByCarbonAPIWorker carbon handshaking exceeds timeout {0} seconds";
                    ((Class) valueOf.CancelReason((char) TextUtils.getOffsetBefore("", 0),
                            View.MeasureSpec.getSize(0) + 52, TextUtils.getCapsMode("", 0, 0) + 9408))
                            .getMethod("BuildConfig", String.class, Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                builder.putInt("carbon_error_code", com.velvetec.client.Error.SERVER_COMMUNICATION.getCode());
                builder.putInt("carbon_sub_category", fromCode.SERVER_NOT_RESPONDING.getCode());
                dataArr[0] = builder.build();
                int i = flowState + 77;
                flowMirror = i % 128;
                int i1 = i % 2;
            }
            Data data = dataArr[0];
            int i2 = flowMirror + 5;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            return data;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private Data sendGeolocationRequest(String xmlData) throws Exception {
        try {
            Class byteArrayClass = byte[].class;
            Data[] dataArr = new Data[1];
            Data.Builder builder = new Data.Builder();
            CountDownLatch countDownLatch = new CountDownLatch(1);
            int zero;
            try {
                Object[] args = new Object[1];
                zero = 0;
                args[0] = "RequestGeolocationByCarbonAPIWorker generated carbon geolocation requestBody";
                float length = PointF.length(0.0F, 0.0F);
                ((Class) valueOf.CancelReason((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        Color.rgb(0, 0, 0) + 16777268, 9408 - (ViewConfiguration.getScrollBarSize() >> 8)))
                        .getMethod("getCode", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String keys = this.cipherKeys;
            byte charsetShift = (byte) (TextUtils.indexOf("", "", 0) + 122);
            int charsetLength = AndroidCharacter.getMirror('0') - 43;
            Object[] charset = new Object[1];
            decodeString(charsetShift, "", charsetLength, charset);
            byte[] bytes = keys.getBytes(((String) charset[0]).intern());
            String key = publicKey;
            Object seal;
            try {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = bytes;
                char c1 = (char) (6877 - (ViewConfiguration.getScrollBarSize() >> 8));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                seal = ((Class) valueOf.CancelReason(c1,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 51,
                        9989 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                        .getMethod("getCode", byteArrayClass, String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object cipherInstance = this.cipher;
            Object encrypted;
            try {
                Object[] args = {xmlData};
                char c1 = (char) View.resolveSize(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                encrypted = ((Class) valueOf.CancelReason(c1,
                        65 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        9283 - MotionEvent.axisFromString(""))).getMethod("CancelReason", String.class)
                        .invoke(cipherInstance, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object encoded;
            try {
                Object[] args = new Object[2];
                args[1] = 2;
                args[0] = encrypted;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                encoded = ((Class) valueOf.CancelReason((char) (complexToFraction > 0.0F ? 1
                        : complexToFraction == 0.0F ? 0 : -1), 58 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        ExpandableListView.getPackedPositionGroup(0L) + 10449))
                        .getMethod("valueOf", byteArrayClass, int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("seal", seal);
            byte bodyShift = (byte) (51 - (ViewConfiguration.getTapTimeout() >> 16));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int bodyLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3;
            Object[] bodyKey = new Object[1];
            decodeString(bodyShift, "", bodyLength, bodyKey);
            jSONObject.put(((String) bodyKey[0]).intern(), encoded);
            this.CancelReason.BuildConfig(jSONObject, new Observer() {
                private static int stateB;
                private static boolean useChars = true;
                private static int stateA = 1;
                private static char[] table = {};
                private static boolean useBytes = true;
                private static int offset = 3;

                // Decodes a string by reading the source backwards through the table.
                private static void decode(int[] codes, String bytesSource, String charsSource, int shift, Object[] out)
                        throws UnsupportedEncodingException {
                    char[] chars = (char[]) (charsSource != null ? charsSource.toCharArray() : charsSource);
                    byte[] bytes = (byte[]) (bytesSource != null ? bytesSource.getBytes("ISO-8859-1") : bytesSource);
                    Object lock = GCIsolatedSecurityService.LOCK;
                    String fromBytes;
                    bytesDone: {
                        String fromChars;
                        charsDone: {
                            String fromCodes;
                            synchronized (lock) {
                                char[] alphabet = table;
                                int base = offset;
                                if (useBytes) {
                                    char[] decoded = new char[GCIsolatedSecurityService.count = bytes.length];
                                    GCIsolatedSecurityService.index = 0;
                                    while (GCIsolatedSecurityService.index < GCIsolatedSecurityService.count) {
                                        int position = GCIsolatedSecurityService.index;
                                        int last = GCIsolatedSecurityService.count - 1;
                                        int current = GCIsolatedSecurityService.index;
                                        decoded[position] = (char) (alphabet[bytes[last - current] + shift] - base);
                                        GCIsolatedSecurityService.index = current + 1;
                                    }
                                    fromBytes = new String(decoded);
                                    break bytesDone;
                                }
                                if (useChars) {
                                    char[] decoded = new char[GCIsolatedSecurityService.count = chars.length];
                                    GCIsolatedSecurityService.index = 0;
                                    while (GCIsolatedSecurityService.index < GCIsolatedSecurityService.count) {
                                        int position = GCIsolatedSecurityService.index;
                                        int last = GCIsolatedSecurityService.count - 1;
                                        int current = GCIsolatedSecurityService.index;
                                        decoded[position] = (char) (alphabet[chars[last - current] - shift] - base);
                                        GCIsolatedSecurityService.index = current + 1;
                                    }
                                    fromChars = new String(decoded);
                                    break charsDone;
                                }
                                char[] decoded = new char[GCIsolatedSecurityService.count = codes.length];
                                GCIsolatedSecurityService.index = 0;
                                while (GCIsolatedSecurityService.index < GCIsolatedSecurityService.count) {
                                    int position = GCIsolatedSecurityService.index;
                                    int last = GCIsolatedSecurityService.count - 1;
                                    int current = GCIsolatedSecurityService.index;
                                    decoded[position] = (char) (alphabet[codes[last - current] - shift] - base);
                                    GCIsolatedSecurityService.index = current + 1;
                                }
                                fromCodes = new String(decoded);
                            }
                            out[0] = fromCodes;
                            return;
                        }
                        out[0] = fromChars;
                        return;
                    }
                    out[0] = fromBytes;
                }

                @Override
                public final void update(Observable observable, Object response) {
                    try {
                        int i5 = stateA + 3;
                        stateB = i5 % 128;
                        int i6 = i5 % 2;
                        finished: {
                            Throwable error;
                            Throwable failure;
                            failed: {
                                AbstractMap map;
                                try {
                                    try {
                                        builder.putInt("carbon_error_code", CancelReason.values())
                                                .putInt("carbon_sub_category", CancelReason.BuildConfig());
                                        if (!(response instanceof String)) {
                                            break finished;
                                        }
                                        String string;
                                        boolean isJson;
                                        try {
                                            JSONObject responseJson = new JSONObject((String) response);
                                            int shift = 126 - android.os.Process.getGidForName("");
                                            Object[] keyName = new Object[1];
                                            decode(null, "", null, shift, keyName);
                                            string = responseJson.getString(((String) keyName[0]).intern());
                                            isJson = true;
                                        } catch (JSONException unused) {
                                            string = (String) response;
                                            isJson = false;
                                        }
                                        map = CancelReason.BuildConfig(string, isJson);
                                        if ((map != null ? 1 : 0) != 1) {
                                            break finished;
                                        }
                                    } catch (Exception e3) {
                                        failure = e3;
                                        break failed;
                                    }
                                } catch (Throwable e3) {
                                    error = e3;
                                    dataArr[0] = builder.build();
                                    countDownLatch.countDown();
                                    throw error;
                                }
                                int i7 = stateA + 97;
                                stateB = i7 % 128;
                                int i8 = i7 % 2;
                                Iterator iterator;
                                try {
                                    try {
                                        if ((i8 != 0 ? 1 : 0) != 0) {
                                            map.entrySet().iterator();
                                            throw null;
                                        }
                                        iterator = map.entrySet().iterator();
                                    } catch (Exception e3) {
                                        failure = e3;
                                        break failed;
                                    }
                                } catch (Throwable e3) {
                                    error = e3;
                                    dataArr[0] = builder.build();
                                    countDownLatch.countDown();
                                    throw error;
                                }
                                int i9 = stateA + 41;
                                while (true) {
                                    stateB = i9 % 128;
                                    int i10 = i9 % 2;
                                    try {
                                        try {
                                            if (!iterator.hasNext()) {
                                                break finished;
                                            }
                                            Map.Entry entry = (Map.Entry) iterator.next();
                                            builder.put((String) entry.getKey(), entry.getValue());
                                        } catch (Exception e3) {
                                            failure = e3;
                                            break;
                                        }
                                    } catch (Throwable e3) {
                                        error = e3;
                                        dataArr[0] = builder.build();
                                        countDownLatch.countDown();
                                        throw error;
                                    }
                                    i9 = stateA + 19;
                                }
                            }
                            try {
                                builder.putInt("carbon_error_code", com.velvetec.client.Error.UNEXPECTED.getCode());
                                Object[] details = {failure.getMessage()};
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = details;
                                    args[0] = "RequestGeolocationByCarbonAPIWorker request Geolocation via Carbon Services failure. Details: {0}";
                                    ((Class) valueOf.CancelReason((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                            View.resolveSizeAndState(0, 0, 0) + 52,
                                            ExpandableListView.getPackedPositionType(0L) + 9408))
                                            .getMethod("CancelReason", String.class, Object[].class).invoke(null, args);
                                } catch (Throwable e3) {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                }
                            } catch (Throwable e3) {
                                error = e3;
                                dataArr[0] = builder.build();
                                countDownLatch.countDown();
                                throw error;
                            }
                            dataArr[0] = builder.build();
                            countDownLatch.countDown();
                            return;
                        }
                        dataArr[0] = builder.build();
                        countDownLatch.countDown();
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            if ((!countDownLatch.await(30L, TimeUnit.SECONDS) ? 1 : 0) != 0) {
                Object[] details = {30};
                try {
                    Object[] args = new Object[2];
                    args[1] = details;
                    args[0] = "RequestGeolocationByCarbonAPIWorker carbon geolocation exceeds timeout {0} seconds";
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class) valueOf.CancelReason((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 52, View.combineMeasuredStates(0, 0) + 9408))
                            .getMethod("BuildConfig", String.class, Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                builder.putInt("carbon_error_code", com.velvetec.client.Error.SERVER_COMMUNICATION.getCode());
                builder.putInt("carbon_sub_category", fromCode.SERVER_NOT_RESPONDING.getCode());
                dataArr[0] = builder.build();
                int i3 = flowState + 45;
                flowMirror = i3 % 128;
                int i4 = i3 % 2;
            }
            Data data = dataArr[0];
            int i3 = flowMirror + 3;
            flowState = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : zero) != 1) {
                return data;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Decodes a string pairwise through decodeTable, then xors every char.
    private static void decodeString(byte shift, String source, int length, Object[] out) {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        synchronized (doWork.fromCode) {
            char[] table = decodeTable;
            char width = decodeWidth;
            char[] decoded = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                decoded[pairEnd] = (char) (chars[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            if (pairEnd > 1) {
                doWork.values = 0;
                while (true) {
                    int index = doWork.values;
                    if (index >= pairEnd) {
                        break;
                    }
                    doWork.BuildConfig = chars[index];
                    doWork.valueOf = chars[doWork.values + 1];
                    if (doWork.BuildConfig == doWork.valueOf) {
                        decoded[doWork.values] = (char) (doWork.BuildConfig - shift);
                        decoded[doWork.values + 1] = (char) (doWork.valueOf - shift);
                    } else {
                        doWork.getCode = doWork.BuildConfig / width;
                        doWork.put = doWork.BuildConfig % width;
                        doWork.CancelReason = doWork.valueOf / width;
                        doWork.getMessage = doWork.valueOf % width;
                        if (doWork.put == doWork.getMessage) {
                            doWork.getCode = (doWork.getCode + width - 1) % width;
                            doWork.CancelReason = (doWork.CancelReason + width - 1) % width;
                            int first = doWork.getCode * width + doWork.put;
                            int second = doWork.CancelReason * width + doWork.getMessage;
                            int position = doWork.values;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        } else if (doWork.getCode == doWork.CancelReason) {
                            doWork.put = (doWork.put + width - 1) % width;
                            doWork.getMessage = (doWork.getMessage + width - 1) % width;
                            int first = doWork.getCode * width + doWork.put;
                            int second = doWork.CancelReason * width + doWork.getMessage;
                            int position = doWork.values;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        } else {
                            int first = doWork.getCode * width + doWork.getMessage;
                            int second = doWork.CancelReason * width + doWork.put;
                            int position = doWork.values;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        }
                    }
                    doWork.values += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                decoded[i] ^= 0x359a;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    static {
        valueOf();
        int i = flowState + 53;
        int i1 = flowMirror = i % 128;
        int i2 = i % 2;
        assertionsDisabled = true;
        int i3 = i1 + 99;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    public static void valueOf() {
        decodeWidth = '\u0003';
        decodeTable = new char[]{};
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
