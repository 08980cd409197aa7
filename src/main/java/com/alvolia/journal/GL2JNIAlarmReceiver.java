/*
 * Schedules a weekly, inexact, repeating wake-up alarm for Friday at 12:00 local time, and when
 * the broadcast arrives it posts a notification that opens GL2JNIActivity. setAlarm keeps the
 * AlarmManager and PendingIntent in instance fields, and cancelAlarm reads them back. Only
 * setAlarm assigns alarmIntent, so cancelAlarm cancels only when called on the same instance that
 * ran setAlarm. onReceive goes straight to notifyUser, which posts nothing on Android 13 and later
 * unless notification permission was granted.
 */
package com.alvolia.journal;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class GL2JNIAlarmReceiver extends BroadcastReceiver {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, GL2JNIAlarmReceiver.class);
        // Request code 0 with this receiver as target; it must match the PendingIntent that
        // cancelAlarm passes to AlarmManager.cancel, and newer Android requires an explicit
        // mutability flag.
        alarmIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );

        Calendar calendar = Calendar.getInstance();
        // The same clock, GL2JNIData.nowMs(), is read again for the past-time check below, so both
        // sides of that comparison use one time source.
        calendar.setTimeInMillis(GL2JNIData.nowMs());

        // Пятница, 12:00
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Если время уже прошло — запланировать на следующую неделю
        if (calendar.getTimeInMillis() <= GL2JNIData.nowMs()) {
            // Setting DAY_OF_WEEK stays inside the calendar's current week, so the result can
            // already be past. Example: on Friday at 15:00 it gives today at 12:00, which is past,
            // so a week is added and the alarm falls on next Friday at 12:00.
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }

        // Повторение каждые 7 дней (7*24*60*60*1000)
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7,
                alarmIntent);

        {
            // Повторение каждые 7 дней (7*24*60*60*1000)
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY * 7,
                    alarmIntent);
        }

        Log.w("GL2JNIAlarmReceiver","alarm setted "+calendar.toString());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("GL2JNIAlarmReceiver","onReceive");
        notifyUser(context, intent);
    }

    /**
     * Fetches the AlarmManager lazily if setAlarm never ran on this instance, but without a stored
     * alarmIntent nothing is cancelled.
     */
    public void cancelAlarm(Context context) {
        if (alarmMgr == null) {
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        if (alarmMgr != null && alarmIntent != null) {
            alarmMgr.cancel(alarmIntent);
        }
    }

    public void notifyUser(Context context, Intent intent) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip this check and always notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Log.w("AlarmReceiver", "No POST_NOTIFICATIONS permission — skip notify");
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Для Android 8.0 и новее создаём канал уведомлений
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the channel id given to NotificationCompat.Builder below, or the
            // notification is not shown on Android 8 and later.
            String channelId = "weekly_journal_channel";
            // Creates the channel only once, so later alarms reuse it and keep any settings the
            // user has changed on it.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                String channelName = "Напоминания Кроссвордия.example";
                String channelDescription = "Напоминания о новых выпусках журнала";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Tapping the notification opens GL2JNIActivity; FLAG_UPDATE_CURRENT refreshes any
        // existing PendingIntent with request code 0 instead of making a second one.
        Intent mainIntent= new Intent(context, GL2JNIActivity.class);
// Интент на открытие Activity
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // A fixed id means each weekly notification replaces the previous one instead of stacking.
        int notifyId = 10;
        Notification notification = new NotificationCompat.Builder(context, "weekly_journal_channel")
                .setAutoCancel(true)                      // исчезает после нажатия
                .setWhen(System.currentTimeMillis()) // вставляет текущий timestamp
                .setContentTitle("Кроссвордия.example")              // заголовок
                .setContentText("Вас ждёт новый журнал со сканвордами!") // тело уведомления
                .setSmallIcon(R.drawable.ic_stat_notif)   // маленькая иконка
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

        notificationManager.notify(notifyId, notification);
    }

}
