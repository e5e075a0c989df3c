package com.solderia.hater.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.solderia.hater.R;
import com.solderia.hater.ui.views.EmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingTest {

    /** A view that inflates its layout through DataBindingUtil gets the layout's views bound. */
    @Test
    public void inflatedLayoutIsBoundThroughTheMapper() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        EmptyView emptyView = new EmptyView(context);
        ImageTextButtonBinding binding = DataBindingUtil.findBinding(emptyView.getChildAt(0));
        assertSame(emptyView.findViewById(R.id.actionButton), binding.actionButton);
        assertSame(emptyView.findViewById(R.id.text), binding.textView);

        // A root inflated without the binding is bound later from its "layout/NAME_0" tag.
        View root = LayoutInflater.from(context).inflate(R.layout.view_hate_circle_loader, null);
        LoaderImageBinding loader = DataBindingUtil.bind(root);
        assertSame(root.findViewById(R.id.image), loader.imageView);
        assertTrue(loader.hasPendingBindings());
        loader.executePendingBindings();
        assertEquals(false, loader.hasPendingBindings());
    }
}
