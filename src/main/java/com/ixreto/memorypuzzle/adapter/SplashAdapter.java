/*
 * Shows the 16 characters of a fixed word as tiles and tells its OnReadyListener once the last
 * tile has been bound. Each bind stores the flip view on its TileData. Once ready, the listener
 * can flip tiles by index through getTiles().
 */
package com.ixreto.memorypuzzle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixreto.memorypuzzle.R;
import com.ixreto.memorypuzzle.TileData;
import com.ixreto.memorypuzzle.custom.SquareEasyFlipView;

import java.util.ArrayList;
import java.util.List;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.RecyclerViewHolder> {
    private List<TileData> tiles = new ArrayList<>();
    private OnReadyListener onReadyListener;
    private String word = "----BIG-APPS----";

    public SplashAdapter(OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;

        // One tile per character, indexed in order, so index 4 holds B and index 8 holds A.
        for (int i = 0; i < word.length(); i++) {
            getTiles().add(new TileData(i, word.charAt(i)));
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.logo_tile_layout, viewGroup, false);
        return new RecyclerViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        TileData currentTile = getTiles().get(position);
        recyclerViewHolder.flipView.setLetter(currentTile.letter);
        currentTile.view = recyclerViewHolder.flipView;

        if (onReadyListener != null) {
            // Position 15 is the last of the 16 tiles, and binding it means every TileData has a
            // view. The callback fires again each time that position is rebound.
            if (position == word.length() - 1) {
                onReadyListener.onReady();
            }
        }
    }

    @Override
    public int getItemCount() {
        return getTiles().size();
    }

    public List<TileData> getTiles() {
        return tiles;
    }

    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Holds only the flip view and sets no click listener, so these tiles don't react to taps.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public SquareEasyFlipView flipView;

        public RecyclerViewHolder(final View itemView) {
            super(itemView);

            flipView = itemView.findViewById(R.id.flip_view);
        }
    }
}
