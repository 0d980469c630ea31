/*
 * Shows one remote image full screen and lets the user save it to external storage. onCreate reads
 * the "url" extra into imageUrl, shows the loading layout and loads the image into imageView. The
 * right button calls saveImage, which downloads the image again through downloadBitmap on a
 * background thread. Back on the main thread it checks the saved-url list in the "image"
 * preferences and the storage state, and then saveBitmap writes a JPEG. The preferences and their
 * editor, opened in onCreate, are shared by every save.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.listener.ImageShownListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class ShowBigImageActivity extends BaseActivity
{
  private ImageView imageView;
  private LinearLayout loadingLayout;
  private String imageName;
  private String imageUrl;
  private SharedPreferences prefs;
  private SharedPreferences.Editor prefsEditor;

  private void saveImage()
  {
    // Set on each tap, before the download starts, so each save gets a new file name from the
    // current millisecond count.
    this.imageName = (""+System.currentTimeMillis());
    // comma-separated list of image urls already saved
    final String savedUrls = this.prefs.getString("url", "");
    // The download runs off the main thread; the checks and the save follow back on it.
    new AsyncTask<Void, Void, Bitmap>()
    {
      @Override
      protected Bitmap doInBackground(Void... params)
      {
        return downloadBitmap(imageUrl);
      }

      @Override
      protected void onPostExecute(Bitmap bitmap)
      {
        if (bitmap != null)
        {
          // This is a substring test on the joined list, so any stored text that contains imageUrl
          // counts as already saved.
          if (savedUrls.contains(imageUrl))
          {
            DialogUtil.showTitledMessage(ShowBigImageActivity.this,"提示","该图片已保存！");
            return;
          }
          // "mounted" is the string value of Environment.MEDIA_MOUNTED.
          if (!Environment.getExternalStorageState().equals("mounted"))
          {
            DialogUtil.showTitledMessage(ShowBigImageActivity.this,"提示","对不起，当前SDCard不可用或不存在！");
            
            return;
          }
          // The url is recorded as saved, and success shown, only once the file is written. The
          // saved URLs are kept as one string, each followed by a comma, for example "u1,u2,".
          if (saveBitmap(bitmap, imageName))
          {
            prefsEditor.putString("url", savedUrls + imageUrl + ",");
            // commit writes synchronously, so the list is on disk before the success dialog
            // appears.
            prefsEditor.commit();
            DialogUtil.showTitledMessage(ShowBigImageActivity.this,"提示","保存图片成功！");
          }
        }
      }
    }.execute();
  }

  /**
   * Returns false for a null bitmap, an I/O failure, or too little space (which shows a dialog).
   */
  private boolean saveBitmap(Bitmap bitmap, String name)
  {
    if (bitmap != null)
    {
      File storageRoot = Environment.getExternalStorageDirectory();
      String folder = storageRoot + "/示例理财图片/";
      ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytesOut);
      byte[] bytes = bytesOut.toByteArray();
      System.out.println(getAvailableBytes(storageRoot.toString()) + "---------------------");
      // Free space is compared against the compressed JPEG size. With 4096-byte blocks and 10 of
      // them free, 40960 bytes are available, so a 50000-byte image is refused with a dialog.
      if (getAvailableBytes(storageRoot.toString()) > bytes.length)
      {
        FileOutputStream out;
        try
        {
          File folderFile = new File(folder);
          // mkdir creates only the last folder; its parent is the storage root itself.
          if (!folderFile.exists())
            folderFile.mkdir();
          String path = folder + name + ".jpg";
          File file = new File(path);
          if (!file.exists())
          {
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(bytes, 0, bytes.length);
            out.flush();
            out.close();
          }
          else
          {
        	  // An existing file is left as it is; the method still goes on to return true, so
        	  // saveImage records the url.
        	  DialogUtil.showTitledMessage(this,"提示","该图片已保存！");
          }
        }
        catch (Exception e)
        {
          return false;
        }
        try
        {
          bytesOut.close();
          // The bitmap is recycled here after a write, so a caller must not draw it afterwards.
          if (!bitmap.isRecycled())
            bitmap.recycle();
        }
        catch (IOException e)
        {
          return false;
        }
        
      }
      else
      {
    	  DialogUtil.showTitledMessage(this,"提示","SDCard剩余空间不足！");
    	  return false;
      }
      return true;
    }
    
    return false;
  
  }

  private long getAvailableBytes(String path)
  {
    
    	StatFs statFs = new StatFs(path);
    	long blockSize = statFs.getBlockSize();
    	long availableBlocks = statFs.getAvailableBlocks();
    	// Both factors are long, so the product cannot overflow int: 4096-byte blocks times 600000
    	// free blocks gives 2457600000 bytes.
    	return blockSize * availableBlocks;
    
  }

  /**
   * Returns null when the server sends no length (-1), when decoding fails, or on any exception.
   * An exception also shows a dialog, on the main thread.
   */
  public Bitmap downloadBitmap(String url)
  {
    int total = 0;
    Bitmap bitmap = null;
    
    try
    {
      URLConnection connection = new URL(url).openConnection();
      int length = connection.getContentLength();
      InputStream in = connection.getInputStream();
      try
      {
      // only read the body when the server reports its length
      if (length != -1)
      {
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        while (total < length)
        {
          // Each read asks for at most the bytes still missing: for a length of 5000 it asks for
          // 2048, then 2048, then 904.
          int count = in.read(buffer, 0, Math.min(buffer.length, length - total));
          // A stream that ends early stops the loop, and the partial bytes are still handed to the
          // decoder.
          if (count <= 0)
            break;
          bytesOut.write(buffer, 0, count);
          total += count;
        }
        byte[] bytes = bytesOut.toByteArray();
        
        try{
          return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }catch(Throwable th){
    	  JsonUtils.logError(JsonUtils.getStackTraceString(th));
    	  return bitmap;
        }
      }
      }
      finally
      {
        in.close();
      }
     
    }
    catch (Exception e)
    {
      // saveImage downloads off the main thread, so the dialog is shown back on it.
      runOnUiThread(new Runnable()
      {
        public void run()
        {
          DialogUtil.showTitledMessage(ShowBigImageActivity.this,"提示","获取图片失败！");
        }
      });
    }
    return bitmap;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
   // Unlike SendMessageActivity, clicks here never reach super.onClick.
   case R.id.btn_left:
        finish();
        break;
    case R.id.btn_right:
      saveImage();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getRightButton().setBackgroundResource(2130838062);
    getLeftButton().setBackgroundResource(2130838062);
    setLeftButtonText("返回");
    setRightButtonText("保存");
    this.prefs = getSharedPreferences("image", Context.MODE_PRIVATE);
    this.prefsEditor = this.prefs.edit();
    this.imageView = ((ImageView)findViewById(2131428743));
    this.loadingLayout = ((LinearLayout)findViewById(2131427603));
    this.imageUrl = getIntent().getStringExtra("url");
    System.out.println(this.imageUrl);
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.imageView.addOnLayoutChangeListener(new ImageShownListener(this.loadingLayout));
    JsonUtils.loadImage(new HashMap(), this.imageView, this.imageUrl);
  }
}
