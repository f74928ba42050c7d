/*
 * Shows one set of comment data in two lists: a horizontal row filled from the useful-marks list
 * and a vertical comment list below it. The view is inflated and bound in onCreateView, the
 * adapters are built in onViewCreated, and only after that can setData put lists into them. A tap
 * on a comment goes first to the adapter's own handler and then to the listener set from outside,
 * if there is one.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.CommentContentAdater;
import com.ellafen.healthygourd.adapter.CommentHeadAdater;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommmentFragment extends Fragment {


    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    /**
     * Both adapters stay null until onViewCreated runs, and the methods below use that null as the
     * sign that the view is not ready yet.
     */
    CommentHeadAdater commentHeadAdater;
    CommentContentAdater commentContentAdater;
  
    int type;

    public void request() {
        if (commentHeadAdater == null) {
            return;
        }

    }

    public void getMore() {
        if (commentHeadAdater == null) {
            return;
        }

    }

    /**
     * Call this only after onViewCreated: before then both adapters are null and the lists are
     * dropped, not kept for later. A null list is swapped for a new empty one so its list is
     * cleared rather than left holding the last data. Each adapter is refreshed on its own, so
     * passing a list of 3 comments and null marks shows 3 rows below and an empty head row.
     */
    public void setData(List<ContinuUpdateDetailBean.TrackBean.CommentsBean> commentListBeen, List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> usefulListBeen) {
        if (commentListBeen != null) {
            if (commentContentAdater != null) {
                commentContentAdater.setmList(commentListBeen);
                commentContentAdater.notifyDataSetChanged();
            }
        }else {
            if (commentContentAdater != null) {
                commentContentAdater.setmList(new ArrayList<>());
                commentContentAdater.notifyDataSetChanged();
            }
        }
        if (usefulListBeen != null) {
            if (commentHeadAdater != null) {
                commentHeadAdater.setmList(usefulListBeen);
                commentHeadAdater.notifyDataSetChanged();
            }
        }else {
            if (commentHeadAdater != null) {
                commentHeadAdater.setmList(new ArrayList<>());
                commentHeadAdater.notifyDataSetChanged();
            }
        }

    }

   
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout params come from whatever container the
        // fragment manager adds it to. Binding here fills rvHead and rvContent before
        // onViewCreated reads them.
        View root = inflater.inflate(R.layout.fragment_comment_list, null, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager headM = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The vertical list uses FullyLinearLayoutManager while the head row uses the stock
        // manager.
        FullyLinearLayoutManager contentM = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvHead.setLayoutManager(headM);
        commentHeadAdater = new CommentHeadAdater(getActivity());
        // The anonymous subclass runs the adapter's own click handling first, then passes the same
        // item on. The listener is read at click time, so it may be set before or after the view
        // is created.
        commentContentAdater = new CommentContentAdater(getActivity()) {
            @Override
            public void onClickItem(ContinuUpdateDetailBean.TrackBean.CommentsBean data) {
                super.onClickItem(data);
                if (onClickCommentListener!=null){
                    onClickCommentListener.onClickItem(data);
                }
            }
        };

        rvHead.setAdapter(commentHeadAdater);
        rvContent.setLayoutManager(contentM);
        // Draws a 1-unit divider in the gray_line color between comment rows only.
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1)
                .color(UIUtils.getColor(R.color.gray_line))
                .build());
        rvContent.setAdapter(commentContentAdater);

    }

   

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Can stay null, and each click checks for that.
     */
    private OnClickCommentListener onClickCommentListener;

    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    public interface OnClickCommentListener{
        void onClickItem(ContinuUpdateDetailBean.TrackBean.CommentsBean data);
    }
}
