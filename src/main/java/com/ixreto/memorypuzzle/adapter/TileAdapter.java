/*
 * Fills a 36-tile grid with the letters of a given word, mixed among random capital letters in
 * shuffled order. Each bind links the TileData to the flip view showing it and stores the position
 * in the holder. The holder's click listener passes that TileData to the registered TileListener.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TileAdapter extends RecyclerView.Adapter<TileAdapter.RecyclerViewHolder> {
    private final int TILES_COUNT = 36;
    private final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private List<TileData> tiles = new ArrayList<>();
    private TileListener tileListener;
    private String word = "";
    private Context context;

    public TileAdapter(Context context, String word) {
        setWord(word);

        this.context = context;

        // The word is padded to 36 letters, then all are shuffled; for "CAT", 33 random letters
        // are added and the 36 land in random order. A word longer than 36 asks for a negative
        // count, gets no padding, and yields one tile per letter; a null word throws here.
        String letters = shuffle(getWord() + randomLetters(TILES_COUNT - getWord().length()));

        for (int i = 0; i < letters.length(); i++) {
            getTiles().add(new TileData(i, letters.charAt(i)));
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tile_layout, viewGroup, false);
        return new RecyclerViewHolder(layoutView);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        TileData currentTile = getTiles().get(position);
        // Read by the click listener, so a recycled holder reports the tile it was last bound to.
        recyclerViewHolder.position = position;
        recyclerViewHolder.flipView.setLetter(currentTile.letter);
        // Rebinding moves this link, so a tile's view is the one currently showing it.
        currentTile.view = recyclerViewHolder.flipView;
    }

    @Override
    public int getItemCount() {
        return getTiles().size();
    }

    private String shuffle(String string) {
        // Splitting on the empty pattern breaks the string into one-character pieces, and any
        // empty piece adds nothing when joined back. Arrays.asList gives a fixed-size list that
        // still allows set, which is all Collections.shuffle needs.
        List<String> letters = Arrays.asList(string.split(""));
        Collections.shuffle(letters);
        String shuffled = "";
        for (String letter : letters) {
            shuffled += letter;
        }
        return shuffled;
    }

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
                        // Looks up the tile at click time through the tiles field, so it follows
                        // the latest bind and any list set through setTiles.
                        tileListener.onTileClicked(tiles.get(position));
                    }
                }
            });

            flipView = itemView.findViewById(R.id.flip_view);
        }
    }
}
