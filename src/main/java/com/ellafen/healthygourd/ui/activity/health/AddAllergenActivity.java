/*
 * Screen for viewing, adding and swipe-deleting a patient's allergens. initView reads a patient id
 * and a semicolon-joined allergen string from the intent, fills the existing-allergen list, and
 * wires up the input list, the save button and swipe-to-delete. Save and swipe each build a new
 * semicolon-joined string and hand it, with a type code, to AddAllergen, which sends it through
 * the presenter. The presenter answers through showProgress/hideProgress, fail and
 * AddAllergenSucess. The shared deletePos field tells those callbacks whether the pending request
 * was a delete (>= 0) or an add (-1).
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.AddAllergenHasAdapter;
import com.ellafen.healthygourd.adapter.AddAllergenInputAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.AllergenBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.AddAllergenContract;
import com.ellafen.healthygourd.prestener.AddAllergenPrestenerImpl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.TopBar;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.ArrayList;
import java.util.List;

/*
 *添加过敏原页面
 *
 * */
public class AddAllergenActivity extends BaseActivity implements AddAllergenContract.AddAllergenView {


    @BindView(R.id.add_allergen_topBar)
    TopBar topBar;
    @BindView(R.id.tv_hasAllergen)
    TextView tv_hasallergen;

    @BindView(R.id.add_allergen_noData)
    LinearLayout NodataView;                                   //没有过敏原数据时的显示提示界面

    @BindView(R.id.add_allergen_hasData)
    ScrollView HasDataView;

    @BindView(R.id.add_allergen_inputry)
    RecyclerView input_ry;

    @BindView(R.id.add_allergen_hasry)
    RecyclerView hasData_ry;

    private AddAllergenInputAdapter inputAdapter;              //过敏原输入列表适配器
    private AddAllergenHasAdapter hasAdapter;                  //过敏原已经有的列表适配器

    private AddAllergenPrestenerImpl addAllergenImpl;
    private String patientid;                                   //就诊人id
    private String allergy;                                     //过敏原

    /**
     * One RequestBean is reused for every request; AddAllergen sets id, type and allergy on it
     * before each send.
     */
    private RequestBean bean;
    private List<String> allergenData;                          //过敏原数据

    /**
     * Scratch list rebuilt on every save from the input adapter's entries, minus those already in
     * allergenData.
     */
    private List<String> InputMap;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Also serves as the request-kind flag: fail and AddAllergenSucess treat any value >= 0 as a
     * pending delete and -1 as an add.
     */
    private int deletePos;                                      //要删除的option所在的位置
    private String deleteAllergy;                               //被删除的option值

    @Override
    public void initView() {
        // getExtras() returns null when the intent carries no extras, so the NullPointerException
        // lands in the catch. Both values then become "", and an empty patientid later makes save
        // and swipe-delete show the sys_error toast instead of sending.
        try {
            patientid = getIntent().getExtras().getString("PatientId");
            allergy = getIntent().getExtras().getString("Allergy");
        } catch (Exception e) {
            patientid = "";
            allergy = "";
        }

        deletePos = -1; //默认未滑动，-1
        //初始化数据
        InputMap = new ArrayList<>();
        bean = new RequestBean();
        allergenData = new ArrayList<>();
        addAllergenImpl = new AddAllergenPrestenerImpl(this, this);

        topBar.setTitle("添加过敏原");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAllergenActivity.this.finish();
            }
        });

        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先把已有的过敏原从输入列表中剔除
                List<String> Mapdata = inputAdapter.GetDataMap();
                // Works on a copy so entries can be dropped without touching Mapdata. Example:
                // inputs [egg, milk, peanut] with peanut already saved leave [egg, milk].
                InputMap.clear();
                InputMap.addAll(inputAdapter.GetDataMap());
                for (String hasaller : allergenData) {
                    for (String value : Mapdata) {
                        if (hasaller.equals(value)) {
                            InputMap.remove(value);
                        }
                    }
                }

                // Rejects an empty input list, or one holding a single blank entry.
                if (InputMap == null || InputMap.size() == 0) { //没有传递过敏原
                    ToastUtil.showToast(getActivity(), UIUtils.getString(R.string.need_allergen));
                } else if ((InputMap.size() == 1 && InputMap.get(0).trim().equals(""))) {
                    ToastUtil.showToast(getActivity(), UIUtils.getString(R.string.need_allergen));
                } else if (TextUtils.isEmpty(patientid)) {
                    ToastUtil.showToast(getActivity(), UIUtils.getString(R.string.sys_error));
                } else {
                    // Trims and joins the remaining entries with ';' and skips blank ones; [" egg
                    // ", "milk"] becomes "egg;milk".
                    StringBuilder allergen = new StringBuilder();
                    if (InputMap.size() == 1) {
                        allergen.append(InputMap.get(0).trim());
                    } else {
                        for (int i = 0; i < InputMap.size(); i++) {
                            if (!TextUtils.isEmpty(InputMap.get(i).trim())) {
                                if (i != InputMap.size() - 1) {
                                    allergen.append(InputMap.get(i).trim() + ";");
                                } else {
                                    allergen.append(InputMap.get(i).trim());
                                }
                            }
                        }
                    }
                    // Marks the request as an add, so a failure does not reinsert a row and
                    // success shows the add message.
                    deletePos = -1;
                    AddAllergen(allergen.toString().trim(), "1");
                }
            }
        });

        //删除Item滑动监听
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            // Clearing deletePos here stops a position left over from an earlier swipe being read
            // as a pending delete.
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.i("开始滑动删除第" + pos + "个");
                deletePos = -1;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.i("滑动结束后的操作 pos =  " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.i("滑动删除结束 pos = " + pos);
                // Records which entry is being removed, so fail can put it back if the request
                // fails.
                deletePos = pos;
                deleteAllergy = allergenData.get(pos);
                if (!TextUtils.isEmpty(patientid)) {
                    String allergen = "";
                    // Removing the only entry sends an empty string, clearing every allergen.
                    if (allergenData.size() == 1) {
                        allergen = "";
                    } else {
                        // Rebuilds the string without the entry at deletePos. For [A, B, C] with
                        // pos 1 it gives "A;" and then "A;C". With pos 2 it gives "A;B;", and the
                        // trailing ';' is then cut, leaving "A;B".
                        for (int i = 0; i < allergenData.size(); i++) {
                            if (!TextUtils.isEmpty(allergenData.get(i))) {
                                if (i != allergenData.size() - 1) {
                                    //不是最后一个
                                    if (deletePos != i) {
                                        //不是要删除的这个
                                        allergen += allergenData.get(i) + ";";
                                    }
                                } else {
                                    //是最后一个
                                    if (deletePos == i) {
                                        //是要删除的这个
                                        if (allergen.length() > 0) {
                                            allergen = allergen.substring(0, allergen.length() - 1);
                                        }
                                    } else {
                                        allergen += allergenData.get(i);
                                    }
                                }
                            }
                        }
                    }
                    // Type "2" is sent for swipe deletes; save sends "1".
                    AddAllergen(allergen, "2");
                } else {
                    ToastUtil.showToast(getActivity(), UIUtils.getString(R.string.sys_error));
                }
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Paints the area behind the sliding row white while it moves.
                canvas.drawColor(ContextCompat.getColor(AddAllergenActivity.this, R.color.white));
            }
        };

        hasAdapter = new AddAllergenHasAdapter(allergenData);
        // The callback wraps hasAdapter and the touch helper attaches it to the existing-allergen
        // list. The move flags allow a swipe to either side, and drag uses the same helper.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(hasAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(hasData_ry);
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        hasAdapter.enableSwipeItem();
        hasAdapter.setOnItemSwipeListener(onItemSwipeListener);
        hasAdapter.enableDragItem(mItemTouchHelper);

        FullyLinearLayoutManager inputmanager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        input_ry.setLayoutManager(inputmanager);

        FullyLinearLayoutManager hasmanager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        hasData_ry.setLayoutManager(hasmanager);
        hasData_ry.setAdapter(hasAdapter);
        // Nested scrolling is off for both lists, so the outer ScrollView does the scrolling.
        hasData_ry.setNestedScrollingEnabled(false);
        input_ry.setNestedScrollingEnabled(false);

        if (!TextUtils.isEmpty(allergy)) {
            // Splits the intent's allergy string on ';'. Empty pieces such as the middle of "a;;b"
            // are kept here, unlike in AddAllergenSucess.
            String[] allergearray = allergy.split("\\;");
            allergenData.clear();
            for (String allerge : allergearray) {
                allergenData.add(allerge);
            }
            hasAdapter.notifyDataSetChanged();

            NodataView.setVisibility(View.GONE);
            HasDataView.setVisibility(View.VISIBLE);
            // The input adapter is built in mode 1 when allergens already exist and in mode 0
            // otherwise.
            inputAdapter = new AddAllergenInputAdapter(this, 1);
        } else {
            NodataView.setVisibility(View.VISIBLE);
            HasDataView.setVisibility(View.GONE);
            inputAdapter = new AddAllergenInputAdapter(this, 0);
        }

        input_ry.setAdapter(inputAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addallergen_layout;
    }

    /*
     * 添加过敏源
     * */
    private void AddAllergen(String allergen, String type) {
        // patientid must parse as an integer; Integer.valueOf throws NumberFormatException
        // otherwise. Both callers check only that it is non-empty.
        bean.addParams("id", Integer.valueOf(patientid));
        bean.addParams("type", type);
        LogUtils.i("添加过敏原=" + allergen);
        bean.addParams("allergy", allergen);
        addAllergenImpl.AddAllergen(bean);
    }

    @OnClick(R.id.add_allergen_add)
    public void AddBtnOnclick() {
        // Shows the data view even when there were no allergens, then asks the input adapter for
        // another input row.
        if (inputAdapter != null) {
            NodataView.setVisibility(View.GONE);
            HasDataView.setVisibility(View.VISIBLE);
            inputAdapter.AddNextInout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(AddAllergenContract.AddAllergenPrestener presenter) {
    }

    @Override
    public void noData() {
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
        // A failed delete puts the swiped-away entry back at its old position.
        if (deletePos >= 0) {
            //代表是删除过敏原操作
            hasAdapter.addData(deletePos, deleteAllergy);
        }
    }

    @Override
    public void AddAllergenSucess(ResponseData<AllergenBean> bean) {
        if (deletePos >= 0) {
            //代表是删除过敏原操作
            ToastUtil.showToast(this, "删除成功");
        } else {
            ToastUtil.showToast(this, "添加成功");
        }
        // The allergy string returned by the server replaces the local list, skipping empty
        // pieces, so "a;;b" yields a and b.
        String[] allergearray = bean.getResult().getAllergy().split("\\;");
        allergenData.clear();
        for (String allerge : allergearray) {
            if (!TextUtils.isEmpty(allerge)) {
                allergenData.add(allerge);
            }
        }
        hasAdapter.notifyDataSetChanged();
    }
}
