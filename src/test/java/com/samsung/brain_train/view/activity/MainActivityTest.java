package com.samsung.brain_train.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.service.Remainder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheMenuWithNoPointsAndAnEmptyTarget() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.mainMenuFragment.isVisible());
        assertEquals("0", ((TextView) activity.findViewById(R.id.point)).getText().toString());
        assertEquals("0%", ((TextView) activity.findViewById(R.id.experienceLine)).getText().toString());
        assertEquals(Remainder.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
