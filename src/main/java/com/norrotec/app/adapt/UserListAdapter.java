/*
 * Recycler adapter whose every view type is a UserListViewHolder, handed the stored context and
 * this adapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.UserListViewHolder;

public class UserListAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;

    public UserListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        UserListViewHolder userListViewHolder = new UserListViewHolder(parent);
        userListViewHolder.setmContext(mContext);
        // The setter named setSpreadAdapter is reused here to pass this UserListAdapter.
        userListViewHolder.setSpreadAdapter(this);
        return userListViewHolder;
    }
}
