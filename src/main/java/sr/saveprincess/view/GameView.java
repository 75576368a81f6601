/*
 * Holds one level of the game: on construction it loads sounds and bitmaps for the scene and
 * checkpoint selected in MainActivity, turns the matching tile map into obstacles, props, enemies,
 * refresh timers, a player and a door, and then centres the view on the player. The view scrolls
 * by adding the same offset to every object's position and to locator, so every world object lives
 * in screen coordinates. The frame loop calls logic, which passes through to GameViewLogic, and
 * myDraw, which paints the layers from back to front and then the overlay chosen by gameState. The
 * goto methods change gameState and the sounds, and setNextCheckPoint records progress in shared
 * preferences. The constructor must run loadRes before init because initMap sizes the map from the
 * tile bitmap.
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

import java.util.ArrayList;
import java.util.List;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.content.Map;
import sr.saveprincess.element_gameView.Door;
import sr.saveprincess.element_gameView.GameViewBackground;
import sr.saveprincess.element_gameView.GameViewLogic;
import sr.saveprincess.element_gameView.GameViewLose;
import sr.saveprincess.element_gameView.GameViewMapFactory;
import sr.saveprincess.element_gameView.GameViewMoLiBuZu;
import sr.saveprincess.element_gameView.GameViewNewPlayer;
import sr.saveprincess.element_gameView.GameViewOnTouchEvent;
import sr.saveprincess.element_gameView.GameViewPause;
import sr.saveprincess.element_gameView.GameViewRefreshTimer;
import sr.saveprincess.element_gameView.GameViewTongGuan;
import sr.saveprincess.element_gameView.GameViewUI;
import sr.saveprincess.element_gameView.GameViewWin;
import sr.saveprincess.element_gameView.Locator;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;

/**
 * Every field is public because the helper classes built in init receive this instance and read or
 * change its lists, bitmaps and state directly.
 */
public class GameView {
    /**
     * The value 5 marks the tutorial, which init selects only for scene 1, checkpoint 1, together
     * with a GameViewNewPlayer. The value 6 marks the shop screen that gotoShopView opens.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_WIN = 2;
    public static final int STATE_LOSE = 3;
    public static final int STATE_TONGGUAN = 4;
    public static final int STATE_JIAOXUE = 5;
    public static final int STATE_SHOP = 6;
    /**
     * gameState holds one of the STATE_ constants. myDraw picks the overlay from it.
     */
    public int gameState;
    /**
     * Supplies the activity context and resources for every load in loadRes, and is passed to
     * ShopView when a shop is built.
     */
    public MainSurfaceView mainSurfaceView;

    /**
     * Built lazily in gotoShopView and set back to null in gotoNormal, so each visit to the shop
     * after play resumes gets a fresh instance.
     */
    public ShopView shop;

    /**
     * Despite its name, logic() calls this object's logic() method directly on the caller's
     * thread. A new instance is made on every init.
     */
    public GameViewLogic logicThread;

    /**
     * When false, myDraw returns before drawing anything, including the background, so the canvas
     * keeps whatever was last drawn on it.
     */
    public boolean isDraw = true;

    /**
     * Map size in pixels: the column count times TitleW and the row count times TitleH. For
     * example, 50 columns of 64-pixel tiles give a mapW of 3200.
     */
    public float mapW, mapH;

    /**
     * Points at one of the static arrays in Map; the assignment shares that array. The first index
     * is the row (y) and the second is the column (x). Width is taken from row 0, so all rows are
     * expected to have the same length.
     */
    public int[][] map;

    /**
     * Rebuilt on every init. screenMoveX passes each horizontal scroll to it through xMove, but
     * neither vertical scrolling nor rearrangeMap moves it.
     */
    public GameViewBackground backGround;

    /**
     * Drawn above the UI whenever it is non-null. Nothing in this class assigns it.
     */
    public GameViewMoLiBuZu molibuzu;

    /**
     * Tracks the total scroll applied to the world. It starts at (0,0) in initMap, and every shift
     * of the objects is applied to it as well. screenMoveX keeps weizhiX between screenW - mapW
     * and 0.
     */
    public Locator locator;

    /**
     * This overlay and the lose and win overlays below are created only by their goto methods, so
     * they stay null during play; myDraw null-checks them before drawing.
     */
    public GameViewTongGuan gameTongGuan;

    public GameViewLose gameLose;

    public GameViewWin gameWin;

    /**
     * Created in init, unlike the end-of-level overlays, which is why myDraw draws it in
     * STATE_PAUSE without a null check.
     */
    public GameViewPause gamePause;

    /**
     * Drawn in myDraw only while player is non-null.
     */
    public GameViewUI UI;

    /**
     * Every touch from onTouchEvent is passed here, whatever gameState is.
     */
    public GameViewOnTouchEvent gameViewOnTouchEvent;

    /**
     * Tile size in pixels, copied from the width and height of bmp_obstacle_01 at the end of
     * loadRes. It converts tile counts into mapW and mapH.
     */
    public float TitleH, TitleW;

    /**
     * myDraw null-checks this, but rearrangeMap, gotoLose and gotoWin dereference it directly, so
     * those need a player to be present.
     */
    public Player player;

    /**
     * The four lists are cleared in init, filled through GameViewMapFactory, and each element is
     * shifted together with locator whenever the view scrolls.
     */
    public List<Obstacle> list_obstacle = new ArrayList<Obstacle>();

    public List<Props> list_props = new ArrayList<Props>();

    public List<Enemy> list_enemy = new ArrayList<Enemy>();

    public List<GameViewRefreshTimer> list_refreshTimer = new ArrayList<GameViewRefreshTimer>();

    /**
     * Treated like the other world objects when scrolling, and drawn right after the background so
     * that obstacles and actors cover it.
     */
    public Door door;

    /**
     * Created only when sound effects are not muted at load time; playSound checks the same flag
     * before touching it.
     */
    public SoundPool soundPool;
    /**
     * Created only when music is not muted, and stays null if MediaPlayer.create fails; every use
     * null-checks it.
     */
    public MediaPlayer backgroundMedia;
    /**
     * Each sound_ field holds the sample id returned by soundPool.load, while the matching id_
     * constant is the key that callers pass to playSound, which maps one to the other. The two
     * number ranges are unrelated.
     */
    public int sound_touch;
    public static final int id_sound_touch = 0;
    public int sound_getBaoShi;
    public static final int id_sound_getBaoShi = 1;
    public int sound_getJinBi;
    public static final int id_sound_getJinBi = 2;
    public int sound_getYaoShui;
    public static final int id_sound_getYaoShui = 3;
    public int sound_obstacle_destroy;
    public static final int id_sound_obstacle_destroy = 4;
    public int sound_gameLose;
    public static final int id_sound_gameLose = 5;
    public int sound_gameWin;
    public static final int id_sound_gameWin = 6;
    public int sound_player_puTongGongji;
    public static final int id_sound_player_puTongGongji = 7;
    public int sound_player_zhongJi;
    public static final int id_sound_player_zhongJi = 8;
    public int sound_player_jiNeng01;
    public static final int id_sound_player_jiNeng01 = 9;
    public int sound_player_jiNeng02;
    public static final int id_sound_player_jiNeng02 = 10;
    public int sound_player_jiNeng03;
    public static final int id_sound_player_jiNeng03 = 11;
    public int sound_player_jiNeng04;
    public static final int id_sound_player_jiNeng04 = 12;
    public int sound_player_death;
    public static final int id_sound_player_death = 13;
    public int sound_player_hurt;
    public static final int id_sound_player_hurt = 14;
    public int sound_player_fangTiZi;
    public static final int id_sound_player_fangTiZi = 15;
    public int sound_npc_s_death;
    public static final int id_sound_npc_s_death = 16;
    public int soudn_npc_s_attack;
    public static final int id_sound_npc_s_attack = 17;

    /**
     * Reset to 0 by init on each level build.
     */
    public int baoshiMax = 0;

    public boolean isAbleTouch = true;

    /**
     * Resource id arrays such as this one are paired with a Bitmap array of the same length, and
     * loadRes fills the bitmaps index by index, so the two stay aligned.
     */
    public int[] int_enemy_hit_effect = {
            R.drawable.enemy_hit_effect01,
            R.drawable.enemy_hit_effect02,
            R.drawable.enemy_hit_effect03,
            R.drawable.enemy_hit_effect04};
    public Bitmap[] bmp_enemy_hit_effect = new Bitmap[int_enemy_hit_effect.length];
    /**
     * Entry i is the resource whose name ends in digit i, so a value can be drawn digit by digit
     * by using each digit as the index. For example, 37 uses entries 3 and 7.
     */
    public int[] int_enemy_hurt_number = {
            R.drawable.hurt_number_0,
            R.drawable.hurt_number_1,
            R.drawable.hurt_number_2,
            R.drawable.hurt_number_3,
            R.drawable.hurt_number_4,
            R.drawable.hurt_number_5,
            R.drawable.hurt_number_6,
            R.drawable.hurt_number_7,
            R.drawable.hurt_number_8,
            R.drawable.hurt_number_9};
    public Bitmap[] bmp_enemy_hurt_number = new Bitmap[int_enemy_hurt_number.length];

    public int[] int_player_hurt_number = {
            R.drawable.player_hurt_number_0,
            R.drawable.player_hurt_number_1,
            R.drawable.player_hurt_number_2,
            R.drawable.player_hurt_number_3,
            R.drawable.player_hurt_number_4,
            R.drawable.player_hurt_number_5,
            R.drawable.player_hurt_number_6,
            R.drawable.player_hurt_number_7,
            R.drawable.player_hurt_number_8,
            R.drawable.player_hurt_number_9};
    public Bitmap[] bmp_player_hurt_number = new Bitmap[int_player_hurt_number.length];

    /**
     * Frames loaded only for scene 4; in every other scene the bitmap array stays all null.
     */
    public int[] int_obstacle_rongyan = {
            R.drawable.zhangai_rongyan_01,
            R.drawable.zhangai_rongyan_02,
            R.drawable.zhangai_rongyan_03,
            R.drawable.zhangai_rongyan_04,
            R.drawable.zhangai_rongyan_05,
            R.drawable.zhangai_rongyan_06,
            R.drawable.zhangai_rongyan_07};
    public Bitmap[] bmp_obstacle_rongyan = new Bitmap[int_obstacle_rongyan.length];

    /**
     * There is one set of destroy frames per scene for scenes 1 to 4. loadRes copies the current
     * scene's set into the single bmp_obstacle_destroy array.
     */
    public int[] int_obstacle_a_destroy = {
            R.drawable.zhangai_a_destroy_1,
            R.drawable.zhangai_a_destroy_2,
            R.drawable.zhangai_a_destroy_3,
            R.drawable.zhangai_a_destroy_4,
            R.drawable.zhangai_a_destroy_5};
    public int[] int_obstacle_b_destroy = {
            R.drawable.zhangai_b_destroy_01,
            R.drawable.zhangai_b_destroy_02,
            R.drawable.zhangai_b_destroy_03,
            R.drawable.zhangai_b_destroy_04,
            R.drawable.zhangai_b_destroy_05,};
    public int[] int_obstacle_c_destroy = {
            R.drawable.zhangai_c_destroy_01,
            R.drawable.zhangai_c_destroy_02,
            R.drawable.zhangai_c_destroy_03,
            R.drawable.zhangai_c_destroy_04,
            R.drawable.zhangai_c_destroy_05,};
    public int[] int_obstacle_d_destroy = {
            R.drawable.zhangai_d_destroy_01,
            R.drawable.zhangai_d_destroy_02,
            R.drawable.zhangai_d_destroy_03,
            R.drawable.zhangai_d_destroy_04,
            R.drawable.zhangai_d_destroy_05,};
    /**
     * Sized from set a. Sets b, c and d also have five entries each, so every scene's loop fits.
     * Scene 5 loads none of these sets, so the entries stay null there.
     */
    public Bitmap[] bmp_obstacle_destroy = new Bitmap[int_obstacle_a_destroy.length];
    public Bitmap bmp_pause_background;
    public Bitmap bmp_pause_button_true;
    public Bitmap bmp_pause_button_false;
    public Bitmap bmp_pause_wenzi_jixu;
    public Bitmap bmp_pause_wenzi_chongwan;
    public Bitmap bmp_pause_wenzi_xuanguan;
    /**
     * Boss bitmaps are loaded only on the checkpoint equal to MAX_CHICKPOINT, except in scene 5,
     * which always loads them. The c enemy bitmaps are loaded only in scenes 1 to 3, and scene 5
     * loads only the a set besides the boss.
     */
    public Bitmap bmp_enemy_a_stand, bmp_enemy_a_move, bmp_enemy_a_attack, bmp_enemy_a_death, bmp_enemy_a_hurt;
    public Bitmap bmp_enemy_b_stand, bmp_enemy_b_move, bmp_enemy_b_attack, bmp_enemy_b_death, bmp_enemy_b_hurt;
    public Bitmap bmp_enemy_c_stand, bmp_enemy_c_move, bmp_enemy_c_attack, bmp_enemy_c_death, bmp_enemy_c_hurt;
    public Bitmap bmp_enemy_boss_stand, bmp_enemy_boss_move, bmp_enemy_boss_attack, bmp_enemy_boss_death, bmp_enemy_boss_hurt;
    /**
     * jineng1 is loaded wherever boss images are loaded; jineng2 is loaded only in scene 5.
     */
    public Bitmap bmp_enemy_boss_jineng1,bmp_enemy_boss_jineng2;
    public Bitmap bmp_background;
    /**
     * In scenes 1 to 4 one of three variants is picked at random each time loadRes runs; scene 5
     * has a single image.
     */
    public Bitmap bmp_background_shu;
    public Bitmap bmp_obstacle_01, bmp_obstacle_02, bmp_obstacle_03, bmp_obstacle_04, bmp_obstacle_05,
            bmp_obstacle_06, bmp_obstacle_07, bmp_obstacle_08, bmp_obstacle_09, bmp_obstacle_10, bmp_obstacle_tizi;
    public Bitmap bmp_daoju_tizi, bmp_daoju_baoshi, bmp_daoju_jinbi, bmp_daoju_qiandai, bmp_daoju_xiaoxueping, bmp_daoju_lanping, bmp_daoju_shouji;
    public Bitmap bmpzu_player_stand, bmpzu_player_move, bmpzu_player_gongji, bmpzu_player_zhongji, bmpzu_player_hurt, bmpzu_player_wadi, bmpzu_player_down, bmpzu_player_guoguan, bmpzu_player_siwang, bmpzu_player_patizi,bmpzu_player_fangtizi;
    public Bitmap bmpzu_player_jineng1, bmpzu_player_jineng2, bmpzu_player_jineng3, bmpzu_player_jineng4,bmpzu_player_jineng4_effect;
    public Bitmap bmp_playerlv_lv;
    public Bitmap bmp_door;
    /**
     * As with the other digit arrays, entry i is the image for digit i.
     */
    public int[] int_ui_tizishuliang = {
            R.drawable.tizishu_0,
            R.drawable.tizishu_01,
            R.drawable.tizishu_02,
            R.drawable.tizishu_03,
            R.drawable.tizishu_04,
            R.drawable.tizishu_05,
            R.drawable.tizishu_06,
            R.drawable.tizishu_07,
            R.drawable.tizishu_08,
            R.drawable.tizishu_09};
    public Bitmap[] bmp_ui_tizishuliang = new Bitmap[int_ui_tizishuliang.length];
    public Bitmap bmp_ui_jineng_background;
    public Bitmap bmp_ui_attack_true, bmp_ui_attack_false;
    public Bitmap bmp_ui_dajineng_true, bmp_ui_dajineng_false;
    public Bitmap bmp_ui_xiaojineng01_true, bmp_ui_xiaojineng02_true, bmp_ui_xiaojineng03_true;
    public Bitmap bmp_ui_xiaojineng01_false, bmp_ui_xiaojineng02_false, bmp_ui_xiaojineng03_false;
    public Bitmap bmp_ui_dir_right_false, bmp_ui_dir_right_true, bmp_ui_dir_background;
    /**
     * Digit images for the progress-bar counter, indexed by digit value in the same way as the
     * damage numbers.
     */
    public int[] int_ui_jinbi_shuzi = new int[]{
            R.drawable.ui_jindutiao_shuzi_00,
            R.drawable.ui_jindutiao_shuzi_01,
            R.drawable.ui_jindutiao_shuzi_02,
            R.drawable.ui_jindutiao_shuzi_03,
            R.drawable.ui_jindutiao_shuzi_04,
            R.drawable.ui_jindutiao_shuzi_05,
            R.drawable.ui_jindutiao_shuzi_06,
            R.drawable.ui_jindutiao_shuzi_07,
            R.drawable.ui_jindutiao_shuzi_08,
            R.drawable.ui_jindutiao_shuzi_09,};
    public Bitmap[] bmp_ui_jinbi_shuzi = new Bitmap[int_ui_jinbi_shuzi.length];
    public Bitmap bmp_ui_jindutiao_background, bmp_ui_jindutiao_tiao;
    public Bitmap bmp_ui_touxiang;
    public Bitmap bmp_ui_zanting;
    public Bitmap bmp_ui_shangdian;
    public Bitmap bmp_ui_hp, bmp_ui_mp;
    public Bitmap bmp_ui_tizi_true, bmp_ui_tizi_false, bmp_ui_tizi_null;
    public Bitmap bmp_ui_wadi_false, bmp_ui_wadi_true, bmp_ui_wadi_jiantou, bmp_ui_wadi_shanshuo;
    public Bitmap bmp_ui_yaoshui_hong, bmp_ui_yaoshui_lan;

    /**
     * Created only for the tutorial level in init, and drawn in myDraw while gameState is NORMAL
     * or JIAOXUE.
     */
    public GameViewNewPlayer newPlayer;

    /**
     * The order is required: loadRes sets TitleW and TitleH and the tile bitmaps, which initMap,
     * called from init, uses to size and build the map.
     */
    public GameView(MainSurfaceView mainSurfaceView) {
        this.mainSurfaceView = mainSurfaceView;
        loadRes();
        init();
    }

    /**
     * Loads this level's assets. It first loads the sound effects when they are not muted, then
     * the music and the scene-specific images chosen by the current scene and checkpoint, then the
     * images that are shared by every scene. Each call replaces the previous field values.
     */
    public void loadRes() {
        if (!MainActivity.isMuteYinXiao) {
            // The pool plays up to four effects at once on the music stream.
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            // load returns a sample id right away while decoding continues in the background, so a
            // play request that comes before the sample is ready may produce no sound.
            sound_touch = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_11, 1);
            sound_getJinBi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_15, 1);
            sound_getYaoShui = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_16, 1);
            sound_getBaoShi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_14, 1);
            sound_obstacle_destroy = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_17, 1);
            sound_gameLose = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_18, 1);
            sound_gameWin = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_19, 1);
            sound_player_puTongGongji = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_20, 1);
            sound_player_zhongJi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_21, 1);
            sound_player_jiNeng01 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_22, 1);
            sound_player_jiNeng02 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_23, 1);
            sound_player_jiNeng03 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_24, 1);
            sound_player_jiNeng04 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_25, 1);
            sound_player_death = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_26, 1);
            sound_player_hurt = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_27, 1);
            sound_player_fangTiZi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_29, 1);
            sound_npc_s_death = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_31, 1);
            // This loads the same raw file as sound_touch, so the two ids play the same audio.
            soudn_npc_s_attack = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_11, 1);
        }

        // One random draw serves whichever branch runs. The thresholds 0.3 and 0.6 give the three
        // variants about 30%, 30% and 40% of loads; for example, 0.45 picks the second variant.
        double rand=Math.random();

        // Scenes outside 1 to 5 match no case, which leaves the scene images null;
        // bmp_obstacle_01.getWidth() near the end of this method would then throw.
        switch (MainActivity.current_scene) {
            case 1:

                // The track is created only when music is not muted. Otherwise backgroundMedia
                // stays null, and startSound, gotoPause and deteSound all skip it.
                if (!MainActivity.isMuteYinYue) {
                    backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_04);
                }
                // In this scene the background is decoded with BitmapFactory.decodeResource, while
                // every other image in this method goes through LoadImage.createImageById.
                bmp_background = BitmapFactory.decodeResource(mainSurfaceView.getResources(), R.drawable.background01);
                if(rand<0.3){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background01_shu);
                }else if(rand<0.6){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background01_shu02);
                }else{
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background01_shu03);
                }

                bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_01);
                bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_02);
                bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_03);
                bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_04);
                bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_05);
                bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_06);
                bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_07);
                bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_08);
                bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_09);
                bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_10);
                // Copies scene 1's five destroy frames into the shared bmp_obstacle_destroy array.
                for (int i = 0; i < int_obstacle_a_destroy.length; i++) {
                    bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_a_destroy[i]);
                }
                bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_15);
                bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s1);

                // The boss images are loaded only on the final checkpoint, where the boss appears.
                if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
                    bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_stand);
                    bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_move);
                    bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_gongji);
                    bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_hurt);
                    bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_death);
                    bmp_enemy_boss_jineng1=LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.enemy_01_boss_jineng);
                }

                // The chained assignment makes attack and stand the same Bitmap object, so enemy a
                // in scene 1 has no separate attack frames.
                bmp_enemy_a_attack = bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_stand);
                bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_move);
                bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_hurt);
                bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_death);

                // The same sharing applies here: enemy b moves using its stand image in scene 1.
                bmp_enemy_b_move = bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_stand);
                bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_gongji);
                bmp_enemy_b_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_hurt);
                bmp_enemy_b_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_death);

                bmp_enemy_c_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_stand);
                bmp_enemy_c_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_move);
                bmp_enemy_c_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_gongji);
                bmp_enemy_c_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_hurt);
                bmp_enemy_c_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_death);

                // Scene 2 uses the _b ladder item and door image; scenes 1, 3, 4 and 5 use the _a
                // ladder item.
                bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
                bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_a);

                break;
            case 2:
                if (!MainActivity.isMuteYinYue) {
                    backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_05);
                }
                bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background02);
                if(rand<0.3){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background02_shu);
                }else if(rand<0.6){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background02_shu02);
                }else{
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background02_shu03);
                }
                bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_01);
                bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_02);
                bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_03);
                bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_04);
                bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_05);
                bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_06);
                bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_07);
                bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_08);
                bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_09);
                bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_10);
                for (int i = 0; i < int_obstacle_b_destroy.length; i++) {
                    bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_b_destroy[i]);
                }
                bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_15);

                bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s2);

                if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
                    bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_stand);
                    bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_move);
                    bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_gongji);
                    bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_hurt);
                    bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_death);
                    bmp_enemy_boss_jineng1=LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.enemy_02_boss_jineng);
                }

                bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_stand);
                bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_move);
                bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_gongji);
                bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_hurt);
                bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_death);

                bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_stand);
                bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_gongji);
                bmp_enemy_b_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_hurt);
                bmp_enemy_b_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_death);
                bmp_enemy_b_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_move);

                bmp_enemy_c_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_stand);
                bmp_enemy_c_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_move);
                bmp_enemy_c_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_gongji);
                bmp_enemy_c_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_hurt);
                bmp_enemy_c_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_death);

                bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_b);
                bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_b);

                break;
            case 3:
                if (!MainActivity.isMuteYinYue) {
                    backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_06);
                }
                bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background03);
                if(rand<0.3){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background03_shu);
                }else if(rand<0.6){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background03_shu02);
                }else{
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background03_shu03);
                }
                bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_01);
                bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_02);
                bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_03);
                bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_04);
                bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_05);
                bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_06);
                bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_07);
                bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_08);
                bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_09);
                bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_10);
                for (int i = 0; i < int_obstacle_c_destroy.length; i++) {
                    bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_c_destroy[i]);
                }
                bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_15);

                bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s3);

                if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
                    bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_stand);
                    bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_move);
                    bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_gongji);
                    bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_hurt);
                    bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_death);
                    bmp_enemy_boss_jineng1=LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.enemy_03_boss_jineng);
                }

                bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_stand);
                bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_move);
                bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_gongji);
                bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_hurt);
                bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_death);

                bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_stand);
                bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_gongji);
                bmp_enemy_b_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_hurt);
                bmp_enemy_b_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_death);
                bmp_enemy_b_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_move);

                bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
                bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_c);

                break;
            case 4:
                if (!MainActivity.isMuteYinYue) {
                    backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_07);
                }
                bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background04);
                if(rand<0.3){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background04_shu);
                }else if(rand<0.6){
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background04_shu02);
                }else{
                    bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background04_shu03);
                }
                bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_01);
                bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_02);
                bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_03);
                bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_04);
                bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_05);
                bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_06);
                bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_07);
                bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_08);
                bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_09);
                bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_10);
                // Scene 4 is the only scene that also loads the seven rongyan obstacle frames.
                for (int i = 0; i < int_obstacle_rongyan.length; i++) {
                    bmp_obstacle_rongyan[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_rongyan[i]);
                }
                for (int i = 0; i < int_obstacle_d_destroy.length; i++) {
                    bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_d_destroy[i]);
                }
                bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_15);

                bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s4);

                if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
                    bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_stand);
                    bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_move);
                    bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_gongji);
                    bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_hurt);
                    bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_death);
                    bmp_enemy_boss_jineng1=LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.enemy_04_boss_jineng_a);
                }

                bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_stand);
                bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_move);
                bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_gongji);
                bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_hurt);
                bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_death);

                bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_stand);
                bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_gongji);
                bmp_enemy_b_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_hurt);
                bmp_enemy_b_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_death);
                bmp_enemy_b_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_move);

                bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
                bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_d);
                break;
            // Scene 5 always loads the boss and its two jineng images, loads only the a enemy set,
            // has one background_shu image and no destroy frames.
            case 5:
                if (!MainActivity.isMuteYinYue) {
                    backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_08);
                }
                bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background05);
                bmp_background_shu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background05_shu);


                bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_01);
                bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_02);
                bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_03);
                bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_04);
                bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_05);
                bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_06);
                bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_07);
                bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_08);
                bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_09);
                bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_10);
                bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_15);

                bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s5);

                bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_stand);
                bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_move);
                bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_gongji);
                bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_hurt);
                bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_death);
                bmp_enemy_boss_jineng1=LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.enemy_05_boss_jineng_a);
                bmp_enemy_boss_jineng2=LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.enemy_05_boss_jineng_b);

                bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_stand);
                bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_move);
                bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_gongji);
                bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_hurt);
                bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_death);
                bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
                bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_e);
                break;
        }

        // Everything from here on is loaded for every scene: hit and damage-number frames, item
        // images, player animations, UI buttons and the pause screen.
        for (int i = 0; i < int_enemy_hit_effect.length; i++) {
            bmp_enemy_hit_effect[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_enemy_hit_effect[i]);
        }
        for (int i = 0; i < int_enemy_hurt_number.length; i++) {
            bmp_enemy_hurt_number[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_enemy_hurt_number[i]);
        }
        for (int i = 0; i < int_player_hurt_number.length; i++) {
            bmp_player_hurt_number[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_player_hurt_number[i]);
        }

        bmp_daoju_baoshi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_50);
        bmp_daoju_jinbi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_jinbi);
        bmp_daoju_qiandai = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_qiandai);
        bmp_daoju_xiaoxueping = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_xueping);
        bmp_daoju_lanping = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_lanping);
        bmp_daoju_shouji = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_shoujixiaoguo);
        bmpzu_player_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_stand);
        bmpzu_player_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_run);
        bmpzu_player_down = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jump);
        bmpzu_player_guoguan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_guoguan);
        bmpzu_player_siwang = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_death);
        bmpzu_player_patizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_climb);
        bmpzu_player_gongji = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_gongji);
        bmpzu_player_zhongji = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_zhongji);
        bmpzu_player_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_hurt);
        bmpzu_player_wadi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_wadi);
        bmpzu_player_jineng1 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng01);
        bmpzu_player_jineng2 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng02);
        bmpzu_player_jineng3 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng03);
        bmpzu_player_jineng4 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng04);
        bmpzu_player_jineng4_effect=LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.player_jineng_effect_4);
        bmp_playerlv_lv = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_lv_lv);
        // All scene branches load bmp_obstacle_01, so the tile size always comes from the current
        // scene's first obstacle image.
        TitleW = bmp_obstacle_01.getWidth();
        TitleH = bmp_obstacle_01.getHeight();
        bmp_ui_jineng_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_btuuton_background);
        bmp_ui_attack_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_gongji_button_false);
        bmp_ui_attack_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_gongji_button_true);
        bmp_ui_dajineng_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_04_false);
        bmp_ui_dajineng_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_04_true);
        bmp_ui_xiaojineng01_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_01_true);
        bmp_ui_xiaojineng02_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_02_true);
        bmp_ui_xiaojineng03_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_03_true);
        bmp_ui_xiaojineng01_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_01_false);
        bmp_ui_xiaojineng02_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_02_false);
        bmp_ui_xiaojineng03_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_xiaojineng_03_false);
        bmp_ui_dir_right_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_dir_right_false);
        bmp_ui_dir_right_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_dir_right_true);
        bmp_ui_dir_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_dir_background01);
        bmp_ui_jindutiao_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_jindutiao_background);
        bmp_ui_jindutiao_tiao = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_jindutiao_tiao);
        bmp_ui_touxiang = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_touxiang);
        bmp_ui_zanting = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_zanting);
        bmp_ui_shangdian = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_shangdian);
        bmp_ui_hp = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_hp);
        bmp_ui_mp = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_mp);
        bmp_ui_tizi_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_tizi_false);
        bmp_ui_tizi_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_tizi_true);
        bmp_ui_tizi_null = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_tizi_kong);
        for (int i = 0; i < int_ui_tizishuliang.length; i++) {
            bmp_ui_tizishuliang[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_ui_tizishuliang[i]);
        }
        for (int i = 0; i < int_ui_jinbi_shuzi.length; i++) {
            bmp_ui_jinbi_shuzi[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_ui_jinbi_shuzi[i]);
        }
        bmp_ui_wadi_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_wadi_false);
        bmp_ui_wadi_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_wadi_true);
        bmp_ui_wadi_shanshuo = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_wadi_shanshuo);
        bmp_ui_yaoshui_hong = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_button_hp);
        bmp_ui_yaoshui_lan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_button_mp);
        bmp_ui_wadi_jiantou = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_wadi_jiantou);
        bmp_pause_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gamepause_background);
        bmp_pause_button_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.pauseview_button_true01);
        bmp_pause_button_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.pauseview_button_false01);
        bmp_pause_wenzi_jixu = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gamepause_jixuyouxi);
        bmp_pause_wenzi_chongwan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gamepause_chongwan);
        bmp_pause_wenzi_xuanguan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gamepause_xuanguan);
    }

    /**
     * Builds the playable level from the loaded assets. Because the four lists and baoshiMax are
     * cleared first, a later call starts from empty collections rather than adding a second copy
     * of the level.
     */
    public void init() {
        list_enemy.clear();
        list_obstacle.clear();
        list_props.clear();
        list_refreshTimer.clear();
        baoshiMax = 0;
        backGround = new GameViewBackground(this);
        // initMap runs before the UI, touch, pause and logic objects are constructed, so those
        // constructors already see the map, the filled lists and the re-centred positions.
        initMap();
        UI = new GameViewUI(this);
        gameViewOnTouchEvent = new GameViewOnTouchEvent(this);
        gamePause = new GameViewPause(this);
        logicThread = new GameViewLogic(this);
        // Only the first checkpoint of the first scene starts in tutorial mode; every other level
        // starts in normal play.
        if (MainActivity.current_chickPoint == 1 && MainActivity.current_scene == 1) {
            newPlayer = new GameViewNewPlayer(this);
            gameState = GameView.STATE_JIAOXUE;
        } else {
            gameState = GameView.STATE_NORMAL;
        }
        // Starts the looping music if it was created.
        startSound();
    }

    /**
     * Map number = (scene - 1) * 6 + checkpoint for scenes 1 to 4. For example, scene 3,
     * checkpoint 2 gives map14. Scene 5 always uses map25. A checkpoint outside 1 to 6 leaves map
     * unchanged, which is null on a first load, so map[0] would throw.
     */
    public void initMap() {
        switch (MainActivity.current_scene) {
            case 1:
                switch (MainActivity.current_chickPoint) {
                    case 1:
                        map = Map.map01;
                        break;
                    case 2:
                        map = Map.map02;
                        break;
                    case 3:
                        map = Map.map03;
                        break;
                    case 4:
                        map = Map.map04;
                        break;
                    case 5:
                        map = Map.map05;
                        break;
                    case 6:
                        map = Map.map06;
                        break;
                }
                break;
            case 2:
                switch (MainActivity.current_chickPoint) {
                    case 1:
                        map = Map.map07;
                        break;
                    case 2:
                        map = Map.map08;
                        break;
                    case 3:
                        map = Map.map09;
                        break;
                    case 4:
                        map = Map.map10;
                        break;
                    case 5:
                        map = Map.map11;
                        break;
                    case 6:
                        map = Map.map12;
                        break;
                }
                break;
            case 3:
                switch (MainActivity.current_chickPoint) {
                    case 1:
                        map = Map.map13;
                        break;
                    case 2:
                        map = Map.map14;
                        break;
                    case 3:
                        map = Map.map15;
                        break;
                    case 4:
                        map = Map.map16;
                        break;
                    case 5:
                        map = Map.map17;
                        break;
                    case 6:
                        map = Map.map18;
                        break;
                }
                break;
            case 4:
                switch (MainActivity.current_chickPoint) {
                    case 1:
                        map = Map.map19;
                        break;
                    case 2:
                        map = Map.map20;
                        break;
                    case 3:
                        map = Map.map21;
                        break;
                    case 4:
                        map = Map.map22;
                        break;
                    case 5:
                        map = Map.map23;
                        break;
                    case 6:
                        map = Map.map24;
                        break;
                }
                break;
            case 5:
                map = Map.map25;
                break;
        }
        // The world origin starts at the screen origin; only rearrangeMap and the screenMove
        // methods move it afterwards.
        locator = new Locator(0, 0);
        // Example: 50 columns and 12 rows of 64 by 64 tiles give mapW = 3200 and mapH = 768.
        mapW = map[0].length * TitleW;
        mapH = map.length * TitleH;
        // i walks the rows (y) and j the columns (x), and createMap receives them as (j, i),
        // column first, together with the tile code.
        for (int i = 0; i < map.length; i++) {
            for (int j = 0; j < map[i].length; j++) {
                GameViewMapFactory.createMap(this, j, i, map[i][j]);
            }
        }

        // This needs player and door to be assigned by now, because it reads and shifts both
        // without null checks.
        rearrangeMap();

    }

    // Shifts everything so the view starts centred on the player, clamped to the map edges.
    public void rearrangeMap() {
        // X uses the player's centre cx = weizhiX + width/2. Example: screenW 800, mapW 3200,
        // locator 0, player x 1000, width 40, so cx is 1020. That is below 3200 - 400 = 2800 and
        // above 400, so space = 1000 - 400 = 600. Everything moves left by 600, the player's left
        // edge lands at 400 and locator.weizhiX becomes -600. If the player were at x 3000, cx
        // 3020 ≥ 2800 would give space = 2400, which puts the map's right edge on the screen's
        // right edge. At cx ≤ 400 nothing moves. The background is not shifted.
        float space;
        if ((player.weizhiX + player.width / 2.0F) >= (locator.weizhiX + mapW - MainActivity.screenW / 2.0F)) {
            space = mapW - MainActivity.screenW;
            locator.weizhiX -= space;
            for (int i = 0; i < list_obstacle.size(); i++) {
                list_obstacle.get(i).weizhix -= space;
            }
            for (int i = 0; i < list_props.size(); i++) {
                list_props.get(i).weizhix -= space;
            }
            for (int i = 0; i < list_enemy.size(); i++) {
                list_enemy.get(i).weizhix -= space;
            }
            player.weizhiX -= space;
            door.weizhix -= space;
            for (int i = 0; i < list_refreshTimer.size(); i++) {
                list_refreshTimer.get(i).weizhix -= space;
            }
        } else if ((player.weizhiX + player.width / 2.0F) > (MainActivity.screenW / 2.0F) && (player.weizhiX + player.width / 2.0F) < (locator.weizhiX + mapW - MainActivity.screenW / 2.0F)) {

            // This uses the player's left edge, not the centre computed in the test, so the
            // player's left edge is what ends up at the middle of the screen.
            space = player.weizhiX - MainActivity.screenW / 2.0F;
            locator.weizhiX -= space;
            for (int i = 0; i < list_obstacle.size(); i++) {
                list_obstacle.get(i).weizhix -= space;
            }
            for (int i = 0; i < list_props.size(); i++) {
                list_props.get(i).weizhix -= space;
            }
            for (int i = 0; i < list_enemy.size(); i++) {
                list_enemy.get(i).weizhix -= space;
            }
            player.weizhiX -= space;
            door.weizhix -= space;
            for (int i = 0; i < list_refreshTimer.size(); i++) {
                list_refreshTimer.get(i).weizhix -= space;
            }
        }

        // The vertical pass repeats the same three cases with screenH and mapH. Near the bottom
        // the map's lower edge is aligned with the screen's; in the middle the player's top edge
        // goes to the middle of the screen; near the top nothing moves.
        if ((player.weizhiY + player.height / 2.0F) >= (locator.weizhiY + mapH - MainActivity.screenH / 2.0F)) {
            space = mapH - MainActivity.screenH;
            locator.weizhiY -= space;
            for (int i = 0; i < list_obstacle.size(); i++) {
                list_obstacle.get(i).weizhiy -= space;
            }
            for (int i = 0; i < list_props.size(); i++) {
                list_props.get(i).weizhiy -= space;
            }
            for (int i = 0; i < list_enemy.size(); i++) {
                list_enemy.get(i).weizhiy -= space;
            }
            player.weizhiY -= space;
            door.weizhiy -= space;
            for (int i = 0; i < list_refreshTimer.size(); i++) {
                list_refreshTimer.get(i).weizhiy -= space;
            }


        } else if ((player.weizhiY + player.height / 2.0F) < (locator.weizhiY + mapH - MainActivity.screenH / 2.0F) && (player.weizhiY + player.height / 2.0F) > (MainActivity.screenH / 2.0F)) {
            space = player.weizhiY - MainActivity.screenH / 2.0F;
            locator.weizhiY -= space;
            for (int i = 0; i < list_obstacle.size(); i++) {
                list_obstacle.get(i).weizhiy -= space;
            }
            for (int i = 0; i < list_props.size(); i++) {
                list_props.get(i).weizhiy -= space;
            }
            for (int i = 0; i < list_enemy.size(); i++) {
                list_enemy.get(i).weizhiy -= space;
            }
            player.weizhiY -= space;
            door.weizhiy -= space;
            for (int i = 0; i < list_refreshTimer.size(); i++) {
                list_refreshTimer.get(i).weizhiy -= space;
            }
        }
    }

    /**
     * Moves every world object, the locator and the background by the same horizontal delta; the
     * player is not moved. dir 1 negates speed so the world slides left. The delta is clamped so
     * locator.weizhiX stays within [screenW - mapW, 0]. Example: screenW 800, mapW 3200, locator
     * -2350, dir 1, speed 100: -2450 + 3200 = 750 < 800, so speed becomes 800 + 2350 - 3200 = -50
     * and locator stops at -2400. Synchronized, so two scroll calls on this instance never run at
     * the same time.
     */
    public synchronized void screenMoveX(int dir, float speed) {
        if (dir == 1) {
            speed = -1 * speed;
        }
        if ((locator.weizhiX + speed) + mapW < MainActivity.screenW) {
            speed = MainActivity.screenW - locator.weizhiX - mapW;
        } else if ((locator.weizhiX + speed) > 0) {
            speed = -1 * locator.weizhiX;
        }
        locator.weizhiX += speed;
        for (int i = 0; i < list_obstacle.size(); i++) {
            list_obstacle.get(i).weizhix += speed;
        }
        for (int i = 0; i < list_props.size(); i++) {
            list_props.get(i).weizhix += speed;
        }
        for (int i = 0; i < list_enemy.size(); i++) {
            list_enemy.get(i).weizhix += speed;
        }
        backGround.xMove(speed);
        door.weizhix += speed;
        for (int i = 0; i < list_refreshTimer.size(); i++) {
            list_refreshTimer.get(i).weizhix += speed;
        }

    }

    /**
     * Vertical counterpart of screenMoveX with no clamping and no background move, so keeping
     * locator.weizhiY within the map is left to the caller. dir 1 again negates speed.
     */
    public synchronized void screenMoveY(int dir, float speed) {
        if (dir == 1) {
            speed = -1 * speed;
        }
        for (int i = 0; i < list_obstacle.size(); i++) {
            list_obstacle.get(i).weizhiy += speed;
        }
        for (int i = 0; i < list_props.size(); i++) {
            list_props.get(i).weizhiy += speed;
        }
        for (int i = 0; i < list_enemy.size(); i++) {
            list_enemy.get(i).weizhiy += speed;
        }
        locator.weizhiY += speed;
        door.weizhiy += speed;
        for (int i = 0; i < list_refreshTimer.size(); i++) {
            list_refreshTimer.get(i).weizhiy += speed;
        }
    }

    /**
     * Runs one logic step through logicThread on the caller's thread.
     */
    public void logic() {
        logicThread.logic();
    }

    /**
     * Paints back to front: background, door, obstacles, enemies, player, props, then the HUD,
     * then the overlay for the current state. Items drawn later cover earlier ones, so props
     * appear in front of the player and the shop covers everything.
     */
    public void myDraw(Canvas canvas, Paint paint) {
        if(!isDraw){
            return;
        }
        backGround.myDraw(canvas, paint);

        door.myDraw(canvas, paint);
        for (int i = 0; i < list_obstacle.size(); i++) {
            list_obstacle.get(i).myDraw(canvas, paint);
        }

        for (int i = 0; i < list_obstacle.size(); i++) {
            list_obstacle.get(i).myDraw(canvas, paint);
        }

        // Null entries in the enemy list are skipped instead of drawn.
        for (int i = 0; i < list_enemy.size(); i++) {
            if (list_enemy.get(i) != null) {
                list_enemy.get(i).myDraw(canvas, paint);
            }
        }

        if (player != null) {
            player.myDraw(canvas, paint);
        }
        for (int i = 0; i < list_props.size(); i++) {
            list_props.get(i).myDraw(canvas, paint);
        }

        if (player != null) {
            UI.myDraw(canvas, paint);
        }
        if (molibuzu != null) {
            molibuzu.myDraw(canvas, paint);
        }

        // Each state overlay is drawn only in its own state, on top of the still-visible level
        // underneath.
        if (gameState == STATE_PAUSE) {
            gamePause.myDraw(canvas, paint);
        }
        if (gameState == STATE_LOSE && gameLose != null) {
            gameLose.myDraw(canvas, paint);
        }
        if (gameState == STATE_WIN && gameWin != null) {
            gameWin.myDraw(canvas, paint);
        }
        if (gameState == STATE_TONGGUAN && gameTongGuan != null) {
            gameTongGuan.myDraw(canvas, paint);
        }
        // The tutorial helper stays visible in both NORMAL and JIAOXUE once it exists, and is
        // hidden while paused, in the shop, or on an end screen.
        if (newPlayer != null && (gameState == GameView.STATE_NORMAL||gameState == GameView.STATE_JIAOXUE)) {
            newPlayer.myDraw(canvas, paint);
        }

        // The shop is the last layer drawn, above the HUD and every other overlay.
        if (gameState == STATE_SHOP) {
            shop.myDraw(canvas, paint);
        }

    }

    /**
     * Always returns true, so every touch event is consumed whatever the outcome of handling it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        gameViewOnTouchEvent.OnToucheEnvent(event);
        return true;
    }

    /**
     * Pauses the music without releasing it; gotoNormal calls startSound, which starts it again
     * from where it stopped.
     */
    public void gotoPause() {
        gameState = GameView.STATE_PAUSE;
        if (backgroundMedia != null) {
            backgroundMedia.pause();
        }
    }

    /**
     * Dropping shop means the next gotoShopView builds a new ShopView; startSound resumes the
     * paused music.
     */
    public void gotoNormal() {
        gameState = GameView.STATE_NORMAL;
        shop = null;
        startSound();
    }

    /**
     * Ladder data is saved first, while player is still set. The state is switched before gameLose
     * is built, and myDraw's null check skips the overlay during that gap.
     */
    public void gotoLose() {
        player.saveDataTizi();
        gameState = GameView.STATE_LOSE;
        freeMomory();
        gameLose = new GameViewLose(this);
        playSound(GameView.id_sound_gameLose);
    }

    /**
     * Same order as gotoLose: save the ladder data, switch state, build the win overlay, then play
     * the win sound.
     */
    public void gotoWin() {
        player.saveDataTizi();
        gameState = GameView.STATE_WIN;
        freeMomory();
        gameWin = new GameViewWin(this);
        playSound(GameView.id_sound_gameWin);
    }

    /**
     * Unlike gotoWin and gotoLose, this does not call player.saveDataTizi; it reuses the win
     * sound.
     */
    public void gotoTongGuan() {
        gameState = GameView.STATE_TONGGUAN;
        freeMomory();
        gameTongGuan = new GameViewTongGuan(this);
        playSound(GameView.id_sound_gameWin);
    }

    /**
     * An existing shop is reused, so leaving the shop by any path other than gotoNormal keeps its
     * state.
     */
    public void gotoShopView(){
        gameState=GameView.STATE_SHOP;
        if(shop==null){
            shop=new ShopView(mainSurfaceView);
        }
    }

    public void freeMomory() {

    }

    /**
     * In scene 5 this goes straight to the final screen without saving progress. In other scenes
     * the preference key "scene" + n holds the highest checkpoint cleared in scene n, and it is
     * only ever raised. On the last checkpoint the next scene is also unlocked. Example: scene 2,
     * checkpoint MAX_CHICKPOINT sets "scene2" to MAX_CHICKPOINT and, if "scene3" is absent, writes
     * it as 0. Then gotoWin runs.
     */
    public void setNextCheckPoint() {
        if (MainActivity.current_scene == 5) {
            gotoTongGuan();
        } else {
            if (MainActivity.current_chickPoint < MainActivity.MAX_CHICKPOINT) {
                // A missing key reads as 0, so the first clear of checkpoint 1 writes 1, and
                // replaying an earlier checkpoint never lowers the stored value.
                if (MainActivity.preferences.getInt("scene" + MainActivity.current_scene, 0) < MainActivity.current_chickPoint) {
                    MainActivity.editor.putInt("scene" + MainActivity.current_scene, MainActivity.current_chickPoint);
                    // commit writes to storage synchronously before gotoWin runs.
                    MainActivity.editor.commit();
                }
            } else {
                if (MainActivity.preferences.getInt("scene" + MainActivity.current_scene, 0) < MainActivity.current_chickPoint) {
                    MainActivity.editor.putInt("scene" + MainActivity.current_scene, MainActivity.current_chickPoint);
                    MainActivity.editor.commit();
                }
                // The default of -1 lets an absent key be told apart from a stored 0, so an
                // already unlocked next scene keeps its saved progress and is not reset to 0.
                if (MainActivity.preferences.getInt("scene" + (MainActivity.current_scene + 1), -1) < 0) {
                    MainActivity.editor.putInt("scene" + (MainActivity.current_scene + 1), 0);
                    MainActivity.editor.commit();
                }
            }
            gotoWin();
        }

    }

    /**
     * Music is started only when backgroundMedia exists and music is not muted; the mute flag is
     * checked again here. setLooping is applied on every start, so the track keeps repeating after
     * any resume.
     */
    public void startSound() {
        if (backgroundMedia != null && !MainActivity.isMuteYinYue) {
            backgroundMedia.setLooping(true);
            backgroundMedia.start();
        }
    }

    /**
     * After this, backgroundMedia is released and null, and startSound does nothing for the rest
     * of this instance's life; the effects' soundPool is released too.
     */
    public void deteSound() {
        if (backgroundMedia != null) {
            backgroundMedia.pause();
            backgroundMedia.stop();
            backgroundMedia.release();
            backgroundMedia = null;
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Maps an id_ constant to its loaded sample and plays it once: both channel volumes 1,
     * priority 0, loop 0 (no repeat), rate 1. Ids with no case are ignored. The mute check also
     * keeps a null soundPool from being used when effects were muted at load time.
     */
    public void playSound(int id) {
        if (!MainActivity.isMuteYinXiao) {
            switch (id) {
                case id_sound_touch:
                    soundPool.play(sound_touch, 1, 1, 0, 0, 1);
                    break;
                case id_sound_getBaoShi:
                    soundPool.play(sound_getBaoShi, 1, 1, 0, 0, 1);
                    break;
                case id_sound_getJinBi:
                    soundPool.play(sound_getJinBi, 1, 1, 0, 0, 1);
                    break;
                case id_sound_getYaoShui:
                    soundPool.play(sound_getYaoShui, 1, 1, 0, 0, 1);
                    break;
                case id_sound_obstacle_destroy:
                    soundPool.play(sound_obstacle_destroy, 1, 1, 0, 0, 1);
                    break;
                case id_sound_gameLose:
                    soundPool.play(sound_gameLose, 1, 1, 0, 0, 1);
                    break;
                case id_sound_gameWin:
                    soundPool.play(sound_gameWin, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_puTongGongji:
                    soundPool.play(sound_player_puTongGongji, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_zhongJi:
                    soundPool.play(sound_player_zhongJi, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_jiNeng01:
                    soundPool.play(sound_player_jiNeng01, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_jiNeng02:
                    soundPool.play(sound_player_jiNeng02, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_jiNeng03:
                    soundPool.play(sound_player_jiNeng03, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_jiNeng04:
                    soundPool.play(sound_player_jiNeng04, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_death:
                    soundPool.play(sound_player_death, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_hurt:
                    soundPool.play(sound_player_hurt, 1, 1, 0, 0, 1);
                    break;
                case id_sound_player_fangTiZi:
                    soundPool.play(sound_player_fangTiZi, 1, 1, 0, 0, 1);
                    break;
                case id_sound_npc_s_death:
                    soundPool.play(sound_npc_s_death, 1, 1, 0, 0, 1);
                    break;
                case id_sound_npc_s_attack:
                    soundPool.play(soudn_npc_s_attack, 1, 1, 0, 0, 1);
                    break;
            }
        }


    }

}
