package com.melvaza.churchos.personal.reading

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Shows today's reading reminder that ReadingReminderScheduler set for a member, with the title
 * and body it put in the intent.
 */
class TodayReadingReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val member = intent.getStringExtra("member").orEmpty()
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 72_400, it, PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = Notification.Builder(context, "melvaza_notifications")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(intent.getStringExtra("title"))
            .setContentText(intent.getStringExtra("body"))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // One notification per member: a later day's reminder replaces an unread earlier one.
        context.getSystemService(NotificationManager::class.java)
            ?.notify("reading_$member".hashCode(), notification)
    }
}
