/*
 * Lets the user change their nickname. Confirm reads the text, reloads the stored user from
 * UserSessionStore, checks the length and that the name differs from the current one, then shows a
 * progress dialog and starts NickNameUpdateTask. The task calls UserApi.modifyNickName on a
 * background thread and parses the JSON into a ReturnBean. Back on the main thread it either
 * updates and saves the stored user and returns the new name with RESULT_OK, or shows the error.
 * The nickName field is the shared state: submitNickName writes it before the task starts, and
 * both task phases read it.
 */
package com.renlavel.intelligence.activity.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;
import app.request.UserApi;
import util.DialogUtils;
import util.InputValidator;
import util.JsonUtils;

public class BindNickNameActivity extends QmBaseActivity implements View.OnClickListener {

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;

    @BindView(R.id.imgClearNickName)
    ImageView imgClearNickName;

    @BindView(R.id.nickNameEditText)
    EditText nickNameEditText;

    @BindView(R.id.confirmNickName)
    ShapeTextView confirmNickName;

    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;

    private ProgressDialog progressDialog;

    @Inject
    UserApi httpCommonInterfance;

    @Inject
    private UserBean userBean;

    @Inject
    private UserSessionStore userUtils;

    /**
     * Holds the submitted name between submitNickName and the background task; it starts out
     * empty.
     */
    private String nickName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        centerTopTitle.setText("修改昵称");
        commonBackBtn.setVisibility(View.VISIBLE);
        commonBackBtn.setOnClickListener(this);
        confirmNickName.setOnClickListener(this);
        imgClearNickName.setOnClickListener(this);

        nickNameEditText.addTextChangedListener(new NickNameWatcher(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBackBtn:
                DialogUtils.hideKeyboard(v);
                finish();
                break;
            case R.id.imgClearNickName:
                nickNameEditText.setText("");
                break;
            case R.id.confirmNickName:
                submitNickName(v);
                break;
            default:
                break;
        }
    }

    private void submitNickName(View v) {
        nickName = nickNameEditText.getText().toString();
        // Reloads the user on each submit, so the equality check compares against the saved
        // nickname rather than the injected instance.
        userBean = userUtils.loadUser();
        // A name outside 4 to 12 per InputValidator.isLengthInRange is rejected. So is a name of
        // only spaces, because trim() leaves it empty whatever its length.
        if (!InputValidator.isLengthInRange(nickName, 4, 12) || TextUtils.isEmpty(nickName.trim())) {
        	ToastUtils.showToast(this,R.string.nickName_invalid_warning);
        } else if (nickName.equals(userBean.getUserAccountBean().getNickName())) {
        	ToastUtils.showToast(this,R.string.newNickName_equals_oldNickName);
        } else {
            // 弹出加载对话框
        	progressDialog = DialogUtils.showProgressDialog(this, true);
            if (userBean != null) {
                // The "" argument is passed through, but requestNickName never reads params.
                new NickNameUpdateTask().execute("");
                DialogUtils.hideKeyboard(v);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.personal_bind_nick_name;
    }

    class NickNameUpdateTask extends AsyncTask<String, Object, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestNickName(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }

        protected ReturnBean requestNickName(String... params) {
            // Runs on a background thread and reads the nickName and userBean fields that
            // submitNickName set on the main thread.
            String responseString = httpCommonInterfance.modifyNickName(userBean.getUserNo(), nickName);
            return JsonUtils.parseObject(responseString, ReturnBean.class);
        }

        protected void handleResult(ReturnBean resultBean) {
            // Only the exact string "0000" takes the success branch; any other code goes to the
            // error path.
            if ("0000".equals(resultBean.getErrorCode())) {
                // 修改在内存中的昵称
                userBean.getUserAccountBean().setNickName(nickName);
                // 保存用户信息
                userUtils.saveUser(userBean);
                ToastUtils.showToast(BindNickNameActivity.this, resultBean.getMessage());
                Intent intent = new Intent();
                // Reads the edit text again rather than the nickName field; PersonInfoActivity
                // picks this up under the "nickname" key.
                intent.putExtra("nickname", nickNameEditText.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // 处理其他异常码
                if (!DialogUtils.handleErrorCode(BindNickNameActivity.this, resultBean.getErrorCode(),
                        resultBean.getMessage())) {
                	ToastUtils.showToast(BindNickNameActivity.this, resultBean.getMessage());
                }
            }
            // Runs after either branch, including after finish() on success.
            DialogUtils.dismissProgressDialog(progressDialog);
        }
    }
}
