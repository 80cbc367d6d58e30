package com.ixreto.memorypuzzle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ixreto.memorypuzzle.R;
import com.ixreto.memorypuzzle.TileData;
import com.ixreto.memorypuzzle.adapter.SplashAdapter;
import com.ixreto.memorypuzzle.custom.SquareRecyclerView;

/**
 * Shows the fixed logo grid, reveals the app-name letters, then replaces itself with the menu.
 */
public class SplashScreen extends AppCompatActivity {

    private static final long MENU_DELAY_MILLIS = 2500;

    private SquareRecyclerView grid;
    private SplashAdapter splashAdapter;
    private final Handler handler = new Handler();
    private Runnable openMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        grid = findViewById(R.id.grid);
        grid.setHasFixedSize(true);
        splashAdapter = new SplashAdapter(new SplashAdapter.OnReadyListener() {
            @Override
            public void onReady() {
                openAppName();
            }
        });
        grid.setAdapter(splashAdapter);


        // This timer is independent of the flips. The last flip lands 1050 ms after onReady, so
        // the reveal must start within about 1450 ms of creation to finish before the switch.
        // It is cancelled when the screen stops and runs its full delay again on return.
        handler.postDelayed(openMenu = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MenuActivity.class));
                finish();
            }
        }, MENU_DELAY_MILLIS);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openMenu, MENU_DELAY_MILLIS);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(openMenu);
        super.onStop();
    }


    public void openAppName() {
        // tile indices holding the letters of the app name
        int willOpen[] = {4, 5, 6, 8, 9, 10, 11};
        // Starts at 1 so the first flip also waits: delays run 150, 300, … 1050 ms for the seven
        // tiles.
        int i = 1;
        for (final int index : willOpen) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Relies on every listed tile already having its view from onBindViewHolder.
                    splashAdapter.getTiles().get(index).view.flipTheView();
                }
            }, 150 * i);

            i++;
        }
    }
}
