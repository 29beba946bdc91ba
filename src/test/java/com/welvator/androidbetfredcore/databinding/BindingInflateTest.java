package com.welvator.androidbetfredcore.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.welvator.androidbetfredcore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The linked resources and the generated R serve the committed binding classes. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void blockedLayoutInflatesWithEveryBoundView() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        ActivityBlockedBinding binding = ActivityBlockedBinding.inflate(inflater);
        assertSame(binding.getRoot(), binding.backgroundRelativeLayout);
        assertEquals(R.id.blocked_browser_button, binding.blockedBrowserButton.getId());
        assertEquals(binding.getRoot().getContext().getString(R.string.blocked_title),
                binding.blockedTitleTextview.getText().toString());
    }
}
