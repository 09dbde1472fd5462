package com.dalmenia.betdroid_lib.environments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class EnviromentActivityTest {

    @Test
    public void anEnvironmentChosenOnItsTabIsStoredAsTheCurrentOneWhenTheScreenIsLeft() {
        Context app = BetdroidApplication.instance();
        // As the home screen's settings icon opens it.
        Intent intent = new Intent(app, EnviromentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<EnviromentActivity> controller = Robolectric.buildActivity(EnviromentActivity.class, intent).setup();
        EnviromentActivity activity = controller.get();

        EnvTabsView tabs = activity.findViewById(R.id.tabs_layout);
        tabs.getTabViewAtIndex(names(app).indexOf("beta")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beta", activity.currentEnvName);

        controller.pause();
        assertEquals("beta", EnvPrefs.getCurrentEnvName(app));
        EnvironmentConfigData current = EnvironmentConfigManager.getCurrentEnvironmentConfig(app);
        assertEquals("beta", current.getName());
        assertFalse(current.isProduction());
    }

    @Test
    public void itsApplyButtonStoresTheChosenEnvironmentAndRestartsTheApp() {
        Context app = BetdroidApplication.instance();
        Intent intent = new Intent(app, EnviromentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EnviromentActivity activity = Robolectric.buildActivity(EnviromentActivity.class, intent).setup().get();
        ((EnvTabsView) activity.findViewById(R.id.tabs_layout)).getTabViewAtIndex(names(app).indexOf("beta")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the app ends its process to restart: here the exit is stopped and its status kept
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(IllegalStateException.class, () -> activity.findViewById(R.id.restart_env_button).performClick());
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        assertEquals("beta", EnvPrefs.getCurrentEnvName(app));
        assertEquals("beta", EnvironmentConfigManager.getCurrentEnvironmentConfig(app).getName());
        ShadowAlarmManager.ScheduledAlarm relaunch = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(relaunch.operation).getSavedIntent().getComponent());
    }

    @Test
    public void openingAndLeavingItWithNothingStoredKeepsProduction() throws Exception {
        Context app = BetdroidApplication.instance();
        Intent intent = new Intent(app, EnviromentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EnviromentActivity activity = Robolectric.buildActivity(EnviromentActivity.class, intent).setup().pause().get();
        assertEquals("Prod", activity.currentEnvName);
        assertEquals("Prod", EnvPrefs.getCurrentEnvName(app));

        // the next start is a new process: it reads the current environment anew
        ReflectionHelpers.setStaticField(EnvironmentManager.class, "mCurrentConfig", null);
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            String config = new JSONObject(server.requestsTo("/V3/Batch.svc/").get(0).body)
                    .getJSONArray("Entries").getJSONObject(0).getString("relativeUri");
            assertTrue(config, config.endsWith("?env=prod"));
        }
    }

    private static List<String> names(Context app) {
        List<String> names = new ArrayList<>();
        for (EnvironmentConfigData config : EnvironmentConfigManager.loadAllConfigs(app)) {
            names.add(config.getName());
        }
        return names;
    }

    @Test
    public void theEnvironmentsAreReadFromEnvConfigWithProdAsTheProductionOne() {
        Context app = BetdroidApplication.instance();
        assertEquals("env_config's entries, by name", List.of("Prod", "beta"), names(app));

        EnvironmentConfigData prod = EnvironmentConfigManager.getCurrentEnvironmentConfig(app);
        assertEquals("without a stored choice the production environment is current", "Prod", prod.getName());
        assertTrue(prod.isProduction());
        assertEquals("partycasino-nj", prod.getValue(prod.tags.POS.partnerId));
        EnvironmentConfigData beta = EnvironmentConfigManager.loadAllConfigs(app).get(1);
        assertEquals("Prod", beta.getExtendsConfig());
        assertFalse(beta.isEditable());
    }
}
