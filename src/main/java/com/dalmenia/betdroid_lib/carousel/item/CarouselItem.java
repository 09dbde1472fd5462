/*
 * Contract for one carousel entry, giving its type, name, icon, content description and JSON form;
 * the four constants are the JSON keys used.
 */
package com.dalmenia.betdroid_lib.carousel.item;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;

public interface CarouselItem {

    String ICON = "icon";
    String NAME = "name";
    String TYPE = "type";
    String UNICODE = "unicode";

    ContentDescription getContentDescription();

    String getIcon();

    String getJsonString();

    String getName();

    CarouselType getType();

}
