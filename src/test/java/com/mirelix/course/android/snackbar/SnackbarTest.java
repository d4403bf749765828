package com.mirelix.course.android.snackbar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.carlos.myslidingmenu.view.COSlidingMenu;
import com.carlos.myslidingmenu.view.COSlidingState;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import snackbarserver.SnackbarServer;

/** Each job of the app, run in Robolectric against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarTest {
  private static final String SAVED = "ذخیره اطلاعات با موفقیت انجام شد";
  private static final String FAILED = "خطا در ذخیره اطلاعات";
  private final PausedExecutorService executor = new PausedExecutorService();
  private SnackbarServer server;

  @Before
  public void setUp() throws Exception {
    server = new SnackbarServer(0);
    proxyTo(server.http);
    ShadowPausedAsyncTask.overrideExecutor(executor);
  }

  @After
  public void tearDown() {
    server.http.stop(0);
  }

  @Test
  public void startOpensLoginAfterSeventeenSeconds() {
    SnackbarfinalActivity splash = Robolectric.buildActivity(SnackbarfinalActivity.class).setup().get();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
    assertNull(next(splash));
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNext(splash, login.class);
  }

  @Test
  public void loginOpensMenu() {
    login screen = start(login.class);
    click(screen.findViewById(R.id.mylaout).findViewById(R.id.button1));
    assertNext(screen, menu.class);
  }

  @Test
  public void menuIconsOpenAndCloseTheirPanels() {
    menu home = start(menu.class);
    COSlidingMenu sliding = home.findViewById(R.id.slidingMenu);
    click(home.findViewById(R.id.ivLeft));
    assertEquals(COSlidingState.SHOWLEFT, sliding.getCurrentUIState());
    click(home.findViewById(R.id.ivLeft));
    assertEquals(COSlidingState.SHOWCENTER, sliding.getCurrentUIState());
    click(home.findViewById(R.id.ivRight));
    assertEquals(COSlidingState.SHOWRIGHT, sliding.getCurrentUIState());
    click(home.findViewById(R.id.ivLeft));
    assertEquals(COSlidingState.SHOWLEFT, sliding.getCurrentUIState());
  }

  @Test
  public void menuButtonsOpenTheirScreens() {
    menu home = start(menu.class);
    int[] buttons = {R.id.button1, R.id.button5, R.id.button6, R.id.button3};
    Class<?>[] screens = {mainactivityfood.class, insertfood.class, insertfactor.class, deletefactorall.class};
    for (int i = 0; i < buttons.length; i++) {
      click(home.findViewById(buttons[i]));
      assertNext(home, screens[i]);
    }
    click(home.findViewById(R.id.button4));
    Intent exit = next(home);
    assertEquals(Intent.ACTION_MAIN, exit.getAction());
    assertTrue(exit.hasCategory(Intent.CATEGORY_HOME));
    assertTrue(exit.getBooleanExtra("EXIT", false));
  }

  @Test
  public void manageFactorsOpensNodataOrTheListAndStaysWhenTheServerIsDown() {
    menu home = start(menu.class);
    click(home.findViewById(R.id.button2));
    assertNext(home, nodata.class);
    get("/insertfactor?name=Ali&tel=0912");
    click(home.findViewById(R.id.button2));
    assertNext(home, mainactivityfactor.class);
    System.setProperty("http.proxyPort", "1");
    click(home.findViewById(R.id.button2));
    assertNull(next(home));
  }

  @Test
  public void foodListShowsGroupedAmountsAndOpensDetails() {
    get("/insertfood?namefood=Pizza&amount=12500");
    get("/insertfood?namefood=Tea&amount=5");
    mainactivityfood list = start(mainactivityfood.class);
    assertEquals(2, list.getListAdapter().getCount());
    View row = row(list, 0);
    assertEquals("1", text(row.findViewById(R.id.textView1)));
    assertEquals("Pizza", text(row.findViewById(R.id.textView2)));
    assertEquals("12,500", text(row.findViewById(R.id.textView3)));
    assertEquals("5", text(row(list, 1).findViewById(R.id.textView3)));
    list.getListView().performItemClick(null, 1, 1);
    assertEquals("2", assertNext(list, joziatfood.class).getStringExtra("key_food"));
    click(list.findViewById(R.id.back));
    assertNext(list, menu.class);
    assertTrue(list.isFinishing());
  }

  @Test
  public void foodDetailsShowTheFood() {
    get("/insertfood?namefood=Pizza&amount=12500");
    joziatfood details = start(joziatfood.class, "key_food", "1");
    assertEquals("Pizza", text(details.findViewById(R.id.textView1)));
    assertEquals("12,500", text(details.findViewById(R.id.textView2)));
  }

  @Test
  public void insertFoodNeedsBothFieldsAndStoresTheFood() {
    insertfood screen = start(insertfood.class);
    ((EditText) screen.findViewById(R.id.editText1)).setText("Pizza");
    click(screen.findViewById(R.id.button2));
    assertEquals("ورود نام غذا و قیمت الزامی است", ShadowToast.getTextOfLatestToast());
    EditText amount = screen.findViewById(R.id.editText2);
    amount.setText("many");
    click(screen.findViewById(R.id.button2));
    assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    amount.setText("12500");
    click(screen.findViewById(R.id.button2));
    assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    assertEquals(1, get("/listfood").length());
  }

  @Test
  public void insertFactorStoresItTextsItsIdAndClears() {
    insertfactor screen = start(insertfactor.class);
    EditText name = screen.findViewById(R.id.EditText01);
    name.setText("Ali");
    click(screen.findViewById(R.id.imageButton1));
    assertEquals("ورود نام  و شماره تماس الزامی است", ShadowToast.getTextOfLatestToast());
    ((EditText) screen.findViewById(R.id.EditText02)).setText("0912");
    click(screen.findViewById(R.id.imageButton1));
    assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    assertEquals("0912", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    assertEquals("1", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    assertEquals(1, get("/listfactor").length());
    name.setText("Reza");
    click(screen.findViewById(R.id.imageButton2));
    assertEquals("", text(name));
    click(screen.findViewById(R.id.button1));
    assertNext(screen, mainactivityfactor.class);
  }

  @Test
  public void insertFactorShowsTheErrorAndTextsNothingWhenTheServerFails() throws Exception {
    int[] codes = {500, 404, 200};
    int[] calls = {0};
    HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    failing.createContext("/", exchange -> {
      byte[] body = "error".getBytes();
      exchange.sendResponseHeaders(codes[calls[0]++], body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    failing.start();
    proxyTo(failing);
    shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    insertfactor screen = start(insertfactor.class);
    for (int code : codes) {
      ShadowToast.reset();
      ((EditText) screen.findViewById(R.id.EditText01)).setText("Ali");
      ((EditText) screen.findViewById(R.id.EditText02)).setText("0912");
      click(screen.findViewById(R.id.imageButton1));
      assertEquals("HTTP " + code, FAILED, ShadowToast.getTextOfLatestToast());
    }
    failing.stop(0);
    assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
  }

  @Test
  public void factorListShowsFactorsAndOpensTheirFoods() {
    get("/insertfactor?name=Ali&tel=0912");
    get("/insertfactor?name=Reza&tel=0935");
    mainactivityfactor list = start(mainactivityfactor.class);
    assertEquals(2, list.getListAdapter().getCount());
    View row = row(list, 1);
    assertEquals("2", text(row.findViewById(R.id.textView1)));
    assertEquals("Reza", text(row.findViewById(R.id.textView2)));
    assertEquals("0935", text(row.findViewById(R.id.textView3)));
    list.getListView().performItemClick(null, 1, 1);
    assertEquals("2", assertNext(list, mainactivityfoodf.class).getStringExtra("key_factor"));
    click(list.findViewById(R.id.back));
    assertNext(list, menu.class);
  }

  @Test
  public void foodsForAFactorOpenTheFoodWithTheFactor() {
    get("/insertfood?namefood=Pizza&amount=12500");
    get("/insertfood?namefood=Tea&amount=5");
    mainactivityfoodf list = start(mainactivityfoodf.class, "key_factor", "3");
    assertEquals(2, list.getListAdapter().getCount());
    assertEquals("5", text(row(list, 1).findViewById(R.id.textView3)));
    list.getListView().performItemClick(null, 1, 1);
    Intent food = assertNext(list, jozeyatfactor.class);
    assertEquals("3", food.getStringExtra("keyword"));
    assertEquals("2", food.getStringExtra("key_food"));
  }

  @Test
  public void addFoodToFactorCountsItAndOpensTheFactor() throws Exception {
    get("/insertfactor?name=Ali&tel=0912");
    get("/insertfood?namefood=Pizza&amount=12500");
    jozeyatfactor screen = start(jozeyatfactor.class, "keyword", "1", "key_food", "1");
    assertEquals("Pizza", text(screen.findViewById(R.id.textView1)));
    assertEquals("12,500", text(screen.findViewById(R.id.textView2)));
    click(screen.findViewById(R.id.addFav));
    Intent factor = assertNext(screen, selectfactor.class);
    assertEquals("1", factor.getStringExtra("key_factor"));
    assertEquals("12500", factor.getStringExtra("sumfactor"));
    click(screen.findViewById(R.id.addFav));
    assertEquals("25000", assertNext(screen, selectfactor.class).getStringExtra("sumfactor"));
    assertEquals(2, get("/selectfactor?idfactor=1").getJSONObject(0).getInt("tedad"));
  }

  @Test
  public void factorContentsShowTheGroupedTotalAndLines() {
    get("/insertfactor?name=Ali&tel=0912");
    get("/insertfood?namefood=Pizza&amount=12500");
    get("/insertfoodfactor?idfactor=1&idfood=1");
    get("/insertfoodfactor?idfactor=1&idfood=1");
    selectfactor screen = start(selectfactor.class, "key_factor", "1", "sumfactor", "25000");
    assertEquals("25,000", text(screen.findViewById(R.id.editText1)));
    View row = row(screen, 0);
    assertEquals("Pizza", text(row.findViewById(R.id.textView1)));
    assertEquals("2", text(row.findViewById(R.id.textView2)));
    assertEquals("12,500", text(row.findViewById(R.id.textView3)));
    assertEquals("25,000", text(row.findViewById(R.id.textView4)));
    click(screen.findViewById(R.id.back));
    assertNext(screen, mainactivityfactor.class);
    assertEquals("", text(start(selectfactor.class).findViewById(R.id.editText1)));
  }

  @Test
  public void deleteAllFactorsEmptiesThemAndFinishes() {
    get("/insertfactor?name=Ali&tel=0912");
    get("/insertfood?namefood=Pizza&amount=12500");
    get("/insertfoodfactor?idfactor=1&idfood=1");
    deletefactorall screen = start(deletefactorall.class);
    assertEquals("همه فاکتورها حذف شدند", ShadowToast.getTextOfLatestToast());
    assertTrue(screen.isFinishing());
    assertEquals(0, get("/listfactor").length());
    assertEquals(0, get("/selectfactor?idfactor=1").length());
  }

  @Test
  public void nodataShowsAWord() {
    nodata screen = start(nodata.class);
    assertFalse(text(((ViewGroup) shadowOf(screen).getContentView()).getChildAt(0)).isEmpty());
  }

  @Test
  public void mobileDataCheckFollowsTheMobileNetwork() {
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    assertTrue(new InternetDetector(context).checkMobileInternetConn());
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    assertFalse(new InternetDetector(context).checkMobileInternetConn());
  }

  private static void proxyTo(HttpServer http) {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
  }

  /** Lets every AsyncTask run and delivers its onPostExecute. */
  private void settle() {
    executor.runAll();
    shadowOf(getMainLooper()).idle();
  }

  private <T extends Activity> T start(Class<T> screen, String... extras) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
    for (int i = 0; i < extras.length; i += 2)
      intent.putExtra(extras[i], extras[i + 1]);
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    settle();
    return activity;
  }

  private void click(View view) {
    view.performClick();
    settle();
  }

  private static JSONArray get(String path) {
    try {
      return new JSONParser().getJSONFromUrl("http://shop.example" + path).getJSONArray("clicksite");
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  private static View row(ListActivity list, int position) {
    return list.getListAdapter().getView(position, null, list.getListView());
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  private static Intent next(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  private static Intent assertNext(Activity activity, Class<?> screen) {
    Intent intent = next(activity);
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }
}
