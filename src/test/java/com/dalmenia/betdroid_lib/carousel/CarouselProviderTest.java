package com.dalmenia.betdroid_lib.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.TopSportCarouselItem;
import com.dalmenia.betdroid_lib.search.Sport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselProviderTest {

    static List<CarouselType> types(List<CarouselItem> items) {
        List<CarouselType> types = new ArrayList<>();
        for (CarouselItem item : items) {
            types.add(item.getType());
        }
        return types;
    }

    @Test
    public void theTabOrderTheUserChoseIsWhatTheNextStartShows() {
        CarouselProvider first = new CarouselProvider();
        List<CarouselItem> reordered = new ArrayList<>(first.getMainBarItems());
        Collections.reverse(reordered);
        List<CarouselType> chosen = types(reordered);
        assertNotEquals(types(first.getMainBarItems()), chosen);

        first.updateItemsWithNewOrder(reordered);

        assertEquals(chosen, types(new CarouselProvider().getMainBarItems()));
    }

    @Test
    public void atMostFourTopSportsAreShownRightAfterToday() {
        CarouselProvider provider = new CarouselProvider();
        List<Sport> sports = new ArrayList<>();
        for (long id = 1; id <= 6; id++) {
            sports.add(new Sport(id, "Sport " + id));
        }

        provider.updateTopSports(sports);

        List<CarouselItem> items = provider.getMainBarItems();
        int today = types(items).indexOf(CarouselType.TODAY);
        List<Long> topSports = new ArrayList<>();
        for (int i = today + 1; i < items.size() && items.get(i).getType() == CarouselType.TOP_SPORT; i++) {
            topSports.add(((TopSportCarouselItem) items.get(i)).getSportId());
        }
        assertEquals(List.of(1L, 2L, 3L, 4L), topSports);
        assertEquals(4, Collections.frequency(types(items), CarouselType.TOP_SPORT));
        assertEquals(1L, ((TopSportCarouselItem) provider.getTopSport()).getSportId());
    }
}
