/*
 * Builds a grid of selectable market filter items, two per row, from a list of market templates,
 * and reports taps to a listener together with the sport id. initializeMarkets creates the rows
 * and remembers each item view, tagged with its template. A tap marks only the tapped item as
 * selected through setSelectedMarketFilter and then calls the listener. initializeMarkets must run
 * before anything else, since it sets the context, inflater and lists the other methods use.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class MarketTemplatesViewContainer extends LinearLayout
{
  private Listener mClickListener;
  private List<View> mMarketViews;
  private int mSportId;
  private List<MarketTemplate> mMarketTemplates;
  private LayoutInflater mInflater;
  private Context mContext;

  /**
   * A 6 dp margin in pixels, computed once when the class loads from the application instance, so
   * the application must exist by then.
   */
  private final static int MARGIN;

  static
  {
    MARGIN = UiHelper.getPixelForDp(BetdroidApplication.instance(), 6);
  }

  public MarketTemplatesViewContainer(Context context)
  {
    super(context);
  }

  //---------------------------------------------------------
  // Methods
  //---------------------------------------------------------

  private LinearLayout createItemsHorizontalContainer(int itemsInRow)
  {
    LinearLayout container = new LinearLayout(this.mContext);
    container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    container.setOrientation(LinearLayout.HORIZONTAL);
    // A weight sum of 2, with each child weighing 1, gives every item exactly half the row even
    // when the row holds fewer children.
    container.setWeightSum(itemsInRow);

    return container;
  }

  private View createMarketView(final MarketTemplate marketTemplate, boolean selected)
  {
    final View marketView = mInflater.inflate(R.layout.market_filter, null);
    marketView.setLayoutParams(generateMarketViewLayoutParams());

    TextView textView = (TextView) marketView.findViewById(R.id.market_filter_title);
    textView.setText(marketTemplate.getName());
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setSelected(selected);
    UiHelper.setTypeface(textView, selected ? Typeface.BOLD : Typeface.NORMAL);

    marketView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        // The selection is updated before the listener is notified, so the listener sees the
        // tapped item already selected.
        setSelectedMarketFilter(marketTemplate);

        if (mClickListener != null)
        {
          mClickListener.onMarketTemplateClick(mSportId, marketTemplate);
        }
      }
    });

    marketView.setSelected(selected);

    return marketView;
  }

  private LinearLayout.LayoutParams generateMarketViewLayoutParams()
  {
    // Width 0 with weight 1 lets the row's weights split the width instead of each item's content
    // width.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
    params.leftMargin = MARGIN;
    params.rightMargin = MARGIN;
    params.topMargin = MARGIN;
    params.bottomMargin = MARGIN;
    params.weight = 1;
    return params;
  }

  /**
   * initializes Market filters for EventList
   *
   * @param marketTemplates   list of {@link com.dalmenia.betdroid_lib.pos.MarketTemplate} that should be displayed.
   * @param selectedMarketId  selected {@link MarketTemplate} Id
   */
  public void initializeMarkets(int sportId, List<MarketTemplate> marketTemplates, int selectedMarketId, Listener listener)
  {
    mContext = getContext();
    mInflater = LayoutInflater.from(mContext);
    mClickListener = listener;
    mSportId = sportId;
    mMarketTemplates = marketTemplates;
    // Rows are appended with addView and existing children are not removed, so a second call adds
    // a second grid.
    mMarketViews = new ArrayList<>();

    int itemsInRow = 2;
    for (int i = 0; i < mMarketTemplates.size(); i += itemsInRow)
    {
      ViewGroup container = createItemsHorizontalContainer(itemsInRow);
      container.setBackgroundColor(Color.WHITE);

      for (int itemIndex = 0; itemIndex < itemsInRow; itemIndex++)
      {
        int index = i + itemIndex;
        // Example with three templates: row one holds items 0 and 1, and row two holds item 2 plus
        // this filler, which keeps item 2 at half width. The loop stops after the filler.
        if (index >= mMarketTemplates.size())
        {
          View emptyView = new View(mContext);
          emptyView.setLayoutParams(generateMarketViewLayoutParams());
          container.addView(emptyView);
          break;
        }

        MarketTemplate marketTemplate = mMarketTemplates.get(index);
        // A null template adds no view and no filler, leaving its half of the row blank.
        if (marketTemplate != null)
        {
          View marketFilterView = createMarketView(marketTemplate, marketTemplate.getId() == selectedMarketId);
          marketFilterView.setTag(marketTemplate);
          container.addView(marketFilterView);

          mMarketViews.add(marketFilterView);
        }
      }

      addView(container);
    }
  }

  public void setSelectedMarketFilter(MarketTemplate selectedMarketTemplate)
  {
    for (View marketView : mMarketViews)
    {
      Object tag = marketView.getTag();
      // Selection matches by equals on the tag, so the argument need not be the same instance as
      // the listed template. A null argument deselects every item.
      marketView.setSelected(tag instanceof MarketTemplate && tag.equals(selectedMarketTemplate));
    }
  }

  //---------------------------------------------------------
  // Constructors
  //---------------------------------------------------------
  public MarketTemplatesViewContainer(Context context, AttributeSet attr)
  {
    super(context, attr);
  }

  //---------------------------------------------------------
  // Types
  //---------------------------------------------------------

  public interface Listener
  {
    void onMarketTemplateClick(int sportId, MarketTemplate selectedMarketFilterTemplate);
  }
}
