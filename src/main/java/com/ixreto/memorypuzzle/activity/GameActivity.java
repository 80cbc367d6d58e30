/*
 * Runs one round of a word-finding memory game. The player flips tiles in a grid until the shown
 * word's letters are open: in any order in easy mode, or in spelled order in hard mode. onCreate
 * wires the views, the rewarded-video ad and the Google Play Games client, and then restart deals
 * a fresh word through a new TileAdapter. Tile taps come back through onTileClicked, which either
 * toggles a marker or flips the tile and hands off to easyMode or hardMode. Those checks share
 * openedTiles and lockOpen with the delayed reset in closeAllTile. Marker counts persist in
 * App.getTinyDB(), and a found word adds its points to a leaderboard total.
 */
package com.ixreto.memorypuzzle.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixreto.memorypuzzle.App;
import com.ixreto.memorypuzzle.Constants;
import com.ixreto.memorypuzzle.Mode;
import com.ixreto.memorypuzzle.R;
import com.ixreto.memorypuzzle.TileData;
import com.ixreto.memorypuzzle.Words;
import com.ixreto.memorypuzzle.adapter.TileAdapter;
import com.ixreto.memorypuzzle.custom.SquareRecyclerView;
import com.ixreto.memorypuzzle.custom.SquareTextView;
import com.ixreto.memorypuzzle.dialog.AdsDialog;
import com.ixreto.memorypuzzle.dialog.CongratsDialog;
import com.ixreto.memorypuzzle.listener.TileListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

import mehdi.sakout.fancybuttons.FancyButton;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameActivity extends AppCompatActivity implements TileListener,
        RewardedVideoAdListener {

    /**
     * Intent extra key: getIntent stores the Mode under it, and onCreate reads it back.
     */
    private static final String MODE = "mode";
    TileAdapter tileAdapter = null;
    private SquareRecyclerView grid;
    /**
     * Tiles flipped face-up in the current attempt, kept in tap order. hardMode relies on that
     * order to match each tile against the word position of the same index. Both restart and the
     * delayed reset in closeAllTile empty it.
     */
    private List<TileData> openedTiles = new ArrayList<>();
    /**
     * True while the board waits to flip back after a mismatch. onTileClicked ignores flip taps
     * during that 500 ms window.
     */
    private boolean lockOpen = false;
    /**
     * When true, the next tile tap toggles a marker instead of flipping the tile. Each toggle in
     * onTileClicked turns it back off, so every mark needs a fresh tap on the marker button.
     */
    private boolean marker = false;
    private AutofitTextView wordTV;
    private AutofitTextView pointTv;
    private SquareTextView markerTv;
    private SquareTextView modeTv;
    private KonfettiView konfettiView;
    private FancyButton btnRestart, btnScore, btnMarker;
    private Mode mode;
    private GoogleApiClient googleApiClient;
    private RewardedVideoAd mAd;

    /**
     * onCreate casts this extra without a null check, so a Mode must be put here for the screen to
     * start.
     */
    public static Intent getIntent(MenuActivity host, Mode mode) {
        Intent result = new Intent(host, GameActivity.class);
        result.putExtra(MODE, mode);
        return result;
    }

    /**
     * Runs at start and again after each ad close or failed load, so an ad can be ready when the
     * marker dialog's onWatch is called.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd(getString(R.string.rewarded_video_ads_id),
                new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load so that load, reward and close callbacks reach
        // this activity.
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        setupGoogleApiClient();

        grid = findViewById(R.id.grid);
        wordTV = findViewById(R.id.word);
        pointTv = findViewById(R.id.point);
        markerTv = findViewById(R.id.marker);
        modeTv = findViewById(R.id.mode);
        konfettiView = findViewById(R.id.konfetti);
        btnRestart = findViewById(R.id.btn_restart);
        btnScore = findViewById(R.id.btn_score);
        btnMarker = findViewById(R.id.btn_marker);
        // The extra comes back as a Serializable and is cast to Mode. Without extras, getExtras()
        // returns null and this line throws.
        mode = (Mode) getIntent().getExtras().get(MODE);

        // restart must come after the findViewById calls because it writes to wordTV, grid,
        // pointTv and markerTv. On this first call tileAdapter is still null, so saveUnusedMarkers
        // only shows the stored count.
        restart();

        // mode text view
        if (mode.equals(Mode.HARD)) {
            modeTv.setText(getString(R.string.hard_letter));
        } else {
            modeTv.setText(getString(R.string.easy_letter));
        }

        btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leaderboard opens only while the client is connected; otherwise the tap does
                // nothing. The result for request 1005 goes through onActivityResult, which
                // reconnects on RESULT_OK.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    startActivityForResult(
                            Games.Leaderboards.getLeaderboardIntent(googleApiClient, getString(R.string.leaderboard_ranking_of_points))
                            , 1005);
                }
            }
        });

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restart();
            }
        });

        btnMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap ever only shows the marker guide and stores its flag. Marker mode
                // does not change until a later tap.
                if (!App.getTinyDB().getBoolean(Constants.MARKER_GUIDE)) {
                    // guide for using marker for first time
                    Button endButton = new Button(GameActivity.this);
                    endButton.setBackgroundColor(200);
                    endButton.setTextColor(ContextCompat.getColor(GameActivity.this, R.color.cream));
                    endButton.setEnabled(true);
                    new ShowcaseView.Builder(GameActivity.this)
                            .withMaterialShowcase()
                            .setTarget(new ViewTarget(btnMarker))
                            .replaceEndButton(endButton)
                            .setContentTitle(getString(R.string.mark_tile))
                            .setStyle(R.style.CustomShowcaseTheme)
                            .setContentText(getString(R.string.mark_tile_description))
                            .build();
                    App.getTinyDB().putBoolean(Constants.MARKER_GUIDE, true);
                } else {
                    int availableMarker = App.getTinyDB().getInt(Constants.MARKER_COUNT);
                    // With zero or fewer stored markers, the button offers a rewarded video
                    // instead of entering marker mode. The reward is applied later in onRewarded.
                    if (availableMarker <= 0) {
                        AdsDialog.show(GameActivity.this, new AdsDialog.EventListener() {
                            @Override
                            public void onWatch() {
                                // If no ad is loaded, a toast asks the player to retry. The
                                // listener callbacks keep reloading in the background.
                                if (mAd.isLoaded()) {
                                    mAd.show();
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.try_again_soon),
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else if (marker) {
                        deactiveMarker();
                    } else {
                        activeMarker();
                    }
                }
            }
        });

        modeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tooltip closes on a touch inside or outside it, or after 3000 ms. The
                // marker-count tooltip below is built with the same id, 101.
                Tooltip.make(GameActivity.this,
                        new Tooltip.Builder(101)
                                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                                .anchor(modeTv, Tooltip.Gravity.BOTTOM)
                                .closePolicy(new Tooltip.ClosePolicy()
                                        .insidePolicy(true, false)
                                        .outsidePolicy(true, false), 3000)
                                .activateDelay(800)
                                .showDelay(300)
                                .text(getModeString(mode))
                                .maxWidth(500)
                                .withArrow(true)
                                .build()
                ).show();
            }
        });

        markerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tooltip.make(GameActivity.this,
                        new Tooltip.Builder(101)
                                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                                .anchor(markerTv, Tooltip.Gravity.BOTTOM)
                                .closePolicy(new Tooltip.ClosePolicy()
                                        .insidePolicy(true, false)
                                        .outsidePolicy(true, false), 3000)
                                .activateDelay(800)
                                .showDelay(300)
                                .text(getString(R.string.markers))
                                .maxWidth(500)
                                .withArrow(true)
                                .build()
                ).show();
            }
        });

        // Runs after restart, so the word the showcase points at is already on screen.
        showGuide();
    }

    private void setupGoogleApiClient() {
        // The failure listener below handles a connection that cannot be made. onStart and onStop
        // also connect and disconnect this client explicitly.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        if (connectionResult.hasResolution()) {
                            try {
                                // REQUEST_RESOLVE_ERROR comes back through onActivityResult, which
                                // reconnects on success.
                                connectionResult.startResolutionForResult(GameActivity.this, Constants.REQUEST_RESOLVE_ERROR);
                            } catch (IntentSender.SendIntentException e) {
                                // If the resolution intent cannot be sent, the client simply tries
                                // to connect again.
                                googleApiClient.connect();
                            }
                        } else {
                            // With no resolution available, Play services' own error dialog is
                            // shown, using the same request code.
                            GoogleApiAvailability.getInstance()
                                    .getErrorDialog(GameActivity.this,
                                            connectionResult.getErrorCode(),
                                            Constants.REQUEST_RESOLVE_ERROR).show();
                        }
                    }
                })
                .build();
    }

    /**
     * Shows the word showcase once per mode, since each mode has its own stored flag. A player who
     * starts in easy and later plays hard sees it twice, once for each mode.
     */
    private void showGuide() {
        // guide for first time
        if ((!App.getTinyDB().getBoolean(Constants.EASY_MODE_GUIDE) && mode.equals(Mode.EASY))
                || (!App.getTinyDB().getBoolean(Constants.HARD_MODE_GUIDE) && mode.equals(Mode.HARD))) {
            Button endButton = new Button(this);
            endButton.setBackgroundColor(200);
            endButton.setTextColor(ContextCompat.getColor(this, R.color.cream));
            endButton.setEnabled(true);
            new ShowcaseView.Builder(this)
                    .withMaterialShowcase()
                    .setTarget(new ViewTarget(wordTV))
                    .replaceEndButton(endButton)
                    .setContentTitle(getString(R.string.find_this_word))
                    .setStyle(R.style.CustomShowcaseTheme)
                    .setContentText(getModeDescription(mode))
                    .build();

            if (mode.equals(Mode.EASY)) {
                App.getTinyDB().putBoolean(Constants.EASY_MODE_GUIDE, true);
            } else {
                App.getTinyDB().putBoolean(Constants.HARD_MODE_GUIDE, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity with RESULT_OK triggers a reconnect unless the client is already
        // connecting or connected. This covers both the error resolution and the leaderboard
        // screen.
        if (resultCode == RESULT_OK) {
            if (!googleApiClient.isConnecting() && !googleApiClient.isConnected()) {
                googleApiClient.connect();
            }
        }
    }

    /**
     * Only sets the flag and swaps the button colours. No marker is spent until a tile is tapped.
     */
    private void activeMarker() {
        marker = true;
        btnMarker.setBackgroundColor(ContextCompat.getColor(this, R.color.brown));
        btnMarker.setIconColor(ContextCompat.getColor(this, R.color.cream));
    }

    /**
     * Reverses activeMarker's colours. The stored marker count is not touched here.
     */
    private void deactiveMarker() {
        marker = false;
        btnMarker.setBackgroundColor(ContextCompat.getColor(this, R.color.cream));
        btnMarker.setIconColor(ContextCompat.getColor(this, R.color.brown));
    }

    private String getModeString(Mode mode) {
        return mode.equals(Mode.HARD) ? getString(R.string.hard_mode) : getString(R.string.easy_mode);
    }

    private String getModeDescription(Mode mode) {
        return mode.equals(Mode.HARD) ? getString(R.string.showcase_description_hard_mode) : getString(R.string.showcase_description_easy_mode);
    }

    /**
     * Before the old adapter is replaced, markers still lying on its tiles go back to the stored
     * count. A random group is then picked from Words.All, and a random word from that group. For
     * example, two marked tiles raise MARKER_COUNT by 2.
     */
    private void restart() {
        saveUnusedMarkers();

        String[] words = Words.All[new Random().nextInt(Words.All.length)];
        String word = words[new Random().nextInt(words.length)];

        wordTV.setText(word);
        // Resets the per-board state so taps on the new grid start from an unlocked, unmarked,
        // empty selection.
        lockOpen = false;
        marker = false;
        openedTiles.clear();
        grid.setHasFixedSize(true);
        tileAdapter = new TileAdapter(GameActivity.this, word);
        tileAdapter.setTileListener(this);
        grid.setAdapter(tileAdapter);

        // Shows the points the new word would earn, which depend on its length and the mode.
        updateScoreUI();
    }

    /**
     * Either toggles a marker or flips a tile, depending on the marker flag, and then hands the
     * flip to the mode check.
     */
    @Override
    public void onTileClicked(TileData tileData) {
        if (marker) {
            if (tileData.marked) {
                tileData.view.invisibleMarker();
                tileData.marked = false;
                deactiveMarker();
                // Removing a marker refunds one to the stored count, and placing one (below)
                // spends one. Either way, marker mode ends after the toggle.
                App.getTinyDB().putInt(Constants.MARKER_COUNT, App.getTinyDB().getInt(Constants.MARKER_COUNT) + 1);
                updateMarkerUI();
            } else {
                tileData.view.visibleMarker();
                tileData.marked = true;
                deactiveMarker();
                App.getTinyDB().putInt(Constants.MARKER_COUNT, App.getTinyDB().getInt(Constants.MARKER_COUNT) - 1);
                updateMarkerUI();
            }
        } else {
            // A flip is allowed only while the board is unlocked, the tile is not already open,
            // and fewer tiles are open than the word has letters. For a 4-letter word, a fifth tap
            // is ignored until the board resets.
            if (!lockOpen &&
                    !openedTiles.contains(tileData) &&
                    openedTiles.size() < tileAdapter.getWord().length()) {

                tileData.view.flipTheView();
                openedTiles.add(tileData);

                if (mode.equals(Mode.HARD)) {
                    // The new tile is already in openedTiles, so both mode checks read it as the
                    // last element.
                    hardMode();
                } else {
                    easyMode();
                }
            }
        }
    }

    private void playKonfettiEffect() {
        konfettiView.build()
                .addColors(ContextCompat.getColor(this, R.color.cream), ContextCompat.getColor(this, R.color.yellow), ContextCompat.getColor(this, R.color.orange), ContextCompat.getColor(this, R.color.brown))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .stream(100, 6000L);
    }

    /**
     * Markers on a solved board are cleared before restart runs. saveUnusedMarkers then counts
     * none of them, so markers spent on a found word are not refunded.
     */
    private void showNextWordPopup() {
        // reset marked tiles
        for (TileData item : tileAdapter.getTiles()) {
            item.marked = false;
        }

        // show congrat dialog
        // The dialog is held back 5 s so the swing and confetti can play first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // From the dialog, "next word" deals a fresh board through restart, and "exit"
                // closes this screen.
                CongratsDialog.show(GameActivity.this, new CongratsDialog.EventListener() {
                    @Override
                    public void onNextWord() {
                        restart();
                    }

                    @Override
                    public void onExit() {
                        finish();
                    }
                });
            }
        }, 5000L);
    }

    /**
     * Locks the board at once, so no tap can flip a tile during the wait. After 500 ms, every
     * face-up tile is turned back, the selection is emptied and the board is unlocked. The delay
     * lets the player see the wrong tile.
     */
    private void closeAllTile() {
        lockOpen = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (TileData item : tileAdapter.getTiles()) {
                    if (item.view.isBackSide()) {
                        item.view.flipTheView();
                    }
                }

                openedTiles.clear();
                lockOpen = false;
            }
        }, 500L);
    }

    /**
     * Order-free check: every opened letter must fit within the word's letter counts. When all of
     * them are used up, the word is found.
     */
    private void easyMode() {
        String remainingLetters = tileAdapter.getWord();
        String openedLetters = "";
        // Quick check that the newest tile's letter occurs in the word at all.
        if (!tileAdapter.getWord().contains("" + openedTiles.get(openedTiles.size() - 1).letter)) {
            closeAllTile();
        }
        // Each opened letter uses up one copy from remainingLetters. A letter opened more often
        // than the word holds it closes the board. For "BOOK", opening B, O, O leaves "K", so a
        // third O fails.
        for (TileData tileData : openedTiles) {
            if (!remainingLetters.contains("" + tileData.letter)) {
                closeAllTile();
            }
            remainingLetters = remainingLetters.replaceFirst("" + tileData.letter, "");
            openedLetters = openedLetters + tileData.letter;
            Log.e("WORD", openedLetters + " - " + remainingLetters);
        }

        // Once every letter has been used up, the sorted arrays confirm that the opened letters
        // are exactly a rearrangement of the word. For example, "BOOK" and the opened "OKBO" both
        // sort to "BKOO".
        if (remainingLetters.length() == 0) {
            char[] ch1 = tileAdapter.getWord().toCharArray();
            char[] ch2 = openedLetters.toCharArray();

            Arrays.sort(ch1);
            Arrays.sort(ch2);

            if (new String(ch1).equals(new String(ch2))) {
                wordFound();
            }
        }
    }

    /**
     * Ordered check: the newest tile must match the word letter at its tap position. For "CAT",
     * the second tap must show A, and any other letter closes the board.
     */
    private void hardMode() {
        if (!("" + tileAdapter.getWord().charAt(openedTiles.size() - 1)).equals("" + openedTiles.get(openedTiles.size() - 1).letter)) {
            closeAllTile();
        }
        // Once as many tiles are open as the word has letters, the tapped sequence is joined and
        // compared to the word as a whole.
        if (tileAdapter.getWord().length() == openedTiles.size()) {
            String spelled = "";
            for (TileData tileData : openedTiles) {
                spelled = spelled + tileData.letter;
            }
            if (spelled.equals(tileAdapter.getWord())) {
                wordFound();
            } else {
                closeAllTile();
            }
        }
    }

    /**
     * Each opened tile swings for 700 ms, repeated 10 times, while the confetti plays. The
     * congrats dialog is scheduled 5 s later, and the score submission runs independently of both.
     */
    private void wordFound() {
        for (TileData item : openedTiles) {
            YoYo.with(Techniques.Swing).duration(700).repeat(10).playOn(item.view);
        }
        playKonfettiEffect();
        showNextWordPopup();

        // Update score
        updateScore(tileAdapter.getWord().length());
    }

    /*
    * Point formula : (W^3)/2, (W^3) for hard
    * */
    private void updateScore(final int rawPoint) {
        // Points are only sent while connected. The leaderboard keeps a running total: the
        // player's current score is read and the new points are added before submitting. With no
        // prior score, the sum starts from 0; a failed read submits nothing, so the total is kept.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(googleApiClient,
                    getString(R.string.leaderboard_ranking_of_points),
                    2,
                    0)
                    .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                        @Override
                        public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                            // If the read fails, the callback returns without submitting, so the
                            // stored total stays unchanged.
                            if (!result.getStatus().isSuccess()) {
                                return;
                            }
                            int oldPoint = 0;
                            if (result.getScore() != null) {
                                // The raw score is a long. It is narrowed to int before being
                                // added to this word's points.
                                oldPoint = (int) result.getScore().getRawScore();
                            }
                            Games.Leaderboards.submitScore(googleApiClient,
                                    getString(R.string.leaderboard_ranking_of_points),
                                    getComputedPoint() + oldPoint);
                        }
                    });
        }
    }

    /**
     * Points equal the word length cubed, halved in easy mode with the fraction dropped. A
     * 5-letter word gives 125 in hard mode, and in easy mode 125.0 / 2 = 62.5, which becomes 62.
     */
    private int getComputedPoint() {
        return mode.equals(Mode.HARD) ? (int) (Math.pow(tileAdapter.getWord().length(), 3)) : (int) (Math.pow(tileAdapter.getWord().length(), 3) / 2);
    }

    private void updateScoreUI() {
        // The point_info string resource is formatted with the computed points as its argument.
        pointTv.setText(getString(R.string.point_info, getComputedPoint()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Markers left on the current board are returned to the stored count when leaving by back
        // press.
        saveUnusedMarkers();
    }

    private void updateMarkerUI() {
        // Shows the stored marker count from TinyDB, not a value held by this activity.
        markerTv.setText("" + App.getTinyDB().getInt(Constants.MARKER_COUNT));
    }

    /**
     * Each tile still marked adds one to the stored count, and the label is refreshed. Before any
     * adapter exists, only the label is refreshed.
     */
    private void saveUnusedMarkers() {
        if (tileAdapter != null && tileAdapter.getTiles() != null) {
            int unused = 0;
            for (TileData data : tileAdapter.getTiles()) {
                if (data.marked) unused++;
            }
            App.getTinyDB().putInt(Constants.MARKER_COUNT, App.getTinyDB().getInt(Constants.MARKER_COUNT) + unused);
            updateMarkerUI();
        } else {
            updateMarkerUI();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client connects while the screen is visible. The leaderboard button and score
        // submission work only during that connection.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects when the screen is no longer visible; onStart connects again on return.
        googleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        // Frees the ad and its reference to this screen as the listener.
        mAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts loading the next ad after one closes, so a later watch request can be served.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The stored marker count is set to the reward amount, and the label is refreshed to show
        // it.
        App.getTinyDB().putInt(Constants.MARKER_COUNT, rewardItem.getAmount());
        updateMarkerUI();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Tries to load again right after a failure; no delay or retry limit is applied here.
        loadRewardedVideoAd();
    }

}
