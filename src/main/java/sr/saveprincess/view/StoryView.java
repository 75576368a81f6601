/*
 * Plays a paged story sequence before the game scene, where each tap outside the skip button
 * stacks a new background page over the earlier ones. Tapping the skip button, or tapping after
 * the last page, hands control to the scene view. The constructor runs loadRes before init because
 * init reads the skip bitmap and starts the looping sound. Drawing and logic walk the pages in the
 * order they were added, so newer pages paint on top.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.element_storyView.StoryViewBackGround;

public class StoryView {
 public MainSurfaceView mainSurfaceView;

 public boolean isDraw = true;
 //背景
 public int[] int_background = {R.drawable.storyview_01,R.drawable.storyview_02,R.drawable.storyview_03,R.drawable.storyview_04,R.drawable.storyview_05};
 public int[] int_background_end = {R.drawable.gamewinview};

 public Bitmap[] bmp_background = new Bitmap[int_background.length];

 public List<StoryViewBackGround> list_background = new ArrayList<StoryViewBackGround>();
 /**
  * Holds the number of the next page to create. init builds page 1 and moves this to 2.
  */
 public int currentPage = 1;

 public int PageMax = 5;

 //跳过按钮
 public Bitmap bmp_skip;
 public float weizhix_skip,weizhiy_skip;
 public float width_skip,height_skip;

 public MediaPlayer mediaPlayer;

 public static final int STATE_NORMAL = 0;
 public static final int STATE_PAUSE = 1;
 public int state_current = STATE_NORMAL;

 public PauseMenu pause;

 public StoryView(MainSurfaceView mainSurfaceView){
  this.mainSurfaceView = mainSurfaceView;
  loadRes();
  init();
 }

 //加载资源
 public void loadRes(){
  for(int i=0;i<int_background.length;i++){
   bmp_background[i] = LoadImage.createImageById(mainSurfaceView.mainActivity,int_background[i]);
  }

  bmp_skip = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.storyview_skip);

  mediaPlayer = MediaPlayer.create(mainSurfaceView.mainActivity,R.raw.sound_03);
  mediaPlayer.setLooping(true);
 }

 //初始化
 public void init(){
  list_background.add(new StoryViewBackGround(this,currentPage));
  currentPage++;

  pause = new PauseMenu(mainSurfaceView.mainActivity);

  width_skip = bmp_skip.getWidth();
  height_skip = bmp_skip.getHeight();
  // Places the skip button 0.3 of its width in from the right edge and 0.5 of its height up from
  // the bottom.
  weizhix_skip = MainActivity.screenW - width_skip*1.3f;
  weizhiy_skip = MainActivity.screenH - height_skip*1.5f;

  startSound();
 }

 public void myDraw(Canvas canvas,Paint paint){
  if(isDraw){
   canvas.drawColor(Color.BLACK);
   for(int i=0;i<list_background.size();i++){
    list_background.get(i).myDraw(canvas,paint);
   }
   canvas.drawBitmap(bmp_skip,weizhix_skip,weizhiy_skip,paint);
   if(state_current == STATE_PAUSE){
    pause.myDraw(canvas,paint);
   }
  }
 }

 public void logic(){
  for(int i=0;i<list_background.size();i++){
   list_background.get(i).logic();
  }
 }

 //触屏事件
 public boolean onTouchEvent(MotionEvent event){
  switch(event.getAction()){
   case MotionEvent.ACTION_DOWN:
    break;
   case MotionEvent.ACTION_MOVE:
    break;
   case MotionEvent.ACTION_UP:
    float x = event.getX();
    float y = event.getY();
    switch(state_current){
     case STATE_NORMAL:
      // The hit area reaches half a button beyond each side. For a button 100 wide at x 500,
      // releases from x 450 to 650 count.
      if(x >= weizhix_skip-width_skip*0.5&&x <= weizhix_skip+width_skip*1.5f&&
        y >= weizhiy_skip-height_skip*0.5f&&y <= weizhiy_skip+height_skip*1.5f){
       gotoNextView();
      }else{
       gotoNextPage();
      }
      break;
     case STATE_PAUSE:
      // While paused, any release only resumes; it neither turns the page nor skips.
      gotoNormal();
      break;
    }
    break;
  }
  return true;
 }

 public void gotoNormal(){
  state_current = STATE_NORMAL;
  startSound();
 }

 public void gotoPause(){
  state_current = STATE_PAUSE;
  if(mediaPlayer!=null){
   mediaPlayer.pause();
  }
 }



 /**
  * Sets the player to null after release, so later startSound or gotoPause calls skip it.
  */
 public void deteSound(){
  if(mediaPlayer!=null){
   mediaPlayer.pause();
   mediaPlayer.stop();
   mediaPlayer.release();
   mediaPlayer = null;
  }
 }

 public void startSound(){
  // Playback starts only when music is not muted.
  if(mediaPlayer!=null&&!MainActivity.isMuteYinYue){    
    mediaPlayer.start();
  }
 }



 public void gotoNextPage(){
  if(currentPage > PageMax){
   gotoNextView();
  }else{
   // Index currentPage-2 is the newest page. With currentPage 3, page 2 finishes its animation
   // before page 3 is added. Once page 5 exists, currentPage is 6, so the next tap leaves.
   list_background.get(currentPage-2).finishAnim();
   list_background.add(new StoryViewBackGround(this,currentPage));
   currentPage++;
  }
 }

 public void gotoNextView(){
  freemMemory();
  mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
 }

 public void freemMemory(){
  // Only stops drawing; the bitmaps and sound player are kept.
  isDraw = false;
 }

}
