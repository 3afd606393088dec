/*
 * A home-screen widget whose icon opens the app: for each widget id it binds a tap on app_icon to
 * the package's launch intent.
 */
package com.pribenia.egyptjewels;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {

			PackageManager pm = context.getPackageManager();
			Intent i = pm.getLaunchIntentForPackage(context.getPackageName());
			// CLEAR_TOP together with SINGLE_TOP brings a running instance of the launch activity
			// to the front instead of stacking a new one.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// Request code 0 with FLAG_UPDATE_CURRENT makes every widget share one PendingIntent,
			// refreshed with the latest intent.
			PendingIntent configPendingIntent = PendingIntent.getActivity(
					context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews rv = new RemoteViews(context.getPackageName(),
					R.layout.layout_widget);
			rv.setOnClickPendingIntent(R.id.app_icon, configPendingIntent);

			appWidgetManager.updateAppWidget(appWidgetId, rv);
		}
	}
}
