package com.renvinix.net;

import static com.renvinix.AppTesting.waitForDialog;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.CollectionDetailActivity;
import com.renvinix.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

	@Test
	public void aPageWhoseServerDoesNotAnswerShowsTheFailureDialog() throws Exception {
		int closedPort;
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionDetailActivity.class);
		intent.putExtra("url", "http://localhost:" + closedPort + "/amcpro/getNewsDetail.hx?newsid=1&model=light");
		intent.putExtra("title", "标题");
		intent.putExtra("isNews", "isNews");
		Robolectric.buildActivity(CollectionDetailActivity.class, intent).setup();

		AlertDialog dialog = waitForDialog();
		TextView text = (TextView) dialog.findViewById(R.id.customdialogtxt);
		assertTrue(text.getText().toString(), text.getText().toString().contains("获取数据失败"));
	}
}
