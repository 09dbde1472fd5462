/*
 * Immutable cross-sale offer, the type returned by Pos.getCrossSaleOfferSiteCoreData: a title, a
 * URL and a flag for showing the offer as new, all set in the constructor.
 */
package com.dalmenia.betdroid_lib.pos;

public class CrossSaleOfferData
{

    private String mTitle;

    private String mUrl;

    private boolean showNew;

    public CrossSaleOfferData( String title, String url, boolean showNew )
    {
        super();
        mTitle = title;
        mUrl = url;
        this.showNew = showNew;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public boolean isShowNew()
    {
        return showNew;
    }

}
