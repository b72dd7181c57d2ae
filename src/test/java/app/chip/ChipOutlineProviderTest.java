/*
 * Gives a Material chip's drawable bounds of 100 by 32 pixels and checks that ChipOutlineProvider
 * turns them into a non-empty rounded outline.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Outline;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipOutlineProviderTest {
    @Test
    public void outlineFollowsTheChipsRoundedBackground() {
        // The chip is built under a Material Components theme because Chip reads its attributes
        // from that theme.
        Chip chip = new Chip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light));
        chip.getChipDrawable().setBounds(0, 0, 100, 32);
        Outline outline = new Outline();

        new ChipOutlineProvider(chip).getOutline(chip, outline);

        assertFalse(outline.isEmpty());
        // The expected radius of 16 is half the 32-pixel height, which gives fully rounded ends.
        assertEquals(16f, outline.getRadius(), 0.01f);
    }
}
