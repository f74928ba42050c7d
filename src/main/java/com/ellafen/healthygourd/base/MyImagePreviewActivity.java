/*
 * Pages through the images handed in by the caller and lets the user remove the one in view.
 * initView reads the extras, wires the back and delete buttons, and builds a PagerAdapter whose
 * pages are plain ImageViews loaded by Glide. updateTitle and deleteCurrent both work from
 * mImageItems and the pager's current index, so that list is the one state the adapter, the title
 * and the returned result share.
 */
package com.ellafen.healthygourd.base;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellafen.healthygourd.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 图片预览：pages through the images of "extra_image_items" starting at
 * "selected_image_position"; "删除" removes the current one. After a deletion the result is
 * RESULT_OK with the remaining list under "extra_image_items" (the screen closes when none is
 * left); without one it is RESULT_CANCELED.
 */
public class MyImagePreviewActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    /**
     * deleteCurrent removes from this list in place and puts this same list into the result
     * Intent.
     */
    private ArrayList<ImageItem> mImageItems;
    private ViewPager viewPager;
    private TextView titleTv;
    private PagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_image_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        // The cast relies on the extra being an ArrayList of ImageItem. A missing extra reads as
        // null and is swapped for an empty list, so getCount and updateTitle never see null.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_SELECTED_IMAGE_POSITION, 0);
        titleTv = (TextView) findViewById(R.id.preview_title);
        viewPager = (ViewPager) findViewById(R.id.preview_viewpager);
        findViewById(R.id.preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here keeps the result as last set: RESULT_CANCELED if nothing was
                // deleted, otherwise the list after the latest deletion.
                finish();
            }
        });
        findViewById(R.id.preview_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(MyImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(MyImagePreviewActivity.this).load(mImageItems.get(position).path).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes notifyDataSetChanged drop and re-create every page. Keeping old
            // positions would leave the removed image's view on screen.
            @Override
            public int getItemPosition(Object object) {
                // pages are rebuilt after a deletion
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // Passing false skips the scroll animation, so the screen opens straight on the chosen
        // image.
        viewPager.setCurrentItem(position, false);
        updateTitle();
    }

    //标题 "当前/总数"
    private void updateTitle() {
        // On the second of three images this shows "2/3"; an empty list shows nothing.
        titleTv.setText(mImageItems.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + mImageItems.size());
    }

    private void deleteCurrent() {
        // With no items, the next line would be remove(0) on an empty list and would throw.
        if (mImageItems.isEmpty()) {
            return;
        }
        // Page i shows mImageItems.get(i), so the pager index is the list index. On page 1 of A,
        // B, C this leaves A, C.
        mImageItems.remove(viewPager.getCurrentItem());
        Intent data = new Intent();
        // This goes through the Serializable overload of putExtra, matching getSerializableExtra
        // in initView.
        data.putExtra(EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(RESULT_OK, data);
        if (mImageItems.isEmpty()) {
            finish();
            return;
        }
        // The pager caps its current index at the new count, so deleting the last page moves to
        // the new last one.
        pagerAdapter.notifyDataSetChanged();
        updateTitle();
    }
}
