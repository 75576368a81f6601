/*
 * Decodes the raw resource with the given id into a Bitmap through the activity's resources;
 * BitmapFactory returns null when the data can't be decoded.
 */
package sr.saveprincess.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import sr.jxxb.MainActivity;

/**
 * 图片读入
 */
public class LoadImage {

	public static Bitmap createImageById(MainActivity mainActivity, int id) {
		return BitmapFactory.decodeStream(mainActivity.getResources().openRawResource(id));
	}
}
