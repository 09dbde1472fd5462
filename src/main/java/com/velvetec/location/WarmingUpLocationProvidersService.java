package com.velvetec.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.valueOf;
import com.velvetec.internal.BaseFinalStageWorker;
import com.velvetec.internal.combine;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class WarmingUpLocationProvidersService extends Service {
    public static long CancelReason;
    // Counters stepped on most calls; their parity selects between the branches below.
    private static int stateCounter = 1;
    public static int getCode;
    private static Handler eventHandler;
    public static boolean BuildConfig;
    private static int stateMarker;
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    private HandlerThread handlerThread;
    private boolean forceUpdates;
    private LocationManager locationManager;
    private Handler workerHandler;
    private boolean apiConnected = false;
    private int delayMillis = 0;
    private LocationListener providerListener;
    private com.google.android.gms.location.LocationListener fusedListener;
    private LocationListener legacyListener;

    static {
        getCode();
        BuildConfig = false;
        int n = stateCounter + 125;
        stateMarker = n % 128;
        if ((n % 2 != 0 ? 9 : 70) != 70) {
            try {
                int unused = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public WarmingUpLocationProvidersService() {
        try {
            // Helper classes are resolved at runtime; exceptions from reflective calls are rethrown unwrapped.
            LocationListener listener;
            try {
                Object[] args = {this};
                char c = (char) View.combineMeasuredStates(0, 0);
                int index = 64 - (ViewConfiguration.getLongPressTimeout() >> 16);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                listener = (LocationListener) ((Class) valueOf.CancelReason(c, index,
                        6650 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                        .getDeclaredConstructor(WarmingUpLocationProvidersService.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            providerListener = listener;
            com.google.android.gms.location.LocationListener fused;
            try {
                Object[] args = {this};
                fused = (com.google.android.gms.location.LocationListener) ((Class) valueOf.CancelReason((char) (ViewConfiguration.getMaximumFlingVelocity()
                        >> 16), 64 - View.resolveSizeAndState(0, 0, 0), TextUtils.indexOf("", '0', 0) + 6715))
                        .getDeclaredConstructor(WarmingUpLocationProvidersService.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            fusedListener = fused;
            LocationListener legacy;
            try {
                Object[] args = {this};
                long threadTime = SystemClock.currentThreadTimeMillis();
                legacy = (LocationListener) ((Class) valueOf.CancelReason((char) (1
                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                        64 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        6778 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                        .getDeclaredConstructor(WarmingUpLocationProvidersService.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            legacyListener = legacy;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void BuildConfig(WarmingUpLocationProvidersService service) {
        int n = stateCounter + 9;
        stateMarker = n % 128;
        int branch = n % 2 != 0 ? 0 : 1;
        service.removeLegacyUpdates();
        if (branch == 1) {
            int n2 = stateCounter + 43;
            stateMarker = n2 % 128;
            int parity = n2 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void CancelReason(WarmingUpLocationProvidersService service) {
        int n = stateMarker + 67;
        stateCounter = n % 128;
        int parity = n % 2;
        service.removeProviderUpdates();
        int n2 = stateCounter + 35;
        stateMarker = n2 % 128;
        if ((n2 % 2 != 0 ? 11 : 51) != 11) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void requestProviderUpdates() {
        try {
            int n = stateMarker + 51;
            stateCounter = n % 128;
            l1: {
                if ((n % 2 == 0 ? 1 : 0) != 1) {
                    int offset = android.os.Process.myPid() >> 22;
                    Object[] out = new Object[1];
                    decodeXor("", offset, out);
                    String text = ((String) out[0]).intern();
                    try {
                        Object[] args = {text};
                        char c = (char) Drawable.resolveOpacity(0, 0);
                        int index = TextUtils.indexOf("", "", 0) + 52;
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        ((Class) valueOf.CancelReason(c, index,
                                9407 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1)))
                                .getMethod("getCode", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    boolean permitted;
                    try {
                        Object[] args = {this};
                        char c = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        permitted = (Boolean) ((Class) valueOf.CancelReason(c,
                                (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 57,
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10449))
                                .getMethod("get", Context.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!permitted) {
                        break l1;
                    }
                } else {
                    int offset = android.os.Process.myPid() * 17;
                    Object[] out = new Object[1];
                    decodeXor("", offset, out);
                    String text = ((String) out[0]).intern();
                    try {
                        Object[] args = {text};
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        ((Class) valueOf.CancelReason((char) ((childPosition < 0L ? -1
                                : childPosition == 0L ? 0 : 1) + 1),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 52,
                                TextUtils.lastIndexOf("", '0') + 9409)).getMethod("getCode", String.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    boolean permitted;
                    try {
                        Object[] args = {this};
                        permitted = (Boolean) ((Class) valueOf.CancelReason((char) TextUtils.indexOf("", ""),
                                58 - View.resolveSize(0, 0), 10448 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("get", Context.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!permitted) {
                        break l1;
                    }
                }
                LocationManager manager = this.locationManager;
                if (manager != null) {
                    int n2 = stateCounter + 27;
                    stateMarker = n2 % 128;
                    if ((n2 % 2 != 0 ? 1 : 0) != 0) {
                        long uptime = SystemClock.uptimeMillis();
                        int offset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 1;
                        Object[] out = new Object[1];
                        decodeXor("", offset, out);
                        if ((manager.isProviderEnabled(((String) out[0]).intern()) ? 5 : 32) == 32) {
                            return;
                        }
                    } else {
                        long uptime = SystemClock.uptimeMillis();
                        int offset = 1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                        Object[] out = new Object[1];
                        decodeXor("", offset, out);
                        if (!manager.isProviderEnabled(((String) out[0]).intern())) {
                            return;
                        }
                    }
                    try {
                        LocationManager requestManager = this.locationManager;
                        int offset = ViewConfiguration.getEdgeSlop() >> 16;
                        Object[] out = new Object[1];
                        decodeXor("", offset, out);
                        requestManager.requestLocationUpdates(((String) out[0]).intern(), 100L, 0.0F, providerListener);
                        return;
                    } catch (SecurityException e) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int rotation = 25 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        float length = PointF.length(0.0F, 0.0F);
                        int size = 46 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        int delta = 128 - ExpandableListView.getPackedPositionType(0L);
                        Object[] out = new Object[1];
                        decodeShift("",
                                false, rotation, size, delta, out);
                        String text = ((String) out[0]).intern();
                        try {
                            Object[] args = {text};
                            char c = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int index = MotionEvent.axisFromString("") + 53;
                            float length1 = PointF.length(0.0F, 0.0F);
                            ((Class) valueOf.CancelReason(c, index, 9408 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)))
                                    .getMethod("BuildConfig", String.class).invoke(null, args);
                            return;
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                    }
                }
                return;
            }
            int offset = 48 - AndroidCharacter.getMirror('0');
            Object[] out = new Object[1];
            decodeXor("",
                    offset, out);
            String text = ((String) out[0]).intern();
            try {
                Object[] args = {text};
                ((Class) valueOf.CancelReason((char) TextUtils.getOffsetBefore("", 0),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 53,
                        9408 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).getMethod("valueOf", String.class)
                        .invoke(null, args);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void connectGoogleApi() {
        try {
            int n = stateCounter + 21;
            stateMarker = n % 128;
            Throwable error;
            l1: {
                l2: {
                    l3: {
                        if ((n % 2 != 0 ? 0 : 1) != 1) {
                            int offset = View.resolveSizeAndState(0, 1, 0);
                            Object[] out = new Object[1];
                            decodeXor("",
                                    offset, out);
                            String text = ((String) out[0]).intern();
                            try {
                                Object[] args = {text};
                                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                ((Class) valueOf.CancelReason((char) ((childPosition < 0L ? -1
                                        : childPosition == 0L ? 0 : 1) + 1), 52 - KeyEvent.getDeadChar(0, 0),
                                        9407 - android.os.Process.getGidForName(""))).getMethod("getCode", String.class)
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int available;
                            try {
                                Object[] args = {this};
                                available = ((Boolean) ((Class) valueOf.CancelReason((char) (ExpandableListView.getPackedPositionChild(0L)
                                        + 1), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58,
                                        ExpandableListView.getPackedPositionChild(0L) + 10450))
                                        .getMethod("DependenciesNotFoundException", Context.class).invoke(null, args))
                                        .booleanValue() ? 25 : 64;
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Exception ex) {
                                    error = ex;
                                    break l1;
                                }
                            }
                            try {
                                if (available == 64) {
                                    break l3;
                                }
                            } catch (Exception ex) {
                                error = ex;
                                break l1;
                            }
                        } else {
                            int offset = View.resolveSizeAndState(0, 0, 0);
                            Object[] out = new Object[1];
                            decodeXor("",
                                    offset, out);
                            String text = ((String) out[0]).intern();
                            try {
                                Object[] args = {text};
                                ((Class) valueOf.CancelReason((char) Color.alpha(0),
                                        52 - TextUtils.getOffsetAfter("", 0), KeyEvent.normalizeMetaState(0) + 9408))
                                        .getMethod("getCode", String.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            boolean available;
                            try {
                                Object[] args = {this};
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                available = (Boolean) ((Class) valueOf.CancelReason((char) ((threadTime
                                        < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                                        TextUtils.indexOf("", "") + 58, Drawable.resolveOpacity(0, 0) + 10449))
                                        .getMethod("DependenciesNotFoundException", Context.class).invoke(null, args);
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Exception ex) {
                                    error = ex;
                                    break l1;
                                }
                            }
                            try {
                                if (!available) {
                                    break l3;
                                }
                            } catch (Exception ex) {
                                error = ex;
                                break l1;
                            }
                        }
                        l4: {
                            try {
                                (locationRequest = LocationRequest.create())
                                        .setInterval(100L);
                                locationRequest.setFastestInterval(100L);
                                if (apiClient != null) {
                                    break l4;
                                }
                                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this)
                                        .addApi(LocationServices.API);
                                GoogleApiClient.ConnectionCallbacks callbacks;
                                try {
                                    Object[] args = {this};
                                    char c = (char) (-1 - TextUtils.indexOf("", '0'));
                                    int index = 64 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    long elapsed = SystemClock.elapsedRealtime();
                                    callbacks = (GoogleApiClient.ConnectionCallbacks) ((Class) valueOf.CancelReason(c,
                                            index, (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 6904))
                                            .getDeclaredConstructor(WarmingUpLocationProvidersService.class)
                                            .newInstance(args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                GoogleApiClient.Builder callbackBuilder = builder.addConnectionCallbacks(callbacks);
                                GoogleApiClient.OnConnectionFailedListener failedListener;
                                try {
                                    Object[] args = {this};
                                    char c = (char) View.MeasureSpec.getMode(0);
                                    int index = View.MeasureSpec.getMode(0) + 63;
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    failedListener = (GoogleApiClient.OnConnectionFailedListener) ((Class) valueOf.CancelReason(c,
                                            index,
                                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 6842))
                                            .getDeclaredConstructor(WarmingUpLocationProvidersService.class)
                                            .newInstance(args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                apiClient = callbackBuilder.addOnConnectionFailedListener(failedListener).build();
                            } catch (Exception ex) {
                                error = ex;
                                break l1;
                            }
                            int n2 = stateCounter + 7;
                            stateMarker = n2 % 128;
                            int parity = n2 % 2;
                        }
                        try {
                            if ((!apiClient.isConnected() ? 65 : 39) == 39) {
                                break l2;
                            }
                        } catch (Exception ex) {
                            error = ex;
                            break l1;
                        }
                        int n3 = stateCounter + 19;
                        stateMarker = n3 % 128;
                        int parity = n3 % 2;
                        try {
                            apiClient.connect();
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            break l1;
                        }
                    }
                    try {
                        int rotation = 11 - ExpandableListView.getPackedPositionType(0L);
                        int size = 30 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int delta = 129 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] out = new Object[1];
                        decodeShift("",
                                false, rotation, size, delta, out);
                        String text = ((String) out[0]).intern();
                        try {
                            Object[] args = {text};
                            char c = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            ((Class) valueOf.CancelReason(c,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 51,
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9408))
                                    .getMethod("valueOf", String.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } catch (Exception ex) {
                        error = ex;
                        break l1;
                    }
                }
                try {
                    return;
                } catch (Exception ex) {
                    error = ex;
                }
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int rotation = 9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            int size = View.getDefaultSize(0, 0) + 46;
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            int delta = 128 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decodeShift("",
                    true, rotation, size, delta, out);
            String text = ((String) out[0]).intern();
            Object[] formatArgs = {error.getMessage()};
            try {
                Object[] args = new Object[2];
                args[1] = formatArgs;
                args[0] = text;
                ((Class) valueOf.CancelReason((char) TextUtils.indexOf("", "", 0),
                        52 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        Gravity.getAbsoluteGravity(0, 0) + 9408)).getMethod("BuildConfig", String.class, Object[].class)
                        .invoke(null, args);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void scheduleWarmUp() {
        try {
            int offset = android.os.Process.myPid() >> 22;
            Object[] out = new Object[1];
            decodeXor("", offset, out);
            String text = ((String) out[0]).intern();
            try {
                Object[] args = {text};
                ((Class) valueOf.CancelReason((char) Color.blue(0),
                        52 - (ViewConfiguration.getFadingEdgeLength() >> 16), 9408 - TextUtils.indexOf("", "")))
                        .getMethod("getCode", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Runnable runnable;
            try {
                Object[] args = {this};
                runnable = (Runnable) ((Class) valueOf.CancelReason((char) (View.resolveSizeAndState(0, 0, 0) + 51296),
                        TextUtils.getCapsMode("", 0, 0) + 64, 6969 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                        .getDeclaredConstructor(WarmingUpLocationProvidersService.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            workerHandler.postDelayed(runnable, delayMillis);
            int n = stateCounter + 27;
            stateMarker = n % 128;
            int parity = n % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void getCode(WarmingUpLocationProvidersService service) {
        int n = stateCounter + 45;
        stateMarker = n % 128;
        int branch = n % 2 != 0 ? 1 : 0;
        service.connectGoogleApi();
        if (branch != 1) {
            int n2 = stateCounter + 27;
            stateMarker = n2 % 128;
            if ((n2 % 2 != 0 ? 31 : 99) == 99) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void getMessage(WarmingUpLocationProvidersService service) {
        int n = stateMarker + 15;
        stateCounter = n % 128;
        int parity = n % 2;
        service.requestFusedUpdates();
        int n2 = stateMarker + 125;
        stateCounter = n2 % 128;
        if ((n2 % 2 == 0 ? 10 : 90) == 90) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void valueOf(WarmingUpLocationProvidersService service) {
        int n = stateMarker + 97;
        stateCounter = n % 128;
        int branch = n % 2 == 0 ? 49 : 14;
        service.removeFusedUpdates();
        if (branch == 49) {
            try {
                int unused = 90 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int n2 = stateCounter + 35;
        stateMarker = n2 % 128;
        if ((n2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int unused = 77 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void values(WarmingUpLocationProvidersService service) {
        int n = stateMarker + 15;
        stateCounter = n % 128;
        int branch = n % 2 == 0 ? 0 : 1;
        service.requestProviderUpdates();
        if (branch == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onCreate() {
        try {
            int size = View.MeasureSpec.getSize(0);
            Object[] out = new Object[1];
            decodeXor("", size,
                    out);
            String text = ((String) out[0]).intern();
            try {
                Object[] args = {text};
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) valueOf.CancelReason((char) (groupPosition < 0L ? -1
                        : groupPosition == 0L ? 0 : 1), TextUtils.indexOf("", "", 0) + 52,
                        9408 - (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("getCode", String.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            BuildConfig = true;
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int offset = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1;
            Object[] nameOut = new Object[1];
            decodeXor("",
                    offset, nameOut);
            String threadName = ((String) nameOut[0]).intern();
            (handlerThread = new HandlerThread(threadName, 10)).start();
            Looper looper = handlerThread.getLooper();
            Handler handler;
            try {
                Object[] args = new Object[2];
                args[1] = looper;
                args[0] = this;
                handler = (Handler) ((Class) valueOf.CancelReason((char) View.MeasureSpec.getSize(0),
                        71 - TextUtils.getCapsMode("", 0, 0), TextUtils.indexOf("", "") + 7033))
                        .getDeclaredConstructor(WarmingUpLocationProvidersService.class, Looper.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            workerHandler = handler;
            int n = stateMarker + 79;
            stateCounter = n % 128;
            if ((n % 2 == 0 ? 93 : 60) != 93) {
                return;
            }
            try {
                int unused = 72 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onDestroy() {
        try {
            int n = stateCounter + 63;
            stateMarker = n % 128;
            l1: {
                if ((n % 2 != 0 ? 1 : 0) != 1) {
                    BuildConfig = false;
                    workerHandler.removeCallbacksAndMessages(null);
                    boolean safeQuit;
                    try {
                        safeQuit = (Boolean) ((Class) valueOf.CancelReason((char) (ViewConfiguration.getFadingEdgeLength()
                                >> 16), 54 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                9460 - View.getDefaultSize(0, 0))).getMethod("remove", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (safeQuit) {
                        handlerThread.quitSafely();
                        break l1;
                    }
                } else {
                    BuildConfig = false;
                    workerHandler.removeCallbacksAndMessages(null);
                    int quitMode;
                    try {
                        quitMode = ((Boolean) ((Class) valueOf.CancelReason((char) TextUtils.getOffsetBefore("", 0),
                                TextUtils.indexOf("", "") + 54, 9459 - (byte) KeyEvent.getModifierMetaStateMask()))
                                .getMethod("remove", null).invoke(null, null)).booleanValue() ? 0 : 1;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (quitMode == 0) {
                        handlerThread.quitSafely();
                        break l1;
                    }
                }
                handlerThread.quit();
                int n2 = stateCounter + 87;
                stateMarker = n2 % 128;
                int parity = n2 % 2;
            }
            Handler handler = WarmingUpLocationProvidersService.eventHandler;
            int rotation = Color.argb(0, 0, 0, 0) + 5;
            int size = 10 - TextUtils.indexOf("", "", 0, 0);
            int delta = 137 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] out;
            Object[] result = out = new Object[1];
            decodeShift("", false, rotation, size, delta, out);
            String text = ((String) result[0]).intern();
            long timestamp;
            try {
                timestamp = (Long) ((Class) valueOf.CancelReason((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        57 - ExpandableListView.getPackedPositionChild(0L), 10449 - View.MeasureSpec.getSize(0)))
                        .getMethod("setData", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[3];
                args[2] = timestamp;
                args[1] = text;
                args[0] = handler;
                ((Class) valueOf.CancelReason((char) (android.os.Process.myTid() >> 22),
                        TextUtils.lastIndexOf("", '0', 0) + 59, -16766767 - Color.rgb(0, 0, 0)))
                        .getMethod("valueOf", Handler.class, String.class, long.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            WarmingUpLocationProvidersService.eventHandler = null;
            int offset = AndroidCharacter.getMirror('0') - 48;
            Object[] logOut = new Object[1];
            decodeXor("", offset, logOut);
            String logText = ((String) logOut[0]).intern();
            try {
                Object[] args = {logText};
                ((Class) valueOf.CancelReason((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (ViewConfiguration.getTapTimeout() >> 16) + 52,
                        9408 - ExpandableListView.getPackedPositionType(0L))).getMethod("getCode", String.class)
                        .invoke(null, args);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            int alpha = Color.alpha(0);
            Object[] out = new Object[1];
            decodeXor("",
                    alpha, out);
            String text = ((String) out[0]).intern();
            int missingIntent;
            try {
                Object[] args = {text};
                ((Class) valueOf.CancelReason((char) View.getDefaultSize(0, 0), TextUtils.indexOf("", "", 0, 0) + 52,
                        Color.argb(0, 0, 0, 0) + 9408)).getMethod("getCode", String.class).invoke(null, args);
                missingIntent = intent != null ? 0 : 1;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (missingIntent == 0) {
                int keyOffset = -1 - ExpandableListView.getPackedPositionChild(0L);
                Object[] keyOut = new Object[1];
                decodeXor("",
                        keyOffset, keyOut);
                if ((intent.hasExtra(((String) keyOut[0]).intern()) ? 74 : 98) == 74) {
                    int delayOffset = ViewConfiguration.getEdgeSlop() >> 16;
                    Object[] delayOut = new Object[1];
                    decodeXor("",
                            delayOffset, delayOut);
                    delayMillis = intent.getIntExtra(((String) delayOut[0]).intern(), 0);
                    int rotation = 11 - Gravity.getAbsoluteGravity(0, 0);
                    int size = TextUtils.indexOf("", '0', 0) + 44;
                    int delta = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 113;
                    Object[] forceOut;
                    Object[] forceResult = forceOut = new Object[1];
                    decodeShift("",
                            true, rotation, size, delta, forceOut);
                    forceUpdates = intent.getBooleanExtra(((String) forceResult[0]).intern(), false);
                    int packedType = ExpandableListView.getPackedPositionType(0L);
                    Object[] logOut = new Object[1];
                    decodeXor("",
                            packedType, logOut);
                    String logText = ((String) logOut[0]).intern();
                    Object[] formatArgs = {delayMillis, forceUpdates};
                    try {
                        Object[] args = new Object[2];
                        args[1] = formatArgs;
                        args[0] = logText;
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        ((Class) valueOf.CancelReason((char) ((zoomTimeout < 0L ? -1
                                : zoomTimeout == 0L ? 0 : 1) - 1), 52 - Color.argb(0, 0, 0, 0),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 9408))
                                .getMethod("valueOf", String.class, Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (delayMillis > 0) {
                        int n = stateMarker + 61;
                        stateCounter = n % 128;
                        int parity = n % 2;
                        int serviceRotation = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2;
                        float maxVolume = AudioTrack.getMaxVolume();
                        int serviceSize = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7;
                        int serviceDelta = 142 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] serviceOut = new Object[1];
                        decodeShift("", false, serviceRotation, serviceSize, serviceDelta, serviceOut);
                        locationManager = (LocationManager) getSystemService(((String) serviceOut[0]).intern());
                        Handler handler = WarmingUpLocationProvidersService.eventHandler;
                        int eventOffset = TextUtils.indexOf("", "", 0);
                        Object[] eventOut = new Object[1];
                        decodeXor("",
                                eventOffset, eventOut);
                        String eventText = ((String) eventOut[0]).intern();
                        long timestamp;
                        try {
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            timestamp = (Long) ((Class) valueOf.CancelReason((char) (1
                                    - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                                    TextUtils.indexOf("", '0', 0) + 59, 10449 - KeyEvent.keyCodeFromString("")))
                                    .getMethod("setData", null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            Object[] args = new Object[3];
                            args[2] = timestamp;
                            args[1] = eventText;
                            args[0] = handler;
                            ((Class) valueOf.CancelReason((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    58 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    Drawable.resolveOpacity(0, 0) + 10449))
                                    .getMethod("valueOf", Handler.class, String.class, long.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        Message message = workerHandler.obtainMessage();
                        workerHandler.sendMessage(message);
                        scheduleWarmUp();
                        int n2 = stateMarker + 5;
                        stateCounter = n2 % 128;
                        int parity2 = n2 % 2;
                    }
                }
            }
            int n3 = stateMarker + 103;
            stateCounter = n3 % 128;
            if (n3 % 2 == 0) {
                try {
                    int unused = 3 / 0;
                    return 2;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void removeLegacyUpdates() {
        try {
            int n = stateMarker + 61;
            stateCounter = n % 128;
            int parity = n % 2;
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1;
            Object[] out = new Object[1];
            decodeXor("",
                    offset, out);
            String text = ((String) out[0]).intern();
            try {
                Object[] args = {text};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) valueOf.CancelReason((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                        ExpandableListView.getPackedPositionGroup(0L) + 52,
                        9408 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("getCode", String.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            LocationManager manager = this.locationManager;
            if ((manager != null ? 0 : 1) != 1) {
                int n2 = stateCounter + 11;
                stateMarker = n2 % 128;
                int parity2 = n2 % 2;
                manager.removeUpdates(legacyListener);
                return;
            }
            int rotation = ExpandableListView.getPackedPositionType(0L) + 19;
            int size = 41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int delta = (ViewConfiguration.getScrollBarSize() >> 8) + 131;
            Object[] logOut;
            Object[] logResult = logOut = new Object[1];
            decodeShift("",
                    false, rotation, size, delta, logOut);
            String logText = ((String) logResult[0]).intern();
            try {
                Object[] args = {logText};
                char c = (char) (ViewConfiguration.getTapTimeout() >> 16);
                int index = 52 - Color.blue(0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                ((Class) valueOf.CancelReason(c, index,
                        9409 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                        .getMethod("valueOf", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int n3 = stateMarker + 89;
            stateCounter = n3 % 128;
            if ((n3 % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int unused = 44 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void requestFusedUpdates() {
        try {
            int argb = Color.argb(0, 0, 0, 0);
            Object[] out = new Object[1];
            decodeXor("", argb, out);
            String text = ((String) out[0]).intern();
            try {
                Object[] args = {text};
                ((Class) valueOf.CancelReason((char) (ViewConfiguration.getTouchSlop() >> 8), Color.blue(0) + 52,
                        9408 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("getCode", String.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            GoogleApiClient client = apiClient;
            boolean connected;
            if ((client != null ? 48 : 63) != 48 || !client.isConnected()) {
                connected = false;
            } else {
                int n = stateMarker + 71;
                stateCounter = n % 128;
                int parity = n % 2;
                connected = true;
            }
            apiConnected = connected;
            if ((connected ? 16 : 49) != 16) {
                int rotation = View.getDefaultSize(0, 0) + 21;
                int size = 29 - TextUtils.indexOf("", '0', 0, 0);
                int delta = 129 - TextUtils.getCapsMode("", 0, 0);
                Object[] logOut;
                Object[] logResult = logOut = new Object[1];
                decodeShift("",
                        false, rotation, size, delta, logOut);
                String logText = ((String) logResult[0]).intern();
                try {
                    Object[] args = {logText};
                    char c = (char) Color.alpha(0);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) valueOf.CancelReason(c,
                            52 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                            9408 - TextUtils.indexOf("", "", 0))).getMethod("valueOf", String.class).invoke(null, args);
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int permitted;
            try {
                Object[] args = {this};
                permitted = ((Boolean) ((Class) valueOf.CancelReason((char) View.combineMeasuredStates(0, 0),
                        58 - (ViewConfiguration.getTouchSlop() >> 8),
                        10449 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).getMethod("get", Context.class)
                        .invoke(null, args)).booleanValue() ? 19 : 9;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (permitted != 19) {
                int rotation = KeyEvent.getDeadChar(0, 0) + 9;
                int size = (ViewConfiguration.getTapTimeout() >> 16) + 47;
                int delta = 178 - AndroidCharacter.getMirror('0');
                Object[] logOut = new Object[1];
                decodeShift("",
                        true, rotation, size, delta, logOut);
                String logText = ((String) logOut[0]).intern();
                try {
                    Object[] args = {logText};
                    ((Class) valueOf.CancelReason((char) Color.argb(0, 0, 0, 0), 52 - Drawable.resolveOpacity(0, 0),
                            Color.argb(0, 0, 0, 0) + 9408)).getMethod("valueOf", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int n = stateMarker + 9;
                stateCounter = n % 128;
                int parity = n % 2;
                return;
            }
            try {
                locationRequest.setPriority(102);
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                        locationRequest, fusedListener);
                return;
            } catch (Exception e) {
                int rotation = TextUtils.indexOf("", "") + 10;
                float complexFloat = TypedValue.complexToFloat(0);
                int size = (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) + 62;
                int delta = View.resolveSizeAndState(0, 0, 0) + 127;
                Object[] logOut;
                Object[] logResult = logOut = new Object[1];
                decodeShift("",
                        false, rotation, size, delta, logOut);
                String logText = ((String) logResult[0]).intern();
                Object[] formatArgs = {e.getMessage()};
                try {
                    Object[] args = new Object[2];
                    args[1] = formatArgs;
                    args[0] = logText;
                    ((Class) valueOf.CancelReason((char) TextUtils.getOffsetBefore("", 0), Color.argb(0, 0, 0, 0) + 52,
                            Color.argb(0, 0, 0, 0) + 9408)).getMethod("CancelReason", String.class, Object[].class)
                            .invoke(null, args);
                    return;
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void removeFusedUpdates() {
        try {
            int n = stateMarker + 21;
            stateCounter = n % 128;
            if ((n % 2 == 0 ? 22 : 66) != 22) {
                int rotation = (KeyEvent.getMaxKeyCode() >> 16) + 13;
                int size = 18 - KeyEvent.keyCodeFromString("");
                int delta = Color.rgb(0, 0, 0) + 16777348;
                Object[] out;
                Object[] result = out = new Object[1];
                decodeShift("",
                        true, rotation, size, delta, out);
                String text = ((String) result[0]).intern();
                try {
                    Object[] args = {text};
                    ((Class) valueOf.CancelReason((char) TextUtils.indexOf("", ""),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 52,
                            android.os.Process.getGidForName("") + 9409)).getMethod("getCode", String.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if ((apiConnected ? 1 : 0) != 1) {
                    return;
                }
            } else {
                int rotation = (KeyEvent.getMaxKeyCode() - 122) * 107;
                int size = KeyEvent.keyCodeFromString("") + 113;
                int delta = Color.rgb(1, 0, 0) * 16777348;
                Object[] out;
                Object[] result = out = new Object[1];
                decodeShift("",
                        true, rotation, size, delta, out);
                String text = ((String) result[0]).intern();
                try {
                    Object[] args = {text};
                    ((Class) valueOf.CancelReason((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 9408)).getMethod("getCode", String.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!apiConnected) {
                    return;
                }
            }
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, fusedListener);
            } catch (Exception e) {
                int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                Object[] out = new Object[1];
                decodeXor("",
                        offset, out);
                String text = ((String) out[0]).intern();
                try {
                    Object[] args = {text};
                    ((Class) valueOf.CancelReason((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                            View.combineMeasuredStates(0, 0) + 52,
                            9408 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                            .getMethod("BuildConfig", String.class).invoke(null, args);
                    return;
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            int n2 = stateMarker + 107;
            stateCounter = n2 % 128;
            int parity = n2 % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void removeProviderUpdates() {
        try {
            int n = stateCounter + 27;
            stateMarker = n % 128;
            int branch = n % 2 != 0 ? 1 : 0;
            int missingMarker = 16;
            l1: {
                if (branch != 0) {
                    int rotation = 112 << ViewConfiguration.getJumpTapTimeout() * 92;
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(1);
                    int size = 110 << (groupPosition < 1L ? -1 : groupPosition == 1L ? 0 : 1);
                    int delta = 12692 - ImageFormat.getBitsPerPixel(1);
                    Object[] out;
                    Object[] result = out = new Object[1];
                    decodeShift("",
                            true, rotation, size, delta, out);
                    String text = ((String) result[0]).intern();
                    try {
                        Object[] args = {text};
                        char c = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        ((Class) valueOf.CancelReason(c, 53 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                Color.blue(0) + 9408)).getMethod("getCode", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if ((locationManager != null ? 62 : missingMarker) != 62) {
                        break l1;
                    }
                } else {
                    int rotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 11;
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int size = 16 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                    int delta = 130 - ImageFormat.getBitsPerPixel(0);
                    Object[] out;
                    Object[] result = out = new Object[1];
                    decodeShift("",
                            false, rotation, size, delta, out);
                    String text = ((String) result[0]).intern();
                    try {
                        Object[] args = {text};
                        ((Class) valueOf.CancelReason((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                52 - Color.argb(0, 0, 0, 0), Color.green(0) + 9408)).getMethod("getCode", String.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (locationManager == null) {
                        break l1;
                    }
                }
                locationManager.removeUpdates(providerListener);
                int n2 = stateCounter + 55;
                stateMarker = n2 % 128;
                if ((n2 % 2 != 0 ? 65 : 6) == 6) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int rotation = Drawable.resolveOpacity(0, 0) + 21;
            int size = Color.alpha(0) + 37;
            int delta = 127 - KeyEvent.keyCodeFromString("");
            Object[] out;
            Object[] result = out = new Object[1];
            decodeShift("",
                    true, rotation, size, delta, out);
            String text = ((String) result[0]).intern();
            try {
                Object[] args = {text};
                char c = (char) Color.red(0);
                int index = 52 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float complexFloat = TypedValue.complexToFloat(0);
                ((Class) valueOf.CancelReason(c, index,
                        9408 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1)))
                        .getMethod("valueOf", String.class).invoke(null, args);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void CancelReason() {
        try {
            int n = stateCounter + 73;
            stateMarker = n % 128;
            int parity = n % 2;
            long elapsed = SystemClock.elapsedRealtime();
            int rotation = 3 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
            int size = 10 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int delta = 131 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] out = new Object[1];
            decodeShift("", true, rotation, size, delta, out);
            String text = ((String) out[0]).intern();
            try {
                Object[] args = {text};
                long elapsed1 = SystemClock.elapsedRealtime();
                ((Class) valueOf.CancelReason((char) (1 - (elapsed1 < 0L ? -1 : elapsed1 == 0L ? 0 : 1)),
                        KeyEvent.getDeadChar(0, 0) + 52, 9408 - Drawable.resolveOpacity(0, 0)))
                        .getMethod("getCode", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int permitted;
            try {
                Object[] args = {this};
                permitted = ((Boolean) ((Class) valueOf.CancelReason((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 59,
                        10449 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("get", Context.class)
                        .invoke(null, args)).booleanValue() ? 87 : 97;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (permitted != 87) {
                int logRotation = 5 - android.os.Process.getGidForName("");
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int logSize = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 48;
                int logDelta = View.MeasureSpec.getSize(0) + 131;
                Object[] logOut = new Object[1];
                decodeShift("",
                        true, logRotation, logSize, logDelta, logOut);
                String logText = ((String) logOut[0]).intern();
                try {
                    Object[] args = {logText};
                    char c = (char) View.resolveSizeAndState(0, 0, 0);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ((Class) valueOf.CancelReason(c,
                            53 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                            9407 - ExpandableListView.getPackedPositionChild(0L))).getMethod("valueOf", String.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int n2 = stateCounter + 25;
                stateMarker = n2 % 128;
                if ((n2 % 2 != 0 ? 1 : 0) != 0) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                LocationManager manager = this.locationManager;
                if (manager != null) {
                    int providerOffset = ViewConfiguration.getFadingEdgeLength() >> 16;
                    Object[] providerOut = new Object[1];
                    decodeXor("", providerOffset, providerOut);
                    if (manager.isProviderEnabled(((String) providerOut[0]).intern())) {
                        try {
                            LocationManager requestManager = this.locationManager;
                            float length = PointF.length(0.0F, 0.0F);
                            int requestOffset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                            Object[] requestOut = new Object[1];
                            decodeXor("", requestOffset, requestOut);
                            requestManager.requestLocationUpdates(((String) requestOut[0]).intern(), 100L, 0.0F, legacyListener);
                            return;
                        } catch (SecurityException e) {
                            int logOffset = TextUtils.indexOf("", '0', 0) + 1;
                            Object[] logOut = new Object[1];
                            decodeXor("",
                                    logOffset, logOut);
                            String logText = ((String) logOut[0]).intern();
                            try {
                                Object[] args = {logText};
                                char c = (char) (-1 - TextUtils.indexOf("", '0'));
                                int index = 52 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                float minVolume = AudioTrack.getMinVolume();
                                ((Class) valueOf.CancelReason(c, index,
                                        9408 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("BuildConfig", String.class).invoke(null, args);
                                return;
                            } catch (Throwable e1) {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                        }
                    }
                }
            }
            int n3 = stateCounter + 91;
            stateMarker = n3 % 128;
            int parity3 = n3 % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void getCode(Location location) {
        if ((forceUpdates ? 66 : 47) == 66) {
            int n = stateMarker + 101;
            int next = n % 128;
            stateCounter = next;
            int parity = n % 2;
            if (location != null) {
                next += 123;
                stateMarker = next % 128;
                Message message;
                if (next % 2 != 0) {
                    message = Message.obtain();
                    message.what = 26;
                    message.obj = location;
                    if ((eventHandler != null ? 6 : 68) == 6) {
                        eventHandler.sendMessage(message);
                    }
                } else {
                    message = Message.obtain();
                    message.what = 122;
                    message.obj = location;
                    if (eventHandler != null) {
                        eventHandler.sendMessage(message);
                    }
                }
            }
        }
        int n2 = stateCounter + 35;
        stateMarker = n2 % 128;
        int parity2 = n2 % 2;
    }

    // Decodes an encoded string: the first four chars of the expanded buffer act as the XOR key.
    private static void decodeXor(String encoded, int offset, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (BaseFinalStageWorker.LOCK) {
            char[] buffer = BaseFinalStageWorker.partition(CancelReason, chars, offset);
            BaseFinalStageWorker.value = 4;
            while (true) {
                int index = BaseFinalStageWorker.value;
                if (index >= buffer.length) {
                    break;
                }
                index -= 4;
                BaseFinalStageWorker.code = index;
                int position = BaseFinalStageWorker.value;
                buffer[position] = (char) (int) (buffer[position] ^ buffer[position % 4]
                        ^ BaseFinalStageWorker.code * CancelReason);
                BaseFinalStageWorker.value++;
            }
            result = new String(buffer, 4, buffer.length - 4);
        }
        out[0] = result;
    }

    // Decodes an encoded string by shifting each char, rotating the buffer and optionally reversing it.
    private static void decodeShift(String encoded, boolean reverse, int rotation, int length, int delta, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (combine.getCode) {
            char[] buffer = new char[length];
            combine.valueOf = 0;
            while (true) {
                int index = combine.valueOf;
                if (index >= length) {
                    break;
                }
                combine.CancelReason = chars[index];
                buffer[combine.valueOf] = (char) (combine.CancelReason + delta);
                int position = combine.valueOf;
                buffer[position] -= getCode;
                combine.valueOf = position + 1;
            }
            if (rotation > 0) {
                combine.values = rotation;
                char[] copy = new char[length];
                System.arraycopy(buffer, 0, copy, 0, length);
                int shift = combine.values;
                System.arraycopy(copy, 0, buffer, length - shift, shift);
                int shift2 = combine.values;
                System.arraycopy(copy, shift2, buffer, 0, length - shift2);
            }
            if (reverse) {
                char[] reversed = new char[length];
                combine.valueOf = 0;
                while (true) {
                    int index = combine.valueOf;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = buffer[length - index - 1];
                    index++;
                    combine.valueOf = index;
                }
                buffer = reversed;
            }
            result = new String(buffer);
        }
        out[0] = result;
    }

    public static Handler CustomFields$f9a8d9f(WarmingUpLocationProvidersService service) {
        int n = stateMarker + 111;
        int next = stateCounter = n % 128;
        int parity = n % 2;
        Handler handler = service.workerHandler;
        int n2 = next + 83;
        stateMarker = n2 % 128;
        int parity2 = n2 % 2;
        return handler;
    }

    public static void getCode() {
        CancelReason = 7715462673830519254L;
        getCode = 35;
    }

    public static void setEventHandler(Handler handler) {
        int marker = stateMarker;
        int n = marker + 57;
        stateCounter = n % 128;
        int parity = n % 2;
        WarmingUpLocationProvidersService.eventHandler = handler;
        int n2 = marker + 51;
        stateCounter = n2 % 128;
        if ((n2 % 2 == 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        int marker = stateMarker;
        int n = marker + 105;
        stateCounter = n % 128;
        int parity = n % 2;
        int n2 = marker + 73;
        stateCounter = n2 % 128;
        int parity2 = n2 % 2;
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
