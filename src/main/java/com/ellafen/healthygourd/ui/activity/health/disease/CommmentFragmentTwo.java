/*
 * Shows one detail bean's useful-marks in a horizontal row and its comments in a vertical list.
 * Two lists owned by this fragment are created in onCreateView and given to the adapters in
 * onViewCreated. After that, setData changes those same lists in place and tells each adapter to
 * redraw. A comment tap goes to the adapter's own handler first and then to the outside listener,
 * if one is set.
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
import com.ellafen.healthygourd.adapter.CommentContentAdaterTwo;
import com.ellafen.healthygourd.adapter.CommentHeadAdapterTwo;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommmentFragmentTwo extends Fragment {


    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    CommentHeadAdapterTwo commentHeadAdater;
    CommentContentAdaterTwo commentContentAdater;



  
    int type;
    /**
     * This list and Commentlist are the same objects the adapters hold. They must be changed in
     * place with clear and addAll; putting a new list in the field would leave the adapters
     * showing the old one.
     */
    private List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> Mlist;
    private List<ContinuUpdateDetailBean.TrackBean.CommentsBean> Commentlist;

    /**
     * Holds the last non-null bean given to setData.
     */
    private HealthSilkBagDetailBean MydetailBean;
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


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment_list, null, false);
        ButterKnife.bind(this, root);
        // These lists must exist before onViewCreated passes them to the adapters' constructors.
        Mlist = new ArrayList<>();
        Commentlist = new ArrayList<>();

        return root;
    }
    /**
     * Needs onViewCreated to have run, since it calls notifyDataSetChanged on adapters that are
     * null until then. A null bean is ignored. A null useful or comment list leaves that side's
     * old rows in place, unlike the other fragment, which clears them. For example, a bean with 2
     * comments and a null useful list replaces the comments and keeps the previous head row.
     */
    public void setData(HealthSilkBagDetailBean DetailBean) {
        if (DetailBean != null) {
            MydetailBean = DetailBean;
            if (MydetailBean != null && MydetailBean.getUsefulList() != null) {
                Mlist.clear();
                Mlist.addAll(MydetailBean.getUsefulList());
                commentHeadAdater.notifyDataSetChanged();
            }
            if (MydetailBean != null && MydetailBean.getCommentList() != null) {
                Commentlist.clear();
                Commentlist.addAll(MydetailBean.getCommentList());
                commentContentAdater.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager headM = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        FullyLinearLayoutManager contentM = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvHead.setLayoutManager(headM);
        // Each adapter gets the fragment's own list, so later edits in setData show after the
        // notify call with no setter needed.
        commentHeadAdater = new CommentHeadAdapterTwo(getActivity(),Mlist);
        // This still forwards ContinuUpdateDetailBean comment items, even though setData reads
        // HealthSilkBagDetailBean. The listener is checked at click time, so it may be null.
        commentContentAdater = new CommentContentAdaterTwo(getActivity(),Commentlist) {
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
        // Adds a 1-unit gray_line divider between comment rows.
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1)
                .color(UIUtils.getColor(R.color.gray_line))
                .build());
        rvContent.setAdapter(commentContentAdater);

    }

   

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private OnClickCommentListener onClickCommentListener;

    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    public interface OnClickCommentListener{
        void onClickItem(ContinuUpdateDetailBean.TrackBean.CommentsBean data);
    }
}
