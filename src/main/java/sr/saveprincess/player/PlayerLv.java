/*
 * Draws the player's level above the player as a label bitmap followed by digit bitmaps. The
 * constructor loads the ten digit images, places them and splits the current level into digits.
 * logic() only re-places them, so upDataLv() must be called after the level changes, because the
 * digits are cached in everyNumber.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.R;

//人物等级显示
public class PlayerLv 
{
	public Player player;
	

	
	public Bitmap bmp_lv;
	public float width_lv;
	public float height_lv;
	public float weizhix_lv;
	public float weizhiy_lv;
	
	public int[] int_shuzi = {R.drawable.lv0,R.drawable.lv1,R.drawable.lv2,R.drawable.lv3,R.drawable.lv4,R.drawable.lv5,R.drawable.lv6,R.drawable.lv7,R.drawable.lv8,R.drawable.lv9};
	/**
	 * The index of each bitmap equals the digit it shows, which lets myDraw index it directly with
	 * a digit value.
	 */
	public Bitmap[] bmp_shuzi = new Bitmap[int_shuzi.length];
	public float width_shuzi;
	public float height_shuzi;
	public float weizhix_shuzi;
	public float weizhiy_shuzi;
	
	public int[] everyNumber;//各个数字的数组
	
	public PlayerLv(Player player)
	{
		this.player = player;

		bmp_lv = this.player.gameView.bmp_playerlv_lv;
		
		for(int i=0;i<int_shuzi.length;i++)
		{
			bmp_shuzi[i] = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), int_shuzi[i]);
		}
		
		width_lv = bmp_lv.getWidth();
		height_lv = bmp_lv.getHeight();
		
		// Every digit is laid out with digit 0's size, at a fixed step of width_shuzi.
		width_shuzi = bmp_shuzi[0].getWidth();
		height_shuzi = bmp_shuzi[0].getHeight();
		
		setPosition();
		
		this.upDataLv();
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		canvas.drawBitmap(bmp_lv, weizhix_lv, weizhiy_lv, paint);
		for(int i=0;i<everyNumber.length;i++)
		{
			canvas.drawBitmap(bmp_shuzi[everyNumber[i]], this.weizhix_shuzi+i*this.width_shuzi, this.weizhiy_shuzi, paint);
		}
	}
	
	public void logic()
	{
		setPosition();
	}
	
	public void setPosition()
	{
		// The label's bottom sits one standing-sprite height above the player's foot line,
		// whatever sprite is current.
		weizhiy_lv = this.player.weizhiY + this.player.height*this.player.offsetPointY - this.player.bmpzu_stand.getHeight() - height_lv ;
		weizhiy_shuzi = weizhiy_lv;
		
		// The label's right edge is at the player's anchor x, and the digits start right after it.
		weizhix_lv = this.player.weizhiX + (this.player.width*this.player.offsetPointX) - this.width_lv;
		weizhix_shuzi = weizhix_lv + width_lv;
	}
	
	public void upDataLv()
	{
		everyNumber = this.splitNumer(player.lv+"");
	}
	
	/**
	 * tem starts as 10^(length-1), and each loop peels off the leading digit. For "305", tem is
	 * 100, giving 3 with remainder 5; then tem 10 gives 0; then tem 1 gives 5, so the result is
	 * [3,0,5]. A non-numeric string makes parseInt throw.
	 */
	public int[] splitNumer(String args)
	{
		int length = args.length();
		int[] nums = new int[length];
		
		int tem = 1;
		for(int i=0;i<length-1;i++)
		{
			tem = 10*tem;
		}
		int a = Integer.parseInt(args);
		for(int i=0;i<length;i++)
		{
			nums[i] = a/tem;
			a = a%tem;
			tem = tem/10;
		}
		return nums;
	}
}
