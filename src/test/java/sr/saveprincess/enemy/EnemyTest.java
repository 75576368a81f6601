/*
 * Robolectric tests for enemy behaviour. They cover walking and turning on tiles, facing and
 * attacking the player, a harmless type's contact damage, boss skills, and taking hits with
 * numbers, hit effect and knockback. They also cover death with experience, drops and respawn, and
 * elite enemies. arena strips a level down to a floor of tiles at FLOOR and parks the player on a
 * separate ledge, so each test adds only the enemies it needs and decides where the player stands.
 * Enemies are placed by their foot point, offsetPointX of the way across their width, and footX
 * reads it back.
 */
package sr.saveprincess.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sr.jxxb.GameTestSupport;
import sr.jxxb.MainActivity;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnemyTest {

    /**
     * The y of the test floor's tile tops; enemies and the player stand with their bottom edge on
     * it.
     */
    static final float FLOOR = 400;

    MainActivity a;
    GameView gv;

    /**
     * Enters the level, then clears it to a floor of tiles from x0 to x1 at FLOOR and puts the
     * player on a ledge of its own high above, out of the enemies' sight.
     */
    void arena(int scene, int checkpoint, float x0, float x1) {
        a = GameTestSupport.launch();
        gv = GameTestSupport.enterGame(a, scene, checkpoint);
        // Clearing list_refreshTimer removes the level's own respawns. Moving the door to x -1000
        // keeps it out of play.
        gv.list_enemy.clear();
        gv.list_obstacle.clear();
        gv.list_props.clear();
        gv.list_refreshTimer.clear();
        gv.door.weizhix = -1000;
        // Tiles are laid edge to edge, one TitleW apart, from x0 up to but not including x1.
        for (float x = x0; x < x1; x += gv.TitleW) {
            gv.list_obstacle.add(new Obstacle(gv, x, FLOOR, 1));
        }
        // The single tile at y 100 is the player's ledge, 300 pixels above the floor.
        gv.list_obstacle.add(new Obstacle(gv, 700, 100, 1));
        putPlayer(700 + gv.TitleW / 2, 100);
    }

    void putPlayer(float centreX, float bottom) {
        Player p = gv.player;
        p.weizhiX = centreX - p.width / 2;
        p.weizhiY = bottom - p.height;
    }

    Enemy enemy(float footX, int type) {
        // The constructor takes the foot point and the floor y, so the new enemy stands on FLOOR.
        Enemy e = new Enemy(gv, footX, FLOOR, type);
        gv.list_enemy.add(e);
        return e;
    }

    static float footX(Enemy e) {
        return e.weizhix + e.width * e.offsetPointX;
    }

    @Test
    public void enemiesWalkOnTilesAndTurnAtWallsEdgesAndLedges() {
        arena(1, 2, -40, 400);
        // The map's left edge at 40 with floor past it, a wall at body height at 240.
        gv.locator.weizhiX = 40;
        Obstacle wall = new Obstacle(gv, 240f, FLOOR - gv.TitleH, 1);
        gv.list_obstacle.add(wall);
        Enemy e = enemy(140, Enemy.TYPE_01_c);
        Enemy still = enemy(320, Enemy.TYPE_01_b);
        // TYPE_01_b is expected never to move, so its x is kept for comparison.
        float stillX = still.weizhix;
        e.faceTo = Enemy.FACE_LEFT;
        float min = 1000, max = -1000;
        // 600 frames cover the walk between the turning points several times, and the bottom edge
        // must stay on the floor in every frame.
        for (int i = 0; i < 600; i++) {
            GameTestSupport.step(a, 1);
            min = Math.min(min, e.weizhix);
            max = Math.max(max, e.weizhix + e.width);
            assertEquals(FLOOR, e.weizhiy + e.height, 0.01f);
        }
        // It turns within 4 pixels of the map edge at 40 and of the wall's face at 240.
        assertTrue(min >= 40 && min < 44);
        assertTrue(max <= 240 && max > 236);
        assertEquals(stillX, still.weizhix, 0f);

        // With the wall dug away the floor's end at 400 is a ledge.
        wall.isCollsion = false;
        max = -1000;
        for (int i = 0; i < 600; i++) {
            GameTestSupport.step(a, 1);
            max = Math.max(max, e.weizhix + e.width);
        }
        // The last floor tile ends at x1, 400, and the enemy turns there instead of walking off
        // while staying on the floor.
        assertTrue(max <= 400 && max > 396);
        assertEquals(FLOOR, e.weizhiy + e.height, 0.01f);
    }

    @Test
    public void enemyFacesThePlayerOnlyWhenNearAndOnItsLevel() {
        arena(1, 2, 0, 800);
        Enemy e = enemy(400, Enemy.TYPE_01_b);
        e.faceTo = Enemy.FACE_RIGHT;
        // 300 pixels away on the same floor is too far, so the enemy keeps facing right.
        putPlayer(100, FLOOR);
        GameTestSupport.step(a, 2);
        assertEquals(Enemy.FACE_RIGHT, e.faceTo);
        // 100 pixels away but 200 above its level is ignored too; only near and level makes it
        // turn.
        putPlayer(300, FLOOR - 200);
        GameTestSupport.step(a, 2);
        assertEquals(Enemy.FACE_RIGHT, e.faceTo);
        putPlayer(300, FLOOR);
        GameTestSupport.step(a, 1);
        assertEquals(Enemy.FACE_LEFT, e.faceTo);
    }

    @Test
    public void inReachWithAttackRateFullTheEnemyHitsOnceThenWaits() {
        arena(1, 2, 0, 800);
        Enemy e = enemy(300, Enemy.TYPE_01_c);
        Player p = gv.player;
        float hp = p.HP;
        // Just out of reach it walks up instead of attacking.
        putPlayer(300 + e.distance_gongji + 20, FLOOR);
        GameTestSupport.step(a, 1);
        assertEquals(Enemy.STATE_MOVE, e.stateIndex);
        // One pixel inside distance_gongji from the foot point is in reach, so the next frame
        // starts an attack with the attack strip.
        putPlayer(footX(e) + e.distance_gongji - 1, FLOOR);
        GameTestSupport.step(a, 1);
        assertEquals(Enemy.STATE_ATTACK, e.stateIndex);
        assertSame(e.bmpzu_Attack, e.bmpCurrent);
        int t = 1;
        // Runs the whole swing, counting frames in t, which the next loop keeps counting.
        for (; e.stateIndex == Enemy.STATE_ATTACK; t++) {
            GameTestSupport.step(a, 1);
        }
        // Damage is atk less huJia, dealt once for the whole swing.
        assertEquals(hp - (e.atk - p.huJia), p.HP, 0.01f);
        assertEquals(1, p.list_hurtNumber.size());
        // Kept in reach, it swings again only once attackRate is full.
        for (; e.stateIndex != Enemy.STATE_ATTACK && t < 300; t++) {
            // Keeps the player in reach on whichever side the enemy faces, so only the attackRate
            // wait delays the next swing; 300 frames is the bound.
            putPlayer(footX(e) + (e.faceTo == Enemy.FACE_RIGHT ? 1 : -1) * (e.distance_gongji - 1), FLOOR);
            GameTestSupport.step(a, 1);
        }
        // t counts from the first swing's start, so the gap before the next swing is at least
        // attackRateMax frames.
        assertTrue(t >= e.attackRateMax);
        assertTrue(t < 300);
    }

    @Test
    public void harmlessTypeNeverAttacksButTouchingItHurts() {
        arena(1, 2, 0, 800);
        Enemy e = enemy(300, Enemy.TYPE_01_a);
        Player p = gv.player;
        putPlayer(400, FLOOR);
        for (int i = 0; i < 100; i++) {
            GameTestSupport.step(a, 1);
            // TYPE_01_a never attacks, even with the player 100 pixels away on its floor.
            assertNotEquals(Enemy.STATE_ATTACK, e.stateIndex);
        }
        // The invulnerable time counts down as the player is drawn; no drawing here.
        p.WuDiTimecurrent = p.WuDiTimeMax;
        float hp = p.HP;
        // Standing on its foot point overlaps it, and contact damage is collsionAtk less huJia.
        putPlayer(footX(e), FLOOR);
        GameTestSupport.step(a, 1);
        assertEquals(hp - (e.collsionAtk - p.huJia), p.HP, 0.01f);
    }

    @Test
    public void bossUsesItsSkillBeyondAttackReachAndHurtsThePlayer() {
        arena(1, 6, 0, 800);
        Enemy boss = enemy(300, Enemy.TYPE_01_BOSS);
        Player p = gv.player;
        float hp = p.HP;
        // The skill reaches further than the attack, so a player midway between the two ranges can
        // only be met with the skill.
        assertTrue(boss.distance_jineng > boss.distance_gongji);
        putPlayer(footX(boss) + (boss.distance_gongji + boss.distance_jineng) / 2, FLOOR);
        boss.faceTo = Enemy.FACE_RIGHT;
        GameTestSupport.step(a, 1);
        assertEquals(Enemy.STATE_JINENG, boss.stateIndex);
        assertSame(boss.bmpzu_jineng1, boss.bmpCurrent);
        // Two lengths of the skill strip are enough for its hit to land.
        GameTestSupport.step(a, boss.frameCount_jineng1 * 2);
        assertEquals(hp - (boss.atk - p.huJia), p.HP, 0.01f);
    }

    /** Keeps the player in skill reach till the boss has swung a whole skill; returns its strip. */
    Bitmap nextSkill(Enemy boss) {
        Bitmap strip = null;
        // Loops until a skill strip has been seen and the skill state has ended, bounded at 300
        // frames. The player is re-placed from the boss's current foot point every frame.
        for (int i = 0; i < 300 && (strip == null || boss.stateIndex == Enemy.STATE_JINENG); i++) {
            putPlayer(footX(boss) + (boss.distance_gongji + boss.distance_jineng) / 2, FLOOR);
            GameTestSupport.step(a, 1);
            if (boss.stateIndex == Enemy.STATE_JINENG) strip = boss.bmpCurrent;
        }
        return strip;
    }

    @Test
    public void lastBossTakesTurnsWithItsTwoSkillStripsThoughHitInBetween() {
        arena(5, 1, 0, 800);
        Enemy boss = enemy(300, Enemy.TYPE_05_BOSS);
        Player p = gv.player;
        p.huJia = 1000;
        assertSame(boss.bmpzu_jineng1, nextSkill(boss));
        // Standing 10 pixels left of the boss and facing right puts the boss in front of the
        // player's swing.
        putPlayer(boss.weizhix - 10, FLOOR);
        p.faceTo = Player.FACE_RIGHT;
        GameTestSupport.press(a, gv.UI.button_jineng_gongji.centerX, gv.UI.button_jineng_gongji.centerY);
        // Waits up to 20 frames for the hit to register.
        for (int i = 0; i < 20 && boss.stateIndex != Enemy.STATE_HURT; i++) GameTestSupport.step(a, 1);
        assertTrue(boss.HP < boss.HPmax);
        // Twenty more frames let the hurt state end before the next skill.
        GameTestSupport.step(a, 20);
        assertNotEquals(Enemy.STATE_HURT, boss.stateIndex);
        // The next skill uses the second strip and the one after returns to the first: the hit
        // between them does not reset the turn-taking.
        assertSame(boss.bmpzu_jineng2, nextSkill(boss));
        assertSame(boss.bmpzu_jineng1, nextSkill(boss));
    }

    @Test
    public void hitShowsNumberAndEffectLowersBarKnocksBackAndIsIgnoredWhileHurt() {
        arena(1, 4, 0, 800);
        Enemy e = enemy(300, Enemy.TYPE_01_c);
        // A 10-HP enemy makes the hit's share plain on the bar.
        e.HPmax = e.HP = 10;
        Player p = gv.player;
        p.faceTo = Player.FACE_RIGHT;
        putPlayer(e.weizhix - 15, FLOOR);
        p.toAttack();
        float x = footX(e);
        // x keeps the foot point from before the frame in which the hit lands, where the knockback
        // starts.
        for (int i = 0; i < 20 && e.stateIndex != Enemy.STATE_HURT; i++) {
            x = footX(e);
            GameTestSupport.step(a, 1);
        }
        assertEquals(Enemy.STATE_HURT, e.stateIndex);
        putPlayer(700 + gv.TitleW / 2, 100);
        int hp = e.HP;
        // The hit took at least half of the 10 HP without killing.
        assertTrue(hp > 0 && hp <= 5);
        assertEquals(1, e.list_hurtNumber.size());
        assertTrue(e.isPlayHitEffect);
        // A 70-point hit during the hurt state changes nothing.
        e.toBeAttacked(70, Player.FACE_RIGHT, Enemy.AttackType_normal);
        assertEquals(hp, e.HP);

        Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        e.myDraw(new Canvas(b), new Paint());
        EnemyHp bar = e.xueTiao;
        int y = (int) (bar.weizhiy + bar.height / 2);
        // With at most half HP left, the bar is red near its left end and dark gray at 90% of its
        // width.
        assertEquals(Color.RED, b.getPixel((int) (bar.weizhix + bar.width * 0.05f), y));
        assertEquals(Color.DKGRAY, b.getPixel((int) (bar.weizhix + bar.width * 0.9f), y));
        EnemyHurtNumber n = e.list_hurtNumber.get(0);
        int shown = 0;
        // Sums alpha along the number's middle row across every digit's width; anything painted
        // there means the number was drawn.
        for (int i = 0; i < n.width * n.everyNumber.length; i++) {
            shown += Color.alpha(b.getPixel((int) n.weizhix + i, (int) (n.weizhiy + n.height / 2)));
        }
        assertTrue(shown > 0);

        // After 10 frames the hurt state, hit effect and numbers are over.
        GameTestSupport.step(a, 10);
        assertEquals(Enemy.STATE_STAND, e.stateIndex);
        assertFalse(e.isPlayHitEffect);
        assertTrue(e.list_hurtNumber.isEmpty());
        // A hit from the right pushes the enemy distance_AttackBack to the right of where it
        // stood.
        assertEquals(x + e.distance_AttackBack, footX(e), 0.5f);
        e.toBeAttacked(1, Player.FACE_RIGHT, Enemy.AttackType_normal);
        // Out of the hurt state hits count again, so 1 point comes off.
        assertEquals(hp - 1, e.HP);
    }

    @Test
    public void killedEnemyGivesExperienceDropsLootLeavesAndComesBack() {
        arena(1, 2, 0, 800);
        Enemy e = enemy(300, Enemy.TYPE_01_c);
        Player p = gv.player;
        int exp = p.jingyanzhi;
        e.toBeAttacked(e.HP + 5, Player.FACE_RIGHT, Enemy.AttackType_normal);
        // The second hit lands on an enemy that is already dead, yet experience is given only
        // once.
        e.toBeAttacked(e.HP + 5, Player.FACE_RIGHT, Enemy.AttackType_normal);
        assertEquals(Enemy.STATE_DEATH, e.stateIndex);
        assertEquals(exp + (int) e.jingyan, p.jingyanzhi);
        // Allows up to 100 frames for the death animation to finish and the enemy to leave the
        // list.
        for (int i = 0; i < 100 && gv.list_enemy.contains(e); i++) {
            GameTestSupport.step(a, 1);
        }
        assertFalse(gv.list_enemy.contains(e));
        // Exactly one drop, whose type is one of 52, 53 or 56.
        assertEquals(1, gv.list_props.size());
        int type = gv.list_props.get(0).type;
        assertTrue(type == 52 || type == 53 || type == 56);

        // A killed ordinary enemy is brought back later; 3000 frames bound the wait.
        for (int i = 0; i < 3000 && gv.list_enemy.isEmpty(); i++) {
            GameTestSupport.step(a, 1);
        }
        assertEquals(1, gv.list_enemy.size());
        Enemy back = gv.list_enemy.get(0);
        // The respawn has the same type and full HP, and it stands on the floor.
        assertEquals(Enemy.TYPE_01_c, back.type);
        assertEquals(back.HPmax, back.HP);
        assertEquals(FLOOR, back.weizhiy + back.height, 0.01f);
    }

    @Test
    public void deadBossDropsMoneyBagsAndAGemAndStaysDead() {
        arena(1, 6, 0, 800);
        Enemy boss = enemy(300, Enemy.TYPE_01_BOSS);
        // The next gem's id is the current baoshiMax.
        int gems = gv.baoshiMax;
        boss.toBeAttacked(boss.HP, Player.FACE_RIGHT, Enemy.AttackType_normal);
        GameTestSupport.step(a, 100);
        assertFalse(gv.list_enemy.contains(boss));
        int bags = 0;
        Props gem = null;
        for (Props pr : gv.list_props) {
            if (pr.type == 54) bags++;
            if (pr.type == 50) gem = pr;
        }
        assertEquals(1, bags);
        // The boss leaves one prop of type 54 and a type 50 gem numbered by the old baoshiMax,
        // which then goes up by one.
        assertEquals(gems, gem.id);
        assertEquals(gems + 1, gv.baoshiMax);
        // A boss never comes back, even after 1000 more frames.
        GameTestSupport.step(a, 1000);
        assertTrue(gv.list_enemy.isEmpty());
    }

    @Test
    public void eliteEnemiesAreTintedAndHitHarder() {
        arena(1, 4, 0, 800);
        Enemy elite = null, plain = null;
        // The constructor decides whether an enemy is elite, so enemies are built until one of
        // each kind has turned up.
        while (elite == null || plain == null) {
            Enemy e = new Enemy(gv, 300f, FLOOR, Enemy.TYPE_01_c);
            if (e.isJingYing) elite = e; else plain = e;
        }
        // An elite's atk is twice a plain one's.
        assertEquals(plain.atk * 2, elite.atk);
        Bitmap b1 = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        Bitmap b2 = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        elite.faceTo = plain.faceTo = Enemy.FACE_LEFT;
        elite.myDraw(new Canvas(b1), new Paint());
        plain.myDraw(new Canvas(b2), new Paint());
        int cx = (int) (plain.weizhix + plain.width / 2), cy = (int) (plain.weizhiy + plain.height / 2);
        // Both are drawn facing left at the same spot, so a different centre pixel shows the
        // elite's tint.
        assertNotEquals(b2.getPixel(cx, cy), b1.getPixel(cx, cy));

        gv.list_enemy.add(elite);
        Player p = gv.player;
        float hp = p.HP;
        putPlayer(footX(elite) + elite.distance_gongji - 1, FLOOR);
        // Twenty frames cover the elite's swing, and the player loses its doubled atk less huJia.
        GameTestSupport.step(a, 20);
        assertEquals(hp - (elite.atk - p.huJia), p.HP, 0.01f);
    }
}
