/*
 * Sends one battery broadcast and two download-complete broadcasts to the receivers active once
 * the game starts. It then reads the stored battery value and the next started activity. A
 * download is queued and marked successful so the receiver's query finds its row, while an id
 * matching no row must start nothing.
 */
package com.zenvenor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;

import com.zenvenor.quanminsifu.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    // Jobs 6 and 7: the game screen's receivers keep the battery percentage and open a finished download, not an unknown one.
    @Test
    public void batteryAndDownload() {
        TestGame.start();
        Application app = RuntimeEnvironment.getApplication();
        // Drains the activities started during startup, so the later checks see only what the
        // download receiver starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 200));
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri file = Uri.parse("file:///sdcard/game.apk");
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/game.apk"))
                .setDestinationUri(file).setMimeType("application/vnd.android.package-archive"));
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // id + 9 names no queued download, so the receiver's query finds no row.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 9));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        // Level 45 of scale 200 gives 45 * 100 / 200 = 22 after integer division.
        assertEquals("22", AFSDK.getInstance().getValue("Battery_Level"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file uri and mime type set on the request come back through the row the receiver
        // reads.
        assertEquals(file, view.getData());
        assertEquals("application/vnd.android.package-archive", view.getType());
    }
}
