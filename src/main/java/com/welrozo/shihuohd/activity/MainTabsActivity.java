/*
 * Runs the main screen: four tabs and a slide-in menu that the tabs share. onCreate wires the
 * buttons and builds the tabs through MainTabManager. It then seeds the application's menu lists
 * from the database and submits three background tasks. loadMenuData and loadBrandMenu refresh the
 * server menus into the database and post view rebuilds to the main thread through handler.
 * showMenu and hideMenu slide menuContainer; while menuShown is true, dispatchTouchEvent either
 * closes the menu or forwards touches to menuList. Much of the state is static, so onCreate resets
 * or reassigns it for each new instance.
 */
package com.welrozo.shihuohd.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.MenuList;
import com.welrozo.shihuohd.custom.MenuSelectListener;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.AppVersionInfo;
import com.welrozo.shihuohd.data.Category;
import com.welrozo.shihuohd.data.CategoryList;
import com.welrozo.shihuohd.data.SaleList;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.data.YouhuiItem;
import com.welrozo.shihuohd.data.YouhuiResponse;
import com.welrozo.shihuohd.database.MenuDao;
import com.welrozo.shihuohd.fragment.FindFragment;
import com.welrozo.shihuohd.fragment.HaiTaoFragment;
import com.welrozo.shihuohd.fragment.SaleFragment;
import com.welrozo.shihuohd.fragment.TuangouFragment;
import com.welrozo.shihuohd.helper.ActivityHelper;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainTabsActivity extends FragmentActivity implements MenuSelectListener  {
	
	  final private String TAG = "MainTabsActivity";
      /**
       * Holds the tabs' indicator images in the order createTabIndicator adds them, so index k
       * belongs to the tab tagged k. onCreate clears the list before adding four.
       */
      static ArrayList<ImageView> tabImageViews = new ArrayList<ImageView>();
      
      static Context context;
      /**
       * Index into tabImageViews, tabIcons and tabIconsSelected for the highlighted tab; onCreate
       * sets it to 0.
       */
      static int currentTab;
      /**
       * False while onCreate builds the tabs and true once all four are added.
       */
      static boolean tabsReady;
      /**
       * Plain icons per tab, indexed like tabImageViews; tabIconsSelected holds the highlighted
       * ones.
       */
      static int[] tabIcons; 
      static int[] tabIconsSelected;
      static EditText searchEdit;
      static String keyOne;
      static String keyTwo;
      static String keyThree;
      
      static RelativeLayout categoryLayout;
      static Button saleButton;
      static Button haitaoButton;
      static Button findButton;
      static Button tuangouButton;
      private Button discountButton;
      static Button categoryButton;
      private ExecutorService executor;
      
      static SaleFragment.SaleTabFragment saleFragment;
      static HaiTaoFragment.HaitaoTabFragment haitaoFragment;
      static FindFragment.FindTabFragment findFragment;
      static TuangouFragment.TuangouTabFragment tuangouFragment;
      
      Handler handler;
      private MainTabManager tabManager;
      TabHost tabHost;
      
      ActivityHelper dataLoader;
      /**
       * Pixel sizes that onCreate derives with AppUtils.dpToPx: 224 dp for the menu and 50 dp for
       * the strip left of it.
       */
      private static int menuWidth;
      private static int menuEdgeOffset;
      /**
       * Length in milliseconds of both slide animations.
       */
      private static int animDuration = 300;
      static boolean menuShown; 
      static MenuList menuList;
      private LinearLayout menuContainer;
      
      /**
       * Raw y where the menu list area starts; recomputed on each touch while the menu is shown.
       */
      private int menuTopOffset = 0;
      
      static int menuState;
      /**
       * Chooses which list showMenu fills and which fragment onItemSelected and onSearchSubmitted
       * drive, using 201, 202 or 203. With any other value, showMenu still shows and slides an
       * unfilled menu, and the other two do nothing beyond what precedes their switch.
       */
      static int menuType;
      private RelativeLayout closeLayout;
      
	  
	/** Returns the update info when the server reports a version other than the installed one. */
	static AppVersionInfo getAppVersion() {
		String url = ApiUrls.getAppVersionUrl();
		String response = HttpHelper.get(url);
		if (response != null && !response.equals("")) {
			AppVersionInfo info = AppVersionInfo.parse(response);
			// Only status "0" counts as success; a reported version equal to "1.0.0" also yields
			// null and leaves AppConfig unchanged.
			if (info != null && info.getStatus().equals("0") && !info.getVersion().equals("1.0.0")) {
				// Dots become underscores, e.g. "2.1.0" is kept as "2_1_0"; the update's file name
				// ends with it.
				AppConfig.searchKeyword = info.getVersion().replace(".", "_");
				AppConfig.updateContent = info.getInstruction();
				return info;
			}
		}
		return null;
	}
               
	/**
	 * Tags the spec with tag as a string, so tabs can be found by "0" to "3" in onCreate and
	 * onSaveInstanceState. Calls must follow the tab order, because the image view is appended to
	 * tabImageViews.
	 */
	private TabHost.TabSpec createTabIndicator(int res, int tag) {
		
		View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator_layout, null);
		ImageView tabView = (ImageView)indicator.findViewById(R.id.tabImage);
		tabView.setImageResource(res);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(tag))
				.setIndicator(indicator);
		tabImageViews.add(tabView);
		return tabSpec;
	}
	
	/**
	 * Runs on the executor from onCreate. A null, empty, unparsed, non-"0" or empty-list reply
	 * leaves the application's earlier groupon list in place; nothing is written to the database
	 * here.
	 */
	private void loadGrouponData() {
		String url = ApiUrls.getOthersGrouponUrl();
		String response = HttpHelper.get(url);
		if (response != null && !response.equals("")) {
			SaleList result = SaleList.parse(response, context);
			if (result != null && result.getStatus().equals("0") && result.getDeals().size() > 0) {
				((ShihuoPadApplication)getApplication()).setGrouponList(result.getDeals());
			}
		}
	}
	
	/** Loads the sale and find menus from the server and stores both in the database. */
	private void loadMenuData() {
		String url = ApiUrls.getAllMenusUrl();
		String response = HttpHelper.get(url);
		if (response != null && !response.equals("")) {
			YouhuiResponse result = YouhuiResponse.parse(context, response);
			if (result != null && result.getStatus().equals("0")) {
				if (result.getYouhuiList().size() > 0) {
					((ShihuoPadApplication)getApplication()).setYouhuiList(result.getYouhuiList());
					ArrayList<YouhuiItem> list = result.getYouhuiList();
					SQLiteDatabase database = MenuDao.openWritable(context);
					// Emptied first so rows from an older menu do not survive next to the new
					// ones.
					database.execSQL("DELETE FROM saleMenu;");
					for (YouhuiItem item : list) {
						ContentValues values = new ContentValues();
						values.put("id", item.getId());
						values.put("name", item.getName());
						values.put("url", item.getImgPath());
						values.put("url_on", item.getVersion());
						database.insert("saleMenu", null, values);
					}
					database.close();
				}
				// Checked separately from the sale list, so an empty sale list does not stop the
				// find list from being stored, here through MenuDao.replaceFindMenu.
				if (result.getFindList().size() > 0) {
					((ShihuoPadApplication)getApplication()).setFindList(result.getFindList());
					MenuDao.replaceFindMenu(context, result.getFindList());
				}
			}
		}
	}
	
	/** Loads the groupon brand menu from the server and stores it in the database. */
	private void loadBrandMenu() {
		String url = ApiUrls.getGrouponBrandUrl();
		String response = HttpHelper.get(url);
		if (response != null && !response.equals("")) {
			CategoryList result = CategoryList.parse(response);
			// The view rebuilds below are posted only on this success path; a failed brand reply
			// leaves the menus as they were.
			if (result != null && result.getStatus().equals("0") && result.getCategories().size() > 0) {
				((ShihuoPadApplication)getApplication()).setBrandList(result.getCategories());
				ArrayList<Category> list = result.getCategories();
				SQLiteDatabase database = MenuDao.openWritable(context);
				// Cleared before the inserts for the same reason as saleMenu.
				database.execSQL("DELETE FROM grouponBrandMenu;");
				for (Category item : list) {
					ContentValues values = new ContentValues();
					values.put("id", item.getId());
					values.put("name", item.getName());
					values.put("count", item.getCount());
					database.insert("grouponBrandMenu", null, values);
				}
				database.close();
				// The menu list and the brand tabs touch views, so they are rebuilt on the main thread.
				// This runs after both menus are stored because reloadData calls loadMenuData before
				// loadBrandMenu.
				handler.post(new MainTabsResetTask(this));
				handler.post(new MainTabsUpdateTask(this));
			}
		}
	}
	
	/** Refreshes the sale, find and brand menus from the server. */
	final void reloadData() {
		loadMenuData();
		loadBrandMenu();
	}

	/**
	 * Used in pairs to rebuild menuList: first its child views are removed, then initView builds
	 * them again.
	 */
	final void clearCategoryData() {
		menuList.removeAllViews();
	}

	final void loadCategoryData() {
		menuList.initView();
	}

	/**
	 * Fills menuList for the current menuType and makes it visible, then slides menuContainer
	 * right by menuWidth over animDuration ms.
	 */
	public final void showMenu() {
		switch (menuType) {
		
			case 201:
				menuList.showFindMenu();
				break;
			case 202:
				menuList.showSaleMenu();
				break;
				
			case 203:
				menuList.showGrouponBrands();
				break;
			}
		
		menuList.setVisibility(View.VISIBLE);
		
		// x moves from 0 to menuWidth while y stays at the container's current scroll, so the
		// motion is purely horizontal.
		TranslateAnimation fill = new TranslateAnimation(
				0, menuWidth, menuContainer.getScrollY(), menuContainer.getScrollY()
		);
		
		    fill.setDuration(animDuration);
		    menuContainer.setAnimation(fill);
			menuContainer.startAnimation(fill);
			// Fill-after keeps the container at the end position instead of snapping back when the
			// animation stops.
			fill.setFillAfter(true);
		
			// The same listener object serves both showMenu and hideMenu.
			fill.setAnimationListener(animationListener);
	}
	
	@Override
	public final void onItemSelected(int i) {
		
		hideMenu();
		searchEdit.setText("");
		switch (menuType) {
			case 201: {
				
				HashMap<String, String> map = new HashMap<String, String>(); 
				map.put("channel", "Discount_Channel");
				MobclickAgent.onEvent(context, "Classification_"+((YouhuiItem)((ShihuoPadApplication)getApplication()).getYouhuiList().get(i)).getId(), map);
				
				
				((ShihuoPadApplication)getApplication()).setYouhuiPage(i);
				saleFragment.switchFirstClass(((YouhuiItem)((ShihuoPadApplication)getApplication()).getYouhuiList().get(i)).getId());
				
				break;
			}
				
			case 202: {
				
				HashMap<String, String> map = new HashMap<String, String>(); 
				map.put("channel", "Sea_Channel");
				MobclickAgent.onEvent(context, "Classification_"+((YouhuiItem)((ShihuoPadApplication)getApplication()).getYouhuiList().get(i)).getId(), map);
				
				
				((ShihuoPadApplication)getApplication()).setBrandPage(i);
				haitaoFragment.loadCategory(((YouhuiItem)((ShihuoPadApplication)getApplication()).getYouhuiList().get(i)).getId());
				break;
			}
			case 203: {
				
				HashMap<String, String> map = new HashMap<String, String>(); 
				map.put("channel", "found_Channel");
				MobclickAgent.onEvent(context, "Classification_"+((YouhuiItem)((ShihuoPadApplication)getApplication()).getFindList().get(i)).getId(), map);
				
				
				((ShihuoPadApplication)getApplication()).setFindPage(i);
				findFragment.loadCategory(((YouhuiItem)((ShihuoPadApplication)getApplication()).getFindList().get(i)).getId());
				break;
			}
		
		}
		
	}
	
	/**
	 * Logs s under an event name chosen by menuType and passes it to the matching fragment. It
	 * stores -8888 in the page field that onItemSelected fills with an index. Unlike
	 * onItemSelected, it leaves the menu open.
	 */
	public final void onSearchSubmitted(String s) {

		switch (menuType) {
		
			case 201: {
				HashMap<String, String> map = new HashMap<String, String>(); 
				map.put("searchkey", s);
				MobclickAgent.onEvent(context, "Discount_search", map);
				
				((ShihuoPadApplication)getApplication()).setYouhuiPage(-8888);
				
				saleFragment.switchSearchKey(s);
				break;
			}
		
			case 202: {
				
				HashMap<String, String> map = new HashMap<String, String>(); 
				map.put("searchkey", s);
				MobclickAgent.onEvent(context, "Sea_search", map);
				
				((ShihuoPadApplication)getApplication()).setBrandPage(-8888);
				haitaoFragment.loadSearch(s);
				break;
			   }
			   
			case 203: {
				
				HashMap<String, String> map = new HashMap<String, String>(); 
				map.put("searchkey", s);
				MobclickAgent.onEvent(context, "Found_search", map);
				
				((ShihuoPadApplication)getApplication()).setFindPage(-8888);
				findFragment.loadSearch(s);
			    break;
			  }
			
		}				
	}
	
	public final void hideMenu() {
		
			// Back over the close strip, so the top bar takes the taps again.
			menuContainer.bringToFront();
			// Mirror of showMenu: x runs from menuWidth back to 0.
			TranslateAnimation fill = new TranslateAnimation(
				menuWidth, 0, menuContainer.getScrollY(), menuContainer.getScrollY()
			);
			
			    fill.setDuration(animDuration);
			    menuContainer.setAnimation(fill);
				menuContainer.startAnimation(fill);
				fill.setFillAfter(true);
			
				fill.setAnimationListener(animationListener);
	
	}
	
	 @Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {
	       
		    boolean mDragEnabled = menuShown;
		    
		    if (mDragEnabled) {
		    	float x = ev.getRawX();
		    	float y = ev.getRawY();
		    	
		    	if (x > menuWidth + menuEdgeOffset) { 
		    		 hideMenu();
		    		 return true; 
		    	 }
		    	
		    	if (x < menuEdgeOffset) {
		    		hideMenu();
		    		return true;
		    	}
		    	
		    	Rect rectangle= new Rect();
				// The top of the visible display frame is stored in AppConfig.grouponCount and
				// used as the base of the offset below.
				getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
				AppConfig.grouponCount = rectangle.top;
				
				// touches below the title bar go to the menu list, shifted to its coordinates
		    	menuTopOffset = AppConfig.grouponCount + AppUtils.dpToPx(63.0f);
			     if (y > menuTopOffset) {
			    	
			    	 // Example: a frame top of 50 px plus 63 dp taken as 126 px gives
			    	 // menuTopOffset 176, so a raw y of 300 reaches menuList as 124. The event
			    	 // itself is moved, not copied.
			    	 y = y - menuTopOffset ;
			    	 
				     ev.setLocation(x, y);
				     menuList.dispatchTouchEvent(ev);
				    
				     return true;
				    
			     }
			     
		    }
		    
		   // Also reached with the menu shown for touches between the side limits at or above
		   // menuTopOffset.
		   return super.dispatchTouchEvent(ev);
		          	   	
	 }
	
	
    /**
     * Created once per instance at construction and shared by both slide animations.
     */
    Animation.AnimationListener animationListener = new MainTabsAnimListener(this);
       
    private View.OnClickListener clickListener = new MainTabsClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Other members reach the activity through this static field, so it points at the newest
		// instance.
		context = this;
		// The tab views of an earlier instance are gone; this one adds its own.
		tabImageViews.clear();
		tabsReady = false;
		AppUtils.initDisplayMetrics(context);
		// Runs the three startup tasks submitted below; onDestroy shuts it down.
		executor = Executors.newFixedThreadPool(5);
		handler = new Handler();
		
		MobclickAgent.onError(context);
		dataLoader = new ActivityHelper(context);
		((ShihuoPadApplication)getApplication()).addActivity(MainTabsActivity.this);
		
		// Must precede every findViewById below.
		setContentView(R.layout.main_tabs);
		
		discountButton = (Button) findViewById(R.id.menu_btn);
		
		
		saleButton = (Button) findViewById(R.id.sale_btn);
		haitaoButton = (Button) findViewById(R.id.haitao_btn);
		findButton = (Button) findViewById(R.id.find_btn);
		tuangouButton = (Button) findViewById(R.id.tuangou_btn);
		
		searchEdit = (EditText) findViewById(R.id.edit_keyword);
		
		categoryButton = (Button) findViewById(R.id.category_btn);
		categoryLayout = (RelativeLayout) findViewById(R.id.GrouponBrandslayout);
		categoryButton.setOnClickListener(clickListener);
		
		closeLayout = (RelativeLayout) findViewById(R.id.menu_close);
		closeLayout.setOnClickListener(clickListener);
		findViewById(R.id.button_main_tabs_setting).setOnClickListener(clickListener);
		
		discountButton.setOnClickListener(clickListener);
		
		saleButton.setOnClickListener(clickListener);
		// Gives the sale button its highlighted background, matching tab 0 being selected at
		// start.
		saleButton.setBackgroundResource(R.drawable.tab_icon_sale);
		haitaoButton.setOnClickListener(clickListener);
		findButton.setOnClickListener(clickListener);
		tuangouButton.setOnClickListener(clickListener);
		
		

		searchEdit.setOnEditorActionListener(new MainTabsSearchListener(this));
		
		
		// Index k of both arrays belongs to tab k.
		tabIcons = new int[]{R.drawable.tab_icon_sale_f,R.drawable.tab_icon_haitao_f,R.drawable.tab_icon_find_f,R.drawable.tab_icon_tuangou_f};
		tabIconsSelected = new int[]{R.drawable.tab_icon_sale,R.drawable.tab_icon_haitao,R.drawable.tab_icon_find,R.drawable.tab_icon_tuangou};
		currentTab = 0;
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabManager = new MainTabManager(this, tabHost);
		// Added in tag order 0 to 3 so the tags line up with tabImageViews and the icon arrays.
		tabManager.addTab(createTabIndicator(tabIcons[0], 0), SaleFragment.SaleTabFragment.class);
		tabManager.addTab(createTabIndicator(tabIcons[1], 1), HaiTaoFragment.HaitaoTabFragment.class);
		tabManager.addTab(createTabIndicator(tabIcons[2], 2), FindFragment.FindTabFragment.class);
        tabManager.addTab(createTabIndicator(tabIcons[3], 3), TuangouFragment.TuangouTabFragment.class);
        
        tabImageViews.get(currentTab).setImageResource(tabIconsSelected[currentTab]);
        
        tabsReady = true;
		
		menuList =  (MenuList) findViewById(R.id.menu_list);
		menuList.setItemListener(this);
		
		menuContainer  = (LinearLayout) findViewById(R.id.menu_container);

		
		((ShihuoPadApplication)getApplication()).setYouhuiList(MenuDao.loadSaleMenu(context));
		((ShihuoPadApplication)getApplication()).setFindList(MenuDao.loadFindMenu(context));
		((ShihuoPadApplication)getApplication()).setBrandList(MenuDao.loadGrouponBrands(context));
		
		menuList.initView();
		
		 
        if (savedInstanceState != null) {
            
        	// Restores the tag string that onSaveInstanceState stored.
        	tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }

        
        /* Load the groupon list from the server */
        Runnable grouponTask = new Runnable() {

			@Override
			public void run() {
				loadGrouponData();
			}
        	
        };
        
        
       // The three tasks may run at the same time on the pool, so their order of completion is not
       // fixed.
       executor.submit(new MainTabsReloadTask(this));
       executor.submit(grouponTask);
       executor.submit(new MainTabsInstallTask(this));

       menuWidth = AppUtils.dpToPx(224.0f);
       menuEdgeOffset = AppUtils.dpToPx(50.0f);
       // The menu starts hidden, so dispatchTouchEvent passes every touch through.
       menuShown = false;
       menuState = 1;
	
	}
		
	private long lastBackPressTime = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), R.string.press_quit_again, Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {				
			
				finish();
				((ShihuoPadApplication)getApplication()).exitProcess();
			}
			return true;
		}
				
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}

	@Override
	public void onDestroy() {
		// Lets submitted tasks finish but accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The fragment fields are static and may still be null, so each refresh is guarded.
		if (saleFragment != null) {
			saleFragment.refreshAdapter(); 
		}
		
		if (haitaoFragment != null) {
			haitaoFragment.refreshList();
		}
		
       
		// When the application reports it is exiting, the screen switches to tab index 2 and the
		// flag is reset.
		if (((ShihuoPadApplication)getApplication()).isExiting()) {
			tabHost.setCurrentTab(2);
			((ShihuoPadApplication)getApplication()).resetExiting();
		}
		else {
			int tabIndex = ((ShihuoPadApplication)getApplication()).getTabIndex();
			int nextTabIndex = -1;

			// Values 201 to 204 select tabs 0 to 3 and are then replaced by -1. For example, 203
			// selects tab 2 and stores -1, while any other value, such as 7, is stored back
			// unchanged.
			switch(tabIndex) {
			   case 201: {
				   tabHost.setCurrentTab(0);
				   break;
			   }
			   case 202: {
				   tabHost.setCurrentTab(1);
				   break;
			   }
			   case 203: {
				   tabHost.setCurrentTab(2);
				   break;
			   }
			   case 204: {
				   tabHost.setCurrentTab(3);
				   break;
			   }
			   default: {
				   nextTabIndex = tabIndex;
				   break;
			   }
			
			}
			
			
			((ShihuoPadApplication)getApplication()).setTabIndex(nextTabIndex);
			
		}
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		 // Saves the current tag, "0" to "3", for onCreate to restore.
		 outState.putString("tab", tabHost.getCurrentTabTag());
	}
     
}
