package app.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that keeps its data binding so rows reach their views through it. The binding's root view
 * is used as the item view.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public BindingViewHolder(T t) {
        super(t.getRoot());
        this.binding = t;
    }
}
