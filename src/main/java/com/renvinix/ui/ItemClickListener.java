package com.renvinix.ui;

import android.view.View;

import com.renvinix.dialog.PhoneDialogHelper;

class ItemClickListener implements View.OnClickListener {
    final StripedAdapter adapter;
    final Object data;

    ItemClickListener(StripedAdapter adapter, Object obj) {
        this.adapter = adapter;
        this.data = obj;
    }

    @Override
    public void onClick(View v){
         // Drops the first three characters before the number, so the value needs at least three
         // characters or substring throws.
         String phoneNum = data.toString().substring(3, data.toString().length());
         PhoneDialogHelper.showCallDialog(v.getContext(), phoneNum);
    }
}
