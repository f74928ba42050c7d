/*
 * Shows each allergen string in the hasAllergen_tv view of an adapter_has_addergen row;
 * BaseItemDraggableAdapter supplies drag support and holds the list.
 */
package com.ellafen.healthygourd.adapter;

import com.ellafen.healthygourd.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddAllergenHasAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    public AddAllergenHasAdapter(List<String> data) {
        super(R.layout.adapter_has_addergen, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.hasAllergen_tv, item);
    }
}
