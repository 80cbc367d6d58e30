/*
 * Callback that receives the TileData of a clicked tile.
 */
package com.ixreto.memorypuzzle.listener;

import com.ixreto.memorypuzzle.TileData;

public interface TileListener {

    void onTileClicked(TileData tileData);

}
