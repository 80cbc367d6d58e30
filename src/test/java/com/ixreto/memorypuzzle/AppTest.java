/*
 * Robolectric tests that drive the splash screen, the menu and the logo board through clicks and a
 * paused main looper, reading the board back as text. The helpers idle, open and spans are shared
 * with GameActivityTest. idle advances queued main-thread work by a given time, open renders each
 * tile as its letter when flipped to its back side and as a dot otherwise, and spans reads the
 * grid's column count.
 */
package com.ixreto.memorypuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixreto.memorypuzzle.activity.GameActivity;
import com.ixreto.memorypuzzle.activity.LogoActivity;
import com.ixreto.memorypuzzle.activity.MenuActivity;
import com.ixreto.memorypuzzle.activity.SplashScreen;
import com.ixreto.memorypuzzle.adapter.LogoAdapter;
import com.ixreto.memorypuzzle.adapter.SplashAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The start, the menu and the logo board.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * idleFor runs every message due within the window, so delayed flips and activity starts fire
     * in test time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String open(List<TileData> tiles) {
        String open = "";
        for (TileData tile : tiles) {
            // isBackSide marks a flipped-open tile, because the letter sits on the back side. A
            // closed board of 16 tiles reads as 16 dots.
            open += tile.view.isBackSide() ? tile.letter : '.';
        }
        return open;
    }

    static int spans(RecyclerView grid) {
        return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }

    @Test
    public void startFlipsTheAppNameOneByOneThenOpensTheMenu() {
        // The manifest's Application must be the same instance that App exposes.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        RecyclerView grid = splash.findViewById(R.id.grid);
        List<TileData> tiles = ((SplashAdapter) grid.getAdapter()).getTiles();
        assertEquals(4, spans(grid));

        idle(150);
        assertEquals("....B...........", open(tiles));
        idle(900);
        assertEquals("....BIG.APPS....", open(tiles));
        // Idles until 2499 ms after the clock reading taken before setup, so the check below lands
        // one millisecond before the menu is due.
        idle(created + 2499 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The next millisecond reaches 2500 ms, when the menu must have started and the splash
        // must be finishing.
        idle(1);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuOpensEachScreenInItsMode() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        int[] buttons = {R.id.btn_easy, R.id.btn_hard, R.id.btn_logo};
        Class<?>[] screens = {GameActivity.class, GameActivity.class, LogoActivity.class};
        Mode[] modes = {Mode.EASY, Mode.HARD, Mode.EASY};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each screen's mode travels in the extra named mode, so that key must match what
            // getIntent writes.
            assertEquals(modes[i], intent.getSerializableExtra("mode"));
        }
    }

    @Test
    public void logoBoardOpensOneTileAPerTapAndRestartsClosed() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.btn_logo).performClick();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView grid = logo.findViewById(R.id.grid);
        List<TileData> tiles = ((LogoAdapter) grid.getAdapter()).getTiles();
        assertEquals("WORD", ((TextView) logo.findViewById(R.id.word)).getText().toString());
        assertEquals(4, spans(grid));

        tiles.get(0).view.performClick();
        // A second tap on the same tile leaves it open, so only W shows.
        tiles.get(0).view.performClick();
        assertEquals("W...............", open(tiles));
        for (TileData tile : tiles) {
            tile.view.performClick();
        }
        // Tapping every tile opens all 16. Tiles 0, 6, 9 and 15 show W, O, R and D, and the rest
        // show X.
        assertEquals("WXXXXXOXXRXXXXXD", open(tiles));

        logo.findViewById(R.id.btn_restart).performClick();
        idle(20);
        // After 20 ms of queued work runs, restart must hand the adapter a new tile list rather
        // than the old one.
        assertFalse(tiles == ((LogoAdapter) grid.getAdapter()).getTiles());
        assertEquals("................", open(((LogoAdapter) grid.getAdapter()).getTiles()));
    }
}
