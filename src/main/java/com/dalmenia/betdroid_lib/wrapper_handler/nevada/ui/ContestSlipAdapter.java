/*
 * Feeds an expandable list of contest picks: each group is a GameGroupItem shown as a header with
 * its date and league name, and each child is a Game from that group's item list. A child row
 * binds up to two SportsSelectionPair rows, each with a left and a right button, plus a
 * tie-breaker score field shown when the game needs a total score. Taps go through onSelect and
 * deselectAnotherItem, which change the SportsSelection objects in place and report each change to
 * the owning ContestPaySlipFragment through onPairSelected. The fragment's canSelect decides
 * whether a new pick may be added, and tie-breaker edits reach it as an integer through
 * onTextChanged.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GameGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GameStat;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.MandatoryPickStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.PickSelectionType;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.SportsSelection;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.SportsSelectionPair;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Game;

import java.util.List;

public class ContestSlipAdapter implements ExpandableListAdapter {
    /**
     * Backing data read on every count, lookup and bind call; the adapter keeps the caller's list
     * reference, so edits to that list show up on the next call.
     */
    private List<GameGroupItem> gameGroupItemList;
    /**
     * Owning fragment: supplies the activity used for inflation and the resources for colors and
     * drawables, and receives the selection and tie-breaker callbacks.
     */
    private ContestPaySlipFragment context;

    public ContestSlipAdapter(ContestPaySlipFragment context, List<GameGroupItem> gameGroupItemList) {
        this.context = context;
        this.gameGroupItemList = gameGroupItemList;
    }

    public ContestSlipAdapter(ContestPaySlipFragment context) {
        this.context = context;
    }

    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return gameGroupItemList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return gameGroupItemList.get(groupPosition).getGameItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gameGroupItemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gameGroupItemList.get(groupPosition).getGameItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // This assumes each child entry in getGameItemList is a Game; any other type throws
        // ClassCastException here.
        Game game = gameGroupItemList.get(groupPosition).getGameItemList().get(childPosition);
        // Inflates contest_slip_item_layout only when the list offers no recycled row, and stores
        // a ChildItemViewHolder as the view tag so later binds skip the view lookups.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.contest_slip_item_layout, null);
            convertView.setTag(new ChildItemViewHolder(convertView));
        }
        // The holder is built once per inflated view and reused, so each view keeps a single
        // text watcher on its EditText.
        ChildItemViewHolder holder = (ChildItemViewHolder) convertView.getTag();
        // Every field is rebound, since a recycled row still shows the previous game's text,
        // visibility and click listeners.
        initialize(holder, game);
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GameGroupItem gameGroupItem = gameGroupItemList.get(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.contest_slip_header_layout, null);
        }
        // The arrow is set on every call because a recycled header may come from a group in the
        // other expanded state.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.contest_slip_header_arrow);
        if (isExpanded)
            imageView.setImageResource(R.drawable.up_white);
        else
            imageView.setImageResource(R.drawable.down_white);
        TextView textView1 = (TextView) convertView.findViewById(R.id.contest_slip_header_game_date);
        textView1.setText(DateUtil.getFormattedDate(gameGroupItem.getGameDate()));
        TextView textView2 = (TextView) convertView.findViewById(R.id.contest_slip_header_league_name);
        textView2.setText(gameGroupItem.getLeagueName());
        // The second description line is hidden for every group header.
        TextView textView3 = (TextView) convertView.findViewById(R.id.contest_slip_header_description2);
        textView3.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }


    /**
     * Binds in a fixed order: heading, place and time, tie-breaker, then either the closed message
     * or the two pairs. A closed game hides the tie-breaker after it was made visible, so the
     * game-state check must stay after the tie-breaker line. Each click listener captures this
     * game's pairs list and this holder, and setOnClickListener replaces whatever listener an
     * earlier bind left on the recycled button.
     */
    private void initialize(final ChildItemViewHolder holder, final Game game) {
        final List<SportsSelectionPair> pairs = game.getPairs();
        // The heading shows only when it is non-null and non-empty; comparing with an empty string
        // is just an emptiness test.
        if (game.getHeading() != null && !game.getHeading().equalsIgnoreCase("")) {
            holder.heading.setVisibility(View.VISIBLE);
            holder.heading.setText(game.getHeading());
        } else {
            holder.heading.setVisibility(View.GONE);
        }

        holder.placeTime.setText(game.getPlaceTime());
        holder.tieBreakerLayout.setVisibility(game.isTotalScoreMandatory() ? View.VISIBLE : View.GONE);
        if (game.isTotalScoreMandatory()) {
            // A stored total of 0 shows as an empty field, so 0 and unset look alike; a total of
            // 45 shows as "45". setText also fires the holder's text watcher, so binding reports
            // the shown value back through onTextChanged, with 0 for the empty case.
            holder.editText.setText(game.getTotalScore() != 0 ? game.getTotalScore() + "" : "");
        }
        // Any status text other than the name of GameStat.Open, compared without case, counts as
        // closed and hides both pairs and the tie-breaker.
        if (!game.getGameStat().equalsIgnoreCase(GameStat.Open.name())) {
            holder.tieBreakerLayout.setVisibility(View.GONE);
            holder.pair1.setVisibility(View.GONE);
            holder.pair2.setVisibility(View.GONE);
            holder.gameClosed.setText("Game is closed");
            holder.gameClosed.setVisibility(View.VISIBLE);
        } else {
            holder.gameClosed.setVisibility(View.GONE);
            // The size check runs before get(0), so an empty list hides pair1 without an index
            // error; a null first entry hides it too.
            if (pairs == null || pairs.size() <= 0 || pairs.get(0) == null) {
                holder.pair1.setVisibility(View.GONE);
            } else {
                holder.pair1.setVisibility(View.VISIBLE);
                holder.pair1leftItem.setText(pairs.get(0).getLeftItem().getGameDescription());
                holder.pair1rightItem.setText(pairs.get(0).getRightItem().getGameDescription());
                // Background is drawn from the selection's pick type and the pair's mandatory
                // status; setStatus then enables or disables the button from the same pick type.
                setButtonBackground(holder.pair1leftItem, pairs.get(0).getLeftItem(), pairs.get(0));
                setButtonBackground(holder.pair1rightItem, pairs.get(0).getRightItem(), pairs.get(0));
                setStatus(holder.pair1leftItem, pairs.get(0).getLeftItem());
                setStatus(holder.pair1rightItem, pairs.get(0).getRightItem());

                // The listener reaches the opposite button through the holder, so a tap can redraw
                // both sides of pair 0.
                holder.pair1leftItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        topLeftBtnTapped((TextView) view, pairs, holder.pair1rightItem);
                    }
                });
                holder.pair1rightItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        topRightBtnTapped((TextView) view, pairs, holder.pair1leftItem);
                    }
                });
            }

            // pair2 needs at least two entries with a non-null second one; a one-entry list shows
            // pair1 only.
            if (pairs == null || pairs.size() <= 1 || pairs.get(1) == null) {
                holder.pair2.setVisibility(View.GONE);
            } else {
                holder.pair2.setVisibility(View.VISIBLE);
                holder.pair2leftItem.setText(pairs.get(1).getLeftItem().getGameDescription());
                holder.pair2rightItem.setText(pairs.get(1).getRightItem().getGameDescription());
                setButtonBackground(holder.pair2leftItem, pairs.get(1).getLeftItem(), pairs.get(1));
                setButtonBackground(holder.pair2rightItem, pairs.get(1).getRightItem(), pairs.get(1));
                setStatus(holder.pair2leftItem, pairs.get(1).getLeftItem());
                setStatus(holder.pair2rightItem, pairs.get(1).getRightItem());

                holder.pair2leftItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomLeftBtnTapped((TextView) view, pairs, holder.pair2rightItem);
                    }
                });
                holder.pair2rightItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomRightBtnTapped((TextView) view, pairs, holder.pair2leftItem);
                    }
                });
            }
        }
    }

    /**
     * Toggles a selection unless it is Disabled. Turning a pick on needs context.canSelect() to be
     * true, while turning one off is always allowed. Example: selected false and canSelect false
     * gives isSelected true, the test fails, and nothing changes; selected true gives isSelected
     * false, so it clears whatever canSelect says. After a change the fragment hears the new state
     * and the button is redrawn.
     */
    private void onSelect(TextView button, SportsSelectionPair pair, SportsSelection selection) {
        if (selection.pickSelectionType() != PickSelectionType.Disabled) {
            boolean isSelected = !selection.isSelected();
            if (context.canSelect() || !isSelected) {
                selection.setSelected(isSelected);
                context.onPairSelected(isSelected);
                setButtonBackground(button, selection, pair);
            }
        }
    }

    /**
     * The opposite side is cleared only if it was selected, so onPairSelected(false) fires once
     * per real change and not on every tap.
     */
    private void deselectAnotherItem(SportsSelection otherSelection, TextView otherButton, SportsSelectionPair pair) {
        if (otherSelection.isSelected()) {
            otherSelection.setSelected(false);
            context.onPairSelected(false);
            setButtonBackground(otherButton, otherSelection, pair);
        }
    }

    /**
     * Priority: Disabled wins with dark grey on the disabled shape; Selected gives white text and
     * the mandatory-selected shape when the pair is MandatorySelected, otherwise the plain
     * selected shape; an unselected button in a Mandatory or MandatorySelected pair gets white on
     * the mandatory shape. With none of these it stays black on the normal shape.
     */
    private void setButtonBackground(TextView button, SportsSelection selection, SportsSelectionPair pair) {
        int colorId = R.color.black;
        int backgroundId = R.drawable.selection_round_rectangle_normal;
        if (selection.pickSelectionType() == PickSelectionType.Disabled) {
            backgroundId = R.drawable.selection_round_rectangle_disabled;
            colorId = R.color.dark_grey;
        } else if (selection.pickSelectionType() == PickSelectionType.Selected) {
            colorId = R.color.white;
            backgroundId = pair.getMandatoryPickStatus() == MandatoryPickStatus.MandatorySelected ? R.drawable.selection_round_rectangle_mandatory_selected :
                    R.drawable.selection_round_rectangle_selected;
        } else {
            if (pair.getMandatoryPickStatus() == MandatoryPickStatus.Mandatory || pair.getMandatoryPickStatus() == MandatoryPickStatus.MandatorySelected) {
                colorId = R.color.white;
                backgroundId = R.drawable.selection_round_rectangle_mandatory_normal;
            }
        }
        // Colors and drawables come from the fragment's resources.
        button.setTextColor(context.getResources().getColor(colorId));
        button.setBackground(context.getResources().getDrawable(backgroundId));
    }

    /**
     * Sets text color only, by the same rules as setButtonBackground: dark grey when Disabled,
     * white when Selected or in a mandatory pair, black otherwise.
     */
    private void setButtonTitleColor(TextView button, SportsSelection selection, SportsSelectionPair pair) {
        int colorId = R.color.black;
        if (selection.pickSelectionType() == PickSelectionType.Selected) {
            colorId = R.color.white;
        } else {
            if (pair.getMandatoryPickStatus() == MandatoryPickStatus.Mandatory || pair.getMandatoryPickStatus() == MandatoryPickStatus.MandatorySelected)
                colorId = R.color.white;
        }
        button.setTextColor(selection.pickSelectionType() == PickSelectionType.Disabled ? context.getResources().getColor(R.color.dark_grey) : context.getResources().getColor(colorId));
    }

    /**
     * onSelect also ignores Disabled selections, so a tap on such a button changes no state.
     */
    private void setStatus(TextView button, SportsSelection selection) {
        button.setEnabled(selection.pickSelectionType() == PickSelectionType.Disabled ? false : true);
        button.setClickable(selection.pickSelectionType() == PickSelectionType.Disabled ? false : true);
    }

    /**
     * Order matters: the tapped side toggles first, then the opposite side is cleared only if the
     * tapped side ended up selected, so a tap never leaves both sides selected.
     */
    private void topLeftBtnTapped(TextView button, List<SportsSelectionPair> selectionPair, TextView otherButton) {
        SportsSelection left = selectionPair.get(0).getLeftItem();
        onSelect(button, selectionPair.get(0), left);
        if (left.isSelected())
            deselectAnotherItem(selectionPair.get(0).getRightItem(), otherButton, selectionPair.get(0));
    }

    /**
     * Mirror of topLeftBtnTapped for the right side of pair 0; the local named left holds the
     * right item.
     */
    private void topRightBtnTapped(TextView button, List<SportsSelectionPair> selectionPair, TextView otherButton) {
        SportsSelection left = selectionPair.get(0).getRightItem();
        onSelect(button, selectionPair.get(0), left);
        if (left.isSelected())
            deselectAnotherItem(selectionPair.get(0).getLeftItem(), otherButton, selectionPair.get(0));
    }

    /**
     * Same toggle-then-clear sequence as the top handlers, on the pair at index 1.
     */
    private void bottomLeftBtnTapped(TextView button, List<SportsSelectionPair> selectionPair, TextView otherButton) {
        SportsSelection left = selectionPair.get(1).getLeftItem();
        onSelect(button, selectionPair.get(1), left);
        if (left.isSelected())
            deselectAnotherItem(selectionPair.get(1).getRightItem(), otherButton, selectionPair.get(1));
    }

    /**
     * Right side of the pair at index 1; the local named left again holds the right item.
     */
    private void bottomRightBtnTapped(TextView button, List<SportsSelectionPair> selectionPair, TextView otherButton) {
        SportsSelection left = selectionPair.get(1).getRightItem();
        onSelect(button, selectionPair.get(1), left);
        if (left.isSelected())
            deselectAnotherItem(selectionPair.get(1).getLeftItem(), otherButton, selectionPair.get(1));
    }


    /**
     * Caches a row's subviews once per inflated view: pair buttons are found inside their pair
     * containers and the tie-breaker views inside tieBreakerLayout. Being an inner class lets its
     * text watcher reach the adapter's fragment.
     */
    public class ChildItemViewHolder {
        public TextView heading;
        public TextView placeTime;
        public TextView tieBreakerTitle;
        public TextView tieBreakerDescription;
        public TextView gameClosed;
        public EditText editText;
        public View pair1;
        public View pair2;
        public TextView pair1leftItem;
        public TextView pair1rightItem;
        public TextView pair2leftItem;
        public TextView pair2rightItem;
        public View tieBreakerLayout;


        public ChildItemViewHolder(View convertView) {
            heading = (TextView) convertView.findViewById(R.id.contest_slip_item_heading);
            placeTime = (TextView) convertView.findViewById(R.id.contest_slip_item_title);
            gameClosed = (TextView) convertView.findViewById(R.id.contest_slip_item_game_closed);
            tieBreakerLayout = convertView.findViewById(R.id.contest_slip_tie_breaker_layout);
            tieBreakerTitle = (TextView) tieBreakerLayout.findViewById(R.id.contest_slip_tie_breaker_title);
            tieBreakerDescription = (TextView) tieBreakerLayout.findViewById(R.id.contest_slip_tie_breaker_description);
            editText = (EditText) tieBreakerLayout.findViewById(R.id.contest_slip_tie_breaker_et);
            // Puts the caret after any existing text when the row is first built.
            editText.setSelection(editText.getText().length());

            pair1 = convertView.findViewById(R.id.contest_slip_pair1);
            pair2 = convertView.findViewById(R.id.contest_slip_pair2);

            pair1leftItem = (TextView) pair1.findViewById(R.id.contest_slip_pair1_left_item);
            pair1rightItem = (TextView) pair1.findViewById(R.id.contest_slip_pair1_right_item);
            pair2leftItem = (TextView) pair2.findViewById(R.id.contest_slip_pair2_left_item);
            pair2rightItem = (TextView) pair2.findViewById(R.id.contest_slip_pair2_right_item);

            // The watcher has no link to the row's Game, so each value goes only to the fragment.
            // Empty text reports 0, and text that Integer.parseInt rejects, such as letters or a
            // number beyond int range, is caught, logged and also reports 0. Example: "12" reports
            // 12, while "" and "abc" both report 0.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable ed) {
                    int result = 0;
                    try {
                        if (!TextUtils.isEmpty(ed)) {
                            result = Integer.parseInt(ed.toString());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    context.onTextChanged(result);
                    // The caret is moved back to the end after each change, including changes made
                    // by setText during binding.
                    editText.setSelection(editText.getText().length());
                }
            });
        }
    }


}
