/*
 * Plays a one-shot item-use effect (blue, red or level-up, chosen by type) as a horizontal strip
 * of seven frames that follows the player. The constructor decodes the strip and places it.
 * logic() advances the frame and moves the effect with the player. After the last frame, islive
 * turns false so the owner can drop the effect.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.R;

//道具使用特效
public class PlayerDaoJuEffect 
{
	public Player player;
	
	public Bitmap bmp;
	public float width;
	public float height;

	
	public float weizhix_draw;
	public float weizhiy_draw;
	
	public float weizhix;
	public float weizhiy;
	

	
	public int bmpIndex = 0;
	public int frameNumber = 7;
	
	public float offsetPointx = 0.5f;
	public float offsetPointy = 0.85542168f;
	
	public int playSpeed = 2;
	public int playSpeedMax = 2;
	
	public boolean islive = true;
	
	public int type;
	public static final int TYPE_MP = 1;
	public static final int TYPE_HP = 2;
	public static final int TYPE_UP = 3;
	
	
	public PlayerDaoJuEffect(Player player,int type)
	{
		this.player = player;
		this.type = type;

		// type must be one of the three constants, because bmp is read right after this switch.
		switch(this.type)
		{
		case TYPE_MP:
			bmp = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), R.drawable.player_jialan);
			break;
		case TYPE_HP:
			bmp = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), R.drawable.player_jiahong);
			break;
		case TYPE_UP:
			bmp = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), R.drawable.player_shengji);
			break;
		}
		// width is one frame of the strip, not the whole bitmap.
		width = bmp.getWidth()/this.frameNumber;
		height = bmp.getHeight();
		
		// Puts the effect's anchor point (half its width, about 0.855 of its height) over the
		// player. Vertically, that point sits on the player's foot line.
		weizhix = this.player.weizhiX + (player.width)*(player.offsetPointX)/2 - width*offsetPointx;
		weizhiy = this.player.weizhiY + player.height*player.offsetPointY - height*offsetPointy;
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		// The strip is shifted left by bmpIndex frame widths and clipped to one frame's box. Frame
		// 3, for example, is drawn 3*width to the left, so only its fourth frame shows.
		weizhix_draw = weizhix - width*bmpIndex;
		weizhiy_draw = weizhiy;
		
		canvas.save();
		canvas.clipRect(weizhix, weizhiy,weizhix+width,weizhiy+height);
		canvas.drawBitmap(bmp, weizhix_draw, weizhiy_draw,paint);
		canvas.restore();
	}
	
	public void logic()
	{
		// playSpeed starts equal to playSpeedMax, so the first call advances at once. After that,
		// a frame changes every third call. When a call tries to step past frame 6, the effect
		// holds frame 6 and ends.
		if(playSpeed >= playSpeedMax)
		{
			if(this.bmpIndex >= frameNumber -1)
			{
				this.bmpIndex = frameNumber-1;
				islive = false;
			}
			else
			{
				this.bmpIndex++;
			}
			playSpeed = 0;
		}
		else
		{
			playSpeed ++;
		}
		
		// Re-anchored on every tick so the effect follows the player.
		weizhix = player.weizhiX + (player.width)*(player.offsetPointX)/2 - width*offsetPointx;
		weizhiy = player.weizhiY + player.height*player.offsetPointY - height*offsetPointy;
	}
}
