/*
 * Data binding for a search-history row. The constructor maps three view slots: root and keyword
 * view by binding tag, delete button by id. setKeyword stores the value, raises dirty bit 0x1 and
 * asks for a rebind, while invalidateAll raises 0x2. executeBindings takes and clears the flags
 * under the lock and, if either bit is set, writes the keyword into keywordView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnotro.downloader.R;

/**
 * Binding of item_search_history: one String variable "keyword" shown in keywordView; the delete
 * button is found by id.
 */
public class SearchHistoryItemBinding extends ViewDataBinding {
    /**
     * Maps a view id to a slot in the bindings array. mapBindings therefore puts the delete
     * button, which has no binding expression, into slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemSearchHistoryDelete, 2);
    }

    public final TextView keywordView;
    public final ImageView deleteButton;
    private final LinearLayout mboundView0;
    private String mKeyword;
    private long mDirtyFlags = -1L;

    public SearchHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root, 1 the keyword text, 2 the id-only delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.keywordView = (TextView) bindings[1];
        this.keywordView.setTag(null);
        // No setTag(null) here, because this view was found by id and carries no binding tag to
        // clear.
        this.deleteButton = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
        synchronized (this) {
            // Bit 0x1 marks the keyword as changed. Setting it under the lock keeps it from racing
            // with executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that property 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. It replaces any pending bits, but the mask below covers
            // both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids of the app's binding table (DataBinderMapperImpl): 6 the keyword.
        if (variableId == 6) {
            // A non-String value throws ClassCastException here; null passes and later clears the
            // text.
            setKeyword((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setKeyword during this pass raises its
            // bit again and gets another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String keyword = mKeyword;
        // 0x3 covers both bits. After setKeyword("abc") the flags are 0x1, 0x1 & 0x3 is non-zero,
        // and the text is set; with no pending bits the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.keywordView, keyword);
        }
    }
}
