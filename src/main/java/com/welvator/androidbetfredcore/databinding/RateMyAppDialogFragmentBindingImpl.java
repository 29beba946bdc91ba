/*
 * Binds the rate-my-app dialog layout by mapping its views once, at construction. mapBindings
 * fills a three-slot array with the root and the two buttons listed in sViewsWithIds, and the
 * superclass receives the buttons. After that, a rebind request only clears mDirtyFlags, since
 * nothing in the layout is bound to data.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvator.androidbetfredcore.R;

/**
 * Data binding implementation for the rate-my-app dialog layout. The layout has no variables, so
 * the only dirty flag is 0x1, full rebind, and executeBindings has nothing to set.
 */
public class RateMyAppDialogFragmentBindingImpl extends RateMyAppDialogFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the two buttons are found by id in slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.maybe_later_button, 1);
        sViewsWithIds.put(R.id.rate_now_button, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public RateMyAppDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 must cover the root plus every slot used in sViewsWithIds. An id mapped to a
        // higher slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RateMyAppDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag marks root with this binding, so DataBindingUtil.getBinding on the root view
        // returns it.
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings returns true until the first
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is ever set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
