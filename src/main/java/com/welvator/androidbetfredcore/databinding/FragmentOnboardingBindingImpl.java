/*
 * Connects the onboarding layout to two variables, a handler fragment and an OnboardingScreen, and
 * applies them to the views. The constructor maps the view tree into a 13-slot array, passes the
 * slots to the superclass and calls invalidateAll so the first pass updates everything. Each
 * setter stores its value, marks its bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears the bits under a lock and updates only what those bits affect: the two
 * buttons' click listeners for the handler, and the background color of onboardingRootView for the
 * screen.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvator.androidbetfredcore.R;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding  {

    /**
     * sIncludes is null; the loading container in slot 4 is bound directly in the constructor
     * instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array; slots 4 to 12 come from this table,
        // while slots 0 to 3 are read without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_container, 4);
        sViewsWithIds.put(R.id.onboarding_logo_imageView, 5);
        sViewsWithIds.put(R.id.onboarding_image_imageView, 6);
        sViewsWithIds.put(R.id.onboarding_title_textView, 7);
        sViewsWithIds.put(R.id.onboarding_message_textView, 8);
        sViewsWithIds.put(R.id.onboarding_link_textView, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.onboarding_button_separator, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandlerOnPositiveClickListenerAndroidViewViewOnClickListener;
    /**
     * Both listener wrappers are cached across passes and re-pointed with setValue, so a new
     * handler reuses the same listener objects.
     */
    private OnClickListenerImpl1 mHandlerOnNegativeClickListenerAndroidViewViewOnClickListener;

    public FragmentOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the highest index used, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, matching onFieldChange never reacting;
        // slot 4 may be null, and then the superclass receives null instead of a loading container
        // binding.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , bindings[4] != null ? com.welvator.androidbetfredcore.databinding.ViewLoadingContainerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.Space) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingNegativeButton.setTag(null);
        this.onboardingPositiveButton.setTag(null);
        this.onboardingRootView.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Runs after the field initializers, so it replaces mDirtyFlags' initial all-ones value
        // with flag 2 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone forces a full refresh because both masks in executeBindings, 0x5
                // and 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or invalidateAll, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(2, screen) calls setScreen and returns true; any id other than 1 or
        // 2 changes nothing and returns false. A value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setHandler((com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment) variable);
        }
        else if (2 == variableId) {
            setScreen((com.welvator.androidbetfredcore.enums.OnboardingScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks flag 0 only, so the next pass refreshes the button listeners but not the
            // background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setScreen(@Nullable com.welvator.androidbetfredcore.enums.OnboardingScreen Screen) {
        this.mScreen = Screen;
        synchronized(this) {
            // Marks flag 1 only, so the next pass updates the background but leaves the listeners
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a reported field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the same lock the setters use, so a setter running during this
        // pass marks a bit for the following pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment handler = mHandler;
        com.welvator.androidbetfredcore.enums.OnboardingScreen screen = mScreen;
        com.welvator.androidbetfredcore.models.OnboardingLayout presentationModel = null;
        int presentationModelBackgroundColor = 0;

        // These stay null when handler is null, which clears both buttons' click listeners below.
        OnClickListenerImpl handlerOnPositiveClickListenerAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlerOnNegativeClickListenerAndroidViewViewOnClickListener = null;

        // 0x5 is flag 0 (handler) or flag 2 (full refresh).
        if ((dirtyFlags & 0x5L) != 0) {


            if (handler != null) {
                // read handler::onPositiveClickListener
                handlerOnPositiveClickListenerAndroidViewViewOnClickListener = ((mHandlerOnPositiveClickListenerAndroidViewViewOnClickListener == null) ? (mHandlerOnPositiveClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnPositiveClickListenerAndroidViewViewOnClickListener).setValue(handler);
                // read handler::onNegativeClickListener
                handlerOnNegativeClickListenerAndroidViewViewOnClickListener = ((mHandlerOnNegativeClickListenerAndroidViewViewOnClickListener == null) ? (mHandlerOnNegativeClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnNegativeClickListenerAndroidViewViewOnClickListener).setValue(handler);
            }
        }
        // 0x6 is flag 1 (screen) or flag 2 (full refresh).
        if ((dirtyFlags & 0x6L) != 0) {


            if (screen != null) {
                // read screen.layout
                presentationModel = screen.getLayout();
            }


            // With no screen or no layout, the color stays 0.
            if (presentationModel != null) {
                // read screen.layout.backgroundColor
                presentationModelBackgroundColor = presentationModel.getBackgroundColor();
            }
        }
        // Example: after setHandler(null), dirtyFlags is 0x1; 0x1 & 0x5 is nonzero, so both
        // buttons get a null listener, while 0x1 & 0x6 is 0 and the background is untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.onboardingNegativeButton.setOnClickListener(handlerOnNegativeClickListenerAndroidViewViewOnClickListener);
            this.onboardingPositiveButton.setOnClickListener(handlerOnPositiveClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The int color is wrapped in a drawable; a color of 0 is fully transparent as ARGB.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.onboardingRootView, androidx.databinding.adapters.Converters.convertColorToDrawable(presentationModelBackgroundColor));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment value;
        public OnClickListenerImpl setValue(com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment value) {
            this.value = value;
            // Returns null for a null value; executeBindings only calls it with a non-null
            // handler, so it always gets this back.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because executeBindings installs this listener only after
            // setValue with a non-null handler.
            this.value.onPositiveClickListener(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment value;
        public OnClickListenerImpl1 setValue(com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as the positive listener, but forwards the click to
            // onNegativeClickListener.
            this.value.onNegativeClickListener(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): screen
        flag 2 (0x4L): null
    flag mapping end*/
}
