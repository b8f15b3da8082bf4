/*
 * Decrypt tab screen: it titles itself with the third tab title and lists the entries from
 * DecryptInfoProvider in a vertical RecyclerView. A TabDecryptItemClickListener holding this
 * activity is attached for item clicks. openDecryptLink turns a link value into the next screen.
 * Back presses need a second press within three seconds to exit the app.
 */
package com.renlavel.intelligence.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseFragmentActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.information.InformationActivity;
import com.renlavel.intelligence.adapter.DecryptInfoAdapter;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.manager.DecryptInfoProvider;
import com.renlavel.intelligence.manager.TabHelper;
import com.renlavel.intelligence.model.DecryptInfoBean;

import java.util.List;

/**
 * 解密首页
 *
 */
public class TabDecryptActivity extends QmBaseFragmentActivity {

    /**
     * Starts at 0, so the first back press always shows the tip instead of exiting.
     */
    private long lastBackPressTime;

    @BindView(R.id.decryptListView)
    RecyclerView decryptListView;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;

    private DecryptInfoAdapter decryptAdapter;
    List<DecryptInfoBean> decryptInfoList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mian_decrypt_layout;
    }

    @Override
    protected void initViews() {
        centerTopTitle.setText(TabHelper.tabTitles[2]);
        initDecryptList();
    }

    /**
     * 初始化解密列表
     */
    private void initDecryptList() {
        // The same list instance goes to the adapter, so the adapter reads from the list this
        // field holds.
        decryptInfoList = DecryptInfoProvider.getDecryptInfoList();
        decryptAdapter = new DecryptInfoAdapter(decryptInfoList, this);
        decryptListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        decryptListView.setAdapter(decryptAdapter);
        decryptAdapter.setOnItemClickListener(new TabDecryptItemClickListener(this));
    }

    /**
     * The exact value "information" opens the information list. Any other value, including null,
     * is passed to the detail screen as the "linkUrl" extra.
     */
    final void openDecryptLink(String linkUrl) {
        if ("information".equals(linkUrl)) {
            startActivity(new Intent(this, InformationActivity.class));
        } else {
            Intent intent = new Intent(this, ActionDetailActivity.class);
            intent.putExtra("linkUrl", linkUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Exits only if the previous press was under 3000 ms ago. For example, a press at
            // 10000 then one at 12500 exits because 13000 > 12500, while a second press at 13500
            // shows the tip again and restarts the window.
            if (lastBackPressTime + 3000L > System.currentTimeMillis()) {
                qmActivityManager.exitApp(getApplicationContext());
                super.onBackPressed();
            } else {
                ToastUtils.showToast(this, R.string.exit_app_tip);
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
