/*
 * Help screen: one background picture, centered and scaled to fit, left on any finger release for
 * the main menu. The constructor runs loadRes before init because init reads the decoded bitmap's
 * size.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.jxxb.MainActivity;
import sr.jxxb.R;

/**
 * 帮助界面
 */
public class HelpView {

    public MainSurfaceView mainSurfaceView;

    public Bitmap bmp_background;
    public float width_background, height_background;
    public float weizhix_background, weizhiy_background;
    public float scale;

    public HelpView(MainSurfaceView mainSurfaceView) {
        this.mainSurfaceView = mainSurfaceView;
        loadRes();
        init();
    }

    public void loadRes() {
        bmp_background = BitmapFactory.decodeResource(mainSurfaceView.getResources(), R.drawable.helpview_background);
    }

    public void init() {
        width_background = bmp_background.getWidth();
        height_background = bmp_background.getHeight();
        weizhix_background = MainActivity.screenW / 2 - width_background / 2;
        weizhiy_background = MainActivity.screenH / 2 - height_background / 2;
        float scalex = MainActivity.screenW / width_background;
        float scaley = MainActivity.screenH / height_background;
        // The smaller ratio fits the whole image on screen, leaving bars where the aspect differs.
        // For 1280x720 and an 800x480 image, 1.5 wins over 1.6, giving 1200x720 with 40 px free on
        // each side.
        if (scalex < scaley) {
            scale = scalex;
        } else {
            scale = scaley;
        }
    }

    public void myDraw(Canvas canvas, Paint paint) {
        canvas.save();
        // The position was computed at scale 1, so scaling about the screen center keeps the
        // bitmap centered.
        canvas.scale(scale, scale, MainActivity.screenW / 2, MainActivity.screenH / 2);
        canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
        canvas.restore();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);// 返回主界面
                break;
        }
        // Reports every event as consumed, whatever its action.
        return true;
    }
}
