/*
 * Drives the "Me" tab. It shows the logged-in user's nickname, signature and avatar, plus a badge
 * whose state follows push-message events received over EventBus and results returned from child
 * screens. Clicks open the profile, feedback, message and settings screens or the app market. They
 * can also open a share popup that sends fixed text and a link to QQ, WeChat, WeChat Moments or
 * Weibo through ShareSDK. initView initializes MobSDK, copies asset images to storage and
 * registers with EventBus, and onDestroy unregisters. onResume refreshes the profile on every
 * return, and onActivityResult applies name, signature and badge changes for request code 1.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.LazyLoadFragment;
import com.ellafen.healthygourd.event.JPushMessageEvent;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.ui.activity.me.FeedBackActivity;
import com.ellafen.healthygourd.ui.activity.me.InformationActivity;
import com.ellafen.healthygourd.ui.activity.me.InstallActivity;
import com.ellafen.healthygourd.ui.activity.me.PersonalActicity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.FilesUtils;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.BadgeView;
import com.ellafen.healthygourd.widget.SharePopWindow;
import com.ellafen.healthygourd.widget.TopBar;
import com.mob.MobSDK;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends LazyLoadFragment {
    @BindView(R.id.me_topBar)
    TopBar topBarMe;
    @BindView(R.id.root_me)
    LinearLayout root_me;
    @BindView(R.id.me_image)
    ImageView imageMe;
    @BindView(R.id.me_name)
    TextView tvMeName;
    @BindView(R.id.me_sign)
    TextView tvMeSign;
    @BindView(R.id.badge_view)
    BadgeView badgeView;
    /**
     * Badge state; null until showRedDot or onActivityResult assigns it, and show() is called only
     * right after one of those assignments.
     */
    private Boolean isShow;
    /**
     * Created lazily on the first share tap and reused afterwards, so its listeners are wired only
     * once.
     */
    private SharePopWindow popWindow;
    /**
     * Local image attached to the QQ and WeChat shares; set in initView to a file under external
     * storage.
     */
    private String urlpath;
    /**
     * Link put into every share, built from BaseUrl.SHAREHOST.
     */
    public final String down_url = BaseUrl.SHAREHOST + "/client/hulu_download.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Must run before any ShareSDK.getPlatform call in the share methods below.
        MobSDK.init(getContext(), "YOUR_MOBSDK_APP_KEY", "YOUR_MOBSDK_APP_SECRET");
        try {
            // A copy failure is only printed; initView continues and urlpath is still set.
            FilesUtils.copyToSD(getContext());//拷贝assets目录下的图片
        } catch (IOException e) {
            e.printStackTrace();
        }
        topBarMe.setTitle("我的");
        topBarMe.setRightTextGone();
        topBarMe.setLeftButtonNoPic();
        Log.i(Constants.LogTAG, "初始化我的");
        //注册EventBus( Android事件发布 / 订阅框架 )
        EventBus.getDefault().register(this);
        //分享图片路径
        urlpath = Environment.getExternalStorageDirectory() + "/HealthGroud/app_icon.png";
    }

    /**
     * 收到推送消息事件时更新小红点
     *
     * @param jPushMessageEvent 消息推送
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void showRedDot(JPushMessageEvent jPushMessageEvent) {
        // Only two message texts matter: "有消息了" turns the badge on and "点击了" turns it off. Any
        // other message leaves the badge unchanged.
        if (jPushMessageEvent.getMessage().equals("有消息了")) {
            isShow = true;
            show();
        } else if (jPushMessageEvent.getMessage().equals("点击了")) {
            isShow = false;
            show();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (GetIsLogin()) {
            appUserBean = null;
            String header;
            String wish;
            String image;
            // Fallbacks for missing profile fields: an empty nickname, the text "祝福语" as the
            // signature, and an empty avatar path. The avatar path is appended to BASEIMGURL, and
            // img_head_portrait is passed as Glide's placeholder and error image.
            if (getAppUserBean().getNickName() == null) {
                header = "";
            } else {
                header = getAppUserBean().getNickName();
            }
            if (getAppUserBean().getStar() == null) {
                wish = "祝福语";
            } else {
                wish = getAppUserBean().getStar();
            }
            if (getAppUserBean().getAvatar() == null) {
                image = "";
            } else {
                image = getAppUserBean().getAvatar().toString();
            }
            tvMeName.setText(header);
            tvMeSign.setText(wish);
            GlideImgManager.glideLoader(getActivity(), BaseUrl.BASEIMGURL + image, R.mipmap.img_head_portrait, R.mipmap.img_head_portrait, imageMe);

        }
    }

    /**
     * 是否有消息显示小红点
     */
    private void show() {
        // The badge shows "0" when isShow is false and an empty text when it is true.
        if (!isShow) {
            badgeView.setText("0");
        } else if (true == isShow) {
            badgeView.setText("");

        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_me;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * 跳转到个人中心编辑个人信息
     */
    @OnClick(R.id.layout_personal)
    public void goPersonal() {
        Intent intent0 = new Intent(getActivity(), PersonalActicity.class);
        intent0.putExtra("CODE", "2");
        // Request code 1 is handled in onActivityResult when the result code is 2. The "CODE"
        // extra "2" is passed to PersonalActicity.
        startActivityForResult(intent0, 1);

    }

    /**
     * 鼓励一下,跳转到应用市场
     */
    @OnClick(R.id.layout_encourage)
    public void goEncourage() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mActivity, "尚未安装应用市场");
        }
    }



    /**
     * 跳转到意见反馈
     */
    @OnClick(R.id.layout_feedback)
    public void goFeedBack() {
        ActivityUtils.startActivity(FeedBackActivity.class);
    }

    /*
     * 消息提醒
     */
    @OnClick(R.id.layout_message)
    public void goInformation() {
        Intent intent = new Intent(getActivity(), InformationActivity.class);
        // Uses the same request code 1 as goPersonal, so onActivityResult cannot tell the two
        // screens apart by request code.
        startActivityForResult(intent, 1);
    }

    /**
     * 分享APP
     */
    @OnClick(R.id.layout_recommend)
    public void goShare() {
        share();
    }

    private void share() {
        // The first call builds the popup and wires the four platform buttons, each of which
        // dismisses the popup before sharing. Later calls only re-show the popup when it is
        // hidden.
        if (popWindow == null) {
            popWindow = new SharePopWindow(getContext(), getActivity());
            //监听QQ分享点击
            popWindow.ShareQQOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popWindow.dismiss();
                    shareQQ();
                }
            });
            //监听SinaWeiBo分享点击
            popWindow.ShareSinaWeiBoOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popWindow.dismiss();
                    shareSinaWeibo();
                }
            });
            //监听Wechat分享点击
            popWindow.ShareWechatOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popWindow.dismiss();
                    shareWechat();
                }
            });
            //监听WechatMoments分享点击
            popWindow.ShareWechatMomentsOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popWindow.dismiss();
                    shareWechatMoments();
                }
            });
            // Anchored to the top bar with Gravity.BOTTOM and zero offsets, which places the popup
            // at the bottom of the window.
            popWindow.showAtLocation(topBarMe, Gravity.BOTTOM, 0, 0);
        } else {
            if (!popWindow.isShowing()) {
                popWindow.showAtLocation(topBarMe, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 分享监听
     */
    PlatformActionListener listener = new PlatformActionListener() {

        // One listener shared by all four platforms; it only toasts failure, success or cancel,
        // and the platform and action arguments are ignored.
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {

            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(Platform platform, int action) {

            Toast.makeText(getContext(), "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 分享到QQ
     */
    private void shareQQ() {
        // QQ share: the title links to down_url through setTitleUrl, and the local image at
        // urlpath is attached.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("健康葫芦-全方位挖掘疾病恢复的经验和方法");
        sp.setText("恢复数据的总结，康复数据的分析");
        sp.setTitleUrl(down_url);
        sp.setImagePath(urlpath);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }

    /**
     * 分享到微信好友
     */
    private void shareWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // WeChat friends gets a webpage card whose target is down_url, with urlpath as its image.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("健康葫芦-全方位挖掘疾病恢复的经验和方法");
        sp.setText("恢复数据的总结，康复数据的分析");
        sp.setImagePath(urlpath);
        sp.setUrl(down_url);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行网页分享
        wechat.share(sp);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareWechatMoments() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Same webpage card as shareWechat, sent to WeChat Moments instead of friends.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("健康葫芦-全方位挖掘疾病恢复的经验和方法");
        sp.setText("恢复数据的总结，康复数据的分析");
        sp.setImagePath(urlpath);
        sp.setUrl(down_url);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行网页分享
        wechatMoments.share(sp);
    }

    /**
     * 分享到新浪微博
     */
    private void shareSinaWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo share is text only, so the link is appended to the text itself.
        sp.setText("健康葫芦-全方位挖掘疾病恢复的经验和方法 " + down_url);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行文本分享
        weibo.share(sp);
    }

    /**
     * 一键分享
     */
    private void showShare() {
        // Builds ShareSDK's ready-made share UI, with the image taken from the app assets rather
        // than urlpath.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("健康葫芦");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(down_url);
        // text是分享文本
        oks.setText("健康葫芦App下载 " + down_url);
        // imagePath是图片的本地路径
        oks.setImagePath("file:///android_asset/icon_logo");
        // url是分享链接
        oks.setUrl(down_url);

        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(down_url);

        // 启动分享GUI
        oks.show(getContext());
    }


    /**
     * 跳转到InstallActivity
     */
    @OnClick(R.id.layout_install)
    public void goInstall() {
        ActivityUtils.startActivity(InstallActivity.class);
    }

    @Override
    protected void stopLoad() {
        // Nothing is stopped here; the fragment only logs when it becomes invisible.
        Log.i(Constants.LogTAG, "我的Fragment已经对用户不可见，可以停止加载数据");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both blocks share the same condition and run in order for any code-1 screen returning
        // result 2. The first reads the "header" and "wish" extras; the second reads the badge
        // flag.
        if (requestCode == 1 && resultCode == 2) {
            Bundle bundle = data.getExtras();
            String header = bundle.getString("header");
            String wish = bundle.getString("wish");
            tvMeName.setText(header);
            tvMeSign.setText(wish);
        }

        if (requestCode == 1 && resultCode == 2) {
            // Bundle.getBoolean returns false when "isShow" is missing, which makes the badge show
            // "0".
            Boolean WhetherShow = data.getExtras().getBoolean("isShow");
            isShow = WhetherShow;
            show();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
