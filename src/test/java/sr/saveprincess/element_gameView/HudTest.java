/*
 * Robolectric tests for the in-game heads-up display: the HP and MP bars, the potion buttons, and
 * the minimap's player, gem and boss markers. Each test launches the activity through
 * GameTestSupport and enters a scene and checkpoint. It then changes player or enemy fields
 * directly, advances frames with step or sends taps, and checks fields or read-back pixels. draw
 * paints only the bar panel and the minimap onto an offscreen bitmap, so pixel checks see nothing
 * else from the scene.
 */
package sr.saveprincess.element_gameView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;

/**
 * The mdpi qualifier makes one dp one pixel, so the screen is 800 by 480 pixels like the bitmap in
 * draw. NATIVE graphics mode makes Canvas really paint, so pixels can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HudTest {

    private static Bitmap draw(GameView gv) {
        // A new bitmap starts fully transparent, so an alpha of 0 later means neither element
        // painted that pixel.
        Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        gv.UI.hp.myDraw(c, new Paint());
        gv.UI.map.myDraw(c, new Paint());
        return b;
    }

    @Test
    public void barsShowTheirShareAndPotionsGiveBackThirty() {
        MainActivity a = GameTestSupport.launch();
        GameView gv = GameTestSupport.enterGame(a, 1, 2);
        Player p = gv.player;
        GameViewUIHP hp = gv.UI.hp;
        // At half HP the bar should fill to its midpoint, so 40% of its width is painted and 60%
        // is not. At full MP the MP bar is painted out to 95%.
        p.HP = p.HPmax / 2;
        p.MP = p.MPmax;
        // One frame lets the UI take up the new values before drawing.
        GameTestSupport.step(a, 1);
        Bitmap b = draw(gv);
        int y = (int) (hp.weizhiy_hp + hp.height_hp / 2);
        assertNotEquals(0, Color.alpha(b.getPixel((int) (hp.weizhix_hp + hp.width_hp * 0.4f), y)));
        assertEquals(0, Color.alpha(b.getPixel((int) (hp.weizhix_hp + hp.width_hp * 0.6f), y)));
        int ym = (int) (hp.weizhiy_mp + hp.height_mp / 2);
        assertNotEquals(0, Color.alpha(b.getPixel((int) (hp.weizhix_mp + hp.width_mp * 0.95f), ym)));

        GameViewUIYaoShuiButton hong = gv.UI.hongButton, lan = gv.UI.lanButton;
        p.hongyaoshuiCount = 1;
        p.HP = p.HPmax / 2;
        GameTestSupport.tap(a, hong.weizhix + hong.width / 2, hong.weizhiy + hong.height / 2);
        // A potion gives back 30% of the maximum: 0.5 + 0.3 gives 0.8 of HPmax, and the count
        // drops from 1 to 0.
        assertEquals(p.HPmax * 0.8f, p.HP, 0.01f);
        assertEquals(0, p.hongyaoshuiCount);
        // None left: the purchase is not paid, nothing changes.
        GameTestSupport.tap(a, hong.weizhix + hong.width / 2, hong.weizhiy + hong.height / 2);
        assertEquals(p.HPmax * 0.8f, p.HP, 0.01f);

        p.lanyaoshuiCount = 2;
        // 0.9 + 0.3 would pass the maximum, so MP is capped at MPmax while one of the two potions
        // is spent.
        p.MP = p.MPmax * 0.9f;
        GameTestSupport.tap(a, lan.weizhix + lan.width / 2, lan.weizhiy + lan.height / 2);
        assertEquals(p.MPmax, p.MP, 0.01f);
        assertEquals(1, p.lanyaoshuiCount);
    }

    @Test
    public void playerMarkerFollowsAndTakenGemLeavesTheMinimap() {
        MainActivity a = GameTestSupport.launch();
        GameView gv = GameTestSupport.enterGame(a, 1, 2);
        GameViewUIMap map = gv.UI.map;
        Player p = gv.player;
        GameTestSupport.step(a, 1);
        Props gem = null;
        // Props of type 50 are the ones the minimap tracks, and a marker is matched to its prop by
        // equal id.
        for (Props pr : gv.list_props) {
            if (pr.type == 50) gem = pr;
        }
        assertNotNull(gem);
        GameViewUIMapBaoshi marker = null;
        for (GameViewUIMapBaoshi m : map.list_baoshi) {
            if (m.id == gem.id) marker = m;
        }
        assertTrue(marker.islive);
        // The marker's position and the player's world offset from the locator are kept as the
        // baseline before the move.
        float markerX = map.playerPoint.weizhix, mapX = p.weizhiX - gv.locator.weizhiX;

        // Put the player on the gem.
        p.weizhiX = gem.weizhix + gem.width / 2 - p.width * p.offsetPointX;
        p.weizhiY = gem.weizhiy + gem.height - p.height;
        GameTestSupport.step(a, 1);

        assertFalse(gem.isCollision);
        assertFalse(marker.islive);
        // World pixels moved become tiles by dividing by TitleW, then minimap pixels by
        // multiplying by map.title. The marker must shift by that amount, within half a pixel.
        float moved = (p.weizhiX - gv.locator.weizhiX - mapX) / gv.TitleW * map.title;
        assertEquals(markerX + moved, map.playerPoint.weizhix, 0.5f);
        assertTrue(map.playerPoint.weizhix > map.weizhix && map.playerPoint.weizhix < map.weizhix + map.width);
        // The taken gem's marker no longer paints its yellow dot.
        assertNotEquals(Color.YELLOW, draw(gv).getPixel((int) marker.weizhix, (int) marker.weizhiy));
    }

    @Test
    public void bossMarkerGoesWithTheBoss() {
        MainActivity a = GameTestSupport.launch();
        GameView gv = GameTestSupport.enterGame(a, 1, 6);
        GameTestSupport.step(a, 1);
        GameViewUIMapBoss point = gv.UI.map.bossPoint;
        Enemy boss = null;
        for (Enemy e : gv.list_enemy) {
            if (e.isBoss) boss = e;
        }
        assertTrue(point.islive);
        // The boss marker paints red at its own position.
        assertEquals(Color.RED, draw(gv).getPixel((int) point.weizhix, (int) point.weizhiy));
        int gems = gv.UI.map.list_baoshi.size();

        boss.toDeathState();
        // Steps until the death animation ends and the boss leaves list_enemy, bounded at 300
        // frames so a boss that never leaves fails the test instead of hanging it.
        for (int i = 0; i < 300 && gv.list_enemy.contains(boss); i++) {
            GameTestSupport.step(a, 1);
        }
        assertFalse(point.islive);
        // Its gem drop gets a live marker of its own.
        assertEquals(gems + 1, gv.UI.map.list_baoshi.size());
        // The new marker is appended, so its index is the old list size.
        assertTrue(gv.UI.map.list_baoshi.get(gems).islive);
    }
}
