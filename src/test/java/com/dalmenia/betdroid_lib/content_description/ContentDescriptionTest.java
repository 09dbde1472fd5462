package com.dalmenia.betdroid_lib.content_description;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.carousel.CarouselType;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentDescriptionTest {

    @Test
    public void theLastPagesShownAreStoredAndComeBackAsTheSamePages() {
        BetdroidApplication app = BetdroidApplication.instance();
        ContentDescription lobby = new ContentDescription(CarouselType.LOBBY);
        lobby.selectedMarketTemplates.put(4, 17);
        lobby.selectedMarketTemplates.put(5, 25);
        ContentDescEventDetail event = new ContentDescEventDetail(101, "bwin", 7);

        Prefs.setContentDescriptionArray(app, ContentDescription.getDescriptionsAsString(new ContentDescription[] {lobby, event}));
        ContentDescription[] restored = ContentDescription.getSavedDescriptions(app);

        assertEquals(2, restored.length);
        assertEquals(lobby, restored[0]);
        assertEquals(lobby.getItemName(), restored[0].getItemName());
        assertEquals(Map.of(4, 17, 5, 25), restored[0].selectedMarketTemplates);
        assertTrue(restored[1] instanceof ContentDescEventDetail);
        ContentDescEventDetail restoredEvent = (ContentDescEventDetail) restored[1];
        assertEquals(101, restoredEvent.eventId);
        assertEquals(7, restoredEvent.initialMarketGroupId);
        assertEquals(event.getContentDescriptionStableId(), restoredEvent.getContentDescriptionStableId());

        Prefs.setContentDescriptionArray(app, "[[0,");
        assertNull("unreadable text restores nothing", ContentDescription.getSavedDescriptions(app));
    }

    @Test
    public void aPageHandedOverInAParcelKeepsItsKind() {
        Parcel parcel = Parcel.obtain();
        new ContentDescEventDetail(202, "bwin", 3).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        ContentDescription read = AbstractContentDescription.CREATOR.createFromParcel(parcel);

        assertEquals(ContentDescriptionType.event_detail, read.type);
        assertEquals(202, ((ContentDescEventDetail) read).eventId);
        parcel.recycle();
    }
}
