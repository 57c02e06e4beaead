/*
 * Asks the Play app-update service for update info asynchronously. When an update is available, it
 * posts a sticky UpdateAvailableEvent on the default EventBus, so subscribers registered later
 * still receive it. No failure listener is attached, so a failed query does nothing.
 */
package com.meltetra.bRendimento.util;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.meltetra.bRendimento.events.UpdateAvailableEvent;

import org.greenrobot.eventbus.EventBus;

public class InAppUpdate {
  public static void checkForUpdate(Context context) {
    AppUpdateManagerFactory.create(context).getAppUpdateInfo().addOnSuccessListener(InAppUpdate::handleUpdateInfo);
  }

  private static void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
      EventBus.getDefault().postSticky(new UpdateAvailableEvent());
    }
  }
}
