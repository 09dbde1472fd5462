package com.dalmenia.betdroid_lib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.crypt.CryptUtil;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BwinProviderTest {

    @Test
    public void theLoginKeyKeptForMigrationIsReadBackAndItsSettingsRefreshed() {
        BetdroidApplication app = BetdroidApplication.instance();
        // Android creates the manifest's provider at start
        Robolectric.setupContentProvider(BwinProvider.class, app.getPackageName() + ".bwinprovider");
        String credentials = CryptUtil.packStrings("sam", "secret");
        String stored = CryptUtil.encrypt(credentials);

        // not a package to migrate: nothing is kept
        AutoLoginHelper.getInstance().saveUserDataToLocalDB(stored, true, false);
        assertNull(app.readDecryptValue());

        AppConfig.instance().setAppPackagesTobeMigratedList(new ArrayList<>(List.of(app.getPackageName())));
        AppConfig.instance().setAppPackagesList(new ArrayList<>(List.of(app.getPackageName())));
        AutoLoginHelper.getInstance().saveUserDataToLocalDB(stored, true, false);
        AutoLoginHelper.getInstance().saveUserDataToLocalDB(stored, false, true);

        assertEquals(credentials, app.readDecryptValue());

        Prefs.setWebLangPref(app, "de");
        BwinProvider.getInstance().refreshLocalDB(app);

        try (Cursor cursor = app.getContentResolver().query(BwinProvider.getInstance().CONTENT_URI, null, null, null, null)) {
            assertEquals("a second save replaces the first", 1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(stored, cursor.getString(cursor.getColumnIndex("ssoKey")));
            assertEquals(0, cursor.getInt(cursor.getColumnIndex("isAutoLogin")));
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("isFingerprintLogin")));
            assertEquals("de", cursor.getString(cursor.getColumnIndex("WEB_LANG_PREF")));
            assertEquals(app.getPackageName(), cursor.getString(cursor.getColumnIndex("TARGET_PACKAGE")));
        }
    }
}
