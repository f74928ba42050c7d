/*
 * Shows a list of banner images in a ViewPager that can be swiped in either direction almost
 * without end, with a row of dots marking the current banner. setList copies the data and rebuilds
 * the adapter, the dots and the page listener. The adapter maps each raw page position onto a list
 * index by modulo. A Handler posts one Runnable that moves forward one page every 5000 ms. Touch,
 * cancel and window-visibility events stop that Runnable or schedule it again, and a tapped page
 * reports its list index to an optional listener.
 */
package com.ellafen.healthygourd.widget.MyBannerView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.BannerBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RecommmendBannerView extends RelativeLayout {

    /**
     * Runs the auto-advance Runnable on the thread that built the view. startRecycle and
     * cancelRecycle both schedule and remove through this one Handler.
     */
    private Handler mHandler = new Handler();

    private ViewPager mViewPager;
    private LinearLayout mLinearLayout;

    private Context mContext;

    private int mWidth;

    /**
     * Set by setList. It decides the page count, the modulo that maps pages to banners, and the
     * number of dots.
     */
    private int mItemCount;

    private ImageView[] mIndicator;
    /**
     * The adapter keeps a reference to this same list, so a later setList call, which clears it
     * and refills it, changes what that adapter reads.
     */
    final List<BannerBean> mList = new ArrayList<>();

    public RecommmendBannerView(Context context) {
        this(context, null);
    }

    public RecommmendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children to the banner view, which lets
        // the findViewById calls below find them.
        View.inflate(mContext, R.layout.recommend_banner_layout, this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(mContext);
        viewPagerScroller.setScrollDuration(2000);
        viewPagerScroller.initViewPagerScroll(mViewPager);

        mViewPager.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_points);
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            // Builds the transformer with its public no-arg constructor. If that fails, the error
            // is only logged and the transformer already set stays in place.
            ViewPager.PageTransformer instance = transformerClass.newInstance();
            mViewPager.setPageTransformer(true, instance);
        } catch (Exception e) {
            Log.e("test", "请你设置动画 class");
        }
    }


    /**
     * Must be called before the banner shows anything. The mIndicator dots used by the page
     * listener exist only after initView has run.
     */
    public void setList(List<BannerBean> list, int Width) {
        mList.clear();
        mList.addAll(list);
        mWidth = Width;

        mItemCount = mList.size();

        initView();
    }

    public interface OnBannerItemClickListener {
        void onClick(int position);
    }

    private OnBannerItemClickListener mOnBannerItemClickListener;

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.mOnBannerItemClickListener = onBannerItemClickListener;
    }

    private void initView() {
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(mList, mContext);
        mViewPager.setAdapter(bannerPagerAdapter);

        initIndicator(mContext);

        // Starts far from page 0 so the user can also swipe backwards. With 4 items the start page
        // is 2000, and 2000 % 4 = 0, so the first banner shows first. The listener is attached
        // after this call, so dot 0 keeps the highlight that initIndicator gave it.
        mViewPager.setCurrentItem(mItemCount * 500);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Converts the raw page index to a list index. With 3 items, page 1502 lights dot
                // 1502 % 3 = 2.
                switchIndicator(i % mItemCount);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5, which truncates to 28.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses auto-advance while a finger is down and schedules it again on release or cancel.
        // The event is still passed to super, so swipes and clicks keep working.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                cancelRecycle();

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startRecycle();

                break;
            default:
                break;

        }
        return super.dispatchTouchEvent(ev);
    }


    private class BannerPagerAdapter extends PagerAdapter {
        private Context context;

        private List<BannerBean> imagesUrl;

        public BannerPagerAdapter(List<BannerBean> imageUrls, Context context) {
            this.imagesUrl = imageUrls;
            this.context = context;
        }

        @Override
        public int getCount() {
            // 没有数据时不生成任何页面
            if (mItemCount == 0) {
                return 0;
            }
            if (mItemCount == 1) {

                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reduces the huge page index to a list index. It is held final so the click listener
            // below reports the banner's index, not the raw page number.
            final int currentPosition = position % mItemCount;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Log.e("test", "加载轮播图地址 == " + BaseUrl.BASEIMGURL + imagesUrl.get(currentPosition).getImg());

            // The URL is the base image address plus the item's img path. Glide shows a half-size
            // thumbnail first, skips the fade, shows a placeholder while loading and an error
            // image if the load fails.
            Glide.with(context)
                    .load(BaseUrl.BASEIMGURL + imagesUrl.get(currentPosition).getImg())
                    .thumbnail(0.5f)//设置缩略图支持
                    .dontAnimate()//取消动画
                    .placeholder(R.mipmap.banner_ing)//设置占位图
                    .error(R.mipmap.banner_error)//设置错误图片
                    .into(imageView);

            // The view has to be inside the container and also returned as the key, because
            // isViewFromObject matches a page by comparing the view with that key.
            container.addView(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        mOnBannerItemClickListener.onClick(currentPosition);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 初始化指示器
     */
    private void initIndicator(Context context) {
        // One dot per item. Any dots from an earlier setList call are removed first. Sizes and
        // margins are raw pixels, not dp. Dot 0 starts white as the selected dot, and the others
        // are blue.
        mIndicator = new ImageView[mItemCount];

        mLinearLayout.removeAllViews();
        for (int i = 0; i < mIndicator.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);

            lp.setMargins(6, 0, 6, 0);

            ImageView imageView = new ImageView(context);
            mIndicator[i] = imageView;
            if (i == 0) {
                mIndicator[i].setBackgroundResource(R.mipmap.yuan_white);
            } else {
                mIndicator[i].setBackgroundResource(R.mipmap.yuan_blue);
            }
            mLinearLayout.addView(imageView, lp);
        }

        // 只有一张图时隐藏指示器
        if (mItemCount == 1) {
            mLinearLayout.setVisibility(GONE);
        } else {
            mLinearLayout.setVisibility(VISIBLE);
        }

    }

    private void switchIndicator(int selectItems) {
        // selectItems must be in [0, mIndicator.length). Only that dot turns white, and every
        // other dot is reset to blue.
        for (int i = 0; i < mIndicator.length; i++) {
            if (i == selectItems) {
                mIndicator[i].setBackgroundResource(R.mipmap.yuan_white);
            } else {
                mIndicator[i].setBackgroundResource(R.mipmap.yuan_blue);
            }
        }

    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Advancing by one never runs past the last page when there is more than one item,
            // because the count is Integer.MAX_VALUE.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            // Posting itself again keeps the 5000 ms cycle going until cancelRecycle removes it.
            mHandler.postDelayed(mRunnable, 5000);
        }
    };

    private void startRecycle() {
        mHandler.postDelayed(mRunnable, 5000);
    }

    private void cancelRecycle() {
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Stops the timer while the window is hidden and starts it again once the window is
        // visible.
        if (visibility == VISIBLE) {
            startRecycle();
        } else {
            cancelRecycle();
        }
    }

}
