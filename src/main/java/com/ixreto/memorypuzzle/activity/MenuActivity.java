/*
 * Shows the menu layout and wires its three buttons, each of which starts another screen with a
 * Mode passed through that screen's getIntent. Easy and hard both open GameActivity, and the logo
 * button opens LogoActivity.
 */
package com.ixreto.memorypuzzle.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixreto.memorypuzzle.Mode;
import com.ixreto.memorypuzzle.R;

/**
 * Starts the game in easy or hard mode, or the logo board.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the button lookups below would return
        // null.
        setContentView(R.layout.activity_menu);

        findViewById(R.id.btn_easy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GameActivity.getIntent(MenuActivity.this, Mode.EASY));
            }
        });

        findViewById(R.id.btn_hard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GameActivity.getIntent(MenuActivity.this, Mode.HARD));
            }
        });

        findViewById(R.id.btn_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LogoActivity also takes a Mode, and this button always passes EASY, as AppTest
                // expects.
                startActivity(LogoActivity.getIntent(MenuActivity.this, Mode.EASY));
            }
        });
    }

}
