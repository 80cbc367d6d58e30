/*
 * Robolectric tests that open GameActivity from the intent the menu starts and play it by tapping
 * tiles by letter, then read the word, points, marker count, dialogs and popups from the screen.
 * Signing in adds a Google account to the shadow AccountManager, markers are preset in TinyDB, and
 * the leaderboard helper reads the current score through the Games API. Since each restart may
 * deal another word, restartUntil restarts until the word has the shape a test needs. After taps,
 * tests idle the main looper so that timed closes, dialogs and rebuilds happen.
 */
package com.ixreto.memorypuzzle;

import static com.ixreto.memorypuzzle.AppTest.idle;
import static com.ixreto.memorypuzzle.AppTest.open;
import static com.ixreto.memorypuzzle.AppTest.spans;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.ixreto.memorypuzzle.activity.GameActivity;
import com.ixreto.memorypuzzle.activity.MenuActivity;
import com.ixreto.memorypuzzle.adapter.TileAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The game screen, started from the menu as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Kept so a test can drive the lifecycle, as the sign-in test does when it pauses and stops
     * the activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    private void start(int menuButton) {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(menuButton).performClick();
        // Builds the game from the intent the menu's click started, so the mode extra arrives as
        // it would in the app. setup runs create, start and resume.
        controller = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivityForResult().intent).setup();
        game = controller.get();
    }

    private static void signIn() {
        // Adding an account of type com.google is what these tests treat as being signed in.
        shadowOf(AccountManager.get(App.getInstance())).addAccount(new Account("player", "com.google"));
    }

    private static void markers(int count) {
        // Setting the guide flag skips the one-time marker guide, so the marker button acts on the
        // first press.
        App.getTinyDB().putBoolean(Constants.MARKER_GUIDE, true);
        App.getTinyDB().putInt(Constants.MARKER_COUNT, count);
    }

    private void click(int id) {
        game.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private List<TileData> tiles() {
        return ((TileAdapter) ((RecyclerView) game.findViewById(R.id.grid)).getAdapter()).getTiles();
    }

    private int count(String text, char letter) {
        // Counts occurrences by removing the letter and measuring how much shorter the text got:
        // for LEVEL and E, that is 5 - 3 = 2.
        return text.length() - text.replace("" + letter, "").length();
    }

    /** Restarts until the board's word meets the condition. */
    private void restartUntil(BooleanSupplier condition) {
        // Capped at 1000 restarts. The assert after the loop fails the test if no board met the
        // condition.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            click(R.id.btn_restart);
            // Idling lets the restart's queued work finish before the condition is checked again.
            idle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first letter that appears more than once in the word, or 0 when none does, which
     * the condition in restartUntil reads as not met.
     */
    private char twice() {
        for (char c : text(R.id.word).toCharArray()) {
            if (count(text(R.id.word), c) > 1) return c;
        }
        return 0;
    }

    /**
     * Returns a word letter that has more tiles on the board than the word uses, or 0. Such a
     * letter lets a test tap one copy too many.
     */
    private char spare() {
        for (char c : text(R.id.word).toCharArray()) {
            if (countTiles(c) > count(text(R.id.word), c)) return c;
        }
        return 0;
    }

    private int countTiles(char letter) {
        int n = 0;
        for (TileData tile : tiles()) {
            if (tile.letter == letter) n++;
        }
        return n;
    }

    /** Taps a face-down tile showing the letter. */
    private void tap(char letter) {
        for (TileData tile : tiles()) {
            // Only face-down tiles are picked, so repeated letters are taken from different tiles
            // in board order.
            if (tile.letter == letter && !tile.view.isBackSide()) {
                tile.view.performClick();
                return;
            }
        }
        // Fails the test when every tile with the letter is already open or no such tile exists.
        throw new AssertionError("no face-down " + letter);
    }

    private void spell(String letters) {
        for (char c : letters.toCharArray()) {
            tap(c);
        }
    }

    private int opened() {
        // Counts open tiles by dropping the dots from open's rendering.
        return open(tiles()).replace(".", "").length();
    }

    private int points(int length, Mode mode) {
        // Expected points are length cubed in hard mode, and half of that rounded down by integer
        // division in easy mode: a 5-letter word gives 125 or 62.
        return mode == Mode.HARD ? length * length * length : length * length * length / 2;
    }

    private static long leaderboard() {
        final long[] score = {0};
        // The score is read right after setResultCallback, so if the callback has not run by then
        // the method returns 0.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(new GoogleApiClient.Builder(App.getInstance()).build(),
                App.getInstance().getString(R.string.leaderboard_ranking_of_points), 2, 0)
                .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                        // A player without a score reads as 0.
                        score[0] = result.getScore() == null ? 0 : result.getScore().getRawScore();
                    }
                });
        return score[0];
    }

    private AlertDialog dialog() {
        // Returns the most recent dialog Robolectric saw, which may already be dismissed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        // A zero-millisecond idle runs the work the button press posted.
        idle(0);
    }

    /**
     * Counts ShowcaseView guides anywhere under the view by walking the hierarchy.
     */
    private int showcases(View view) {
        int n = view instanceof ShowcaseView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += showcases(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    private int startedFor(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // Returns the request code only when the next started activity used it, and 0 otherwise,
        // so one assert checks both that something started and what it was.
        return started == null || started.requestCode != requestCode ? 0 : requestCode;
    }

    @Test
    public void easyGameTakesTheLettersInAnyOrderThenOffersTheNextWord() {
        start(R.id.btn_easy);
        // A word that is not a palindrome makes spelling it backwards a real out-of-order test.
        restartUntil(() -> !new StringBuilder(text(R.id.word)).reverse().toString().equals(text(R.id.word)));
        String word = text(R.id.word);
        // Words.All is indexed by length minus 3, so a 3-letter word comes from Words.All[0].
        assertTrue(Arrays.asList(Words.All[word.length() - 3]).contains(word));
        assertEquals(points(word.length(), Mode.EASY) + " points", text(R.id.point));
        // Easy mode deals 36 tiles in a 6-column grid.
        assertEquals(36, tiles().size());
        assertEquals(6, spans((RecyclerView) game.findViewById(R.id.grid)));

        spell(new StringBuilder(word).reverse().toString());
        assertEquals(word.length(), opened());
        // No dialog exists right after the last letter. It shows up only after the idle below.
        assertNull(ShadowDialog.getLatestDialog());
        idle(5000);
        List<TileData> board = tiles();
        press(DialogInterface.BUTTON_POSITIVE);
        idle(20);
        // The next word gets a fresh tile list with every tile closed, and the activity stays
        // open.
        assertFalse(board == tiles());
        assertEquals(0, opened());
        assertFalse(game.isFinishing());
    }

    @Test
    public void easyModeCountsEachLetterAsOftenAsTheWordHoldsIt() {
        start(R.id.btn_easy);
        restartUntil(() -> twice() != 0 && spare() != 0);
        String word = text(R.id.word);
        // Picks the first letter from A upward that is on the board but not in the word, to serve
        // as a wrong tap.
        char wrong = 'A';
        while (word.indexOf(wrong) >= 0 || countTiles(wrong) == 0) wrong++;
        tap(word.charAt(0));
        tap(wrong);
        // A right tap and a wrong tap stay open together until the idle closes both.
        assertEquals(2, opened());
        idle(500);
        assertEquals(0, opened());

        char spare = spare();
        // Taps the spare letter once more than the word holds it, so the last tap is one too many
        // and the open tiles close after 500 ms.
        for (int i = 0; i <= count(word, spare); i++) {
            tap(spare);
        }
        assertEquals(count(word, spare) + 1, opened());
        idle(500);
        assertEquals(0, opened());

        // Moves the first copy of the doubled letter to the end, so the word is spelled out of
        // order and the repeated letter must be counted twice.
        String letters = word.replaceFirst("" + twice(), "") + twice();
        spell(letters);
        idle(5000);
        assertTrue(dialog().isShowing());
        // The negative button of the congratulation dialog finishes the game.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void hardModeTakesLettersOnlyInWordOrderForLengthCubedPoints() {
        signIn();
        start(R.id.btn_hard);
        // A word whose first two letters differ makes tapping the second letter first a wrong
        // move.
        restartUntil(() -> text(R.id.word).charAt(0) != text(R.id.word).charAt(1));
        String word = text(R.id.word);
        assertEquals(points(word.length(), Mode.HARD) + " points", text(R.id.point));

        // One out-of-order tap followed by the right first letter leaves only one tile open in
        // hard mode.
        tap(word.charAt(1));
        tap(word.charAt(0));
        assertEquals(1, opened());
        // That tile stays open for 499 ms and closes at exactly 500 ms.
        idle(499);
        assertEquals(1, opened());
        idle(1);
        assertEquals(0, opened());

        long before = leaderboard();
        spell(word);
        assertEquals(word.length(), opened());
        // Completing the word in hard mode adds its cubed points to the leaderboard without
        // waiting for any dialog.
        assertEquals(before + points(word.length(), Mode.HARD), leaderboard());
    }

    @Test
    public void restartDealsANewBoardAndReturnsItsMarkers() {
        markers(2);
        start(R.id.btn_easy);
        List<TileData> board = tiles();
        // The marker button arms marking, and the next tile tap spends one marker, leaving 1 of 2.
        click(R.id.btn_marker);
        board.get(0).view.performClick();
        assertEquals("1", text(R.id.marker));

        click(R.id.btn_restart);
        idle(20);
        assertFalse(board == tiles());
        // Restart returns markers placed on the old board, both on screen and in TinyDB.
        assertEquals("2", text(R.id.marker));
        assertEquals(2, App.getTinyDB().getInt(Constants.MARKER_COUNT));
    }

    @Test
    public void markerButtonGuidesOnceThenMarksAndUnmarksTilesAndBackReturnsThem() {
        // The guide flag is left unset here, so the first marker press shows the guide instead of
        // arming.
        App.getTinyDB().putInt(Constants.MARKER_COUNT, 2);
        start(R.id.btn_easy);
        // Child 1 of the flip view is the face-down side that carries the marker colour.
        View front = ((ViewGroup) tiles().get(0).view).getChildAt(1);
        int words = showcases(game.getWindow().getDecorView());
        click(R.id.btn_marker);
        // The first press adds exactly one ShowcaseView to any the word guide already put up, and
        // records the guide as seen.
        assertEquals(words + 1, showcases(game.getWindow().getDecorView()));
        assertTrue(App.getTinyDB().getBoolean(Constants.MARKER_GUIDE));

        click(R.id.btn_marker);
        // While marking is armed, the marker button shows brown.
        assertEquals(ContextCompat.getColor(game, R.color.brown), ((ColorDrawable) game.findViewById(R.id.btn_marker).getBackground()).getColor());
        tiles().get(0).view.performClick();
        assertEquals("1", text(R.id.marker));
        assertEquals(ContextCompat.getColor(game, R.color.orange), ((ColorDrawable) front.getBackground()).getColor());
        // A marked tile stays face down, and marking lasts for one tap only, so the next tile tap
        // flips that tile open.
        assertFalse(tiles().get(0).view.isBackSide());
        tiles().get(1).view.performClick();
        assertTrue(tiles().get(1).view.isBackSide());

        click(R.id.btn_marker);
        // Tapping a marked tile while marking is armed removes the marker, returning it to the
        // count and turning the face-down side brown again.
        tiles().get(0).view.performClick();
        assertEquals("2", text(R.id.marker));
        assertEquals(ContextCompat.getColor(game, R.color.brown), ((ColorDrawable) front.getBackground()).getColor());

        click(R.id.btn_marker);
        tiles().get(0).view.performClick();
        assertEquals(1, App.getTinyDB().getInt(Constants.MARKER_COUNT));
        game.onBackPressed();
        // Leaving with back returns markers still on the board to the stored count, so 1 becomes
        // 2.
        assertEquals(2, App.getTinyDB().getInt(Constants.MARKER_COUNT));
    }

    @Test
    public void withNoMarkersTheAdsDialogRefillsThemFromARewardedVideo() {
        // With no markers, the marker button opens the ads dialog instead of arming.
        markers(0);
        start(R.id.btn_easy);
        click(R.id.btn_marker);
        press(DialogInterface.BUTTON_POSITIVE);
        // Choosing to watch before the video has loaded only shows a try-again toast.
        assertEquals(game.getString(R.string.try_again_soon), ShadowToast.getTextOfLatestToast());

        click(R.id.btn_marker);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancel closes the dialog and leaves the count at 0.
        assertFalse(dialog().isShowing());
        assertEquals("0", text(R.id.marker));

        // The rewarded video finishes loading 1000 ms after its request, so watching now grants 5
        // markers, which are both shown and stored.
        idle(1000);
        click(R.id.btn_marker);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5", text(R.id.marker));
        assertEquals(5, App.getTinyDB().getInt(Constants.MARKER_COUNT));
    }

    @Test
    public void foundWordsAddUpOnTheLeaderboardThatTheScoreButtonOpens() {
        signIn();
        start(R.id.btn_easy);
        click(R.id.btn_score);
        ShadowActivity.IntentForResult leaderboard = shadowOf(game).getNextStartedActivityForResult();
        // The score button starts the leaderboard screen for a result with request code 1005,
        // carrying the points leaderboard's id.
        assertEquals(1005, leaderboard.requestCode);
        assertEquals(game.getString(R.string.leaderboard_ranking_of_points), leaderboard.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));

        long before = leaderboard();
        String first = text(R.id.word);
        spell(first);
        idle(5000);
        press(DialogInterface.BUTTON_POSITIVE);
        idle(20);
        String second = text(R.id.word);
        spell(second);
        // Scores add up across words: the leaderboard grows by the easy points of both words.
        assertEquals(before + points(first.length(), Mode.EASY) + points(second.length(), Mode.EASY), leaderboard());
    }

    @Test
    public void signInResolvesOnStartReconnectsOnResultAndEndsOnStop() {
        start(R.id.btn_easy);
        ShadowActivity.IntentForResult resolution = shadowOf(game).getNextStartedActivityForResult();
        // Without an account, starting the game launches the sign-in resolution for a result with
        // code 1001, and the score button opens nothing.
        assertEquals(1001, resolution.requestCode);
        click(R.id.btn_score);
        assertEquals(0, startedFor(1005));

        signIn();
        // Returning RESULT_OK once an account exists reconnects, so the score button now opens the
        // leaderboard.
        shadowOf(game).receiveResult(resolution.intent, Activity.RESULT_OK, null);
        click(R.id.btn_score);
        assertEquals(1005, startedFor(1005));

        // Stopping the activity ends the connection, so the score button opens nothing again.
        controller.pause().stop();
        click(R.id.btn_score);
        assertEquals(0, startedFor(1005));
    }

    @Test
    public void aFailedConnectionWithoutResolutionShowsTheErrorDialog() {
        signIn();
        // With no active network, the connection fails with no resolution to start, so an error
        // dialog shows and no activity is started.
        shadowOf((ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(R.id.btn_easy);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void wordGuideShowsOncePerModeAndTooltipsNameModeAndMarkers() {
        start(R.id.btn_easy);
        assertEquals(1, showcases(game.getWindow().getDecorView()));
        // A second easy game shows no word guide because easy mode has already seen it, while hard
        // mode still shows its own.
        start(R.id.btn_easy);
        assertEquals(0, showcases(game.getWindow().getDecorView()));
        start(R.id.btn_hard);
        assertEquals(1, showcases(game.getWindow().getDecorView()));

        click(R.id.mode);
        // Idling 300 ms lets the tooltip popup show before its text is read.
        idle(300);
        assertEquals(game.getString(R.string.hard_mode), ((TextView) shadowOf(App.getInstance()).getLatestPopupWindow().getContentView()).getText().toString());
        click(R.id.marker);
        idle(300);
        assertEquals(game.getString(R.string.markers), ((TextView) shadowOf(App.getInstance()).getLatestPopupWindow().getContentView()).getText().toString());
    }
}
