/*
 * Inflates the about-us layout through the data-binding utility under Robolectric and checks the
 * generated binding: it is the implementation class, its fields carry the layout's view ids
 * (including one inside the included header), and binding its root view again yields a binding on
 * that same root.
 */
package com.ixnotix.smartweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixnotix.smartweather.databinding.ActivityAboutUsBinding;
import com.ixnotix.smartweather.databinding.ActivityAboutUsBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    /** The first commit's own mapper and binding classes inflate their layout and hand back its views. */
    @Test
    public void bindingInflatesItsLayoutThroughTheAppMapper() {
        ActivityAboutUsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_about_us, null, false);
        assertTrue(binding instanceof ActivityAboutUsBindingImpl);
        assertEquals(R.id.tv_version, binding.tvVersion.getId());
        // header is a nested binding, so this checks that the title view resolves through the
        // included layout's own binding.
        assertEquals(R.id.tv_title, binding.header.tvTitle.getId());
        assertEquals(binding.getRoot(), DataBindingUtil.bind(binding.getRoot()).getRoot());
    }
}
