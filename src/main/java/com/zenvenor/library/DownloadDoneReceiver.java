/*
 * Reacts to a download-complete broadcast by querying that download's row. When the download
 * succeeded and has a local uri, it starts a viewer for the file. The media type comes from the
 * row, or else from the uri's file extension. The cursor is closed before the activity starts,
 * because every early return inside the try still passes through finally.
 */
package com.zenvenor.library;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/** Opens a finished download (ACTION_VIEW with its uri and type). */
public class DownloadDoneReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			return;
		}
		// -1 is the default when the extra is absent, so a broadcast without an id ends here.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (id == -1) {
			return;
		}
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		String localUri = null;
		String type = null;
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor == null) {
			return;
		}
		try {
			// An id the manager does not know gives an empty cursor, so nothing is opened.
			if (!cursor.moveToFirst()) {
				return;
			}
			int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			if (status != DownloadManager.STATUS_SUCCESSFUL) {
				return;
			}
			localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			int typeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
			if (typeIndex >= 0) {
				type = cursor.getString(typeIndex);
			}
		} finally {
			cursor.close();
		}
		if (TextUtils.isEmpty(localUri)) {
			return;
		}
		if (TextUtils.isEmpty(type)) {
			// No media type recorded: guess it from the file extension.
			String extension = MimeTypeMap.getFileExtensionFromUrl(localUri);
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		Intent view = new Intent(Intent.ACTION_VIEW);
		view.setDataAndType(Uri.parse(localUri), type);
		// NEW_TASK is required because a receiver's context is not an activity. The read grant
		// lets the viewer open the uri.
		view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(view);
	}
}
