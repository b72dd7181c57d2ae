package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alsadex.with.music.Gallery.GalleryActivity;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseAppOptionActivityTest {

    @Test
    public void chosenRatioBecomesTheOrientationAndTheGalleryOpens() {
        ChooseAppOptionActivity choose = Robolectric.buildActivity(ChooseAppOptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = choose.ratioDialog.getDialog();

        dialog.findViewById(R.id.layoutPortrait).performClick();
        dialog.findViewById(R.id.txtContinue).performClick();

        assertEquals(MyApplication.instance.portraitLabel, MyApplication.instance.defaultOrientation);
        assertEquals(GalleryActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }
}
