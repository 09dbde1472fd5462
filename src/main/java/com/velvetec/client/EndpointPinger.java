/*
 * Pings a list of endpoint URLs one at a time with HTTP HEAD and reports each outcome through
 * static logging methods called by reflection. After the loop it logs the transaction end, and the
 * duration when possible, but only if the logger is an instance of a class it resolves. Each
 * reflective target class comes from ClassResolver.resolve, given three computed arguments. Every
 * such call unwraps the reflection wrapper so that the target's own exception is the one that
 * propagates. The constructor fields are read only inside execute: config supplies the transaction
 * id and engineServer supplies the timestamps for the duration.
 */
package com.velvetec.client;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.Task;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

// Sends a HEAD request to every endpoint, logs each result and then logs the end of the transaction.
final class EndpointPinger extends Task<String> {
   /**
    * Read only for its transactionId in the end-of-transaction message, so it must be non-null
    * whenever that branch runs.
    */
   private TransactionInfo config;
   private ILogger logger;
   /**
    * Appended to every per-endpoint log message so lines from one run can be grouped.
    */
   private String uuid;
   /**
    * Typed as Object because its only use is a reflective no-argument call that returns the
    * timestamp map; null skips the duration step.
    */
   private Object engineServer;

   public EndpointPinger(TransactionInfo config, String[] items, ILogger logger, String uuid, Object engineServer) {
      super(items);
      this.config = config;
      this.logger = logger;
      this.uuid = uuid;
      this.engineServer = engineServer;
   }

   @Override
   public final Task.Result execute() {
      try {
         // Endpoints are handled strictly in order, and each HEAD request blocks before the next
         // one starts.
         for (String url : items) {
            // A null or empty entry is not pinged; the else branch only logs a message carrying
            // the uuid.
            if (url != null && url.length() > 0) {
               ILogger.Level level = ILogger.Level.INFO;
               String message = new StringBuilder("Pinging ").append(url).append(" uuid: ").append(uuid).toString();
               // Logs the message through a resolved class's static valueOf, passing the logger,
               // level, a true flag and the text.
               try {
                  ((Class<?>) ClassResolver.resolve((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                          View.combineMeasuredStates(0, 0) + 58,
                          10449 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                          .getMethod("valueOf", ILogger.class, ILogger.Level.class, boolean.class, String.class)
                          .invoke(null, this.logger, level, Boolean.TRUE, message);
               } catch (Throwable t) {
                  // Method.invoke wraps the target's exception, so the cause is thrown when
                  // present; otherwise the reflection failure itself is rethrown.
                  Throwable cause = t.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw t;
               }

               HttpURLConnection connection = null;
               try {
                  // openConnection does not contact the server yet; the request is sent when
                  // getResponseCode is called.
                  connection = (HttpURLConnection) new URL(url).openConnection();
                  connection.setRequestMethod("HEAD");
                  // The connect and read phases each wait up to 30 seconds, so one unresponsive
                  // endpoint can hold the loop for about a minute.
                  connection.setConnectTimeout(30000);
                  connection.setReadTimeout(30000);
                  int responseCode = connection.getResponseCode();
                  String result = new StringBuilder().append(url).append(" - ").append(responseCode).toString();
                  try {
                     ((Class<?>) ClassResolver.resolve((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                             ExpandableListView.getPackedPositionChild(0L) + 59,
                             10448 - ImageFormat.getBitsPerPixel(0)))
                             .getMethod("BuildConfig", ILogger.class, ILogger.Level.class, String.class, String.class)
                             .invoke(null, this.logger, level, uuid, result);
                  } catch (Throwable t) {
                     Throwable cause = t.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw t;
                  }
               } catch (IOException e) {
                  // The exception's toString replaces the status code, so the log shows the
                  // exception class and message after the URL.
                  String result = new StringBuilder().append(url).append(" - ").append(e.toString()).toString();
                  try {
                     float minVolume = AudioTrack.getMinVolume();
                     long uptimeMillis = SystemClock.uptimeMillis();
                     ((Class<?>) ClassResolver.resolve((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                             (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 57,
                             Color.argb(0, 0, 0, 0) + 10449))
                             .getMethod("BuildConfig", ILogger.class, ILogger.Level.class, String.class, String.class)
                             .invoke(null, this.logger, ILogger.Level.INFO, uuid, result);
                  } catch (Throwable t) {
                     Throwable cause = t.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw t;
                  }
               } finally {
                  // Runs on success and on failure; connection stays null if the URL could not be
                  // built or opened.
                  if (connection != null) {
                     try {
                        connection.disconnect();
                     } catch (Exception e) {
                        // A failure while disconnecting is printed and swallowed so that the loop
                        // continues with the next endpoint.
                        e.printStackTrace();
                     }
                  }
               }
            } else {
               String message = new StringBuilder("Both config and engine server are null in ").append(uuid).toString();
               try {
                  char key = (char) Color.red(0);
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  ((Class<?>) ClassResolver.resolve(key,
                          59 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                          (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 10449))
                          .getMethod("valueOf", ILogger.class, ILogger.Level.class, boolean.class, String.class)
                          .invoke(null, this.logger, ILogger.Level.INFO, Boolean.TRUE, message);
               } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw t;
               }
            }
         }

         // The end-of-transaction block runs only when the logger is an instance of the resolved
         // class; otherwise execute returns without logging it.
         if (((Class<?>) ClassResolver.resolve((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                 52 - TextUtils.indexOf("", "", 0, 0), 9408 - (android.os.Process.myTid() >> 22))).isInstance(this.logger)) {
            ILogger.Level level = ILogger.Level.INFO;
            String message = new StringBuilder("End transaction ").append(config.transactionId).toString();
            try {
               float complexToFloat = TypedValue.complexToFloat(0);
               ((Class<?>) ClassResolver.resolve((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                       KeyEvent.normalizeMetaState(0) + 58,
                       View.getDefaultSize(0, 0) + 10449))
                       .getMethod("valueOf", ILogger.class, ILogger.Level.class, boolean.class, String.class)
                       .invoke(null, this.logger, level, Boolean.TRUE, message);
            } catch (Throwable t) {
               Throwable cause = t.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw t;
            }

            // Without an engine server there is no timestamp map, so the duration is skipped and
            // only the end message and the final call remain.
            if (engineServer != null) {
               long now;
               try {
                  // The current time comes from a resolved class's static no-argument setData,
                  // unboxed from Long.
                  now = (Long) ((Class<?>) ClassResolver.resolve((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                          58 - Drawable.resolveOpacity(0, 0), 10449 - (android.os.Process.myPid() >> 22)))
                          .getMethod("setData", (Class<?>[]) null).invoke(null, (Object[]) null);
               } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw t;
               }

               Object timestamps;
               try {
                  // Calls engineServer's no-argument DisabledBluetoothException method by
                  // reflection and keeps the result as the timestamp map.
                  timestamps = ((Class<?>) ClassResolver.resolve((char) Color.blue(0),
                          33 - (ViewConfiguration.getFadingEdgeLength() >> 16), KeyEvent.keyCodeFromString("")))
                          .getMethod("DisabledBluetoothException", (Class<?>[]) null).invoke(engineServer, (Object[]) null);
               } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw t;
               }

               long start;
               try {
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  // A static values(Map, String) looks up the start time under
                  // "request.geolocation.start" in that map.
                  start = (Long) ((Class<?>) ClassResolver.resolve((char) ((globalActionKeyTimeout < 0L ? -1
                          : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                          TextUtils.getOffsetAfter("", 0) + 58,
                          (ViewConfiguration.getFadingEdgeLength() >> 16) + 10449))
                          .getMethod("values", Map.class, String.class)
                          .invoke(null, timestamps, "request.geolocation.start");
               } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw t;
               }

               // For example, now 5000 and start 3800 give "Transaction duration: 1200 ms".
               String duration = new StringBuilder("Transaction duration: ").append(now - start).append(" ms").toString();
               try {
                  ((Class<?>) ClassResolver.resolve((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                          (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 58, 10449 - Color.alpha(0)))
                          .getMethod("valueOf", ILogger.class, ILogger.Level.class, boolean.class, String.class)
                          .invoke(null, this.logger, level, Boolean.TRUE, duration);
               } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw t;
               }
            }

            // Calls a static no-argument values on another resolved class after the end logging
            // and discards its result.
            try {
               char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
               int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 52;
               long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
               ((Class<?>) ClassResolver.resolve(key, offset,
                       9409 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                       .getMethod("values", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
               Throwable cause = t.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw t;
            }
         }
         // No Task.Result is produced; callers receive null on every normal completion.
         return null;
      } catch (Throwable undeclared) {
         // Routes any throwable, including checked ones from reflection, through rethrow so that
         // execute needs no throws clause.
         throw rethrow(undeclared);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
