package com.dalmenia.betdroid_lib.environments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        assertEquals("env_config's entries, by name", List.of("beta", "Prod"), names(app));

        EnvironmentConfigData prod = EnvironmentConfigManager.getCurrentEnvironmentConfig(app);
        assertEquals("without a stored choice the production environment is current", "Prod", prod.getName());
        assertTrue(prod.isProduction());
        assertEquals("partycasino-nj", prod.getValue(prod.tags.POS.partnerId));
        EnvironmentConfigData beta = EnvironmentConfigManager.loadAllConfigs(app).get(0);
        assertEquals("Prod", beta.getExtendsConfig());
        assertFalse(beta.isEditable());
    }
}
