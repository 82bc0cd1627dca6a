/*
 * Checks the data-binding mapper from both sides. Inflating a portal layout through
 * DataBindingUtil must give the generated binding wired to the inflated views. Asking the mapper
 * to bind a root whose tag belongs to another layout must throw, with a message that names the
 * requested layout and the tag it got.
 */
package com.zoho.backstage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zoho.backstage.integration.vsmcamp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NoResultsBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void portalLayoutInflatesIntoItsBinding() {
        FrameLayout parent = new FrameLayout(context);
        // Passing true attaches the inflated root to parent, so the root is then child 0 of
        // parent. That same root must map back to this very binding object.
        NoResultsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.event_list, parent, true);
        View root = parent.getChildAt(0);
        assertSame(root, binding.getRoot());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root.findViewById(R.id.recycler_view), binding.recyclerView);
        // Flushing runs any pending bindings at once, so nothing may stay pending afterwards.
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void rootOfAnotherLayoutIsRefused() {
        View root = new FrameLayout(context);
        // The tag names a different layout from the id passed to getDataBinder, so the mapper
        // cannot match them.
        root.setTag("layout/item_chat_0");
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_booth_info));
        assertEquals("The tag for activity_booth_info is invalid. Received: layout/item_chat_0", error.getMessage());
    }
}
