/*
 * Shows a full-screen game-win picture and goes back to the main menu on the first finger release.
 * The constructor decodes the bitmap once and works out a centered position and a cover scale.
 * myDraw applies that scale around the screen center, so the picture stays centered while filling
 * the screen, possibly cropped at two edges.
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
 * 游戏通关界面
 */
public class GameWinView {

    public MainSurfaceView mainSurfaceView;
    public Bitmap bmp_background;//背景图片
    public float width, height;//背景图的宽高
    public float weizhix, weizhiy;//位置
    public float scale;//缩放比例

    public GameWinView(MainSurfaceView mainSurfaceView) {
        this.mainSurfaceView = mainSurfaceView;
        /**
         * 读取图片，计算图片的宽高、位置、缩放比例
         */
        bmp_background = BitmapFactory.decodeResource(mainSurfaceView.getResources(), R.drawable.gamewinview);
        width = bmp_background.getWidth();
        height = bmp_background.getHeight();
        weizhix = MainActivity.screenW / 2 - width / 2;
        weizhiy = MainActivity.screenH / 2 - height / 2;
        float scaleX = MainActivity.screenW / width;
        float scaleY = MainActivity.screenH / height;
        // Taking the larger ratio makes the image cover the whole screen. For a 1280x720 screen
        // and an 800x480 image, scaleX 1.6 beats scaleY 1.5, so the image becomes 1280x768 and 24
        // px overflow at the top and at the bottom.
        if (scaleX > scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }
    }

    public void myDraw(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.scale(scale, scale, MainActivity.screenW / 2, MainActivity.screenH / 2);
        canvas.drawBitmap(bmp_background, weizhix, weizhiy, paint);
        canvas.restore();
    }

    /**
     * 触屏回到主界面
     *
     * @param event
     */
    public void onTouchEvent(MotionEvent event) {
        // Acts only on release, so pressing without lifting does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);
        }
    }
}
