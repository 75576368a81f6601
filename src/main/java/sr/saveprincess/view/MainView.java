/*
 * Main menu screen: a background anchored to the bottom-left, a logo, the buttons button_kaishi,
 * button_xuanxiang and button_tuichu, a corner bitmap, looping background music and a touch sound.
 * The constructor loads every bitmap and sound, then init builds the logo, buttons and pause menu
 * and starts the music. currentState decides what is drawn on top and where touches go.
 * STATE_NORMAL hit-tests the buttons. STATE_XUANXIANG forwards releases to a MainViewXuanXiang
 * created on entry. STATE_PAUSE returns to normal on any release. MainSurfaceView calls deteSound
 * when it discards this screen.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.io.InputStream;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.element_mainView.MainViewButton;
import sr.saveprincess.element_mainView.MainViewLogo;
import sr.saveprincess.element_mainView.MainViewXuanXiang;

public class MainView {

    /**
     * 父类
     */
    public MainSurfaceView mainSurfaceView;

    /**
     * 资源
     */
    public Bitmap bmp_background;
    public float weizhix_background, weizhiy_background;
    public float width_background, height_background;
    public float scale;// 缩放比例
    public Bitmap bmp_button_false, bmp_button_true;
    public Bitmap bmp_wenzi_kaishi, bmp_wenzi_xuanxiang, bmp_wenzi_tuichu;
    public Bitmap bmp_xuanxiang_background;
    public Bitmap bmp_xuanxiang_button_yuan;
    public Bitmap bmp_xuanxiang_button_chang;
    public Bitmap bmp_xuanxiang_yinyue_false;
    public Bitmap bmp_xuanxiang_yinyue_true;
    public Bitmap bmp_xuanxiang_yinxiao_false;
    public Bitmap bmp_xuanxiang_yinxiao_true;
    public Bitmap bmp_xuanxiang_wenzi_guanyu;
    public Bitmap bmp_xuanxiang_wenzi_bangzhu;
    public Bitmap bmp_logo, bmp_xuanxiang_youxixuanxiang;
    public Bitmap bmp_gengduoyouxi;

    // 游戏元素
    public MainViewLogo logo;
    public MainViewButton button_kaishi;
    public MainViewButton button_tuichu;
    public MainViewButton button_xuanxiang;
    public MainViewXuanXiang xuanxiang;

    // 暂停菜单
    public PauseMenu pauseMenu;

    // 音效与控制
    public MediaPlayer mediaPlayer;
    public SoundPool soundPool;
    public int touchSound;
    /**
     * Cleared by freeBitmap. While it is false, myDraw draws nothing at all.
     */
    public boolean isDraw = true;

    //状态
    public int currentState = STATE_NORMAL;
    /**
     * STATE_XUANXIANG needs xuanxiang to be non-null, because myDraw and onTouchEvent use it
     * without a check.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_XUANXIANG = 1;
    public final static int STATE_PAUSE = 2;

    public MainView(MainSurfaceView mainSurfaceView) {
        this.mainSurfaceView = mainSurfaceView;
        loadingRes();
        init();
    }

    public void loadingRes() {
        // 图片读入
        InputStream is = mainSurfaceView.getResources().openRawResource(
                R.drawable.mainview_background01);
        bmp_background = BitmapFactory.decodeStream(is);
        bmp_logo = BitmapFactory.decodeStream(mainSurfaceView.getResources()
                .openRawResource(R.drawable.mainview_logo));
        bmp_button_false = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.mainview_button_false));
        bmp_button_true = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.mainview_button_true));
        bmp_wenzi_kaishi = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.mainview_kaishi));
        bmp_wenzi_xuanxiang = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.mainview_xuanxiang));
        bmp_wenzi_tuichu = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.mainview_tuichu));
        bmp_xuanxiang_background = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.xuanxiang_background));
        bmp_xuanxiang_button_chang = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.xuanxiang_button_chang_false));
        bmp_xuanxiang_button_yuan = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.xuanxiang_button_yuan_false));
        bmp_xuanxiang_yinxiao_false = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.yinxiao_flase));
        bmp_xuanxiang_yinxiao_true = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.yinxiao_true));
        bmp_xuanxiang_yinyue_false = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.yinyue_false));
        bmp_xuanxiang_yinyue_true = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.yinyue_true));
        bmp_xuanxiang_wenzi_guanyu = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.xuanxiang_wenzi_guanyu));
        bmp_xuanxiang_wenzi_bangzhu = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.xuanxiang_wenzi_bangzhu));
        bmp_xuanxiang_youxixuanxiang = BitmapFactory.decodeStream(mainSurfaceView
                .getResources().openRawResource(R.drawable.mainview_youxixuanxiang));
        bmp_gengduoyouxi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_moregame);

        // 背景大小
        width_background = bmp_background.getWidth();
        height_background = bmp_background.getHeight();
        // 位置
        weizhix_background = 0;
        // x of 0 and this y make the image's bottom edge meet the screen's bottom before scaling.
        weizhiy_background = MainActivity.screenH - height_background;
        // 计算缩放值
        float scalex = MainActivity.screenW / width_background;
        float scaley = MainActivity.screenH / height_background;
        // 选择缩放值最大的
        if (scalex > scaley) {
            scale = scalex;
        } else {
            scale = scaley;
        }
        // 音乐读入
        mediaPlayer = MediaPlayer.create(mainSurfaceView.mainActivity,
                R.raw.sound_01);
        // Looping keeps the menu music going until deteSound stops it.
        mediaPlayer.setLooping(true);
        // Allows up to 4 simultaneous streams on the music stream. touchSound is the id later
        // passed to play.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        touchSound = soundPool.load(mainSurfaceView.mainActivity,
                R.raw.sound_11, 1);
    }

    public void init() {
        logo = new MainViewLogo(this);
        button_kaishi = new MainViewButton(this, MainViewButton.KAI_SHI);
        button_xuanxiang = new MainViewButton(this, MainViewButton.XUAN_XIANG);
        button_tuichu = new MainViewButton(this, MainViewButton.TUI_CHU);

        pauseMenu = new PauseMenu(mainSurfaceView.mainActivity);
        // 播放音乐
        startSound();
    }

    public void myDraw(Canvas canvas, Paint paint) {
        if (isDraw) {
            // 绘制背景
            canvas.save();
            canvas.scale(scale, scale, 0, MainActivity.screenH);
            canvas.drawBitmap(bmp_background, weizhix_background,weizhiy_background, paint);
            canvas.restore();
            // 绘制logo
            logo.myDraw(canvas, paint);
            // 绘制按钮
            button_kaishi.myDraw(canvas, paint);
            button_tuichu.myDraw(canvas, paint);
            button_xuanxiang.myDraw(canvas, paint);

            // Drawn unscaled at the top-left corner, where onTouchEvent treats a 150x150 square as
            // its touch area.
            canvas.drawBitmap(bmp_gengduoyouxi, 0, 0, paint);

            // Overlays come after the buttons, so they are drawn on top of them.
            if (currentState == STATE_XUANXIANG) {
                xuanxiang.myDraw(canvas, paint);
            }
            if (currentState == STATE_PAUSE) {
                pauseMenu.myDraw(canvas, paint);
            }
        }
    }

    public void logic() {
        button_kaishi.logic();
        button_tuichu.logic();
        button_xuanxiang.logic();
        logo.logic();
        // xuanxiang exists only after gotoXuanXiangState and is dropped by gotoNormalState, hence
        // the null check.
        if (xuanxiang != null) {
            xuanxiang.logic();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // A release triggers actions. Any other action, such as down or move, only calls
        // buttonDown on the button under the finger, so a button fires where the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (currentState == STATE_NORMAL) {
                // All three buttons are released first, so a press that slid off its button does
                // not stay down. The hit tests then run in order, and only the first match acts.
                button_xuanxiang.buttonUp();
                button_tuichu.buttonUp();
                button_kaishi.buttonUp();
                if (button_kaishi.isBeTouched(x, y)) {
                    // isDraw is cleared before leaving, so no further frame draws this screen.
                    // gotoNextView then discards it, and removeLastView stops its music through
                    // deteSound.
                    freeBitmap();
                    playTouchSound();
                    mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_STORY);
                } else if (button_xuanxiang.isBeTouched(x, y)) {
                    playTouchSound();
                    gotoXuanXiangState();
                } else if (button_tuichu.isBeTouched(x, y)) {
                    playTouchSound();
                    mainSurfaceView.mainActivity.tuiChuYouXi();

                } else if (x < 150 && y < 150) {
                    MainActivity.MoreGame();
                }

            } else if(currentState == STATE_XUANXIANG) {
                // While the options panel is open, only releases reach it; other actions are
                // ignored by this method.
                xuanxiang.onTouchEvent(event);
            } else if(currentState == STATE_PAUSE) {
                // A release anywhere leaves the pause state and restarts the music through
                // gotoNormalState.
                gotoNormalState();
            }
        } else {
            // 非抬起事件
            if (currentState == STATE_NORMAL) {
                if (button_kaishi.isBeTouched(x, y)) {
                    button_kaishi.buttonDown();
                } else if (button_xuanxiang.isBeTouched(x, y)) {
                    button_xuanxiang.buttonDown();
                } else if (button_tuichu.isBeTouched(x, y)) {
                    button_tuichu.buttonDown();
                }
            }
        }
        return true;
    }

    //转换到选项界面
    public void gotoXuanXiangState() {
        // The panel is assigned before the state switch, so code that checks STATE_XUANXIANG finds
        // it set.
        xuanxiang = new MainViewXuanXiang(this);
        currentState = STATE_XUANXIANG;
    }

    //转换到普通状态
    public void gotoNormalState() {
        // The state changes first and the panel is dropped last, the reverse of
        // gotoXuanXiangState. Music resumes unless MainActivity.isMuteYinYue is set.
        currentState = STATE_NORMAL;
        startSound();
        xuanxiang = null;
    }

    //转到暂停状态
    public void gotoPause() {
        currentState = STATE_PAUSE;
        // Only pauses the music; gotoNormalState restarts it through startSound.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    //关闭音乐
    public void deteSound() {
        // After stop the player is released and dropped, so later start and pause calls do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //开始播放
    public void startSound() {
        if (mediaPlayer != null) {
            // start resumes from the paused position. When music is muted nothing happens, so a
            // paused player stays paused.
            if (!MainActivity.isMuteYinYue) {
                mediaPlayer.start();
            }
        }
    }

    //暂停音乐
    public void pauseSound() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    //播放按键音效
    public void playTouchSound() {
        // Plays at full left and right volume, priority 0, no loop and normal rate.
        if (!MainActivity.isMuteYinXiao) {
            soundPool.play(touchSound, 1, 1, 0, 0, 1);
        }
    }

    public void freeBitmap() {
        // Only stops myDraw from drawing; nothing else is changed here.
        isDraw = false;
    }
}
