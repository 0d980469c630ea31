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
         // Drops the first three characters before the number; a null value, or one shorter than
         // three characters, is ignored.
         if (data == null || data.toString().length() < 3) {
             return;
         }
         String phoneNum = data.toString().substring(3, data.toString().length());
         PhoneDialogHelper.showCallDialog(v.getContext(), phoneNum);
    }
}
