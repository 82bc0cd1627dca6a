/*
 * Saves a snapshot of a view as a JPEG under the external Pictures/Viewer folder, in a subfolder
 * named from the current session and author. saveScaledBitmapFromView draws the view and its
 * background into a bitmap and trims blank rows. It re-encodes the bitmap as JPEG bytes and names
 * the file from jpegPath plus the current date. saveToFile then writes it on an AsyncTask and
 * vibrates for 100 ms only when both writing and closing succeed. Any exception in the snapshot
 * step is printed and nothing is saved.
 */
package com.zoho.showtime.viewer.util.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public enum SaveToDisk {
	INSTANCE;

	public Context context = ViewMoteApplication.getContext();

	private void saveToFile(final Bitmap logBitmap, final String jpegPath) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			public Boolean doInBackground(Void... params) {
				FileOutputStream o = null;
				boolean success = true;
				try {
					String folderName = "";
					// With no current talk no subfolder is added.
					if (TalkDetails.INSTANCE.talk != null) {
						folderName = TalkDetails.INSTANCE.session.sessionName + " - " + TalkDetails.INSTANCE.talk.authorName ;
					}
					String filePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/Viewer/" + folderName;
					File directory = new File(filePath);
					if (!directory.exists()) {
						directory.mkdirs();
					}

					File f = new File(directory, jpegPath + ".jpg");
					if (!f.exists()) {
						f.createNewFile();
					}

					// If a file with this name already exists, the stream truncates it and
					// overwrites it.
					o = new FileOutputStream(f);
					// Quality 100 is the highest JPEG setting.
					logBitmap.compress(Bitmap.CompressFormat.JPEG, 100, o);
				} catch (Exception e) {
					e.printStackTrace();

					// any failure while creating or writing the file counts as not saved
					success = false;
				} finally {
					if (o != null) {
						try {
							o.close();
						} catch (IOException e) {
							e.printStackTrace();

							success = false;
						}
					}
				}
				return success;
			}

			@Override
			public void onPostExecute(Boolean isSuccess) {
				// A failed save gives no feedback beyond the printed stack trace.
				if (isSuccess) {
					ViewMoteUtil.vibrate(context, 100);
				}
			}
		}.execute();
	}

	public void saveScaledBitmapFromView(View view, String jpegPath) {
		try {
			Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas bitmapHolder = new Canvas(b);

			Drawable drawable = view.getBackground();
			if (drawable != null)
				drawable.draw(bitmapHolder);

			// The background is drawn first so the view's own content paints on top of it.
			view.draw(bitmapHolder);
			int blankColor = b.getPixel(0, 0);
			// first row in the top half whose left pixel differs from the top-left one; 0 if every such row matches
			int blankRows = 0;
			for (int i = 1; i * 2 < b.getHeight(); i++) {
				int currentColor = b.getPixel(0, i);
				if (currentColor != blankColor) {
					blankRows = i;
					break;
				}
			}

			// The same number of rows is cut from the top and the bottom. For example, with height
			// 100 and a left-column colour change at row 10, rows 10 to 89 are kept, giving height
			// 80. Because the loop stops before the middle, at most 49 rows per side are removed
			// for height 100. Only the left column is examined.
			Bitmap croppedImage = Bitmap.createBitmap(b, 0, blankRows, b.getWidth(), b.getHeight() - blankRows * 2);
			byte[] byteArray = ViewMoteUtil.getBitmapInJpegBytes(croppedImage);
			// The decoded JPEG is what gets saved, so the image goes through JPEG compression
			// twice before it reaches disk.
			croppedImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

			String fileName = jpegPath + " - " + new Date().toString();
			saveToFile(croppedImage, fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
