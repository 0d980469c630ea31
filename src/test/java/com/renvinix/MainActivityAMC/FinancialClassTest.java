package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.follow;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.openFromHome;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.page;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FinancialClass.CartoonActivity;
import com.renvinix.MainActivityAMC.FinancialClass.CartoonDetailActivity;
import com.renvinix.MainActivityAMC.FinancialClass.CartoonHelpActivity;
import com.renvinix.MainActivityAMC.FinancialClass.CartoonTemplateActivity;
import com.renvinix.MainActivityAMC.FinancialClass.FinancialClassActivity;
import com.renvinix.MainActivityAMC.FinancialClass.KnowledgeActivity;
import com.renvinix.MainActivityAMC.FinancialClass.KnowledgeDetailCharActivity;
import com.renvinix.MainActivityAMC.FinancialClass.KnowledgeQueryActivity;
import com.renvinix.MainActivityAMC.FinancialClass.KnowledgeQueryDetailActivity;
import com.renvinix.MainActivityAMC.FinancialClass.KnowledgeTemplateActivity;
import com.renvinix.MainActivityAMC.FinancialClass.MovieDetailActivity;
import com.renvinix.MainActivityAMC.FinancialClass.MoviesActivity;
import com.renvinix.MainActivityAMC.FinancialClass.SpeculationDetailActivity;
import com.renvinix.MainActivityAMC.FinancialClass.SpeculationDetailWebActivity;
import com.renvinix.MainActivityAMC.FinancialClass.SpeculationTemplateActivity;
import com.renvinix.MainActivityAMC.FinancialClass.StoryActivity;
import com.renvinix.MainActivityAMC.FinancialClass.StoryDetailActivity;
import com.renvinix.db.RenviNixDao;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The financial class from today AMC's top bar: knowledge and trading guide, keyword search,
 * investment manual, investors' stories, comics and short films.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FinancialClassTest.ChildActivity.class, FinancialClassTest.ChildActivityGroup.class})
public class FinancialClassTest {

	/**
	 * Robolectric's activity shadow answers getParent() only from its own field, which nothing sets
	 * for the windows an ActivityGroup starts; these screens ask their group for views and
	 * contexts, so the parent the framework attached is given instead.
	 */
	@Implements(Activity.class)
	public static class ChildActivity extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			return super.getParent() != null ? super.getParent() : ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	/** Groups take the same shadow (their own one would also hide the group's current window). */
	@Implements(ActivityGroup.class)
	public static class ChildActivityGroup extends ChildActivity {
	}

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		KnowledgeActivity.fundKnowledgeId = null;
		KnowledgeActivity.tradeGuideId = null;
	}

	/** Home, today AMC, its 理财课堂 button, then one of the class's sections. */
	static <T extends Activity> T openSection(int button, Class<T> expected) {
		ActivityGroup group = openFromHome(R.id.main_fund_todayamc, TodayAmcGroupActivity.class);
		group.findViewById(R.id.todayamc_class).performClick();
		FinancialClassActivity hub = (FinancialClassActivity) group.getLocalActivityManager()
				.getActivity(FinancialClassActivity.class.getName());
		hub.findViewById(button).performClick();
		return follow(hub, expected);
	}

	/** Waits until the list holds rows, then gives the title of each. */
	static String titles(final ListView list, String key) throws Exception {
		waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			all.append(i == 0 ? "" : ",").append(((HashMap<?, ?>) list.getAdapter().getItem(i)).get(key));
		}
		return all.toString();
	}

	static void tap(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		list.performItemClick(view, row, row);
	}

	/** The view under `root` showing exactly `text`. */
	static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void knowledgeByCategoryAndTradingGuideArticleKeptAsFavourite() throws Exception {
		KnowledgeTemplateActivity tabs = openSection(R.id.btn_amc_knowledge, KnowledgeTemplateActivity.class);
		KnowledgeActivity knowledge = (KnowledgeActivity) tabs.getLocalActivityManager().getActivity("0");
		ListView list = (ListView) knowledge.findViewById(R.id.knowledge_list_view);
		assertEquals("基金知识", text(knowledge, R.id.title));
		assertEquals("什么是基金,基金净值", titles(list, "title"));
		find(knowledge.findViewById(R.id.knowledge_tab_scroll_view), "基金分类").performClick();
		waitUntil("category 02", () -> "货币市场基金,债券型基金".equals(titles(list, "title")));

		tabs.findViewById(R.id.step21startonged3).performClick();
		KnowledgeActivity guide = (KnowledgeActivity) tabs.getLocalActivityManager().getActivity("1");
		ListView guideList = (ListView) guide.findViewById(R.id.knowledge_list_view);
		assertEquals("网上开户", titles(guideList, "title"));
		find(guide.findViewById(R.id.knowledge_tab_scroll_view), "申购赎回").performClick();
		waitUntil("category 12", () -> "申购与赎回,基金定投".equals(titles(guideList, "title")));
		tap(guideList, 0);
		KnowledgeDetailCharActivity article = (KnowledgeDetailCharActivity) tabs.getLocalActivityManager().getActivity("112");
		String html = page((WebView) article.findViewById(R.id.knowledge_detail_webview));
		assertTrue(html, html.contains("T+1日确认份额"));

		article.getRightButton().performClick();
		AlertDialog kept = waitForDialog();
		assertEquals("收藏成功", message(kept));
		press(kept, DialogInterface.BUTTON_POSITIVE);
		article.getRightButton().performClick();
		assertEquals("已收藏过该内容", message(waitForDialog()));
		// the left button, named after the tab, brings its list back
		article.getLeftButton().performClick();
		assertEquals(guide.getWindow().getDecorView(), ((ViewGroup) tabs.findViewById(R.id.route_container)).getChildAt(0));

		CollectionActivity favourites = openFromHome(R.id.main_fund_collection, CollectionActivity.class);
		ListView rows = (ListView) favourites.findViewById(R.id.collection_listView);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("申购与赎回", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.title)).getText().toString());
		assertEquals(1, new RenviNixDao(RuntimeEnvironment.getApplication()).queryAll().size());
	}

	static KnowledgeQueryActivity openSearch() throws Exception {
		KnowledgeTemplateActivity tabs = openSection(R.id.btn_amc_knowledge, KnowledgeTemplateActivity.class);
		tabs.findViewById(R.id.step21startonged3).performClick();
		KnowledgeActivity guide = (KnowledgeActivity) tabs.getLocalActivityManager().getActivity("1");
		guide.findViewById(R.id.btn_right).performClick();
		return follow(guide, KnowledgeQueryActivity.class);
	}

	@Test
	public void searchFindsTheGuideArticlesHoldingTheWordInTitleOrText() throws Exception {
		KnowledgeQueryActivity search = openSearch();
		ListView results = (ListView) search.findViewById(R.id.result_list);
		((TextView) search.findViewById(R.id.query_keyword_edit)).setText("申购");
		assertEquals("申购与赎回,基金定投", titles(results, "title"));
		assertEquals(View.VISIBLE, search.findViewById(R.id.clear_button).getVisibility());

		tap(results, 1);
		KnowledgeQueryDetailActivity article = follow(search, KnowledgeQueryDetailActivity.class);
		String html = page((WebView) article.findViewById(R.id.knowledge_detail_webview));
		assertTrue(html, html.contains("定投按约定日期自动扣款申购"));
	}

	@Test
	public void aBlankKeywordIsRefusedAndAWordNoArticleHoldsGetsTheServersWord() throws Exception {
		KnowledgeQueryActivity search = openSearch();
		TextView field = (TextView) search.findViewById(R.id.query_keyword_edit);
		field.setText("  ");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("搜索关键字不能为空，请重新输入", message(waitForDialog()));
		assertEquals(View.GONE, search.findViewById(R.id.result_list).getVisibility());

		field.setText("黄金");
		waitUntil("the reply", () -> message(waitForDialog()).startsWith("没有找到"));
		assertEquals("没有找到含“黄金”的内容", message(waitForDialog()));
		int shown = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			shown += d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("没有找到") ? 1 : 0;
		}
		assertEquals("the server's word is shown once", 1, shown);
	}

	@Test
	public void manualPagesOpenAChapter() throws Exception {
		SpeculationTemplateActivity tabs = openSection(R.id.btn_amc_speculation, SpeculationTemplateActivity.class);
		final SpeculationDetailActivity manual = (SpeculationDetailActivity) tabs.getLocalActivityManager().getActivity("0");
		ListView chapters = (ListView) manual.findViewById(R.id.step40list1);
		assertEquals("第一章 认识风险,第二章 看懂费率,第三章 分散投资,第四章 长期持有,第五章 关注净值", titles(chapters, "title"));
		assertEquals("共2页", text(manual, R.id.step40pageCount));
		manual.findViewById(R.id.step40paging_nextbtn).performClick();
		waitUntil("page 2", () -> "第2页".equals(text(manual, R.id.step40pageNumber)));
		assertEquals("第六章 分红方式,第七章 转换业务", titles(chapters, "title"));

		tap(chapters, 1);
		String url = (String) ((HashMap<?, ?>) chapters.getAdapter().getItem(1)).get("url");
		SpeculationDetailWebActivity chapter = (SpeculationDetailWebActivity) tabs.getLocalActivityManager().getActivity(url);
		String html = page((WebView) chapter.findViewById(R.id.step41webView1));
		assertTrue(html, html.contains("转换费通常低于先赎后买"));
		chapter.getLeftButton().performClick();
		assertEquals(manual.getWindow().getDecorView(), ((ViewGroup) tabs.findViewById(R.id.id_contentLayout)).getChildAt(0));
	}

	@Test
	public void theSkillsTabOfAManualBuiltAnewOverAnOpenChapterShowsItsList() throws Exception {
		SpeculationTemplateActivity tabs = openSection(R.id.btn_amc_speculation, SpeculationTemplateActivity.class);
		tabs.findViewById(R.id.id_investSkills).performClick();
		ListView chapters = (ListView) tabs.getLocalActivityManager().getActivity("1").findViewById(R.id.step40list1);
		assertEquals("技巧一 定投微笑曲线,技巧二 止盈", titles(chapters, "title"));
		tap(chapters, 0);
		// the system builds the screen anew while the chapter is open (the phone turned): it starts on the tips
		SpeculationTemplateActivity turned = Robolectric.buildActivity(SpeculationTemplateActivity.class, tabs.getIntent()).setup().get();
		turned.findViewById(R.id.id_investSkills).performClick();
		ListView list = (ListView) turned.getLocalActivityManager().getCurrentActivity().findViewById(R.id.step40list1);
		assertEquals("技巧一 定投微笑曲线,技巧二 止盈", titles(list, "title"));
	}

	@Test
	public void storiesPageOpenAStoryAndKeepItAsFavourite() throws Exception {
		final StoryActivity stories = openSection(R.id.btn_amc_story, StoryActivity.class);
		ListView list = (ListView) stories.findViewById(R.id.id_storyListView);
		assertEquals(5, titles(list, "title").split(",").length);
		assertEquals("共2页", text(stories, R.id.id_totalPageNo));
		stories.findViewById(R.id.id_nextPageButton).performClick();
		waitUntil("page 2", () -> "第2页".equals(text(stories, R.id.id_currentPageNo)));
		assertEquals("分红再投资的力量", titles(list, "title"));

		tap(list, 0);
		StoryDetailActivity story = follow(stories, StoryDetailActivity.class);
		assertTrue(page((WebView) story.findViewById(R.id.id_story_content)).contains("二十年后份额翻了三倍"));
		story.getRightButton().performClick();
		assertEquals("收藏成功", message(waitForDialog()));
		assertEquals("分红再投资的力量", new RenviNixDao(RuntimeEnvironment.getApplication()).queryAll().get(0).get("title"));
	}

	static boolean shows(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
	}

	@Test
	public void comicsOpenFrameByFrameAreKeptAsFavouriteAndHaveAHelpPage() throws Exception {
		CartoonTemplateActivity tabs = openSection(R.id.btn_amc_cartoon, CartoonTemplateActivity.class);
		CartoonActivity catalog = (CartoonActivity) tabs.getLocalActivityManager().getActivity("mulu");
		ListView list = (ListView) catalog.findViewById(R.id.cartoonListView);
		assertEquals("基金是什么,定投的故事,风险与收益", titles(list, "title"));

		tap(list, 1);
		CartoonDetailActivity comic = (CartoonDetailActivity) tabs.getLocalActivityManager().getActivity("402");
		final ImageView picture = (ImageView) comic.findViewById(R.id.pageImage);
		// loading a frame first clears the view to a BitmapDrawable without a bitmap
		waitUntil("the frame", () -> shows(picture));
		assertEquals("定投的故事", comic.getTitleText());
		comic.findViewById(R.id.nextButton).performClick();
		assertEquals("风险与收益", text(comic, R.id.tv_activity_title));
		comic.getRightButton().performClick();
		assertEquals("收藏成功", message(waitForDialog()));
		assertEquals("403", new RenviNixDao(RuntimeEnvironment.getApplication()).listInfoIds().get(0));
		// the saved frame reopens from the favourites as a picture
		CollectionActivity favourites = openFromHome(R.id.main_fund_collection, CollectionActivity.class);
		ListView rows = (ListView) favourites.findViewById(R.id.collection_listView);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		View shown = ((ViewGroup) follow(favourites, CollectionDetailActivity.class).findViewById(R.id.webViewContainer)).getChildAt(0);
		assertTrue(shown.toString(), shown instanceof ScrollView);
		final ImageView saved = (ImageView) ((ScrollView) shown).getChildAt(0);
		waitUntil("the saved frame", () -> shows(saved));

		tabs.findViewById(R.id.btn_amc_cartoon_help).performClick();
		CartoonHelpActivity help = (CartoonHelpActivity) tabs.getLocalActivityManager().getActivity("help");
		assertEquals("帮助", help.getTitleText());
		assertTrue(find(help.getContentView(), help.getString(R.string.cartoon_help)) != null);
	}

	@Test
	public void filmsShowTheirCoversAndPlayTheServersVideo() throws Exception {
		MoviesActivity films = openSection(R.id.btn_amc_movies, MoviesActivity.class);
		final Gallery covers = (Gallery) films.findViewById(R.id.coverview1);
		waitUntil("covers", () -> covers.getAdapter() != null);
		assertEquals(3, covers.getAdapter().getCount());
		// the middle film is selected first
		assertEquals("定投计划怎么做", text(films, R.id.step7txlm));
		assertTrue(text(films, R.id.step7txini), text(films, R.id.step7txini).startsWith("片长：00:02"));

		covers.performItemClick(covers.getChildAt(0), 0, 0);
		MovieDetailActivity film = follow(films, MovieDetailActivity.class);
		assertEquals("基金入门三分钟", film.getTitleText());
		VideoView video = (VideoView) film.findViewById(R.id.MainScreen);
		String url = shadowOf(video).getVideoURIString();
		assertTrue(url, url.endsWith("/video.hx?id=501"));
		try (InputStream in = new URL(url).openStream()) {
			byte[] head = in.readNBytes(12);
			assertEquals("ftyp", new String(head, 4, 4, StandardCharsets.US_ASCII));
		}
		// the player that the prepared video hands to the screen, which starts it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(url);
		player.prepare();
		shadowOf(video).getOnPreparedListener().onPrepared(player);
		assertTrue(player.isPlaying());
		assertEquals(View.GONE, film.findViewById(R.id.movieDetailInfo).getVisibility());
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals("完成", film.getLeftButton().getText().toString());
	}
}
