package com.uh.hospital.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * List adapter whose rows are data-binding layouts: each row's binding gets its item as the
 * variable brId and is bound at once. With a bindClass, items that arrive as JSON are read into
 * that class first.
 */
public class DataBindingAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final int brId;
    private final Class bindClass;

    public DataBindingAdapter(int layoutId, int brId) {
        // Without a bindClass, every item is bound as it is.
        this(layoutId, brId, null);
    }

    public DataBindingAdapter(int layoutId, int brId, Class bindClass) {
        super(layoutId);
        this.brId = brId;
        this.bindClass = bindClass;
    }

    /**
     * Called before the item is bound, so that a subclass can prepare it.
     */
    public void beforeConvert(BaseViewHolder helper, T item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Runs before the binding is looked up, so changes made to the item show in this bind.
        beforeConvert(helper, item);
        // A recycled row already has its binding; bind is only needed the first time.
        ViewDataBinding binding = DataBindingUtil.getBinding(helper.itemView);
        if (binding == null) {
            binding = DataBindingUtil.bind(helper.itemView);
        }
        Object value = item;
        // Only JsonElement items are converted; other items are bound as they are, even with a
        // bindClass.
        if (bindClass != null && item instanceof JsonElement) {
            // A new Gson and a fresh object each time the row is bound.
            value = new Gson().fromJson((JsonElement) item, bindClass);
        }
        binding.setVariable(brId, value);
        // Applies the variable now, not on the next frame, so the row is filled before it is
        // measured.
        binding.executePendingBindings();
    }
}
