/*
 * Draws the dig button near the bottom of the screen and reports taps on it. logic() checks each
 * frame whether the player's foot point lies inside a destroyable obstacle and stores the answer
 * in isFlash. myDraw() then uses isFlash to overlay a blinking highlight on the button.
 * isBeTouch() swaps the face between the pressed and unpressed bitmaps on each tap inside it, and
 * notBeTouch() forces it back to unpressed.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * 挖地的瓷砖（按钮）
 */
public class GameViewUIWaDiButton {
	public Bitmap bmp_wadi;//瓷砖
	public Bitmap bmp_wadi_false;
	public Bitmap bmp_wadi_true;
	public float weizhix;
	public float weizhiy;
	public float width , height ;

	
	public GameView gameView;//引用

    //动画
    public int flashSpeed = 3;//动画刷新间隔
    public int flashSpeedMax = 3;//动画刷新间隔
    public Bitmap bmp_shanshuo;//闪烁
    public Bitmap bmp_jiantou;//箭头
    //是否闪烁
    public boolean isFlash;
	
	public GameViewUIWaDiButton( GameView gameView ){
		this.gameView = gameView;
		
		// Starts unpressed. isBeTouch toggles by comparing references, so bmp_wadi must always be
		// one of these two exact Bitmap objects.
		bmp_wadi = bmp_wadi_false = this.gameView.bmp_ui_wadi_false;
		bmp_wadi_true = this.gameView.bmp_ui_wadi_true;
        bmp_shanshuo = this.gameView.bmp_ui_wadi_shanshuo;
        bmp_jiantou = this.gameView.bmp_ui_wadi_jiantou;
		
		width = bmp_wadi.getWidth();
		height = bmp_wadi.getHeight();
		
		// Leaves a gap of 0.2 button heights below the button; x centres it on 60% of the screen
		// width, e.g. screenW 800 and width 100 give x 430.
		weizhiy = MainActivity.screenH - height * 1.2f;
		weizhix = MainActivity.screenW * 6.0f /10.0f - width/2.0f;
	}
	
	//绘制
	public void myDraw( Canvas canvas, Paint paint ){
		canvas.drawBitmap(bmp_wadi, weizhix, weizhiy, paint);

        //闪烁
        if( isFlash ){
            // With flashSpeed and flashSpeedMax both 3, the overlay is drawn on the first flashing
            // frame and then every third frame (counter 0, 1, 2, 3), which makes it blink.
            if( flashSpeed >= flashSpeedMax ){
                flashSpeed = 0;
                canvas.drawBitmap(bmp_shanshuo, weizhix, weizhiy, paint);

                // The arrow hint only appears in scene 1, checkpoint 3, and blinks in step with
                // the overlay.
                if( MainActivity.current_scene == 1 && MainActivity.current_chickPoint == 3 ){
                    //画箭头
                    canvas.drawBitmap(bmp_jiantou, weizhix + width/2 - bmp_jiantou.getWidth()/2, weizhiy - bmp_jiantou.getHeight()*1.5f, paint);
                }
            }
            flashSpeed ++ ;
        }
	}
	
	//逻辑
	public void logic(){
        //触发器路程
        boolean obstacle = false;
        // The test point is the player's horizontal offset point on its bottom edge; bounds are
        // inclusive and the first hit ends the scan.
        for (int i = 0; i < gameView.list_obstacle.size(); i++) {
            //是否是瓷砖
            if( gameView.list_obstacle.get(i).isableDestroy ){
                //主角
                if( (gameView.player.weizhiX + gameView.player.width* gameView.player.offsetPointX)  >= gameView.list_obstacle.get(i).weizhix  && //又
                        (gameView.player.weizhiX + gameView.player.width* gameView.player.offsetPointX)  <= (gameView.list_obstacle.get(i).weizhix +  gameView.list_obstacle.get(i).width) && //又
                        (gameView.player.weizhiY + gameView.player.height)              >= gameView.list_obstacle.get(i).weizhiy  && //又
                        (gameView.player.weizhiY + gameView.player.height)              <= (gameView.list_obstacle.get(i).weizhiy +  gameView.list_obstacle.get(i).heigth ) ){//站在瓷砖上，就亮
                    obstacle = true;
                    break;
                }
            }
        }
        // Recomputed on every call, so the flashing stops as soon as the player steps off such a
        // tile.
        isFlash = obstacle;
	}
	
	//是否选中,true 代表开启挖地
	public boolean isBeTouch( float x , float y ){

		// Strict bounds, so a touch exactly on the edge is a miss and leaves the face unchanged.
		if( x > weizhix && x < weizhix+width && y > weizhiy && y < weizhiy+height ){
            //按钮变动
            if( bmp_wadi == bmp_wadi_false ){
                bmp_wadi = bmp_wadi_true;
            }else if( bmp_wadi == bmp_wadi_true ){
                bmp_wadi = bmp_wadi_false;
            }

			return true;
		}
		return false;
	}

    /**
     * Does nothing if the face is already unpressed.
     */
    public void notBeTouch(){
        if( bmp_wadi == bmp_wadi_true ){
            bmp_wadi = bmp_wadi_false;
        }
    }

}
