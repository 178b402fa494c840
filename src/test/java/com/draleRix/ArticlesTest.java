/*
 * Walks the case, law and news screens against the server's data. It checks the extras each
 * category button sends, paging, keyword search, article text and failed fetches. Some tests stop
 * the shared server to force a failure and restart it in finally, so later tests in the class
 * still have one. Splash.dialog is static and shared, so tests that check it is hidden show it
 * first.
 */
package com.draleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.StandInServer;

/** Case and law categories, article list, article, search, short list, news. */
public class ArticlesTest extends AppTestBase {

	private static void assertOpensColumn(Activity from, int[] buttons, String[] ids) {
		for (int i = 0; i < buttons.length; i++) {
			// started pops each click's intent before the next click, so buttons[i] is only ever
			// matched with ids[i].
			from.findViewById(buttons[i]).performClick();
			Intent list = started(from, CaseList.class);
			assertEquals(ids[i], list.getStringExtra("id"));
			// Every column opens on its first page.
			assertEquals("1", list.getStringExtra("pageNum"));
		}
	}

	@Test
	public void caseCategoriesOpenTheirColumns() throws Exception {
		Activity cases = click(launch(), R.id.imageButton2, Case.class);
		assertOpensColumn(cases, new int[] { R.id.homeButton, R.id.workButton, R.id.houseButton, R.id.debtButton,
				R.id.trafficButton, R.id.hurtButton, R.id.companyButton }, new String[] { "214086868", "214086869",
				"214086870", "214086874", "214086872", "214086875", "214086864" });
	}

	@Test
	public void lawCategoriesOpenTheirColumns() throws Exception {
		Activity laws = click(launch(), R.id.imageButton5, Law.class);
		assertOpensColumn(laws, new int[] { R.id.countryButton, R.id.administrationButton, R.id.justiceButton,
				R.id.departmentButton, R.id.fileButton, R.id.zoneButton, R.id.governmentButton, R.id.unscrambleButton },
				new String[] { "214086898", "214086899", "214086900", "214086901", "214086902", "214086903",
						"214087336", "214087337" });
	}

	@Test
	public void articleListPagesThroughAColumn() throws Exception {
		Activity cases = click(launch(), R.id.imageButton2, Case.class);
		Activity page1 = click(cases, R.id.homeButton, CaseList.class);
		// Fifteen articles over three pages; the third page shows 末页 instead of a page count.
		assertEquals("第1页 共15条", text(page1, R.id.widget50));
		// Long titles are cut short and end in two dots.
		assertEquals("离婚后子女抚养费的确定：法院如何认..", row(page1, 0));
		assertEquals("夫妻共同财产的分割", row(page1, 1));
		assertEquals("家庭暴力中的人身保护令", row(page1, 6));
		assertEquals(8, count(page1));
		// On page 1, previous stays on page 1 rather than going to 0.
		page1.findViewById(R.id.previous).performClick();
		assertEquals("1", started(page1, CaseList.class).getStringExtra("pageNum"));
		Activity page2 = click(page1, R.id.next, CaseList.class);
		assertEquals("第2页 共15条", text(page2, R.id.widget50));
		assertEquals("离婚冷静期的适用", row(page2, 0));
		Activity page3 = click(page2, R.id.next, CaseList.class);
		assertEquals("末页", text(page3, R.id.widget50));
		assertEquals("离婚损害赔偿", row(page3, 0));
		// On the last page, next reopens page 3.
		page3.findViewById(R.id.next).performClick();
		assertEquals("3", started(page3, CaseList.class).getStringExtra("pageNum"));
		// cancel closes the list without starting another one.
		page3.findViewById(R.id.cancel).performClick();
		assertTrue(page3.isFinishing());
	}

	@Test
	public void failedListFetchHidesTheDialog() throws Exception {
		Activity cases = click(launch(), R.id.imageButton2, Case.class);
		// Shown first so the assertion below proves that the failed fetch hid it.
		Splash.dialog.show();
		// With the server down, the list's fetch fails during setup.
		server.stop();
		try {
			Robolectric.buildActivity(CaseList.class, new Intent().putExtra("id", "214086868").putExtra("pageNum", "1")).setup();
		} finally {
			// Restored even if setup throws, so later tests and stopServer have a running server.
			server = StandInServer.startAsProxy(StandInServer.DATA);
		}
		assertFalse(Splash.dialog.isShowing());
	}

	@Test
	public void articleListSearchesAndShowsEmptyColumns() throws Exception {
		Activity cases = click(launch(), R.id.imageButton2, Case.class);
		Activity list = click(cases, R.id.homeButton, CaseList.class);
		((TextView) list.findViewById(R.id.widget37)).setText("离婚");
		Activity found = click(list, R.id.search, CaseList.class);
		// The typed keyword travels in the intent already percent-encoded as UTF-8.
		assertEquals("%E7%A6%BB%E5%A9%9A", found.getIntent().getStringExtra("keyword"));
		assertEquals("离婚后子女抚养费的确定：法院如何认..", row(found, 0));
		assertEquals("离婚冷静期的适用", row(found, 1));
		// companyButton's column has no articles, so the list shows a single message row.
		Activity empty = click(cases, R.id.companyButton, CaseList.class);
		assertEquals("抱歉！尚无相关信息。。", row(empty, 0));
		empty.findViewById(R.id.next).performClick();
		// With no articles, next stays on page 1.
		assertEquals("1", started(empty, CaseList.class).getStringExtra("pageNum"));
	}

	@Test
	public void articleShowsTitleAndContentWithUnixLineEnds() throws Exception {
		Activity cases = click(launch(), R.id.imageButton2, Case.class);
		Activity list = click(cases, R.id.homeButton, CaseList.class);
		Activity article = clickRow(list, 1, CaseContent.class);
		// The title is indented with two full-width spaces, and lines are joined with \n only,
		// never \r\n.
		assertEquals("　　夫妻共同财产的分割\n案情：原告与被告因夫妻共同财产的分割发生争议。\n法院认为：应当依法保护妇女、儿童的合法权益。"
				+ "\n判决：支持原告的部分诉讼请求。", text(article, R.id.casecontent));
		// The loading dialog is hidden once the article is shown.
		assertFalse(Splash.dialog.isShowing());
		// Menu item 0 closes the article.
		shadowOf(article).clickMenuItem(0);
		assertTrue(article.isFinishing());
	}

	@Test
	public void failedArticleFetchLeavesScreenEmptyAndHidesDialog() throws Exception {
		Activity cases = click(launch(), R.id.imageButton2, Case.class);
		Splash.dialog.show();
		// No article has id 1 in the server's data, so the fetch fails.
		Intent missing = new Intent(cases, CaseContent.class).putExtra("id", "1");
		Activity article = Robolectric.buildActivity(CaseContent.class, missing).setup().get();
		// No content view was set, so the text view is absent, yet the dialog is still hidden.
		assertNull(article.findViewById(R.id.casecontent));
		assertFalse(Splash.dialog.isShowing());
	}

	@Test
	public void searchScreenOpensListWithEncodedKeyword() throws Exception {
		Intent start = new Intent().putExtra("id", "214086868");
		Activity search = Robolectric.buildActivity(Search.class, start).setup().get();
		((TextView) search.findViewById(R.id.widget28)).setText("离婚 财产");
		search.findViewById(R.id.widget29).performClick();
		Intent list = started(search, CaseList.class);
		// Form encoding turns the space into + and each character into its percent-encoded UTF-8
		// bytes; the column id and page 1 pass through unchanged.
		assertEquals("%E7%A6%BB%E5%A9%9A+%E8%B4%A2%E4%BA%A7", list.getStringExtra("keyword"));
		assertEquals("214086868", list.getStringExtra("id"));
		assertEquals("1", list.getStringExtra("pageNum"));
	}

	@Test
	public void shortListShowsSevenArticlesAndOpensOne() throws Exception {
		Intent start = new Intent().putExtra("id", "214086898").putExtra("pageNum", "2");
		// LawList is built directly with its extras; its second page holds the 2 articles left
		// after the 7 on the first.
		Activity page2 = Robolectric.buildActivity(LawList.class, start).setup().get();
		assertEquals(2, count(page2));
		start.putExtra("pageNum", "1");
		Activity page1 = Robolectric.buildActivity(LawList.class, start).setup().get();
		assertEquals(7, count(page1));
		// No launch ran in this test, so Splash.dialog is taken from this screen before the row
		// click.
		dialogFrom(page1);
		((ListView) page1.findViewById(R.id.ListView01)).performItemClick(null, 1, 0);
		// The row opens CaseContent with that article's id.
		assertEquals("900025", started(page1, CaseContent.class).getStringExtra("id"));
	}

	@Test
	public void newsListPagesSearchesAndOpensAnArticle() throws Exception {
		Activity news = click(launch(), R.id.imageButton9, LawnousList.class);
		assertEquals("第1页 共15条", text(news, R.id.widget50));
		assertEquals("最高法发布劳动争议典型案例", row(news, 0));
		assertEquals("全国法院审结案件数量上升", row(news, 6));
		Activity page2 = click(news, R.id.next, LawnousList.class);
		assertEquals("第2页 共15条", text(page2, R.id.widget50));
		assertEquals("末页", text(click(page2, R.id.next, LawnousList.class), R.id.widget50));
		((TextView) news.findViewById(R.id.widget37)).setText("典型案例");
		Activity found = click(news, R.id.search, LawnousList.class);
		assertEquals("末页", text(found, R.id.widget50));
		assertEquals("最高法发布劳动争议典型案例", row(found, 0));
		// Rows on the first page still open articles after later pages were started.
		Activity article = clickRow(news, 2, LawnousContent.class);
		assertEquals("　　多地开展法律援助进社区活动\n本报讯：多地开展法律援助进社区活动。\n详细内容请关注后续报道。",
				text(article, R.id.casecontent));
		shadowOf(article).clickMenuItem(0);
		assertTrue(article.isFinishing());
	}
}
