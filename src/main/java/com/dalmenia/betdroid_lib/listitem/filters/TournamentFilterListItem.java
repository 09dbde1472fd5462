/*
 * Filter row for a single tournament, built from SportFilterTournamentData. The tournament title
 * becomes both the row label and the item name of a new ContentDescTournament, which also gets the
 * icon glyph and the sport id. On click, it reads the content stack from the hosting
 * HomeActivity's home fragment manager and copies carousel context from it into that description.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescTournament;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.pos.tournament.SportFilterTournamentData;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class TournamentFilterListItem extends FilterListItem {

    private ContentDescTournament contentDesc;

    public TournamentFilterListItem(SportFilterTournamentData tournament, int count) {
        super(tournament.getData().getTournamentTitle(), count, false);
        this.contentDesc = new ContentDescTournament(tournament.getData());
        this.contentDesc.setItemName(tournament.getData().getTournamentTitle());
        // getIconString is called during construction; here it returns a constant, so it needs no
        // other field to be set yet.
        this.contentDesc.setItemFontIcon(getIconString());
        this.contentDesc.setSportId(tournament.getSportId());
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity ctx = (HomeActivity) v.getContext();
                // A null or empty stack leaves the description unchanged.
                ContentDescription[] description = ctx.getHomeFManager().peekContentStackDescription();

                if (description != null && description.length > 0) {
                    CarouselType carouselType = description[0].getCarouselType();

                    // Only the first stack entry decides the origin: the row counts as reached
                    // from A-Z sports only when that entry's carousel type is SPORTS.
                    boolean isFromAZSports = (carouselType == CarouselType.SPORTS);

                    getTournamentContentDescription(TournamentFilterListItem.this).setIsFromAZSports(isFromAZSports);
                    getTournamentContentDescription(TournamentFilterListItem.this).setCarouselType(carouselType);

                    if (isFromAZSports) {
                        // For example, with a stack whose first entry is SPORTS and whose last
                        // entry is a sport page, that page's item name becomes the sport name. Its
                        // carousel type also replaces the one set just above. With a single entry,
                        // first and last are the same.
                        getTournamentContentDescription(TournamentFilterListItem.this).setSportName(description[description.length - 1].getItemName());
                        getTournamentContentDescription(TournamentFilterListItem.this).setCarouselType(description[description.length - 1].getCarouselType());

                    }
                }
            }
        };
    }

    /**
     * Static accessor through which the listener reaches the item's private tournament
     * description.
     */
    public static ContentDescTournament getTournamentContentDescription(TournamentFilterListItem item) {
        return item.contentDesc;
    }

    @Override
    public String getIconString() {
        return "\ue999";
    }
}
