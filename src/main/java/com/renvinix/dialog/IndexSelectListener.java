/*
 * Dialog click handler that writes its fixed index into the shared static DialogUtil.result,
 * ignoring which item was actually clicked.
 */
package com.renvinix.dialog;

import android.content.DialogInterface;

/**
 * 点击时记录选中的索引
 *
 */
class IndexSelectListener implements DialogInterface.OnClickListener {

  final DialogUtil owner;

  private int index = 0;

  public IndexSelectListener(DialogUtil owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  public int getIndex(){
    return index;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DialogUtil.result = index;
  }

}
