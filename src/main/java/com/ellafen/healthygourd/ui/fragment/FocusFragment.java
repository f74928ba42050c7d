/*
 * Shows the follow screen, which has four tappable category rows that each carry a badge, and
 * keeps those badges in step with the server and with follow events. Each time the fragment
 * resumes with a signed-in user, it asks the presenter for per-category counts, and
 * queryReadSucess turns each count into badge text. Between queries, EventBus messages posted
 * elsewhere flip single badges. Tapping a row resets its badge to "0" before opening that
 * category's screen. The subscription opens in initView and closes in onDestroy, so events arrive
 * only between those two calls.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.LazyLoadFragment;
import com.ellafen.healthygourd.bean.FocusReanBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.FocusReanContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.QueryReadPresenterImpl;
import com.ellafen.healthygourd.ui.activity.focus.DiseaseActivity;
import com.ellafen.healthygourd.ui.activity.focus.EffectActivity;
import com.ellafen.healthygourd.ui.activity.focus.ExperienceActivity;
import com.ellafen.healthygourd.ui.activity.focus.PesticideActicity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.widget.BadgeView;
import com.ellafen.healthygourd.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusFragment extends LazyLoadFragment implements FocusReanContract.QueryReadView {

    @BindView(R.id.focus_topBar)
    TopBar topBarFocus;

    /**
     * Each badge holds either empty text or "0". The tap handlers, handdata and queryReadSucess
     * all write to these four views.
     */
    @BindView(R.id.layout_focus_badge_disease)
    BadgeView diseaseBadgeView;

    @BindView(R.id.layout_focus_badge_effect)
    BadgeView effectBadgeView;

    @BindView(R.id.layout_focus_badge_experience)
    BadgeView experienceBadgeView;

    @BindView(R.id.layout_focus_badge_pesticide)
    BadgeView pesticideBadgeView;

    /**
     * Created in initView and used in onResume; it reports back through this fragment's
     * QueryReadView callbacks.
     */
    private   QueryReadPresenterImpl queryReadPresenter ;

    public FocusFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The presenter takes this fragment as its view, so query results come back to
        // queryReadSucess, fail or noData.
        queryReadPresenter =new QueryReadPresenterImpl(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        topBarFocus.setTitle("关注");
        topBarFocus.setRightTextGone();
        topBarFocus.setLeftButtonNoPic();
        Log.i(Constants.LogTAG,"初始化关注");
    }

    @OnClick(R.id.layout_focus_pesticide)
    public void goPesticide() {
        // The badge is reset before the screen opens, so it shows "0" until the query in onResume
        // or an event changes it again.
        pesticideBadgeView.setText("0");
        ActivityUtils.startActivity(PesticideActicity.class);
    }

    @OnClick(R.id.layout_focus_experience)
    public void goExperience() {
        experienceBadgeView.setText("0");
        ActivityUtils.startActivity(ExperienceActivity.class);
    }

    @OnClick(R.id.layout_focus_effect)
    public void goEffect() {
        effectBadgeView.setText("0");
        ActivityUtils.startActivity(EffectActivity.class);
    }

    @OnClick(R.id.layout_focus_disease)
    public void goDisease() {
        diseaseBadgeView.setText("0");
        ActivityUtils.startActivity(DiseaseActivity.class);
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_focus;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no signed-in user no query is made, and the badges keep whatever text they last
        // had. The presenter used here is the one built in initView, so initView must have run
        // first.
        if(getAppUserBean()!=null){
            RequestBean requestBean=new RequestBean();
            // customerId comes from getUID; the reply is delivered to queryReadSucess.
            requestBean.addParams("customerId",getUID());
            queryReadPresenter.queryRead(requestBean,false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handdata(MyEventMessage myEventMessage){
        // Follow events set a badge to empty text, and the matching cancel events set it back to
        // "0". Doctor messages drive the effect badge, patient messages the experience badge and
        // disease messages the disease badge. Other message types are ignored, and the pesticide
        // badge is never touched here. MAIN thread mode lets these view calls run even when the
        // post came from a background thread.
        if(myEventMessage.getMsgType()==Constants.ATTENTION_FOUCES_DOCTOR){
           effectBadgeView.setText("");
        }else  if(myEventMessage.getMsgType()==Constants.ATTENTION_FOUCES_CANCEL_DOCTOR){
           effectBadgeView.setText("0");
        }else  if (myEventMessage.getMsgType()==Constants.ATTENTION_FOUCES_PATIENT){
            experienceBadgeView.setText("");
        }else  if (myEventMessage.getMsgType()==Constants.ATTENTION_FOUCES_CANCEL_PATIENT){
            experienceBadgeView.setText("0");
        }else  if (myEventMessage.getMsgType()==Constants.ATTENTION_FOUCES_DISEASE){
            diseaseBadgeView.setText("");
        }else  if (myEventMessage.getMsgType()==Constants.ATTENTION_FOUCES_CANCEL_DISEASE){
            diseaseBadgeView.setText("0");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the register call in initView; without it EventBus would keep this
        // fragment reachable and call handdata on views that no longer exist.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void stopLoad() {
        Log.i(Constants.LogTAG,"关注Fragment已经对用户不可见，可以停止加载数据");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void queryReadSucess(ResponseData<FocusReanBean> responseData) {
        // A null response or a null result leaves all four badges unchanged.
        if(responseData!=null){
                if(responseData.getResult()!=null){
                    // Each count becomes empty text when it is above zero and "0" otherwise, with
                    // a null count treated like zero. For example, DISEASE 3 gives "", while
                    // DISEASE 0 or null gives "0". The pairs are DISEASE to the disease badge,
                    // EFFICACY to the pesticide badge, EXPERIENCE to the experience badge and
                    // CURATIVE to the effect badge.
                    if(responseData.getResult().getDISEASE()!=null&&responseData.getResult().getDISEASE()>0){
                       diseaseBadgeView.setText("");
                    }else {
                        diseaseBadgeView.setText("0");
                    }

                    if(responseData.getResult().getEFFICACY()!=null&&responseData.getResult().getEFFICACY()>0){
                        pesticideBadgeView.setText("");
                    }else {
                        pesticideBadgeView.setText("0");
                    }

                    if(responseData.getResult().getEXPERIENCE()!=null&&responseData.getResult().getEXPERIENCE()>0){
                        experienceBadgeView.setText("");
                    }else {
                        experienceBadgeView.setText("0");
                    }

                    if(responseData.getResult().getCURATIVE()!=null&&responseData.getResult().getCURATIVE()>0){
                        effectBadgeView.setText("");
                    }else {
                        effectBadgeView.setText("0");
                    }

                }
        }
    }

    @Override
    public void setPresenter(FocusReanContract.QueryReadPresenter presenter) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void noData() {

    }
}
