/*
 * Keeps the caption under the cover flow in step with the selected cover. Each selection shows and
 * refreshes the title and description text and reapplies the reflection images, the same steps the
 * loader runs for the initial middle item.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.view.View;
import android.widget.AdapterView;

class MoviesItemSelectedListener implements
        AdapterView.OnItemSelectedListener {
    private MoviesDataLoader loader;

    MoviesItemSelectedListener(MoviesDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        loader.activity.titleView3.setVisibility(View.VISIBLE);
        loader.activity.titleView3.setText(loader.activity.getTitleAt(position));
        loader.activity.applyReflection(loader.activity.coverImage, loader.activity.detailLayout, loader.activity.titleView3);
        loader.activity.subtitleView.setVisibility(View.VISIBLE);
        loader.activity.subtitleView.setText(loader.activity.describeItem(position));
        loader.activity.applyReflection(loader.activity.reflectionImage, loader.activity.imageLayout, loader.activity.subtitleView);
    }

    /**
     * When the selection is cleared, the last caption stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
