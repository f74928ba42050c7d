/*
 * Collects up to five allergen names typed into EditText rows. InputMap keys are row positions and
 * its values are the row texts, and getItemCount follows the map size. Each row writes its edits
 * back through a TextSwitcher. AddNextInout moves row 0's text into a new row and empties row 0
 * for the next entry. GetDataMap returns every value, including the text of row 0.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAllergenInputAdapter extends MyBaseRecycleAdapter<String, AddAllergenInputAdapter.MyVH> {

    /**
     * Keys run from 0 to size - 1, because a new key is always the current size.
     */
    private Map<Integer, String> InputMap = new HashMap<>();


    public AddAllergenInputAdapter(Activity mAct, int type) {
        super(mAct);

        // Type 1 starts with one empty row; any other type shows no rows until AddNextInout adds
        // row 0.
        switch (type) {
            case 1:
                InputMap.put(0, "");
                break;
            default:
                break;
        }

    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mAct).inflate(R.layout.adapter_input_addallergen, parent, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        viewHolder.inputAllergen.addTextChangedListener(new TextSwitcher(viewHolder));
        // The tag is set before setText because setText fires the watcher, which reads the tag to
        // know which key to write.
        viewHolder.inputAllergen.setTag(position);
        viewHolder.inputAllergen.setText(InputMap.get(position));

    }


    public void AddNextInout() {
        if (InputMap.size() == 0) {
            InputMap.put(0, "");
            notifyDataSetChanged();
        } else {
            if (InputMap.size() < 5) {
                // Example: with {0:"milk"} the text moves to key 1 and row 0 is emptied, giving
                // {0:"", 1:"milk"}; a blank row 0 only shows a toast.
                if (TextUtils.isEmpty(InputMap.get(0)) || InputMap.get(0).trim().equals("")) {
                    ToastUtil.showToast(mAct, "请您输入内容后再添加");
                } else {
                    InputMap.put(InputMap.size(), InputMap.get(0));
                    InputMap.put(0, "");
                    notifyDataSetChanged();
                }
            } else {
                // Reached once the map holds five rows, row 0 included.
                ToastUtil.showToast(mAct, "最多一次只能够添加5个");
            }

        }
    }


    public List<String> GetDataMap() {
        List<String> InputData = new ArrayList<>();
        for (String str : InputMap.values()) {
            InputData.add(str);
        }
        return InputData;
    }

    @Override
    public int getItemCount() {
        return InputMap == null ? 1 : InputMap.size();
    }

    static public class MyVH extends RecyclerView.ViewHolder {
        @BindView(R.id.input_allergen)
        EditText inputAllergen;

        public MyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Writes the edited text into InputMap under the position stored in the holder's EditText tag,
     * and stores "" for empty text.
     */
    class TextSwitcher implements TextWatcher {

        private MyVH mHolder;

        public TextSwitcher(MyVH mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || TextUtils.isEmpty(s.toString())) {
                InputMap.put(Integer.parseInt(mHolder.inputAllergen.getTag().toString()), "");
            } else {
                InputMap.put(Integer.parseInt(mHolder.inputAllergen.getTag().toString()), s.toString());
            }
        }
    }


}
