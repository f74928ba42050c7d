/*
 * Wraps the caller's adapter so that each row view becomes a MenuRow: the caller's view followed
 * by a hidden strip of item views built from the creator. Touch handling follows each gesture from
 * its down point. The first move that is mostly horizontal and past the touch slop claims the rest
 * of the gesture, opens or closes the row under the down point according to its direction, and
 * cancels the list's own handling. mOpenRow is the shared state: setMenuOpen hides the open row
 * when another opens, and getView and item clicks close rows through it.
 */
package com.ellafen.healthygourd.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 侧滑菜单列表: each row gets a menu made by the SwipeMenuCreator, shown at the row's right end.
 * A swipe to the left on a row opens its menu (closing any other open one), a swipe to the right
 * closes it. A click on a menu item closes the menu and calls the OnMenuItemClickListener with the
 * row position, the row's menu and the item index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The row whose menu is shown, or null; setMenuOpen keeps it in step with the menus'
     * visibility.
     */
    private MenuRow mOpenRow;

    private int mTouchSlop;
    /**
     * State of the current gesture; every ACTION_DOWN resets it.
     */
    private float mDownX, mDownY;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * May be set before or after the adapter: the menus are made when the rows are.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row view the list gets comes from MenuAdapter; a null adapter is passed on
        // unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both this method and onTouchEvent record the down point, because a row child that takes
        // the down keeps it from onTouchEvent, while interception sees it first.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Takes the gesture from a row's clickable children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mSwiping && isHorizontalSwipe(ev)) {
            // The direction of the first move past the slop decides: left opens and right closes,
            // and later moves of the same gesture change nothing.
            mSwiping = true;
            // The row is the one under the down point, not the current point; a point off every
            // row gives a null child, so nothing opens.
            View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            if (row instanceof MenuRow) {
                setMenuOpen((MenuRow) row, ev.getX() < mDownX);
            }
            // The list's own press, click and scroll handling of this gesture ends here.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // From the swipe on, every event of the gesture, the up included, is consumed here, so the
        // list neither scrolls nor clicks the row.
        if (mSwiping) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // Example with a slop of 16 px: down at (300, 100) and a move to (260, 110) give dx 40,
        // which is over 16 and over dy 10, so it is a swipe to the left.
        return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    private void setMenuOpen(MenuRow row, boolean open) {
        if (open && mOpenRow != null && mOpenRow != row) {
            mOpenRow.menuView.setVisibility(GONE);
        }
        row.menuView.setVisibility(open ? VISIBLE : GONE);
        // Closing a row that is not the open one leaves mOpenRow as it was.
        mOpenRow = open ? row : (mOpenRow == row ? null : mOpenRow);
    }

    /**
     * A list row: the adapter's own view, followed by the row's menu (hidden until opened).
     */
    private class MenuRow extends LinearLayout {

        /**
         * Each MenuRow asks the creator for its menu once, in its constructor; a recycled row
         * keeps that menu.
         */
        private final SwipeMenu menu = new SwipeMenu(getContext());
        private final LinearLayout menuView;
        /**
         * Set by getView on every bind, so a click reports the row's current adapter position.
         */
        private int position;

        MenuRow(View contentView) {
            super(SwipeMenuListView.this.getContext());
            setOrientation(HORIZONTAL);
            // Width 0 with weight 1 gives the content all the width the menu leaves, which is the
            // full row while the menu is hidden.
            addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            menuView = new LinearLayout(getContext());
            menuView.setVisibility(GONE);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                // Item widths are taken as pixels, and the strip's width is their sum.
                menuView.addView(createItemView(menu.getMenuItems().get(i), i),
                        new LayoutParams(menu.getMenuItems().get(i).getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        private TextView createItemView(SwipeMenuItem item, final int index) {
            TextView itemView = new TextView(getContext());
            itemView.setText(item.getTitle());
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            itemView.setTextColor(item.getTitleColor());
            itemView.setBackground(item.getBackground());
            itemView.setGravity(Gravity.CENTER);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMenuOpen(MenuRow.this, false);
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * Wraps each of the caller's rows in a MenuRow; everything else is the caller's adapter,
     * including its observers, so its notifyDataSetChanged reaches the list.
     */
    private class MenuAdapter implements ListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                View oldContent = row.getChildAt(0);
                // The old content goes back to the caller's adapter as its convertView; the row
                // swaps in a view only if the adapter returns a different one.
                View content = mAdapter.getView(position, oldContent, parent);
                if (content != oldContent) {
                    row.removeViewAt(0);
                    row.addView(content, 0, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }
                // A reused row shows a new item: its menu starts closed.
                if (mOpenRow == row) {
                    setMenuOpen(row, false);
                }
            } else {
                row = new MenuRow(mAdapter.getView(position, null, parent));
            }
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Delegating the view types keeps recycling per type, so a reused row's old content
            // came from the same type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
