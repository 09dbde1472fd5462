package com.dalmenia.betdroid_lib.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;

/**
 * Local "users" table shared for data migration between the brand apps: the login key and the
 * settings of the user. The provider instance is reachable through getInstance once the system
 * has created it.
 */
public class BwinProvider extends ContentProvider {

    private static final String DATABASE_NAME = "bwin_provider.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USERS = "users";

    private static BwinProvider instance;

    public Uri CONTENT_URI;
    private DatabaseHelper mDatabaseHelper;

    public static BwinProvider getInstance() {
        return instance;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        CONTENT_URI = Uri.parse("content://" + info.authority + "/" + TABLE_USERS);
    }

    @Override
    public boolean onCreate() {
        mDatabaseHelper = new DatabaseHelper(getContext());
        instance = this;
        return true;
    }

    public SQLiteDatabase getReadableDb(Context context) {
        return mDatabaseHelper.getReadableDatabase();
    }

    /**
     * The package the migrated data is meant for: this app's package without a "_beta" suffix.
     */
    public String getTargetPackage() {
        return BetdroidApplication.instance().trimReceiverPackage(getContext().getPackageName());
    }

    public void deleteAllRecords() {
        delete(CONTENT_URI, null, null);
    }

    /**
     * Writes the current settings into the stored rows, so a migration takes the latest values.
     */
    public void refreshLocalDB(Context context) {
        ContentValues values = new ContentValues();
        values.put("sliderGamesEnabled", Prefs.isSliderGameEnabled(context) ? 1 : 0);
        values.put("isSliderAnimated", Prefs.isSliderAnimated(context) ? 1 : 0);
        values.put("APP_VERSION_CODE", Prefs.getVersionCode(context));
        values.put("CANCEL_COUNT", Prefs.getCancelCount(context));
        values.put("LAUNCH_COUNT", Prefs.getLaunchCount(context));
        values.put("LAST_VERSION_APP_KEY", Prefs.getLastVersionCodeApp(context));
        values.put("FAST_LOGIN_REQUEST_SHOWN", Prefs.isFastLoginRequestShown(context) ? 1 : 0);
        values.put("RATE_APP_PENDING", Prefs.isRateAppPending(context) ? 1 : 0);
        values.put("RATING_GIVEN", Prefs.isRatingGiven(context) ? 1 : 0);
        values.put("EMAIL_KEY", Prefs.isEmailNotificationChecked(context) ? 1 : 0);
        values.put("SMS_KEY", Prefs.isSMSNotificationChecked(context) ? 1 : 0);
        values.put("MARKETING_NOTIFICATION_ENABLED_KEY", Prefs.isMarketingNotificationEnabled(context) ? 1 : 0);
        values.put("PUSH_NOTIFICATIONS_ENABLED_KEY", Prefs.isPushNotificationChecked(context) ? 1 : 0);
        values.put("FAVOURITES", Prefs.getFavouritesList());
        values.put("USER_CURRENCY_KEY", Prefs.getLastUserCurrency(context));
        values.put("WEB_LANG_PREF", Prefs.getWebLangPref(context));
        values.put("LAST_SHOWN_SLIDER_GAME_PROMPTER_VERSION", Prefs.getLastShownSliderGamePrompterVersion(context));
        update(CONTENT_URI, values, null, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mDatabaseHelper.getReadableDatabase().query(TABLE_USERS, projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + TABLE_USERS;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mDatabaseHelper.getWritableDatabase().insert(TABLE_USERS, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return id < 0 ? null : Uri.withAppendedPath(uri, Long.toString(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mDatabaseHelper.getWritableDatabase().delete(TABLE_USERS, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mDatabaseHelper.getWritableDatabase().update(TABLE_USERS, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "ssoKey TEXT, isAutoLogin INTEGER, isFingerprintLogin INTEGER, isDataMigrated INTEGER, "
                    + "decryptKey TEXT, sliderGamesEnabled INTEGER, isSliderAnimated INTEGER, "
                    + "APP_VERSION_CODE INTEGER, CANCEL_COUNT INTEGER, LAUNCH_COUNT INTEGER, "
                    + "LAST_VERSION_APP_KEY INTEGER, FAST_LOGIN_REQUEST_SHOWN INTEGER, RATE_APP_PENDING INTEGER, "
                    + "RATING_GIVEN INTEGER, EMAIL_KEY INTEGER, SMS_KEY INTEGER, "
                    + "MARKETING_NOTIFICATION_ENABLED_KEY INTEGER, PUSH_NOTIFICATIONS_ENABLED_KEY INTEGER, "
                    + "FAVOURITES TEXT, USER_CURRENCY_KEY TEXT, WEB_LANG_PREF TEXT, "
                    + "LAST_SHOWN_SLIDER_GAME_PROMPTER_VERSION TEXT, TARGET_PACKAGE TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
