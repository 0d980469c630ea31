/*
 * Shows the custom_dialog layout when created; its click handler takes no action for any view.
 */
package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 自定义对话框Activity
 */
public class CustomDialogActivity extends Activity implements View.OnClickListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.custom_dialog);
  }


@Override
public void onClick(View v) {
	
}

}
