package com.ixreto.memorypuzzle.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A square RecyclerView, as large as the space it gets allows, that lays its tiles out in a
 * square grid: 36 tiles 6x6, 16 tiles 4x4.
 */
public class SquareRecyclerView extends RecyclerView {

    public SquareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setLayoutManager(new GridLayoutManager(getContext(), (int) Math.ceil(Math.sqrt(adapter.getItemCount()))));
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = Math.min(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        int square = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }

}
