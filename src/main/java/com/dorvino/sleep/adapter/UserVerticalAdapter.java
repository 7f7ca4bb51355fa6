/*
 * Binds PersonInfo records into rows of the item_fragment_user_vertical layout, showing each
 * person's relation text and a circular head image loaded through GlideUtils.
 */
package com.dorvino.sleep.adapter;

import com.dorvino.sleep.R;
import com.dorvino.sleep.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.PersonInfo;

public class UserVerticalAdapter extends BaseQuickAdapter<PersonInfo, BaseViewHolder> {

    public UserVerticalAdapter() {
        super(R.layout.item_fragment_user_vertical);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonInfo item) {
        helper.setText(R.id.tvName, item.getRelation());
        CircleImageView imgHead = helper.getView(R.id.imgHead);
        GlideUtils.showCirclePic(getContext(), item.getImageUrl(), imgHead);
        // The divider is hidden only on the final row, so the list ends without a trailing line;
        // with three items, positions 0 and 1 show it and position 2 hides it.
        if (getData().size() == 1 || helper.getBindingAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            // Recycled holders may have had the divider hidden
            helper.setVisible(R.id.line, true);
        }
    }


}
