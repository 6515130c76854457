/*
 * Item decoration that gives each row left, top and right offsets chosen by its view type, and no
 * bottom offset.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect.set takes left, top, right and bottom, so sixteenthDensityPixel is the left
        // offset, eightDensityPixel the top and twoDensityPixel the right, whatever their names
        // suggest.
        int sixteenthDensityPixel = 0;
        int twoDensityPixel = 0;
        int eightDensityPixel = 0;
        int type = parent.getChildViewHolder(view).getItemViewType();
        // The double negation is true for types 1013, 1014 and 1015, which get only a 16 dp top
        // offset.
        if (!(type != 1013 && type != 1014 && type != 1015)) {
            eightDensityPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, TorlanixApplication.getAppResources().getDisplayMetrics()));
            sixteenthDensityPixel = 0;
            twoDensityPixel = 0;
        }else if (type == 1004) {
            twoDensityPixel = 0;
            sixteenthDensityPixel = 0;
            eightDensityPixel = 0;
        }else if (type == 1012) {
            twoDensityPixel = 0;
            sixteenthDensityPixel = 0;
            eightDensityPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, TorlanixApplication.getAppResources().getDisplayMetrics()));
        }else if (type == 1003) {
            twoDensityPixel = 0;
            sixteenthDensityPixel = 0;
            eightDensityPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, TorlanixApplication.getAppResources().getDisplayMetrics()));
        }else if (type != 1008) {
            if (type == 1009) {
                twoDensityPixel = 0;
                sixteenthDensityPixel = 0;
                eightDensityPixel = 0;
            } else {
                // Every other type gets 2 dp left and right and 8 dp on top; at density 2.0 that
                // is 4 px, 4 px and 16 px.
                sixteenthDensityPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, TorlanixApplication.getAppResources().getDisplayMetrics()));
                twoDensityPixel = sixteenthDensityPixel;
                eightDensityPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, TorlanixApplication.getAppResources().getDisplayMetrics()));
            }
        } else {
            twoDensityPixel = 0;
            sixteenthDensityPixel = 0;
            eightDensityPixel = 0;
        }
        outRect.set(sixteenthDensityPixel, eightDensityPixel, twoDensityPixel, 0);
    }
}
