/*
 * Plays the menu screens as a user would and checks what each tap or pause changes: the view
 * shown, the menu and options states, the mute flags, music playback, story pages, unlocked scenes
 * and checkpoints, and pause and resume. Saved progress is written through MainActivity.editor
 * before the maps open, and tests that flip static mute flags set them back at the end.
 */
package sr.jxxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sr.jxxb.GameTestSupport.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import sr.saveprincess.element_mainView.MainViewXuanXiang;
import sr.saveprincess.element_sceneView.SceneViewClickPoint;
import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.MainView;

/** The shell and the first screens: menu, options, story, scene map, checkpoint map, pause. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * Native graphics mode makes the canvas draw real pixels, so the saved screenshot shows the
     * menu.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchShowsTheMainMenu() throws Exception {
        MainActivity a = launch();
        MainView menu = a.mainSurfaceView.mainView;
        assertEquals(MainSurfaceView.VIEW_MAIN, a.mainSurfaceView.view_current);
        assertEquals(800f, MainActivity.screenW, 0);
        assertNotNull(menu.bmp_background);
        assertNotNull(menu.bmp_logo);
        assertNotNull(menu.bmp_gengduoyouxi);
        assertNotNull(menu.button_kaishi);
        assertNotNull(menu.button_xuanxiang);
        assertNotNull(menu.button_tuichu);
        // launch turns mute off, so the menu music is playing from the start.
        assertTrue(menu.mediaPlayer.isPlaying());
        // Forty logic ticks run before the menu is drawn into an off-screen bitmap and saved as
        // target/main-menu.png; nothing asserts on the picture.
        step(a, 40);
        Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        menu.myDraw(new Canvas(shot), a.mainSurfaceView.paint);
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void mutedMusicStaysSilentOnLaunch() {
        // Built without launch, so the static controller keeps the previous activity and the mute
        // flag set here is not overwritten.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity.isMuteYinYue = true;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(a.mainSurfaceView.mainView.mediaPlayer.isPlaying());
        // The flag is static, so it is turned back off for later tests.
        MainActivity.isMuteYinYue = false;
    }

    /**
     * The options panel is drawn scaled about the screen centre, so an unscaled button box is
     * mapped by offsetting it from the panel's origin and scaling; e.g. with screenW 800, a
     * 400-wide panel at scale 1.5 starts at 100, and a point 20 into the panel lands at 130.
     */
    private static void tapOption(MainActivity a, float ux, float uy, float w, float h) {
        MainViewXuanXiang o = a.mainSurfaceView.mainView.xuanxiang;
        float left = MainActivity.screenW / 2f - o.width_background * o.scale / 2f;
        float top = MainActivity.screenH / 2f - o.height_background * o.scale / 2f;
        tap(a, left + (ux + w / 2 - o.weizhix_background) * o.scale,
                top + (uy + h / 2 - o.weizhiy_background) * o.scale);
    }

    @Test
    public void optionsFlipSwitchesAndOpenAboutAndHelp() {
        MainActivity a = launch();
        MainView menu = a.mainSurfaceView.mainView;
        tapButton(a, menu.button_xuanxiang);
        assertEquals(MainView.STATE_XUANXIANG, menu.currentState);
        MainViewXuanXiang o = menu.xuanxiang;

        // Each mute switch flips on a single tap; the music switch also stops or restarts the menu
        // music right away.
        tapOption(a, o.weizhix_yinxiao, o.weizhiy_yinxiao, o.width_button_yuan, o.height_button_yuan);
        assertTrue(MainActivity.isMuteYinXiao);
        tapOption(a, o.weizhix_yinyue, o.weizhiy_yinyue, o.width_button_yuan, o.height_button_yuan);
        assertTrue(MainActivity.isMuteYinYue);
        assertFalse(menu.mediaPlayer.isPlaying());
        tapOption(a, o.weizhix_yinyue, o.weizhiy_yinyue, o.width_button_yuan, o.height_button_yuan);
        assertFalse(MainActivity.isMuteYinYue);
        assertTrue(menu.mediaPlayer.isPlaying());

        tapOption(a, o.weizhix_guanyu, o.weizhiy_guanyu, o.width_button_chang, o.height_button_chang);
        assertEquals(MainSurfaceView.VIEW_ABOUT, a.mainSurfaceView.view_current);
        // A tap at the centre closes About and returns to the menu.
        tap(a, 400, 240);
        assertEquals(MainSurfaceView.VIEW_MAIN, a.mainSurfaceView.view_current);

        // mainView and its options panel are fetched again rather than reused from before the
        // About screen.
        tapButton(a, a.mainSurfaceView.mainView.button_xuanxiang);
        o = a.mainSurfaceView.mainView.xuanxiang;
        tapOption(a, o.weizhix_bangzhu, o.weizhiy_bangzhu, o.width_button_chang, o.height_button_chang);
        assertEquals(MainSurfaceView.VIEW_HELP, a.mainSurfaceView.view_current);
        tap(a, 400, 240);
        assertEquals(MainSurfaceView.VIEW_MAIN, a.mainSurfaceView.view_current);

        menu = a.mainSurfaceView.mainView;
        tapButton(a, menu.button_xuanxiang);
        // A tap at the bottom-left corner closes the options, which drops the panel to null.
        tap(a, 2, 478);
        assertEquals(MainView.STATE_NORMAL, menu.currentState);
        assertNull(menu.xuanxiang);
        // The sound flag was left muted above, so it is reset for later tests.
        MainActivity.isMuteYinXiao = false;
    }

    @Test
    public void exitStopsTheMusicAndFinishes() {
        MainActivity a = launch();
        MainView menu = a.mainSurfaceView.mainView;
        // The player is captured first so the check reads the instance that was playing.
        MediaPlayer music = menu.mediaPlayer;
        tapButton(a, menu.button_tuichu);
        assertFalse(music.isPlaying());
        assertTrue(a.isFinishing());
    }

    @Test
    public void storyTurnsFivePagesThenOpensTheSceneMap() {
        MainActivity a = launch();
        tapButton(a, a.mainSurfaceView.mainView.button_kaishi);
        assertEquals(MainSurfaceView.VIEW_STORY, a.mainSurfaceView.view_current);
        assertTrue(a.mainSurfaceView.storyView.mediaPlayer.isPlaying());
        // The story starts with one page in list_background and each tap adds one, so four taps
        // reach page 5.
        for (int page = 2; page <= 5; page++) {
            tap(a, 100, 100);
            assertEquals(page, a.mainSurfaceView.storyView.list_background.size());
        }
        // A tap on the last page opens the scene map rather than a sixth page.
        tap(a, 100, 100);
        assertEquals(MainSurfaceView.VIEW_SCENE, a.mainSurfaceView.view_current);
    }

    @Test
    public void skipOpensTheSceneMapAtOnce() {
        MainActivity a = launch();
        toSceneMap(a);
        assertEquals(MainSurfaceView.VIEW_SCENE, a.mainSurfaceView.view_current);
    }

    @Test
    public void newProfileOpensSceneOneAndBackReturnsToTheMenu() {
        MainActivity a = launch();
        toSceneMap(a);
        // With nothing saved the newest scene is 1 and none is finished.
        assertEquals(1, newPoint(a).sceneViewId);
        assertTrue(a.mainSurfaceView.sceneView.list_finish_point.isEmpty());
        tapPoint(a, newPoint(a));
        // Opening the checkpoint map takes logic ticks here, so the test steps until it shows.
        stepUntilView(a, MainSurfaceView.VIEW_CHECKPOINTS);
        assertEquals(1, MainActivity.current_scene);

        // Taps go two pixels inside each back button's top-left corner.
        tap(a, a.mainSurfaceView.checkPointsView.back_button.weizhix + 2,
                a.mainSurfaceView.checkPointsView.back_button.weizhiy + 2);
        assertEquals(MainSurfaceView.VIEW_SCENE, a.mainSurfaceView.view_current);
        tap(a, a.mainSurfaceView.sceneView.backButton.weizhix + 2,
                a.mainSurfaceView.sceneView.backButton.weizhiy + 2);
        assertEquals(MainSurfaceView.VIEW_MAIN, a.mainSurfaceView.view_current);
    }

    @Test
    public void savedProgressOpensLaterScenes() {
        MainActivity a = launch();
        // Scenes 1 and 2 saved at 6 count as finished and scene 3 at 2 is the newest, giving two
        // finished points.
        MainActivity.editor.putInt("scene1", 6).putInt("scene2", 6).putInt("scene3", 2).commit();
        toSceneMap(a);
        assertEquals(3, newPoint(a).sceneViewId);
        assertEquals(2, a.mainSurfaceView.sceneView.list_finish_point.size());
        SceneViewClickPoint finished = a.mainSurfaceView.sceneView.list_finish_point.get(0);
        // A finished scene opens its checkpoint map at once and becomes current_scene.
        tapPoint(a, finished);
        assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, a.mainSurfaceView.view_current);
        assertEquals(finished.sceneViewId, MainActivity.current_scene);
    }

    @Test
    public void sceneFiveOpensTheGameDirectly() {
        MainActivity a = launch();
        // enterGame seeds scenes 1 to 4 as complete and scene 5 at 0; scene 5 has no checkpoint
        // map.
        enterGame(a, 5, 1);
        assertEquals(5, MainActivity.current_scene);
        assertEquals(MainSurfaceView.VIEW_GAME, a.mainSurfaceView.view_current);
    }

    @Test
    public void checkpointMapFollowsProgressAndStartsTheGame() {
        MainActivity a = launch();
        // Two finished checkpoints unlock the third; isfinished reads 1 for done and 0 for the
        // open one, and a fourth field stays null.
        MainActivity.editor.putInt("scene1", 2).commit();
        toSceneMap(a);
        tapPoint(a, newPoint(a));
        assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, a.mainSurfaceView.view_current);
        assertEquals(1, checkPoint(a, 1).isfinished);
        assertEquals(1, checkPoint(a, 2).isfinished);
        assertEquals(0, checkPoint(a, 3).isfinished);
        assertNull(a.mainSurfaceView.checkPointsView.checkPoint04);

        tapPoint(a, checkPoint(a, 3));
        // Tapping the newest checkpoint does not leave the map at once; the game opens only after
        // logic ticks.
        assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, a.mainSurfaceView.view_current);
        stepUntilView(a, MainSurfaceView.VIEW_GAME);
        assertEquals(3, MainActivity.current_chickPoint);
    }

    @Test
    public void checkpointPathsStepAtMostFourCells() {
        MainActivity a = launch();
        // Progress opens scene 4 with two checkpoints done before its path is read.
        MainActivity.editor.putInt("scene1", 6).putInt("scene2", 6).putInt("scene3", 6)
                .putInt("scene4", 2).commit();
        toSceneMap(a);
        tapPoint(a, newPoint(a));
        int[][] path = a.mainSurfaceView.checkPointsView.position;
        // Consecutive path cells differ by at most 4 in each coordinate.
        for (int i = 1; i < path.length; i++) {
            assertTrue(Math.abs(path[i][0] - path[i - 1][0]) <= 4);
            assertTrue(Math.abs(path[i][1] - path[i - 1][1]) <= 4);
        }
    }

    @Test
    public void finishedCheckpointIsReplayed() {
        MainActivity a = launch();
        MainActivity.editor.putInt("scene1", 2).commit();
        toSceneMap(a);
        tapPoint(a, newPoint(a));
        // A finished checkpoint opens the game on the tap itself, with no ticks, unlike the newest
        // one.
        tapPoint(a, checkPoint(a, 1));
        assertEquals(MainSurfaceView.VIEW_GAME, a.mainSurfaceView.view_current);
        assertEquals(1, MainActivity.current_chickPoint);
    }

    @Test
    public void leavingTheAppPausesMenuStoryAndSceneMap() {
        MainActivity a = launch();
        MainView menu = a.mainSurfaceView.mainView;
        // Pausing the host puts the menu in STATE_PAUSE and stops its music; a tap resumes both.
        leaveApp(a);
        assertEquals(MainView.STATE_PAUSE, menu.currentState);
        assertFalse(menu.mediaPlayer.isPlaying());
        tap(a, 400, 240);
        assertEquals(MainView.STATE_NORMAL, menu.currentState);
        assertTrue(menu.mediaPlayer.isPlaying());

        tapButton(a, menu.button_kaishi);
        leaveApp(a);
        // state_current 1 marks the story paused; the resuming tap sets it to 0 without turning a
        // page.
        assertEquals(1, a.mainSurfaceView.storyView.state_current);
        assertFalse(a.mainSurfaceView.storyView.mediaPlayer.isPlaying());
        tap(a, 100, 100);
        assertEquals(0, a.mainSurfaceView.storyView.state_current);
        assertEquals(1, a.mainSurfaceView.storyView.list_background.size());

        // Skip, then pause again to check the scene map the same way.
        tap(a, a.mainSurfaceView.storyView.weizhix_skip + 1, a.mainSurfaceView.storyView.weizhiy_skip + 1);
        leaveApp(a);
        assertEquals(1, a.mainSurfaceView.sceneView.state_current);
        tap(a, 400, 240);
        assertEquals(0, a.mainSurfaceView.sceneView.state_current);
        assertTrue(a.mainSurfaceView.sceneView.mediaPlayer.isPlaying());
    }
}
