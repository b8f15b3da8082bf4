/*
 * Opens the tapped item's link URL through TabDecryptActivity.openDecryptLink and ignores the
 * position.
 */
package com.renlavel.intelligence.activity.home;

import com.renlavel.intelligence.adapter.DecryptInfoAdapter;
import com.renlavel.intelligence.model.DecryptInfoBean;

class TabDecryptItemClickListener implements DecryptInfoAdapter.OnItemClickListener {

    final TabDecryptActivity activity;

    TabDecryptItemClickListener(TabDecryptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DecryptInfoBean bean, int position) {
        activity.openDecryptLink(bean.getLinkUrl());
    }
}
