/*
 * Supplies a 16-tile RecyclerView grid whose letters come from a fixed word, with one TileData per
 * character at the same index. Binding links each TileData to the flip view that shows it and
 * records the position in the holder. A click on that view then reports the matching TileData to
 * the registered TileListener.
 */
package com.ixreto.memorypuzzle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixreto.memorypuzzle.R;
import com.ixreto.memorypuzzle.TileData;
import com.ixreto.memorypuzzle.custom.SquareEasyFlipView;
import com.ixreto.memorypuzzle.listener.TileListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.RecyclerViewHolder> {
    private final int TILES_COUNT = 16;
    private final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private List<TileData> tiles = new ArrayList<>();
    private TileListener tileListener;
    private String word = "WXXXXXOXXRXXXXXD";
    private Context context;

    public LogoAdapter(Context context) {
        this.context = context;

        // Tiles are built only here, so a later setWord leaves the grid unchanged; with
        // "WXXXXXOXXRXXXXXD", index 0 holds W, index 6 O, index 9 R and index 15 D.
        for (int i = 0; i < getWord().length(); i++) {
            getTiles().add(new TileData(i, getWord().charAt(i)));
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
        // Held in the holder so its click listener can look up the tile; a recycled holder gets
        // the new position on each rebind.
        recyclerViewHolder.position = position;
        recyclerViewHolder.flipView.setLetter(currentTile.letter);
        // The activity flips tiles through this field, so it must point at the view currently
        // showing the tile.
        currentTile.view = recyclerViewHolder.flipView;
    }

    @Override
    public int getItemCount() {
        return getTiles().size();
    }


    /**
     * Appends size uniformly random capital letters; a size of 0 or less returns the empty string.
     */
    private String randomLetters(int size) {
        String temp = "";

        Random rnd = new Random();
        for (int i = 0; i < size; i++) {
            temp += LETTERS.charAt(rnd.nextInt(LETTERS.length()));
        }

        return temp;
    }

    public void setTileListener(TileListener tileListener) {
        this.tileListener = tileListener;
    }

    public List<TileData> getTiles() {
        return tiles;
    }

    public void setTiles(List<TileData> tiles) {
        this.tiles = tiles;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public SquareEasyFlipView flipView;
        public int position;

        public RecyclerViewHolder(final View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tileListener != null) {
                        // Reads position and the tiles list at click time, so it follows the
                        // latest bind and any list set through setTiles.
                        tileListener.onTileClicked(tiles.get(position));
                    }
                }
            });

            flipView = itemView.findViewById(R.id.flip_view);
        }
    }
}
