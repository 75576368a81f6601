package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;

/*
 * 新技能提示动画
 */
public class PlayerTiShiXinJiNeng {
	Player player;
	public int[] int_tishi = { R.drawable.tishi_xijineng01,
			R.drawable.tishi_xijineng02, R.drawable.tishi_xijineng03,
			R.drawable.tishi_xijineng04, R.drawable.tishi_xijineng05 };
	public Bitmap[] bmpzu = new Bitmap[int_tishi.length];
	public Bitmap bmp;
	public int bmpIndex;
	public boolean islive = true;
	public int freezenTime = 10;
	public int frameSpeed = 2;
	public int frameSpeedMax = 2;
	public float widht,height;
	public float weizhix,weizhiy;

	public PlayerTiShiXinJiNeng(Player player) {
		this.player = player;

		// 加载提示图片
		for (int i = 0; i < int_tishi.length; i++) {
			// 将各个图片加载到图片组中
			bmpzu[i] = LoadImage.createImageById(
					this.player.gameView.mainSurfaceView.mainActivity,
					int_tishi[i]);
		}
		bmp = bmpzu[0];
		widht = bmp.getWidth();
		height = bmp.getHeight();
		weizhix = 0;
		// Drawn at the left edge, vertically centred.
		weizhiy = MainActivity.screenH/2.0f - height/2.0f;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
	
	/**
	 * The first call advances at once because frameSpeed starts at its maximum. Once the index
	 * reaches the last slot, that frame shows, the index steps back one and freezenTime drops once
	 * every three calls, so islive turns false after about 30 calls.
	 */
	public void logic(){
		bmp = bmpzu[bmpIndex];
		if(bmpIndex >= bmpzu.length-1){
			bmpIndex--;
			freezenTime--;
			if(freezenTime<=0){
				islive = false;
			}
		}else{
			if(frameSpeed>=frameSpeedMax){
				bmpIndex++;
				frameSpeed = 0;
			}
			frameSpeed++;
		}
	}
}
