/*
 * Lists news categories. On creation it starts a background request, parses the reply into
 * NewsCategoryBean objects and fills the list with their titles. Tapping a row opens that
 * category's URL in ActionDetailActivity. The categories list and the adapter's titles are built
 * in the same order, so a list position indexes straight into categories.
 */
package com.renlavel.intelligence.activity.information;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.controller.service.UserCenterService;
import com.renlavel.intelligence.model.NewsCategoryBean;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserSessionStore;

import java.util.ArrayList;
import java.util.List;

import app.request.UserApi;
import prefs.PreferenceHelper;
import util.ImageHelper;
import util.JsonUtils;

/**
 * 竞彩资讯：资讯分类列表，点击分类打开其url
 */
public class InformationActivity extends QmBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;
    @BindView(R.id.categoryListView)
    ListView categoryListView;

    @Inject
    private ImageHelper publicMethod;
    @Inject
    private PreferenceHelper rwSharedPreferences;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private UserApi httpCommonInterface;
    @Inject
    private UserSessionStore userUtils;

    /**
     * Kept in the same order as the titles shown in the list, and onItemClick relies on this to
     * map a tapped row back to its URL. It stays empty until a request succeeds.
     */
    private final List<NewsCategoryBean> categories = new ArrayList<NewsCategoryBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        centerTopTitle.setText("竞彩资讯");
        commonBackBtn.setVisibility(View.VISIBLE);
        commonBackBtn.setOnClickListener(this);
        categoryListView.setOnItemClickListener(this);
        // doInBackground ignores the string argument.
        new CategoryTask().execute("");
    }

    @Override
    protected int getContentView() {
        return R.layout.information_layout;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position matches the index in categories because the adapter was built from titles in
        // that order.
        ActionDetailActivity.launchToDetail(this, categories.get(position).getUrl());
    }

    class CategoryTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            // Runs on a worker thread and returns the parsed reply, so onPostExecute on the UI
            // thread only handles the outcome.
            return JsonUtils.parseObject(httpCommonInterface.buildNewsUrl(), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            // Any code other than "0000" counts as failure. A null result shows a generic network
            // message and any other failure shows the server's message; in both cases the current
            // list is left unchanged.
            if (result == null || !"0000".equals(result.getErrorCode())) {
                ToastUtils.showErrorToast(InformationActivity.this, result == null ? "网络异常，请稍后重试" : result.getMessage());
                return;
            }
            // Cleared before it is refilled so a repeated load does not duplicate entries and
            // stays aligned with the new titles.
            categories.clear();
            categories.addAll(JsonUtils.parseList(result.getResult(), NewsCategoryBean.class));
            List<String> titles = new ArrayList<String>();
            for (NewsCategoryBean category : categories) {
                titles.add(category.getTitle());
            }
            // A new adapter is built over a fresh titles list each time rather than updating an
            // existing one.
            categoryListView.setAdapter(new ArrayAdapter<String>(InformationActivity.this,
                    android.R.layout.simple_list_item_1, titles));
        }
    }
}
