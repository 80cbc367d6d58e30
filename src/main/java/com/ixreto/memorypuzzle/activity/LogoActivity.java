/*
 * Runs a tile grid screen where clicks flip tiles face up, one at a time, until as many are open
 * as the adapter's word has letters. restart() builds a fresh LogoAdapter, registers this activity
 * as its TileListener and clears the click state. onTileClicked then records each accepted tile in
 * openedTiles. closeAllTile() locks input, and half a second later it flips back every tile
 * showing its back side, empties openedTiles and unlocks.
 */
package com.ixreto.memorypuzzle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixreto.memorypuzzle.Mode;
import com.ixreto.memorypuzzle.R;
import com.ixreto.memorypuzzle.TileData;
import com.ixreto.memorypuzzle.adapter.LogoAdapter;
import com.ixreto.memorypuzzle.custom.SquareRecyclerView;
import com.ixreto.memorypuzzle.custom.SquareTextView;
import com.ixreto.memorypuzzle.listener.TileListener;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import mehdi.sakout.fancybuttons.FancyButton;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class LogoActivity extends AppCompatActivity implements TileListener {
    private static final String MODE = "mode";
    LogoAdapter logoAdapter = null;
    private SquareRecyclerView grid;
    private AutofitTextView wordTV;
    private AutofitTextView pointTv;
    private SquareTextView markerTv, modeTv;
    private KonfettiView konfettiView;
    private FancyButton btnRestart, btnScore, btnMarker;
    /**
     * Tiles flipped since the last reset, in click order; its size caps further flips.
     */
    private List<TileData> openedTiles = new ArrayList<>();
    /**
     * While true, onTileClicked ignores every click; closeAllTile holds it for its 500 ms delay.
     */
    private boolean lockOpen = false;
    private boolean marker = false;

    /**
     * Builds the launch intent, storing the mode as an extra under the MODE key.
     */
    public static Intent getIntent(MenuActivity menuActivity, Mode mode) {
        Intent i = new Intent(menuActivity, LogoActivity.class);
        i.putExtra(MODE, mode);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        grid = findViewById(R.id.grid);
        wordTV = findViewById(R.id.word);
        pointTv = findViewById(R.id.point);
        markerTv = findViewById(R.id.marker);
        modeTv = findViewById(R.id.mode);
        konfettiView = findViewById(R.id.konfetti);
        btnRestart = findViewById(R.id.btn_restart);
        btnScore = findViewById(R.id.btn_score);
        btnMarker = findViewById(R.id.btn_marker);

        // Also serves as first-time setup, so the grid has an adapter before any click can arrive.
        restart();

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restart();
            }
        });
    }


    private void restart() {
        wordTV.setText("WORD");

        lockOpen = false;
        marker = false;
        openedTiles.clear();

        grid.setHasFixedSize(true);

        // A new adapter each time gives fresh TileData objects, so no flip state or view links
        // carry over from the previous round.
        logoAdapter = new LogoAdapter(this);
        logoAdapter.setTileListener(this);
        grid.setAdapter(logoAdapter);
    }

    @Override
    public void onTileClicked(TileData tileData) {
        if (lockOpen)
            return;

        // A tile already in openedTiles is not flipped again, so a second click can't turn it
        // back.
        if (openedTiles.contains(tileData))
            return;

        // With the 16-letter word, at most 16 tiles can be open at once; further clicks are
        // ignored until openedTiles is cleared.
        if (openedTiles.size() >= logoAdapter.getWord().length())
            return;

        tileData.view.flipTheView();
        openedTiles.add(tileData);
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


    private void closeAllTile() {
        // Set before the delay so clicks in the 500 ms window can't add tiles that are about to be
        // cleared.
        lockOpen = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (TileData item : logoAdapter.getTiles()) {
                    if (item.view.isBackSide()) {
                        item.view.flipTheView();
                    }
                }

                // Cleared only after the tiles are flipped back, then unlocked, so the next click
                // starts a new set.
                openedTiles.clear();
                lockOpen = false;
            }
        }, 500);
    }
}
