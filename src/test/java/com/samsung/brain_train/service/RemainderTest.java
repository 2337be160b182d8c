/*
 * Checks that the reminder notification names the app, carries the get_time text and opens
 * MainActivity when tapped. The test builds the service under Robolectric, runs its private
 * createRemainder through reflection, and reads the posted notification back from the shadow
 * NotificationManager.
 */
package com.samsung.brain_train.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.brain_train.R;
import com.samsung.brain_train.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RemainderTest {

    @Test
    public void theReminderOpensTheApp() throws Exception {
        Remainder service = Robolectric.setupService(Remainder.class);
        // The service's timer calls this after a day; the test calls it at once.
        Method createRemainder = Remainder.class.getDeclaredMethod("createRemainder");
        // createRemainder is private, so access must be opened before invoke.
        createRemainder.setAccessible(true);
        createRemainder.invoke(service);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(5);
        assertEquals(service.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(service.getString(R.string.get_time), shadowOf(notification).getContentText().toString());
        // The saved intent behind the notification's pending intent must name MainActivity as its
        // component.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
