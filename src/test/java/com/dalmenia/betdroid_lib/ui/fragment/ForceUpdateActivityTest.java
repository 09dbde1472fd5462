package com.dalmenia.betdroid_lib.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class ForceUpdateActivityTest {

    private PlayMarketConfig configBefore;

    @Before
    public void setUp() throws Exception {
        // The update pop-up texts as the Sitecore service sends them.
        String strings = "<parameters><parameter key=\\\"forceupdate_title\\\">Update required</parameter>"
                + "<parameter key=\\\"forceupdate_title1\\\">New version</parameter>"
                + "<parameter key=\\\"forceupdate_info\\\">This version is no longer supported.</parameter>"
                + "<parameter key=\\\"softupdate_downloadbtn_text\\\">Update now</parameter></parameters>";
        SiteCoreData siteCore = new SiteCoreData();
        siteCore.setUpdatePopUpContent(new UpdatePopUpContent(
                new JSONObject("{\"Fields\":[{\"Key\":\"strings\",\"Content\":\"" + strings + "\"}]}")));
        BetdroidApplication.instance().setSiteCoreData(siteCore);
        configBefore = AppConfig.instance().getPlayMarketConfig();
        AppConfig.instance().setPlayMarketConfig(new PlayMarketConfig());
    }

    @After
    public void tearDown() {
        AppConfig.instance().setPlayMarketConfig(configBefore);
    }

    private static ForceUpdateActivity open() {
        Context app = BetdroidApplication.instance();
        return Robolectric.buildActivity(ForceUpdateActivity.class, new Intent(app, ForceUpdateActivity.class)).setup().get();
    }

    private static String text(ForceUpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theUpdatePageShowsItsTextsAndItsButtonOpensTheStoresUpdatePage() {
        AppConfig.instance().getPlayMarketConfig().setPlayStoreUpgradeReq(true);
        AppConfig.instance().getPlayMarketConfig().setUpdateUrl("market://details?id=com.dalmenia.cas_wrapper_partycasino_nj");
        ForceUpdateActivity activity = open();
        assertEquals("Update required", text(activity, R.id.tv_title_one));
        assertEquals("New version", text(activity, R.id.tv_title_two));
        assertEquals("This version is no longer supported.", text(activity, R.id.tv_content_one));
        assertEquals("a text the service leaves out stays empty", "", text(activity, R.id.tv_content_two));
        assertEquals("Update now", text(activity, R.id.btn_download));

        activity.findViewById(R.id.btn_download).performClick();
        Intent store = shadowOf(BetdroidApplication.instance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalmenia.cas_wrapper_partycasino_nj", store.getDataString());
    }

    @Test
    public void withoutAStoreUpgradeTheNewVersionIsDownloadedFromTheUpdateUrl() {
        AppConfig.instance().getPlayMarketConfig().setPlayStoreUpgradeReq(false);
        BetdroidApplication.instance().setUpdateUrl("http://127.0.0.1/partycasino.apk");
        BetdroidApplication.instance().getSiteCoreData().setUpdatePopUpContent(null);
        ForceUpdateActivity activity = open();
        assertEquals("without update content the button keeps its layout word", "Update now", text(activity, R.id.btn_download));
        activity.findViewById(R.id.btn_download).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(1) != null ? downloads.getRequest(1) : downloads.getRequest(0);
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        assertEquals("http://127.0.0.1/partycasino.apk", shadowRequest.getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowRequest.getMimeType().toString());
        assertNull(shadowOf(BetdroidApplication.instance()).getNextStartedActivity());
    }

    @Test
    public void theUpgradeDialogOpensWithItsDefaultTextsWhenTheConfigHasNoPlayMarketSection() {
        AppConfig.instance().setPlayMarketConfig(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeDialogFragment dialog = new UpgradeDialogFragment(null, true);
        host.getSupportFragmentManager().beginTransaction().add(dialog, "upgrade").commitNow();
        assertEquals("Update available", ((TextView) dialog.getView().findViewById(R.id.upgrade_title)).getText().toString());
    }
}
