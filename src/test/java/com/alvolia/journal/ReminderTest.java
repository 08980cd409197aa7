/*
 * Checks the weekly reminder alarm: with the push setting off, pausing schedules nothing; with it
 * on, pausing schedules a repeating alarm for the next Friday noon in the system zone, and
 * resuming cancels it. The clock is moved through NetworkTimeTest, so the offset it holds is saved
 * when the test object is built and put back after each test. Firing the alarm then checks the
 * notification against the notification permission and a channel that already exists.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;

/** Job 23: the weekly Friday-noon reminder set on pause, cancelled on resume, and its notification. */
public class ReminderTest extends AppTestBase {
    /**
     * Read at construction, before the test moves the clock, so restoreClock can put back the
     * value that other tests expect.
     */
    private final long offset = NetworkTimeTest.offset();

    @After
    public void restoreClock() throws Exception {
        NetworkTimeTest.setOffset(offset);
    }

    @Test
    public void pauseSetsNextFridayNoonAndTheAlarmNotifies() throws Exception {
        startApp();
        NetworkTimeTest.awaitSync();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        controller.pause();
        // pushNewJournalEnabled is not stored yet at this point, so pausing is expected to leave
        // no alarm.
        assertNull("reminders off", alarms.peekNextScheduledAlarm());
        controller.resume();

        GL2JNIActivity.saveIntForKey("pushNewJournalEnabled", 1);
        ZonedDateTime noon = ZonedDateTime.of(2024, 5, 10, 12, 0, 0, 0, ZoneId.systemDefault()); // a Friday
        // One hour before noon, so the alarm lands the same day at 12:00 and repeats every 7 × 24
        // hours.
        NetworkTimeTest.setClock(noon.minusHours(1).toInstant().toEpochMilli());
        controller.pause();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(noon.toInstant().toEpochMilli(), alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
        controller.resume();
        assertNull("cancelled on resume", alarms.peekNextScheduledAlarm());

        // Friday 13:00: this week's noon is past, so next week's.
        NetworkTimeTest.setClock(noon.plusHours(1).toInstant().toEpochMilli());
        // No resume follows this pause, so the alarm stays scheduled for the firing checks below.
        controller.pause();
        alarm = alarms.peekNextScheduledAlarm();
        assertEquals(noon.plusWeeks(1).toInstant().toEpochMilli(), alarm.triggerAtTime);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(nm);
        app.denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The alarm still fires here, but nothing may be posted without POST_NOTIFICATIONS.
        fire(alarms);
        assertEquals(0, notifications.size());

        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        fire(alarms);
        assertEquals("weekly_journal_channel", notifications.getNotification(10).getChannelId());
        // Created once: a later notice leaves the channel as it is.
        nm.createNotificationChannel(new NotificationChannel("weekly_journal_channel", "renamed", NotificationManager.IMPORTANCE_LOW));
        fire(alarms);
        assertEquals("renamed", nm.getNotificationChannel("weekly_journal_channel").getName());
        // Both granted firings post under id 10, so the second replaces the first and the count
        // stays at 1.
        assertEquals(1, notifications.size());
    }

    /**
     * Fires whichever alarm is next, then idles the main looper so that the work the alarm queued
     * runs before the caller asserts.
     */
    private static void fire(ShadowAlarmManager alarms) {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
