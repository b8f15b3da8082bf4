/*
 * Inflates a match recommendation panel and fills it from an AnalysisRecommendBean.
 * setRecommendData chooses between the content block and the empty-data text. When there is
 * content, initData fills the header, the odds cells (through changeJcRecommendState and
 * changeViewState) and the over/under and handicap result cells. Clicks open the help page or
 * start login for a result; the change button shows a popup, which needs setParentLayout to have
 * been called first. CheckLoginView swaps the content for a login prompt, and changeBottomLocation
 * moves the bottom block with scrolling from a Y value it captures once.
 */
package com.renlavel.intelligence.component.analysis;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.analysis.ZqAnalysisBaseActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.login.UserLoginActivity;
import com.renlavel.intelligence.component.CommonPopWindow;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.model.UserSessionStore;
import com.renlavel.intelligence.model.analysis.AnalysisRecommendBean;
import com.renlavel.intelligence.model.analysis.MatchRecommend;
import com.renlavel.intelligence.model.analysis.MatchRecommendSpf;
import prefs.PreferenceHelper;
import app.config.AppConfig;
import app.config.MessageType;

/**
 * 推荐布局
 */

public class AnalysisRecommendLayout extends FrameLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout recommendContentView;// 推荐布局
    private ShapeTextView loginView;// 登录界面
    private ImageView recommendHelp;// 帮助
    private TextView recommendPoint;// 推荐指数
    private TextView recommendChangeBtn;// 推荐变化按钮
    private ShapeTextView jcShotBtn;// 竞彩中奖
    private TextView letNum;//让球数
    private TextView winOdds;// 胜
    private TextView levelOdds;// 平
    private TextView lossOdds;// 负
    private TextView rqWinOdds;// 让胜
    private TextView rqLevelOdds;// 让平
    private TextView rqLossOdds;// 让负
    private LinearLayout rqSpfLayout;
    private TextView noRqDataTips;

    private ShapeTextView dxqShotBtn;// 大小球中奖
    private TextView dxqResult;// 大小球推荐

    private ShapeTextView ypShotBtn;// 亚盘中奖
    private TextView ypResult;// 亚盘推荐
    private TextView noDaTaView;// 数据为空
    /**
     * Last bean passed to setRecommendData, stored even when null. initData reads it, and the
     * change button click reads its explanation.
     */
    private AnalysisRecommendBean recommendBean;
    /**
     * The popup and the view it drops down from. Both are set only by setParentLayout and are used
     * by createTipPopWindow, so they must be set before the change button can be clicked.
     */
    private CommonPopWindow commonPopWindow;
    private View parentLayout;
    private UserSessionStore userUtils;
    private LinearLayout bottomLayout;
    private PreferenceHelper sharedPreferences;
    /**
     * Laid-out Y of bottomLayout, captured by the first changeBottomLocation call that sees a
     * positive Y. A value of 0 means nothing has been captured yet.
     */
    private int mesY = 0;
    /**
     * Request code passed to startActivityForResult when the login prompt is clicked.
     */
    public static int LOGIN_INTENT_CODE = 10001;


    /**
     * The one- and two-argument constructors chain down to the three-argument one, so every
     * construction path runs initView exactly once.
     */
    public AnalysisRecommendLayout(Context context) {
        this(context, null);
    }

    public AnalysisRecommendLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisRecommendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout into this FrameLayout itself and caches the child views. Only
     * recommendHelp gets its click listener here; loginView gets one in CheckLoginView and
     * recommendChangeBtn in initData.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.analysis_recommend_match_layout, this);
        recommendContentView = (LinearLayout) findViewById(R.id.recommendContentView);
        loginView = (ShapeTextView) findViewById(R.id.loginView);
        recommendHelp = (ImageView) findViewById(R.id.recommendHelp);
        recommendPoint = (TextView) findViewById(R.id.recommendPoint);
        recommendChangeBtn = (TextView) findViewById(R.id.recommendChangeBtn);
        jcShotBtn = (ShapeTextView) findViewById(R.id.jcShotBtn);
        letNum = (TextView) findViewById(R.id.letBall);
        winOdds = (TextView) findViewById(R.id.winOdds);
        levelOdds = (TextView) findViewById(R.id.levelOdds);
        lossOdds = (TextView) findViewById(R.id.lossOdds);
        rqWinOdds = (TextView) findViewById(R.id.rqWinOdds);
        rqLevelOdds = (TextView) findViewById(R.id.rqLevelOdds);
        rqLossOdds = (TextView) findViewById(R.id.rqLossOdds);
        rqSpfLayout = (LinearLayout) findViewById(R.id.rqSpfLayout);
        noRqDataTips = (TextView) findViewById(R.id.noRqDataTips);
        dxqShotBtn = (ShapeTextView) findViewById(R.id.dxqShotBtn);
        dxqResult = (TextView) findViewById(R.id.dxqResult);
        ypShotBtn = (ShapeTextView) findViewById(R.id.ypShotBtn);
        ypResult = (TextView) findViewById(R.id.ypResult);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        noDaTaView = (TextView) findViewById(R.id.noDaTaView);
        addListener();
    }

    private void addListener() {
        recommendHelp.setOnClickListener(this);
    }


    /**
     * 改变下部分布局位置
     */
    public void changeBottomLocation(int scollHeight) {
        // Every call offsets from the same captured base, so the moves don't add up. For example,
        // with a base of 400 and scollHeight 120 the Y is set to 280, and a later call with 50
        // sets it to 350.
        try {
            float y = bottomLayout.getY();
            // Returns while bottomLayout is not yet laid out (Y 0) and no position was captured.
            if (mesY == 0 && y <= 0) return;
            if (mesY == 0) {
                mesY = (int) bottomLayout.getY();
            }
            bottomLayout.setY(mesY - scollHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener serves three views. The help icon opens a detail page at
     * AppConfig.performanceUrl, the login prompt starts login for a result, and the change button
     * shows the explanation popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommendHelp:
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConfig.performanceUrl);
                context.startActivity(intent);
                break;
            // The context is cast to ZqAnalysisBaseActivity, so this view must be created with
            // such an activity for the login click to work.
            case R.id.loginView:
                Intent loginIntent = new Intent(context, UserLoginActivity.class);
                ((ZqAnalysisBaseActivity) context).startActivityForResult(loginIntent, LOGIN_INTENT_CODE);
                break;
            // recommendBean can be null here if setRecommendData was given null after the listener
            // was attached.
            case R.id.recommendChangeBtn:
                if (recommendBean != null) {
                    createTipPopWindow("推荐变化说明", recommendBean.getChangeExplain());
                }
                break;
        }
    }

    public void setUserInfo(UserSessionStore userUtils) {
        this.userUtils = userUtils;
    }

    public void setParentLayout(View view, CommonPopWindow commonPopWindow) {
        this.parentLayout = view;
        this.commonPopWindow = commonPopWindow;
    }

    public void setRecommendData(AnalysisRecommendBean recomendBean) {
        this.recommendBean = recomendBean;
        // Any exception while filling the views is printed and swallowed, which can leave the
        // panel partly updated.
        try {
            //推荐数据标识，为1才有推荐
            if (recomendBean != null && "1".equals(recomendBean.getRecommendFlag())) {
                initData();
            } else {
                // Reached when the bean is null or its flag is not "1": the content is hidden and
                // the empty-data text is shown instead.
                recommendContentView.setVisibility(View.GONE);
                noDaTaView.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always shows the content block, then sets each part from the stored bean. A part whose
     * sub-bean is null keeps whatever an earlier call showed.
     */
    private void initData() {
        noDaTaView.setVisibility(View.GONE);
        recommendContentView.setVisibility(VISIBLE);
        // States typeFour and typeTen hide the whole bottom block; every other state shows it.
        String state = recommendBean.getState();
        if (MessageType.typeFour.equals(state)
                || MessageType.typeTen.equals(state)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        MatchRecommendSpf jcRecommend = recommendBean.getJcRecommend();
        MatchRecommend ypRecommend = recommendBean.getYpRecommend();
        MatchRecommend dxqRecommend = recommendBean.getDxqRecommend();

        // With a change explanation, the button is red and clickable and opens the popup. Without
        // one, states typeZero and typeSeventeen show a fixed note instead, and other states hide
        // the button.
        if (!TextUtils.isEmpty(recommendBean.getChangeExplain())) {
            recommendChangeBtn.setVisibility(View.VISIBLE);
            recommendChangeBtn.setTextColor(context.getResources().getColor(R.color.app_common_red));
            recommendChangeBtn.setText(context.getResources().getString(R.string.analysis_recommend_change_tips));
            recommendChangeBtn.setOnClickListener(this);
        } else {
            if (MessageType.typeZero.equals(state) || MessageType.typeSeventeen.equals(state)) {
                recommendChangeBtn.setVisibility(View.VISIBLE);
                recommendChangeBtn.setTextColor(context.getResources().getColor(R.color.jc_recommend_match_ago_color));
                recommendChangeBtn.setText("推荐结果可能变化,建议赛前20分钟查看确认");
            } else {
                recommendChangeBtn.setVisibility(View.GONE);
            }
            // Clears any listener left from an earlier bean that had an explanation, so the plain
            // note can't open the popup.
            recommendChangeBtn.setOnClickListener(null);
        }
        //推荐指数
        if (TextUtils.isEmpty(recommendBean.getPredictpoint())) {
            // An empty predicted point hides the label; otherwise it shows "推荐指数: " followed by
            // the value.
            recommendPoint.setVisibility(View.GONE);
        } else {
            recommendPoint.setVisibility(View.VISIBLE);
            recommendPoint.setText("推荐指数: " + recommendBean.getPredictpoint());
        }
        // jcShotBtn is shown only when isShot is exactly "1".
        if (jcRecommend != null) {
            if ("1".equals(jcRecommend.getIsShot())) {
                jcShotBtn.setVisibility(View.VISIBLE);
            } else {
                jcShotBtn.setVisibility(View.GONE);
            }
            changeJcRecommendState(jcRecommend);
        }
        if (dxqRecommend != null) {
            // The background is first set to the neutral style and then replaced when isShotDxq is
            // "1" (hit) or "0" (miss). Any other value keeps the neutral style and leaves
            // dxqShotBtn as it was before.
            if (!TextUtils.isEmpty(dxqRecommend.getRecommendResult())) {
                dxqResult.setText(dxqRecommend.getRecommendResult());
                dxqResult.setBackgroundResource(R.drawable.analysis_recommend_bg);
                if ("1".equals(dxqRecommend.getIsShotDxq())) {
                    dxqShotBtn.setVisibility(View.VISIBLE);
                    dxqResult.setBackgroundResource(R.drawable.analysis_reccommend_shot_bg);
                } else if ("0".equals(dxqRecommend.getIsShotDxq())) {
                    dxqShotBtn.setVisibility(View.GONE);
                    dxqResult.setBackgroundResource(R.drawable.analysis_recommend_unshot_bg);
                }
            } else {
                // A background resource of 0 removes the background, so "暂无推荐" shows as plain
                // text.
                dxqResult.setBackgroundResource(0);
                dxqResult.setText("暂无推荐");
            }
        }

        if (ypRecommend != null) {
            // Same rules as the over/under cell, but driven by isShotYp.
            if (!TextUtils.isEmpty(ypRecommend.getRecommendResult())) {
                ypResult.setText(ypRecommend.getRecommendResult());
                ypResult.setBackgroundResource(R.drawable.analysis_recommend_bg);
                if ("1".equals(ypRecommend.getIsShotYp())) {
                    ypShotBtn.setVisibility(View.VISIBLE);
                    ypResult.setBackgroundResource(R.drawable.analysis_reccommend_shot_bg);
                } else if ("0".equals(ypRecommend.getIsShotYp())) {
                    ypShotBtn.setVisibility(View.GONE);
                    ypResult.setBackgroundResource(R.drawable.analysis_recommend_unshot_bg);
                }
            } else {
                ypResult.setBackgroundResource(0);
                ypResult.setText("暂无推荐");
            }
        }

    }

    /**
     * The three plain result cells are always refreshed. The handicap row is shown only when
     * letNum is non-empty; otherwise the no-data tip replaces it.
     */
    private void changeJcRecommendState(MatchRecommendSpf jcRecommend) {
        changeViewState(winOdds, jcRecommend.getWin(), "胜");
        changeViewState(levelOdds, jcRecommend.getEqual(), "平");
        changeViewState(lossOdds, jcRecommend.getLose(), "负");
        //有让球
        if (!TextUtils.isEmpty(jcRecommend.getLetNum())) {
            rqSpfLayout.setVisibility(View.VISIBLE);
            noRqDataTips.setVisibility(View.GONE);
            letNum.setText(jcRecommend.getLetNum());
            // A handicap containing "-", such as "-1", gets one background colour; any other
            // value, such as "+1" or "1", gets the other.
            if (jcRecommend.getLetNum().contains("-")) {
                letNum.setBackgroundResource(R.color.analysis_recommend_rqspf_bg);
            } else {
                letNum.setBackgroundResource(R.color.analysis_recommend_rqspf_add_bg);
            }
            changeViewState(rqWinOdds, jcRecommend.getRqwin(), "让胜");
            changeViewState(rqLevelOdds, jcRecommend.getRqequal(), "让平");
            changeViewState(rqLossOdds, jcRecommend.getRqlose(), "让负");
        } else {// 无让球
            rqSpfLayout.setVisibility(View.GONE);
            noRqDataTips.setVisibility(VISIBLE);
        }
    }

    /**
     * The text is the prefix followed by the odds in parentheses, so prefix P with odds 1.85 gives
     * "P(1.85)". Predicted and hit gives the hit background in red; predicted and missed gives the
     * miss background; predicted but undecided gives the neutral background. Not predicted but hit
     * gives the result background in red; anything else has no background. A null matchRecommend
     * throws here, and setRecommendData catches it, leaving the later cells unchanged.
     */
    private void changeViewState(TextView textView, MatchRecommend matchRecommend, String prefix) {
        textView.setText(prefix + '(' + matchRecommend.getOdds() + ')');
        String predict = matchRecommend.getPredict();
        String result = matchRecommend.getResult();
        if ("1".equals(predict)) {// 推荐
            if ("1".equals(result)) {// 中奖
                textView.setBackgroundResource(R.drawable.analysis_reccommend_shot_bg);
                textView.setTextColor(context.getResources().getColor(R.color.app_common_red));
            } else if ("0".equals(result)) {// 不中奖
                textView.setBackgroundResource(R.drawable.analysis_recommend_unshot_bg);
                textView.setTextColor(context.getResources().getColor(R.color.app_common_little_black_text));
            } else {
                textView.setBackgroundResource(R.drawable.analysis_recommend_bg);
                textView.setTextColor(context.getResources().getColor(R.color.app_common_little_black_text));
            }
        } else {//没有推荐
            if ("1".equals(result)) {
                textView.setBackgroundResource(R.drawable.analysis_recommend_result_bg);
                textView.setTextColor(context.getResources().getColor(R.color.app_common_red));
            } else {
                textView.setBackgroundResource(0);
                textView.setTextColor(context.getResources().getColor(R.color.app_common_little_black_text));
            }
        }
    }

    /**
     * 创建分析中提示
     */
    private void createTipPopWindow(String title, String msg) {
        // The popup can't be closed by touching outside it but takes focus. It is anchored below
        // parentLayout, and its dismiss listener is attached after it is shown.
        commonPopWindow.setOutsideTouchable(false);
        commonPopWindow.setFocusable(true);
        commonPopWindow.setTitleAndContent(title, msg);
        commonPopWindow.setTouchable(true); // 设置popupwindow可点击
        commonPopWindow.showAsDropDown(parentLayout);
        commonPopWindow.setOnDismissListener(new PopDismissListener(AnalysisRecommendLayout.this));
    }

    /**
     * 校验登录
     */
    public void CheckLoginView(boolean check) {
        // Passing true hides the content and shows a clickable login prompt. Passing false only
        // hides the prompt and does not bring the content back; content visibility is left to
        // setRecommendData.
        if (check) {
            recommendContentView.setVisibility(View.GONE);
            loginView.setVisibility(VISIBLE);
            loginView.setOnClickListener(this);
        } else {
            loginView.setVisibility(View.GONE);
        }
    }
}
