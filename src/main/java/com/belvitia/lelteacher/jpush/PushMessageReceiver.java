package com.belvitia.lelteacher.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvitia.lelteacher.activity.NoticeListActivity;
import com.belvitia.lelteacher.mains.fragments.MyFragment;
import com.belvitia.lelteacher.utils.SharedPrefUtils;

/**
 * Receives the push service's broadcasts. Each notification that arrives raises the unread count
 * ("msgCount" in the preferences, and count while the app runs) and tells the My page to redraw
 * its badge; opening a notification shows the system notice list.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    /** Push broadcast: a notification has been shown. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Push broadcast: the user tapped a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Unread notifications since the notice list was last opened. */
    public static int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            SharedPrefUtils prefs = SharedPrefUtils.getInstance(context.getApplicationContext());
            count = Math.max(count, prefs.getInt("msgCount", 0)) + 1;
            prefs.putInt("msgCount", count);
            Intent update = new Intent(MyFragment.MESSAGE_RECEIVED_COUNT_ACTION);
            update.setPackage(context.getPackageName());
            context.sendBroadcast(update);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent open = new Intent(context, NoticeListActivity.class);
            open.putExtra("TITLE", "系统消息");
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }
}
