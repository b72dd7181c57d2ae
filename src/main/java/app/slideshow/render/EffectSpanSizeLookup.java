/*
 * Sets how many grid spans each effect store item takes, chosen by the adapter's view type for
 * that position.
 */
package app.slideshow.render;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alsadex.with.music.activitiess.EffectStoreActivity;

public class EffectSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final EffectStoreActivity activity;
        public EffectSpanSizeLookup(EffectStoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getSpanSize(int position) {
            // View type 0 spans 3 and type 1 spans 1, so three type-1 items fit where one type-0
            // item does; any other type returns -1.
            switch (activity.adapter.getItemViewType(position)) {
                case 0:
                    return 3;
                case 1:
                    return 1;
                default:
                    return -1;
            }
        }
    }
