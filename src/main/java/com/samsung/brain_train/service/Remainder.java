/*
 * Posts a reminder notification from a background service on a fixed schedule. The constructor
 * creates the Timer and its task, so the schedule starts when the system creates the service, and
 * onDestroy cancels it. Each tick builds a notification that opens MainActivity and posts it under
 * a single fixed id.
 */
package com.samsung.brain_train.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.samsung.brain_train.R;
import com.samsung.brain_train.view.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Remainder extends Service {

    /**
     * One Timer per service instance, created in the constructor and never replaced.
     */
    private final Timer timer;

    public Remainder() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread rather than the main thread.
                createRemainder();
            }
        };
        // first reminder after one day, then every two days
        timer.schedule(timerTask, 86400000, 86400000 * 2);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after killing it. That builds a new
        // instance with a new timer, so the one-day delay starts again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // A recreated service starts its own timer, so this one's reminders end with it.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createRemainder(){

        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so tapping
        // the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.get_time));
        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Each reminder uses id 5, so it replaces the previous one instead of stacking.
        // setAutoCancel(false) keeps it shown after a tap.
        notificationManager.notify(5, notification);

    }
}
