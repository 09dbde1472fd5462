package com.dalmenia.betdroid_lib.data;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.info.Info;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of loaded page data, keyed by the content description's stable id. It also
 * keeps the latest data per info type and the last content shown in each carousel tab. Cleared on
 * logout and when the system runs low on memory.
 */
public class DataCache {

    private static final DataCache instance = new DataCache();

    private final Map<String, Info> mInfoByDescription = new ConcurrentHashMap<String, Info>();
    private final Map<InfoType, Info> mInfoByType = new ConcurrentHashMap<InfoType, Info>();
    private final Map<CarouselType, ContentDescription> mCarouselContent = new ConcurrentHashMap<CarouselType, ContentDescription>();

    public static DataCache getInstance() {
        return instance;
    }

    public void onCreateApplication(BetdroidApplication application) {
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                    removeAll();
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                removeAll();
            }
        });
    }

    /**
     * Latest data stored for a description of this info type, or null.
     */
    public Info get(InfoType infoType) {
        return infoType == null ? null : mInfoByType.get(infoType);
    }

    public static Info get(ContentDescription contentDescription) {
        return contentDescription == null ? null
                : instance.mInfoByDescription.get(contentDescription.getContentDescriptionStableId());
    }

    public static void put(ContentDescription contentDescription, Info info) {
        if (contentDescription == null || info == null) {
            return;
        }
        instance.mInfoByDescription.put(contentDescription.getContentDescriptionStableId(), info);
        if (contentDescription.type != null && contentDescription.type.infoType != null) {
            instance.mInfoByType.put(contentDescription.type.infoType, info);
        }
    }

    /**
     * Stores the data and remembers the description as the last content of its carousel tab.
     */
    public static void putCarouselCacheContent(ContentDescription contentDescription, Info info) {
        if (contentDescription == null || contentDescription.getCarouselType() == null) {
            return;
        }
        put(contentDescription, info);
        instance.mCarouselContent.put(contentDescription.getCarouselType(), contentDescription);
    }

    /**
     * The last content shown in the carousel tab of the given description, or null.
     */
    public static ContentDescription getCarouselCacheContent(ContentDescription contentDescription) {
        if (contentDescription == null || contentDescription.getCarouselType() == null) {
            return null;
        }
        return instance.mCarouselContent.get(contentDescription.getCarouselType());
    }

    public static void removeAll() {
        instance.mInfoByDescription.clear();
        instance.mInfoByType.clear();
        instance.mCarouselContent.clear();
    }
}
