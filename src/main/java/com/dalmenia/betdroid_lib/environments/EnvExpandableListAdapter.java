/*
 * Feeds an expandable list from an EnvPageData: groups come from pageData.getGroups() and each
 * group's children from its getItems(), read fresh on every call, so the adapter keeps no copy.
 * Each row view is inflated once and then reused through a holder stored in its tag, and every
 * bind rewrites all visibilities and content, because a recycled row may last have shown another
 * item or mode. In editable mode a child row shows an EditText and a chooser. Typed text and
 * optional-item checkbox toggles are written straight back into pageData. Confirming the
 * EnvEditItemDialog opened by the chooser calls notifyDataSetChanged, which rebinds every visible
 * row from the updated data.
 */
package com.dalmenia.betdroid_lib.environments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.config.EnvPageData;

public class EnvExpandableListAdapter extends BaseExpandableListAdapter {

    public EnvPageData pageData;
    public Context mContext;

    public EnvExpandableListAdapter(Context context, EnvPageData pageData) {
        this.mContext = context;
        this.pageData = pageData;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        EnvItemHolder holder;

        // A row with no tag has no holder, so it is inflated fresh and its holder is stored in the
        // tag for later reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.envsrc_exp_list_item, null);
            holder = new EnvItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EnvItemHolder) convertView.getTag();
        }

        // Both branches set all three views, because a recycled row may still show the other
        // mode's layout.
        if (pageData.isEditable()) {
            holder.value.setVisibility(View.GONE);
            holder.valueEditable.setVisibility(View.VISIBLE);
            holder.envChooser.setVisibility(View.VISIBLE);
        } else {
            holder.value.setVisibility(View.VISIBLE);
            holder.valueEditable.setVisibility(View.GONE);
            holder.envChooser.setVisibility(View.GONE);
        }

        final EnvPageData.ItemRepresentation item = this.getChild(groupPosition, childPosition);

        holder.update(pageData.isEditable(), item);

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        EnvGroupHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.envsrc_exp_list_group_item_layout,
                    null);
            holder = new EnvGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EnvGroupHolder) convertView.getTag();
        }

        // Expanded groups hide the divider and arrow; collapsed groups show them and reset the
        // arrow glyph on each bind.
        if (isExpanded) {
            holder.bottomLine.setVisibility(View.GONE);
            holder.groupArrow.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.groupArrow.setVisibility(View.VISIBLE);
            holder.groupArrow.setText("\ue967");
        }
        final EnvPageData.GroupOfItems group = getGroup(groupPosition);
        holder.update(group);
        return convertView;
    }

    @Override
    public EnvPageData.ItemRepresentation getChild(int groupPosition, int childPosition) {
        return this.pageData.getGroups().get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child id is 0, and hasStableIds returns false, so rows are matched by position
        // only.
        return 0L;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.pageData.getGroups().get(groupPosition).getItems().size();
    }

    @Override
    public EnvPageData.GroupOfItems getGroup(int groupPosition) {
        return this.pageData.getGroups().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.pageData.getGroups().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0L;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Caches one child row's views together with the item currently bound to it. The single
     * watcher reads the item field when text changes, so edits always go to whichever item the row
     * shows now.
     */
    public class EnvItemHolder {
        private final View itemContent;
        private TextView name;
        private final CheckBox checkBox;
        private TextView value;
        private EditText valueEditable;
        private View envChooser;

        private EnvPageData.ItemRepresentation item;

        public EnvItemHolder(View itemView) {
            this.itemContent = itemView.findViewById(R.id.item_content);
            this.name = (TextView) itemView.findViewById(R.id.env_item_name);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            this.value = (TextView) itemView.findViewById(R.id.env_item_value);
            this.valueEditable = (EditText) itemView.findViewById(R.id.env_item_value_editable);
            this.envChooser = itemView.findViewById(R.id.env_config_chooser);
            ((TextView) this.envChooser).setText("\ue981");
        }

        public void update(boolean isEditable, final EnvPageData.ItemRepresentation item) {
            // Optional items show a checkbox that mirrors pageData's enabled flag for the item's
            // index and greys out the row content when it is off.
            if (item.getIsOptional()) {
                this.checkBox.setVisibility(View.VISIBLE);
                // Clearing the old listener before setChecked stops the restored state from firing
                // the previous item's listener, which on a recycled row would write this state
                // into the wrong index.
                this.checkBox.setOnCheckedChangeListener(null);
                this.itemContent.setEnabled(pageData.isValueEnabled(item.getIndex()));
                this.checkBox.setChecked(pageData.isValueEnabled(item.getIndex()));
                this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        itemContent.setEnabled(isChecked);
                        pageData.setValueEnabled(item.getIndex(), isChecked);
                    }
                });
            } else {
                // Non-optional rows hide the checkbox and are always enabled. The listener is
                // still dropped so a hidden box never writes back.
                this.checkBox.setVisibility(View.GONE);
                this.checkBox.setOnCheckedChangeListener(null);
                itemContent.setEnabled(true);
            }

            this.item = item;
            this.name.setText(item.getTagName());
            this.value.setText(item.getValue());
            // The watcher is detached before setText so loading the value does not call putValue
            // with it. This also keeps the watcher from being added twice when an editable row is
            // rebound.
            this.valueEditable.removeTextChangedListener(watcher);
            this.valueEditable.setText(item.getValue());
            // Only editable mode re-attaches the watcher and the chooser click handler, so in
            // read-only mode edits are not written back.
            if (isEditable) {
                this.envChooser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog edits the holder's item at click time. On OK,
                        // notifyDataSetChanged rebinds all rows so the new value appears.
                        EnvEditItemDialog dialog = new EnvEditItemDialog(EnvItemHolder.this.item, pageData, value.getContext()) {
                            @Override
                            public void onClickOkBtn() {
                                notifyDataSetChanged();
                            }
                        };
                        dialog.show();
                    }
                });
                this.valueEditable.addTextChangedListener(watcher);
            }

        }

        public TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                pageData.putValue(item, editable.toString());
            }
        };
    }

    public class EnvGroupHolder {
        public final TextView name;
        public final TextView groupArrow;
        public final View bottomLine;

        public EnvGroupHolder(final View groupConvertView) {
            name = (TextView) groupConvertView.findViewById(R.id.env_group_name);
            groupArrow = (TextView) groupConvertView.findViewById(R.id.env_group_arrow);
            bottomLine = groupConvertView.findViewById(R.id.env_bottom_line);
        }


        public void update(final EnvPageData.GroupOfItems groupOfItems) {
            name.setText(groupOfItems.getTagName());
        }
    }
}
