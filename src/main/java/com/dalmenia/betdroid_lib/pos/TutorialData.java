/*
 * A mutable model of one tutorial page: image URL, main text, related feature, title and two
 * flags. A new instance starts marked as an empty page and not a slider game, and the empty flag
 * changes only through setTutorialPageEmpty.
 */
package com.dalmenia.betdroid_lib.pos;

public class TutorialData
{
    private String imageUrl;
    private String mainText;
    private String relatedFeature;
    private boolean isSliderGame;
    private String title;
    private boolean isTutorialPageEmpty;

    public TutorialData()
    {
        // A fresh page counts as empty until setTutorialPageEmpty(false) is called; no other
        // setter touches this flag.
        isTutorialPageEmpty = true;
        isSliderGame = false;
    }

    /**
     * Only "1" sets true; any other text, such as "0" or "true", sets false. A null argument
     * throws NullPointerException because equalsIgnoreCase is called on it.
     */
    public void setSliderGame(String isSliderGame)
    {
        if(isSliderGame.equalsIgnoreCase("1"))
        {
            this.isSliderGame = true;
        }
        else
        {
            this.isSliderGame = false;
        }
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getMainText()
    {
        return mainText;
    }

    public String getRelatedFeature()
    {
        return relatedFeature;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isSliderGame()
    {
        return isSliderGame;
    }

    public boolean isTutorialPageEmpty()
    {
        return isTutorialPageEmpty;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setMainText(String mainText)
    {
        this.mainText = mainText;
    }

    public void setRelatedFeature(String relatedFeature)
    {
        this.relatedFeature = relatedFeature;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTutorialPageEmpty(boolean tutorialPageEmpty)
    {
        isTutorialPageEmpty = tutorialPageEmpty;
    }
}
