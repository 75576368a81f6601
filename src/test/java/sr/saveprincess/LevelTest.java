/*
 * Plays levels through MainActivity and GameView using the GameTestSupport helpers and a few local
 * ones. Some tests read the static map tables in Map and check their layout. Others build a
 * GameView for every checkpoint and compare its obstacle, enemy and prop lists with the map cells.
 * The rest simulate touches tick by tick and cover scrolling, walls, ladders, falling, lava,
 * pickups, the door, boss gems, pause, the tutorial, breaking tiles and respawns. Preferences and
 * MainActivity's current scene and checkpoint are static state that these steps read and write.
 */
package sr.saveprincess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sr.jxxb.GameTestSupport.*;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;

import sr.jxxb.MainActivity;
import sr.saveprincess.content.Map;
import sr.saveprincess.element_gameView.GameViewUIDirection;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;
import sr.saveprincess.player.PlayerStateClimb;
import sr.saveprincess.player.PlayerStateDown;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/** The level: maps, walking, falling, climbing, props, door, win, lose, pause, tutorial. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /**
     * Reads the public static field named mapNN by reflection, with a zero-padded number. For
     * example, n=7 reads map07. A missing field throws NoSuchFieldException and fails the calling
     * test.
     */
    static int[][] map(int n) throws Exception {
        return (int[][]) Map.class.getField(String.format("map%02d", n)).get(null);
    }

    /**
     * Counts every cell equal to id, row by row, so rows of different lengths are also handled.
     */
    static int count(int[][] m, int id) {
        int n = 0;
        for (int[] row : m) for (int v : row) if (v == id) n++;
        return n;
    }

    /** Holds a direction key for some ticks, then lifts the finger. */
    static void hold(MainActivity a, GameViewUIDirection d, int ticks) {
        // Presses the centre of the key using width_dir and height_dir. The two ticks after
        // release let the stop take effect before the caller checks positions.
        float x = d.weizhix + d.width_dir / 2, y = d.weizhiy + d.height_dir / 2;
        touch(a, MotionEvent.ACTION_DOWN, x, y);
        step(a, ticks);
        touch(a, MotionEvent.ACTION_UP, x, y);
        step(a, 2);
    }

    /**
     * The bottom edge of the player in screen y, which is where the player stands.
     */
    static float feet(GameView gv) {
        return gv.player.weizhiY + gv.player.height;
    }

    /** Puts a prop of the level at the player's feet, as if the player had walked to it. */
    static void bring(GameView gv, Props p) {
        // Centres the prop on the player and sets its bottom on the feet, so the next tick's
        // overlap test picks it up. For example, a player at x=100 with width 40 and a prop of
        // width 30 put the prop at x=105.
        p.weizhix = gv.player.weizhiX + gv.player.width / 2 - p.width / 2;
        p.weizhiy = feet(gv) - p.height;
    }

    static void takeAllGems(MainActivity a, GameView gv) {
        // Loops over a copy, because a pickup removes the prop from list_props during step. The
        // six ticks afterwards let the last pickups and counters settle.
        for (Props p : gv.list_props.toArray(new Props[0])) {
            if (p.type == 50) {
                bring(gv, p);
                step(a, 1);
            }
        }
        step(a, 6);
    }

    /** Stands the player on the floor in front of the door. */
    static void toDoor(GameView gv) {
        // Centres the player on the door and aligns their bottom edges, so the player stands on
        // the floor inside the door's width.
        gv.player.weizhiX = gv.door.weizhix + gv.door.width / 2 - gv.player.width / 2;
        gv.player.weizhiY = gv.door.weizhiy + gv.door.height - gv.player.height;
    }

    static void kill(MainActivity a, GameView gv, Enemy e) {
        // The damage is far above any enemy HP. Up to 100 ticks let the death play out until the
        // enemy leaves list_enemy.
        e.toBeAttacked(100000, 0, 0);
        for (int i = 0; i < 100 && gv.list_enemy.contains(e); i++) step(a, 1);
        assertFalse(gv.list_enemy.contains(e));
    }

    @Test
    public void everyMapKeepsTheLevelRules() throws Exception {
        // scenes[s] lists the enemy ids allowed in scene s, and index 0 is empty because scenes
        // start at 1. bosses[s] is the id that may appear only on boss maps, with 0 at index 0
        // because it is unused.
        int[][] scenes = {{}, {21, 22, 23, 20}, {25, 26, 27, 24}, {29, 30, 28}, {32, 33, 31}, {35, 34}};
        int[] bosses = {0, 20, 24, 28, 31, 34};
        for (int n = 1; n <= 25; n++) {
            int[][] m = map(n);
            // Maps 1 to 24 form four scenes of six, and map 25 is scene 5 alone. For example, n=13
            // gives 12/6+1 = scene 3. Every sixth map and map 25 carry a boss.
            int scene = n == 25 ? 5 : (n - 1) / 6 + 1;
            boolean bossMap = n == 25 || n % 6 == 0;
            Set<Integer> allowed = new HashSet<Integer>();
            for (int id : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 15, 50, 51, 52, 53, 54, 55, 56, 100}) allowed.add(id);
            // A scene's boss id is allowed only on its boss map. Id 10 is allowed everywhere
            // except scene 5, and 16 only in scene 4.
            for (int id : scenes[scene]) if (id != bosses[scene] || bossMap) allowed.add(id);
            if (scene != 5) allowed.add(10);
            if (scene == 4) allowed.add(16);
            // Cells are 40 px, so a map needs more than 20 columns and more than 12 rows to exceed
            // the 800x480 screen. For example, 21 columns give 840 px.
            assertTrue("map" + n + " is larger than the screen", m[0].length * 40 > 800 && m.length * 40 > 480);
            // Exactly one cell of 100 and one of 55, and at least one of 50.
            assertEquals(1, count(m, 100));
            assertEquals(1, count(m, 55));
            assertTrue(count(m, 50) > 0);
            assertEquals(bossMap ? 1 : 0, count(m, bosses[scene]));
            for (int r = 0; r < m.length; r++) {
                assertEquals(m[0].length, m[r].length);
                for (int c = 0; c < m[r].length; c++) {
                    assertTrue("map" + n + " id " + m[r][c], allowed.contains(m[r][c]));
                    // Every prop id except 55 needs a tile id 1 to 10 directly below it. A prop on
                    // the last row would index past the map and also fail.
                    if (m[r][c] >= 50 && m[r][c] <= 56 && m[r][c] != 55) {
                        assertTrue("map" + n + " prop rests on a tile", m[r + 1][c] >= 1 && m[r + 1][c] <= 10);
                    }
                }
            }
        }
        // map01 must hold a 51 and map03 a 10, while map25 has no 10 at all.
        assertTrue(count(map(1), 51) > 0);
        assertTrue(count(map(3), 10) > 0);
        assertEquals(0, count(map(25), 10));
    }

    @Test
    public void eachCheckpointOpensItsOwnMap() throws Exception {
        MainActivity a = launch();
        // Scene 2, checkpoint 3 is map (2-1)*6+3 = 09.
        GameView gv = enterGame(a, 2, 3);
        assertSame(Map.map09, gv.map);
        for (int n = 1; n <= 25; n++) {
            // Inverts the numbering: n=14 gives scene 3, checkpoint 2, and n=25 gives scene 5,
            // checkpoint 1. The GameView constructor reads these static fields to pick its map.
            MainActivity.current_scene = n == 25 ? 5 : (n - 1) / 6 + 1;
            MainActivity.current_chickPoint = n == 25 ? 1 : (n - 1) % 6 + 1;
            gv = new GameView(a.mainSurfaceView);
            int[][] m = map(n);
            assertSame(m, gv.map);
            int tiles = 0, enemies = 0, props = 0;
            // Ids 1 to 16 become obstacles, 20 to 35 enemies, and 50 to 56 except 55 props. Zero,
            // 55 and 100 create none of these lists.
            for (int[] row : m) for (int v : row) {
                if (v <= 16 && v > 0) tiles++;
                else if (v >= 20 && v <= 35) enemies++;
                else if (v >= 50 && v <= 56 && v != 55) props++;
            }
            assertEquals(tiles, gv.list_obstacle.size());
            assertEquals(enemies, gv.list_enemy.size());
            assertEquals(props, gv.list_props.size());
            assertEquals(count(m, 50), gv.baoshiMax);
            assertNotNull(gv.door);
            // the player stands on the floor below its cell
            for (int r = 0; r < m.length; r++) for (int c = 0; c < m[0].length; c++) if (m[r][c] == 100) {
                // The floor under row r lies at (r+1)*TitleH, shifted by locator.weizhiY because
                // the map is scrolled vertically on start.
                assertEquals((r + 1) * gv.TitleH + gv.locator.weizhiY, feet(gv), 0);
            }
        }
    }

    @Test
    public void viewFollowsThePlayerWithinTheMapEdges() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 5);
        // Removes enemies so that nothing blocks or hurts the player during the walk.
        gv.list_enemy.clear();
        // The view starts scrolled to the bottom, with the map's lower edge on the screen's lower
        // edge at y 480.
        assertEquals(480 - gv.mapH, gv.locator.weizhiY, 0);
        hold(a, gv.UI.dir_left, 20);
        // At the left edge the offset clamps to 0 and the player cannot leave the screen.
        assertEquals(0, gv.locator.weizhiX, 0);
        assertTrue(gv.player.weizhiX >= 0);
        hold(a, gv.UI.dir_right, 82);    // to the tall ladder in column 13
        assertTrue(gv.locator.weizhiX < 0);
        // In mid-map the view scrolls and the player is held at screen centre 400. The 8 px
        // tolerance allows for the last walk step.
        assertEquals(400 - gv.player.width / 2, gv.player.weizhiX, 8);
        hold(a, gv.UI.dir_up, 40);
        // Climbing scrolls the view up while keeping the offset between 480-mapH and 0.
        assertTrue(gv.locator.weizhiY > 480 - gv.mapH);
        assertTrue(gv.locator.weizhiY <= 0);
        // Walking stops on reaching a landing, so short repeated holds are used until the right
        // edge, where the offset clamps to 800-mapW.
        for (int i = 0; i < 40; i++) hold(a, gv.UI.dir_right, 10);   // a landing stops the walk
        assertEquals(800 - gv.mapW, gv.locator.weizhiX, 0);
        assertTrue(gv.player.weizhiX + gv.player.width <= 800);
    }

    @Test
    public void wallStopsWalkingLadderClimbsAndPlayerFallsOntoTiles() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 2);     // map02: a wall at columns 15-16, ladder in 14
        gv.list_enemy.clear();
        Obstacle wall = null;
        for (Obstacle o : gv.list_obstacle) {
            // Obstacle x is in screen space. Subtracting the scroll offset gives the map x, so
            // 15*40 picks the first type-3 block in column 15.
            if (o.type == 3 && wall == null && o.weizhix - gv.locator.weizhiX == 15 * 40) wall = o;
        }
        hold(a, gv.UI.dir_right, 150);
        // Walking right ends with the player's right edge on the wall's left edge, within 1 px.
        assertEquals(wall.weizhix, gv.player.weizhiX + gv.player.width, 1);
        float ground = feet(gv);
        // The up key is pressed just inside its corner. Three ticks are enough to enter
        // PlayerStateClimb at the ladder.
        touch(a, MotionEvent.ACTION_DOWN, gv.UI.dir_up.weizhix + 5, gv.UI.dir_up.weizhiy + 5);
        step(a, 3);
        assertTrue(gv.player.state instanceof PlayerStateClimb);
        step(a, 20);
        touch(a, MotionEvent.ACTION_UP, gv.UI.dir_up.weizhix + 5, gv.UI.dir_up.weizhiy + 5);
        // Climbing ends three cells, 120 px, above the starting floor.
        assertEquals(ground - 3 * 40, feet(gv), 0);   // on the platform over the wall
        hold(a, gv.UI.dir_right, 40);
        boolean fell = false;
        // The fall state lasts only a few ticks, so it is sampled after every single-tick hold and
        // kept with |=.
        for (int i = 0; i < 30; i++) {
            hold(a, gv.UI.dir_right, 1);
            fell |= gv.player.state instanceof PlayerStateDown;
        }
        step(a, 10);
        assertTrue(fell);
        // The player lands back exactly on the starting floor level.
        assertEquals(ground, feet(gv), 0);
    }

    @Test
    public void lavaKillsAndTheLoseOverlayReturnsToTheCheckpointMap() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 4, 4);     // map22: a lava pit in the floor at column 14
        gv.list_enemy.clear();
        // Walking right ends in the pit. Forty more ticks let the death reach STATE_LOSE, and its
        // overlay leads back to the checkpoint view.
        hold(a, gv.UI.dir_right, 200);
        step(a, 40);
        assertEquals(GameView.STATE_LOSE, gv.gameState);
        assertNotNull(gv.gameLose);
        stepUntilView(a, MainSurfaceView.VIEW_CHECKPOINTS);
    }

    @Test
    public void walkingOverPropsTakesThem() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 2);     // map02: gem at column 8, coin at column 10
        gv.list_enemy.clear();
        int gold = gv.player.JinBiCount;
        Props gem = null;
        // Picks the leftmost gem, the first one reached when walking right.
        for (Props p : gv.list_props) if (p.type == 50 && (gem == null || p.weizhix < gem.weizhix)) gem = p;
        hold(a, gv.UI.dir_right, 60);
        assertEquals(1, gv.player.BaoShiCount);
        int live = 0;
        for (sr.saveprincess.element_gameView.GameViewUIMapBaoshi b : gv.UI.map.list_baoshi) {
            // Only the minimap marker whose id matches the taken gem goes dead.
            assertEquals(b.id != gem.id, b.islive);
            if (b.islive) live++;
        }
        assertEquals(gv.baoshiMax - 1, live);
        // One coin adds one gold and saves it under "playergold" at once.
        assertEquals(gold + 1, gv.player.JinBiCount);
        assertEquals(gold + 1, MainActivity.preferences.getInt("playergold", 0));
        step(a, 6);
        // Any type-52 prop still present lies right of the player, so every one walked past was
        // taken.
        for (Props p : gv.list_props) assertTrue(p.type != 52 || p.weizhix > gv.player.weizhiX);
        assertEquals(count(Map.map02, 50) - 1, countType(gv, 50));
        // money bag, potions and a ladder dropped at the feet
        int tizi = gv.player.TiZiCount, hong = gv.player.hongyaoshuiCount, lan = gv.player.lanyaoshuiCount;
        for (int type : new int[]{54, 53, 56, 51}) {
            // Each prop is dropped one cell above the feet, falls onto the player, and is gone
            // within 12 ticks.
            Props p = new Props(gv, gv.player.weizhiX + gv.player.width / 2, feet(gv) - 40, type);
            gv.list_props.add(p);
            step(a, 12);
            assertFalse(gv.list_props.contains(p));
        }
        // Gold was already gold+1 after the coin, so the four dropped props add 10 together.
        assertEquals(gold + 11, MainActivity.preferences.getInt("playergold", 0));
        assertEquals(hong + 1, gv.player.hongyaoshuiCount);
        assertEquals(lan + 1, gv.player.lanyaoshuiCount);
        assertEquals(hong + 1, MainActivity.preferences.getInt("playerhong", 0));
        assertEquals(tizi + 1, gv.player.TiZiCount);
    }

    static int countType(GameView gv, int type) {
        int n = 0;
        for (Props p : gv.list_props) if (p.type == type) n++;
        return n;
    }

    @Test
    public void allGemsOpenTheDoorAndEnteringItWinsTheCheckpoint() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 2);
        gv.list_enemy.clear();
        step(a, 20);
        // The door does not start animating while gems remain.
        assertFalse(gv.door.isAnmStart);
        takeAllGems(a, gv);
        assertEquals(gv.baoshiMax, gv.player.BaoShiCount);
        step(a, 12);
        assertTrue(gv.door.isOpen);
        toDoor(gv);
        hold(a, gv.UI.dir_up, 15);
        assertEquals(GameView.STATE_WIN, gv.gameState);
        // Winning checkpoint 2 of scene 1 stores 2 under "scene1", which makes checkpoint 3
        // selectable, and it opens map03.
        assertEquals(2, MainActivity.preferences.getInt("scene1", 0));
        stepUntilView(a, MainSurfaceView.VIEW_CHECKPOINTS);
        tapPoint(a, checkPoint(a, 3));
        stepUntilView(a, MainSurfaceView.VIEW_GAME);
        assertSame(Map.map03, a.mainSurfaceView.gameView.map);
    }

    @Test
    public void theBossGemOpensTheDoorAndCheckpointSixOpensTheNextScene() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 2, 6);     // map12
        Enemy boss = null;
        // Keeps only the boss, so that kill and the door check depend on it alone.
        for (Enemy e : gv.list_enemy) if (e.isBoss) boss = e;
        gv.list_enemy.clear();
        gv.list_enemy.add(boss);
        int mapGems = gv.baoshiMax;
        takeAllGems(a, gv);
        step(a, 12);
        // With every map gem taken, the door still stays shut because the boss gem is missing.
        assertFalse(gv.door.isAnmStart);
        kill(a, gv, boss);
        // The boss's death adds one gem to baoshiMax and one marker to the minimap.
        assertEquals(mapGems + 1, gv.baoshiMax);
        assertEquals(mapGems + 1, gv.UI.map.list_baoshi.size());
        takeAllGems(a, gv);
        step(a, 12);
        assertTrue(gv.door.isOpen);
        toDoor(gv);
        hold(a, gv.UI.dir_up, 15);
        assertEquals(6, MainActivity.preferences.getInt("scene2", 0));
        // Finishing checkpoint 6 writes "scene3" as 0. The -1 default shows the key now exists.
        assertEquals(0, MainActivity.preferences.getInt("scene3", -1));
        stepUntilView(a, MainSurfaceView.VIEW_SCENE);
    }

    @Test
    public void winningSceneFiveThroughTheBossGemShowsTheEndingThenTheEndScreen() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 5, 1);
        assertSame(Map.map25, gv.map);
        Enemy boss = null;
        // Loops over a copy because kill removes enemies. Every enemy except the boss is killed.
        for (Enemy e : gv.list_enemy.toArray(new Enemy[0])) if (e.isBoss) boss = e; else kill(a, gv, e);
        // Clears pending respawns so that the killed enemies do not return during the fight.
        gv.list_refreshTimer.clear();
        takeAllGems(a, gv);
        step(a, 5);
        assertFalse(gv.door.isAnmStart);
        // The boss falls to the attack button; its gem is taken by walking over it.
        Player p = gv.player;
        // A high huJia keeps the player alive while approaching, and HP 1 lets a single attack
        // kill the boss.
        p.huJia = 1000;
        boss.HP = 1;
        GameViewUIDirection d = gv.UI.dir_right;
        touch(a, MotionEvent.ACTION_DOWN, d.weizhix + d.width_dir / 2, d.weizhiy + d.height_dir / 2);
        // Walks until the gap to the boss is at most 5 px, capped at 400 ticks.
        for (int i = 0; i < 400 && boss.weizhix - p.weizhiX - p.width > 5; i++) step(a, 1);
        touch(a, MotionEvent.ACTION_UP, d.weizhix + d.width_dir / 2, d.weizhiy + d.height_dir / 2);
        press(a, gv.UI.button_jineng_gongji.centerX, gv.UI.button_jineng_gongji.centerY);
        for (int i = 0; i < 100 && gv.list_enemy.contains(boss); i++) step(a, 1);
        assertFalse(gv.list_enemy.contains(boss));
        step(a, 10);
        // Walks onto the dropped boss gem, which completes the gem count and opens the door.
        hold(a, gv.UI.dir_right, 30);
        step(a, 12);
        assertEquals(gv.baoshiMax, p.BaoShiCount);
        assertTrue(gv.door.isOpen);
        toDoor(gv);
        // Standing at the door for ticks alone, without the up key, reaches STATE_TONGGUAN in
        // map25.
        step(a, 15);
        assertEquals(GameView.STATE_TONGGUAN, gv.gameState);
        stepUntilView(a, MainSurfaceView.VIEW_GAMEWIN);
        tap(a, 400, 240);
        assertEquals(MainSurfaceView.VIEW_MAIN, a.mainSurfaceView.view_current);
    }

    @Test
    public void pauseMenuContinuesReplaysOrLeavesForTheCheckpointMap() throws Exception {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 4);
        tap(a, gv.UI.zanting.weizhix + gv.UI.zanting.width / 2, gv.UI.zanting.weizhiy + gv.UI.zanting.height / 2);
        assertEquals(GameView.STATE_PAUSE, gv.gameState);
        float x = gv.player.weizhiX;
        step(a, 5);
        // The jixu button resumes normal play from the pause overlay.
        tap(a, gv.gamePause.weizhix_jixu + 5, gv.gamePause.weizhiy_jixu + 5);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
        // leaving the app pauses normal play, not a finished level
        leaveApp(a);
        assertEquals(GameView.STATE_PAUSE, gv.gameState);
        Object oldPlayer = gv.player;
        // chongwan restarts the level with a new Player at the start x recorded before play
        // resumed.
        tap(a, gv.gamePause.weizhix_chongwan + 5, gv.gamePause.weizhiy_chongwan + 5);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
        assertNotSame(oldPlayer, gv.player);
        assertEquals(x, gv.player.weizhiX, 0);
        gv.gotoWin();
        // After gotoWin, leaving the app keeps STATE_WIN. The state is forced back to normal so
        // gotoPause can open the overlay.
        leaveApp(a);
        assertEquals(GameView.STATE_WIN, gv.gameState);
        gv.gameState = GameView.STATE_NORMAL;
        gv.gotoPause();
        MediaPlayer music = gv.backgroundMedia;
        // xuanguan goes to the checkpoint view and releases the background MediaPlayer, whose
        // shadow then reports END.
        tap(a, gv.gamePause.weizhix_xuanguan + 5, gv.gamePause.weizhiy_xuanguan + 5);
        assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, a.mainSurfaceView.view_current);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void tutorialTipsComeInOrder() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 1);
        gv.list_enemy.clear();
        assertEquals(GameView.STATE_JIAOXUE, gv.gameState);
        // The tutorial opens at tip 1. A tap on its button resumes play, and reaching a gem, the
        // ladder prop and then all gems shows tips 2, 4 and 5.
        assertEquals(1, gv.newPlayer.currentIndex);
        float bx = gv.newPlayer.weizhix_button + 2, by = gv.newPlayer.weizhiy_button + 2;
        tap(a, bx, by);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
        hold(a, gv.UI.dir_right, 40);           // the first gem
        assertEquals(2, gv.newPlayer.currentIndex);
        assertEquals(GameView.STATE_JIAOXUE, gv.gameState);
        tap(a, bx, by);
        // Tip 2 leads straight into tip 3, so two taps are needed before play resumes.
        assertEquals(3, gv.newPlayer.currentIndex);
        tap(a, bx, by);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
        hold(a, gv.UI.dir_right, 40);           // the ladder prop
        assertEquals(4, gv.newPlayer.currentIndex);
        tap(a, bx, by);
        takeAllGems(a, gv);
        assertEquals(5, gv.newPlayer.currentIndex);
        assertEquals(GameView.STATE_JIAOXUE, gv.gameState);
        tap(a, bx, by);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
    }

    @Test
    public void aDugTileBreaksAndThePlayerFallsThrough() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 3);     // map03: tile 10 in the platform of row 11
        gv.list_enemy.clear();
        Obstacle tile = null;
        for (Obstacle o : gv.list_obstacle) if (o.type == 10) tile = o;
        // Centres the player's offsetPointX spot on the tile and stands it on the tile's top, so
        // button_wadi starts flashing.
        gv.player.weizhiX = tile.weizhix + tile.width / 2 - gv.player.width * gv.player.offsetPointX;
        gv.player.weizhiY = tile.weizhiy - gv.player.height;
        step(a, 2);
        assertTrue(gv.UI.button_wadi.isFlash);
        touch(a, MotionEvent.ACTION_DOWN, gv.UI.button_wadi.weizhix + 5, gv.UI.button_wadi.weizhiy + 5);
        step(a, 8);
        touch(a, MotionEvent.ACTION_UP, gv.UI.button_wadi.weizhix + 5, gv.UI.button_wadi.weizhiy + 5);
        // Holding the button for 8 ticks turns off the tile's collision. Ten more ticks remove it,
        // and the player drops three cells, 120 px.
        assertFalse(tile.isCollsion);
        step(a, 10);
        assertFalse(gv.list_obstacle.contains(tile));
        assertEquals(tile.weizhiy + 3 * 40, feet(gv), 0);
    }

    @Test
    public void everySceneBreaksItsTileThroughFiveDifferentFrames() {
        GameView gv = enterGame(launch(), 2, 1);
        for (int[] frames : new int[][] { gv.int_obstacle_a_destroy, gv.int_obstacle_b_destroy,
                gv.int_obstacle_c_destroy, gv.int_obstacle_d_destroy }) {
            // Each break animation must use five distinct frame ids. Repeats would lower the
            // distinct count.
            assertEquals(5, java.util.stream.IntStream.of(frames).distinct().count());
        }
    }

    @Test
    public void aKilledEnemyComesBackWhereItFellAfterADelay() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 3);
        Enemy e = gv.list_enemy.get(0);
        gv.list_enemy.clear();
        gv.list_enemy.add(e);
        // Moves the enemy 400 px away so that the player cannot touch it, and notes its foot point
        // for the respawn check.
        e.weizhix += 400;                     // away from the player
        float footX = e.weizhix + e.width / 2, footY = e.weizhiy + e.height;
        kill(a, gv, e);
        // A death queues one refresh timer. The enemy is still gone after 150 ticks and back by
        // 210, after which the timer list is empty.
        assertEquals(1, gv.list_refreshTimer.size());
        step(a, 150);
        assertTrue(gv.list_enemy.isEmpty());
        step(a, 60);
        assertEquals(1, gv.list_enemy.size());
        Enemy back = gv.list_enemy.get(0);
        assertEquals(e.type, back.type);
        // The respawn is placed by its foot point: the bottom within 0.5 px and the centre within
        // 20 px of where it fell.
        assertEquals(footY, back.weizhiy + back.height, 0.5);
        assertEquals(footX, back.weizhix + back.width / 2, 20);
        assertTrue(gv.list_refreshTimer.isEmpty());
    }
}
