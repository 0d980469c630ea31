/*
 * Title bar inflated from the notice_bar layout. Its third_button becomes the only right-side
 * view, so right index 0 refers to it.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;

public class NoticeBar extends InfoBarBase {

    private Button actionButton;

    public NoticeBar(Activity activity) {
        super(activity);
        // rootView already exists here because the base constructor inflated it through
        // createContentView.
        actionButton = (Button) rootView.findViewById(R.id.third_button);

        this.addRightView(actionButton);
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.notice_bar, null);
    }

    @Override
    protected TextView createTitleView() {
        return (TextView) rootView.findViewById(R.id.title);
    }

}
